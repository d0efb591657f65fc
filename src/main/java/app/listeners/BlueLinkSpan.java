/*
 * Draws a span of text as a blue, non-underlined link whose click does nothing.
 */
package app.listeners;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class BlueLinkSpan extends ClickableSpan {

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // The default link styling is applied first so that the color and underline set below
        // override it.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#1F94F1"));
        ds.setUnderlineText(false);
    }

    @Override
    public final void onClick(@NonNull View widget) {

    }
}
