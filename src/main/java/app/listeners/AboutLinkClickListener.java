/*
 * Handles link clicks on the About screen by mode: 0 opens the user-agreement page, 1 opens a
 * second filing link built from string resources, and any other mode asks for confirmation in a
 * CommonDialog before anything is opened.
 */
package app.listeners;

import android.view.View;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.AboutActivity;
import com.wellenex.hotfist.activity.WebViewActivity;
import com.wellenex.hotfist.dialog.CommonDialog;

public final class AboutLinkClickListener implements View.OnClickListener{

    public final int mode;
    public final AboutActivity activity;

    public AboutLinkClickListener(AboutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                WebViewActivity.start(activity, "http://docs.example/yhxy_hotfist.html", "用户协议");
                break;
            }
            case 1: {
                WebViewActivity.start(activity, activity.getResources().getString(R.string.beian_oneUrl), activity.getResources().getString(R.string.beian_oneTxt));
                break;
            }
            default: {
                // The dialog gets its own message, confirm and cancel texts and an
                // AboutDialogListener tied to the same activity, so the choice made in the dialog
                // is handled there rather than here.
                CommonDialog dialog = new CommonDialog(activity);
                dialog.message = "复制备案信息并打开浏览器查询？";
                dialog.cancelText = activity.getResources().getString(R.string.hint_140);
                dialog.confirmText = "复制并打开";
                dialog.setOnClickBottomListener(new AboutDialogListener(activity));
                dialog.show();
            }
        }
    }

}
