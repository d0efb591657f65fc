/*
 * apply finds web addresses with Linkify, swaps each default URLSpan for a LinkSpan over the same
 * range, and sets LinkMovementMethod so the spans receive taps; LinkSpan then opens
 * WebViewActivity with its URL and a fixed title string.
 */
package common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.WebViewActivity;

/**
 * Makes the web addresses in a customer-service text clickable; a tap opens the address in the
 * app's web page screen.
 */
public final class TextLinkHelper {
    public final Context context;

    public TextLinkHelper(Context context) {
        this.context = context;
    }

    public final void apply(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
        // addLinks returns false when the text holds no web address; the TextView is then left as
        // it was, with no new text or movement method.
        if (Linkify.addLinks(text, Linkify.WEB_URLS)) {
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                // The span is replaced so a tap opens the in-app screen instead of the URLSpan
                // default, which hands the address to another app.
                text.setSpan(new LinkSpan(context, span.getURL()), text.getSpanStart(span), text.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Removing spans inside the loop is fine because getSpans returned a separate
                // array.
                text.removeSpan(span);
            }
            textView.setText(text);
            // Without a movement method, ClickableSpan.onClick is never called on a tap.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static final class LinkSpan extends ClickableSpan {
        public final Context context;
        public final String url;

        public LinkSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public final void onClick(View widget) {
            // Starts the screen with the context given to the helper, not the tapped widget's
            // context.
            WebViewActivity.start(context, url, context.getString(R.string.service_web_title));
        }
    }
}
