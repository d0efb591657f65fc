/*
 * Handles clicks on the settings screen, with type choosing the action: 0 closes it, 1 offers an
 * update, 2 asks to confirm logout, and any other value opens the permission page whose URL and
 * title come from string resources.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.SettingActivity;
import com.wellenex.hotfist.activity.WebViewActivity;
import com.wellenex.hotfist.dialog.RemindDialog;
import com.wellenex.hotfist.dialog.UpdateDialog;

import app.common.NativeBridge;
import app.make.UpdateDialogListener;

public final class SettingActionListener implements View.OnClickListener {
    public final int type;
    public final SettingActivity activity;

    public SettingActionListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
                //返回
                this.activity.finish();
                break;

            case 1:
                //更新
                if (TextUtils.isEmpty(this.activity.version)) {
                    NativeBridge.showToast("您当前已是最新版本~");
                } else {
                    // UpdateInfoCallback found a newer version: offer it.
                    UpdateDialog updateDialog = new UpdateDialog(this.activity);
                    updateDialog.setOnClickBottomListener(new UpdateDialogListener(updateDialog));
                    updateDialog.show();
                }
                break;

            case 2:
                //退出登录
                RemindDialog dialog = new RemindDialog(this.activity);
                // The dialog is stored on the activity before show because LogoutDialogListener
                // dismisses it through activity.remindDialog; each click replaces the stored
                // dialog.
                this.activity.remindDialog = dialog;
                dialog.title = "提示";
                dialog.message = "确定退出登录？";
                dialog.setOnClickBottomListener(new LogoutDialogListener(this.activity));
                this.activity.remindDialog.show();
                break;

            default:
                WebViewActivity.start(this.activity, this.activity.getResources().getString(R.string.app_permission_url),
                        this.activity.getResources().getString(R.string.app_permission));
        }

    }
}
