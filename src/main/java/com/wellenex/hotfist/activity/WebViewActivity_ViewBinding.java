/*
 * Binds WebViewActivity's annotated fields: the constructor looks up each required view in the
 * given root, casts it to the field's type, assigns it, and attaches the back-area click listener.
 * unbind() clears every field and the click listener and drops both references; calling it a
 * second time throws.
 */
package com.wellenex.hotfist.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.wellenex.hotfist.R;
import butterknife.Unbinder;

public class WebViewActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(), which is how a repeated unbind is detected.
     */
    private WebViewActivity target;
    /**
     * Kept so that unbind() can reach the back view again and remove its click listener.
     */
    private View source;

    public WebViewActivity_ViewBinding(WebViewActivity webViewActivity, View view) {
        this.target = webViewActivity;
        this.source = view;

        // findRequiredView fails with the given description when the id is missing from the
        // layout, so a broken layout is reported at bind time rather than at first use.
        View view2 = Utils.findRequiredView(view, R.id.ll_back, "field 'llBack' and method 'onClick'");
        webViewActivity.llBack = Utils.castView(view2, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2.setOnClickListener(new WebViewBackClickListener(webViewActivity));

        // This id comes from the app's R class, unlike the numeric ids used for the other fields.
        webViewActivity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);

        webViewActivity.tvRightBtn = Utils.castView(Utils.findRequiredView(view, R.id.tv_right_btn, "field 'tvRightBtn'"), R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);

        webViewActivity.webview = Utils.castView(Utils.findRequiredView(view, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'", WebView.class);

        webViewActivity.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        webViewActivity.framelayout = Utils.castView(Utils.findRequiredView(view, R.id.framelayout, "field 'framelayout'"), R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Guards against a double unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBack = null;
        target.title = null;
        target.tvRightBtn = null;
        target.webview = null;
        target.progressBar = null;
        target.framelayout = null;
        // The listener is removed from source so that the layout no longer holds a reference to
        // the activity through WebViewBackClickListener.
        source.findViewById(R.id.ll_back).setOnClickListener(null);
        source = null;
    }
}
