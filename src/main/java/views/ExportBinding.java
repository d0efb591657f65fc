package views;

import android.view.View;

/**
 * View binding shared by two layouts (R8 merged their binding classes into this one); the tag says
 * which: 1 = report reason list screen (0x7f0b0023: title bar, list), 2 = export dialog
 * (0x7f0b0045: "save mp3" row, "send to WeChat" row). The callers cast the views to the type they
 * need.
 */
public final class ExportBinding {
    private final View rootView;
    public final Object titleBar;
    public final Object firstLayout;
    public final Object recyclerView;
    public final Object secondLayout;

    public ExportBinding(View rootView, Object first, Object second, int tag) {
        this.rootView = rootView;
        this.titleBar = first;
        this.firstLayout = first;
        this.recyclerView = second;
        this.secondLayout = second;
    }

    public View getRoot() {
        return rootView;
    }
}
