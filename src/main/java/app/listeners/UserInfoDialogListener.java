/*
 * Answers the user info screen's logout dialog: cancel only dismisses it, while confirm dismisses
 * it, clears the session through NativeBridge and finishes UserInfoActivity.
 */
package app.listeners;

import com.wellenex.hotfist.activity.UserInfoActivity;
import com.wellenex.hotfist.dialog.RemindDialog;

import app.common.NativeBridge;

public final class UserInfoDialogListener implements RemindDialog.OnClickBottomListener {
    public final UserInfoActivity activity;

    public UserInfoDialogListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // Relies on remindDialog having been set by UserInfoClickListener before the dialog was
        // shown.
        this.activity.remindDialog.dismiss();
    }

    @Override
    public final void onConfirm() {
        this.activity.remindDialog.dismiss();
        NativeBridge.clearSession();
        this.activity.finish();
    }
}
