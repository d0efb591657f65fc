/*
 * A one-second countdown for the resend TextView. On each tick it disables the view and shows the
 * label with the whole seconds left. When time runs out it re-enables the view with the plain
 * label. The timer runs only after start() is called.
 */
package app.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;
import com.wellenex.hotfist.R;

public final class ResendCountdown extends CountDownTimer {
    public Context context;
    public TextView textView;

    public ResendCountdown(Context context, TextView textView, long millisInFuture) {
        super(millisInFuture, 1000);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public final void onFinish() {
        this.textView.setText("重新获取");
        this.textView.setClickable(true);
        this.textView.setTextColor(this.context.getResources().getColor(R.color.accent_text));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.textView.setClickable(false);
        // Integer division truncates, so 59500 ms left shows 59.
        this.textView.setText(new StringBuilder("重新获取(").append(millisUntilFinished / 1000).append(")").toString());
        this.textView.setTextColor(this.context.getResources().getColor(R.color.accent_text));
    }
}
