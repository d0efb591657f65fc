/*
 * Carries the activity and the AgreementAgainDialog that the dialog's bottom-button callbacks act
 * on. Both references are set once in the constructor and stay fixed, public and final.
 */
package app.listeners;

import com.wellenex.hotfist.activity.BaseActivity;
import com.wellenex.hotfist.dialog.AgreementAgainDialog;

/**
 * Bottom-button listener for AgreementAgainDialog that keeps the activity and the dialog it
 * belongs to.
 */
public final class AgreementAgainDialogListener implements AgreementAgainDialog.OnBottomClickListener{
    public final BaseActivity activity;
    public final AgreementAgainDialog dialog;

    public AgreementAgainDialogListener(BaseActivity activity, AgreementAgainDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}
