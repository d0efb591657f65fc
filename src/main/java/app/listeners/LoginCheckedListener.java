/*
 * Mirrors a CompoundButton's checked state into LoginActivity.isChecked, which LoginClickListener
 * and WeChatLoginClickListener read before they allow a login.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.wellenex.hotfist.activity.LoginActivity;

public final class LoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public LoginCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.isChecked = isChecked;
    }
}
