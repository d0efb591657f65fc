/*
 * Keeps the root and the four views of either the anchor tabs page or the customer-service screen,
 * and stores the third view under two names.
 */
package binding;

import android.view.View;

/**
 * View binding shared by two layouts (R8 merged their binding classes into this one):
 * R.layout.main_tabs (anchor tabs page: place layout, title, tab layout, view pager), built by
 * AnchorTabsFragment, and the customer-service screen (R.layout.activity_service: title bar, contact text, copy
 * button, divider), built by ServiceActivity. The callers cast the views to the type they need.
 */
public final class MainTabsBinding {
    public final View root;
    public final Object titleBar;
    public final Object contentText;
    public final View tabLayout;
    public final View btnAction;
    public final View viewPager;

    /**
     * On the tabs page, titleBar receives the place layout and contentText the title. On the
     * service screen, viewPager holds the divider.
     */
    public MainTabsBinding(View root, Object first, Object second, View third, View fourth) {
        this.root = root;
        this.titleBar = first;
        this.contentText = second;
        this.tabLayout = third;
        this.btnAction = third;
        this.viewPager = fourth;
    }
}
