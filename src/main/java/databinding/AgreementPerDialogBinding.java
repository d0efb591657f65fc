/*
 * Carries the agree and disagree buttons of the permission notice as final fields, set once in the
 * constructor; the root layout argument is not stored.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the permission notice (R.layout.dialog_agreement_per), built by AgreementPerDialog.
 */
public final class AgreementPerDialogBinding {
    public final TextView tvDisagree;
    public final TextView tvAgree;

    public AgreementPerDialogBinding(LinearLayout rootView, TextView tvDisagree, TextView tvAgree) {
        this.tvDisagree = tvDisagree;
        this.tvAgree = tvAgree;
    }
}
