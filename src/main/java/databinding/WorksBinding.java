/*
 * Gives WorksFragment the works page's views as final fields set once in the constructor: the
 * SmartRefreshLayout with the RecyclerView of works, emptyLayout, the background image and the
 * title. Unlike the other bindings here, it keeps its root LinearLayout in the root field.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of the works page (R.layout.fragment_works), built by WorksFragment.
 */
public final class WorksBinding {
    public final LinearLayout root;
    public final ImageView bg;
    public final LinearLayout emptyLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerview;
    public final TextView title;

    public WorksBinding(LinearLayout root, ImageView bg, LinearLayout emptyLayout, SmartRefreshLayout refreshLayout,
            RecyclerView recyclerview, TextView title) {
        this.root = root;
        this.bg = bg;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerview = recyclerview;
        this.title = title;
    }
}
