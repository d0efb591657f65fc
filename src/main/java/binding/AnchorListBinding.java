/*
 * Holds the root LinearLayout and the RecyclerView of one anchor page, exactly as the constructor
 * receives them.
 */
package binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of R.layout.anchor_list (one page of anchors), built by AnchorListFragment.
 */
public final class AnchorListBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public AnchorListBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
