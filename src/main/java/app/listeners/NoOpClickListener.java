/*
 * A LinkSpan whose click does nothing, for linked text that should not react to taps.
 */
package app.listeners;

import android.view.View;

import app.common.LinkSpan;

public final class NoOpClickListener extends LinkSpan {
    @Override
    public final void onClick(View view) {
    }
}
