/*
 * Exposes the cancel icon and the agree button of the storage tip as final fields, set once in the
 * constructor; the root layout argument is not kept.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the storage-refused tip (R.layout.dialog_agreement_tip), built by AgreementTipDialog.
 */
public final class AgreementTipDialogBinding {
    public final ImageView ivCancel;
    public final TextView tvAgree;

    public AgreementTipDialogBinding(LinearLayout rootView, ImageView ivCancel, TextView tvAgree) {
        this.ivCancel = ivCancel;
        this.tvAgree = tvAgree;
    }
}
