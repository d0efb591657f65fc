/*
 * A clickable text span that draws its text in a fixed colour without underline; its onClick does
 * nothing unless a subclass overrides it.
 */
package app.common;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {
    @Override
    final public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(Color.parseColor("#FD8115"));
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
