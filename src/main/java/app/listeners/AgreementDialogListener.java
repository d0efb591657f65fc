/*
 * Bottom-button callback for an AgreementDialog, keeping both the activity that showed the dialog
 * and the dialog itself so either can be reached when a button is pressed.
 */
package app.listeners;

import com.wellenex.hotfist.activity.BaseActivity;
import com.wellenex.hotfist.dialog.AgreementDialog;

public final class AgreementDialogListener implements AgreementDialog.OnBottomClickListener {

    public final BaseActivity activity;
    public final AgreementDialog dialog;

    public AgreementDialogListener(BaseActivity baseActivity, AgreementDialog agreementDialog) {
        this.activity = baseActivity;
        this.dialog = agreementDialog;
    }
}
