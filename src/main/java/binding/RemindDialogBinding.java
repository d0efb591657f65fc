/*
 * Holds the cancel, message, confirm and title TextViews of a two-button dialog, typed so callers
 * use them without casts. Both layouts supply them in this order.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding shared by two dialog layouts of the same shape (R8 merged their binding classes into
 * this one); the tag says which: 0 = confirmation dialog (R.layout.dialog_remind), 1 = update/notice dialog
 * (R.layout.dialog_update).
 */
public final class RemindDialogBinding {
    /**
     * All four are final and set once in the constructor.
     */
    public final TextView cancelView;
    public final TextView messageView;
    public final TextView confirmView;
    public final TextView titleView;

    public RemindDialogBinding(LinearLayout rootView, TextView cancelView, TextView messageView,
            TextView confirmView, TextView titleView, int tag) {
        this.cancelView = cancelView;
        this.messageView = messageView;
        this.confirmView = confirmView;
        this.titleView = titleView;
    }
}
