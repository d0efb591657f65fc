package androidx.navigation;

import android.view.View;

/**
 * View binding shared by three layouts (R8 merged their binding classes into this one); the tag
 * says which layout the views come from: 1 = account security screen (0x7f0b0024: deletion row,
 * title bar), 2 = progress dialog (0x7f0b0044: progress bar, message), 3 = works "more" dialog
 * (0x7f0b004b: delete text, rename text). The callers cast c and d to the view type they need.
 */
public final class g_2 {
    public final View b;
    public final Object c;
    public final Object d;

    public g_2(View root, Object c, Object d, int tag) {
        this.b = root;
        this.c = c;
        this.d = d;
    }

    /** The layout's root view. */
    public View a() {
        return b;
    }
}
