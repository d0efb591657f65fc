/*
 * Callback for a CommonDialog's bottom buttons, holding the About screen that opened the dialog.
 */
package app.listeners;

import com.wellenex.hotfist.activity.AboutActivity;
import com.wellenex.hotfist.dialog.CommonDialog;

public final class AboutDialogListener implements CommonDialog.OnClickBottomListener {
    public final AboutActivity activity;

    public AboutDialogListener(AboutActivity activity) {
        this.activity = activity;
    }
}
