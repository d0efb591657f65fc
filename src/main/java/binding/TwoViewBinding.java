/*
 * Keeps a root view and two further views as untyped fields for whichever of three small layouts
 * was inflated. getRoot hands back that root.
 */
package binding;

import android.view.View;

/**
 * View binding shared by three layouts (R8 merged their binding classes into this one); the tag
 * says which layout the views come from: 1 = account security screen (R.layout.activity_security: deletion row,
 * title bar), 2 = progress dialog (R.layout.dialog_custom_progress: progress bar, message), 3 = works "more" dialog
 * (R.layout.dialog_works_more: delete text, rename text). The callers cast first and second to the view type they
 * need.
 */
public final class TwoViewBinding {
    private final View rootView;
    public final Object first;
    public final Object second;

    /**
     * Callers pass the views in layout order, so swapping first and second would swap, for
     * example, the progress bar and the message.
     */
    public TwoViewBinding(View rootView, Object first, Object second, int tag) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    public View getRoot() {
        return rootView;
    }
}
