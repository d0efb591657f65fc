/*
 * Answers the logout confirmation dialog built by SettingActionListener: cancel only dismisses it,
 * while confirm dismisses it, clears the stored session through NativeBridge and closes the
 * settings screen.
 */
package app.listeners;

import com.wellenex.hotfist.activity.SettingActivity;
import com.wellenex.hotfist.dialog.RemindDialog;

import app.common.NativeBridge;

public final class LogoutDialogListener implements RemindDialog.OnClickBottomListener {
    public final SettingActivity activity;

    public LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.remindDialog.dismiss();
    }

    @Override
    public final void onConfirm() {
        this.activity.remindDialog.dismiss();
        NativeBridge.clearSession();
        this.activity.finish();
    }
}
