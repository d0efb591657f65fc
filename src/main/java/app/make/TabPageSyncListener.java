/*
 * Keeps AnchorTabsFragment's ViewPager in step with its TabLayout: selecting a tab moves the pager
 * to the same position without animation. ZhuboListCallback adds a TabLayoutOnPageChangeListener
 * for the other direction, and the reselect and unselect callbacks do nothing.
 */
package app.make;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPageSyncListener implements TabLayout.OnTabSelectedListener {
    public final AnchorTabsFragment fragment;

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public TabPageSyncListener(AnchorTabsFragment anchorTabsFragment) {
        this.fragment = anchorTabsFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        ((ViewPager) this.fragment.binding.viewPager).setCurrentItem(tab.getPosition(), false);
    }
}
