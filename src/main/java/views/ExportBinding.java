/*
 * Holds a root view and two further views, typed as Object, for either of two layouts. The first
 * argument is stored as both titleBar and firstLayout, and the second as both recyclerView and
 * secondLayout. Each pair therefore names the same object, and a caller picks the name that fits
 * its layout and casts it.
 */
package views;

import android.view.View;

/**
 * View binding shared by two layouts (R8 merged their binding classes into this one); the tag says
 * which: 1 = report reason list screen (R.layout.activity_report_list: title bar, list), 2 = export dialog
 * (R.layout.dialog_export: "save mp3" row, "send to WeChat" row). The callers cast the views to the type they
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
