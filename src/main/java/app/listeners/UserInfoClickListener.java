/*
 * On the user info screen, type 0 closes the screen and any other type opens a logout confirmation
 * RemindDialog answered by UserInfoDialogListener.
 */
package app.listeners;

import android.view.View;

import com.wellenex.hotfist.activity.UserInfoActivity;
import com.wellenex.hotfist.dialog.RemindDialog;

public final class UserInfoClickListener implements View.OnClickListener {
    public final int type;
    public final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type){
            case 0:
                this.activity.finish();
                break;

            default:
                RemindDialog dialog = new RemindDialog(this.activity);
                // Stored on the activity before show because UserInfoDialogListener dismisses it
                // through activity.remindDialog; each click replaces the field with a new dialog.
                this.activity.remindDialog = dialog;
                dialog.title = "提示";
                dialog.message = "确定退出登录？";
                dialog.setOnClickBottomListener(new UserInfoDialogListener(this.activity));
                this.activity.remindDialog.show();
        }
    }
}
