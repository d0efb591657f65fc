/*
 * Gives AgreementDialog its title, content text and agree and disagree buttons as final fields,
 * set once by the constructor; the LinearLayout root passed in is not kept.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the first-run privacy notice (R.layout.dialog_agreement), built by AgreementDialog.
 */
public final class AgreementDialogBinding {
    public final TextView tvDisagree;
    public final TextView tvContent;
    public final TextView tvAgree;
    public final TextView tvTitle;

    public AgreementDialogBinding(LinearLayout rootView, TextView tvDisagree, TextView tvContent, TextView tvAgree,
            TextView tvTitle) {
        this.tvDisagree = tvDisagree;
        this.tvContent = tvContent;
        this.tvAgree = tvAgree;
        this.tvTitle = tvTitle;
    }
}
