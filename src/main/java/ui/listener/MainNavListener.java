/*
 * Serves two roles, depending on the stored object. As a bottom-navigation listener it needs a
 * MainActivity and switches the view pager without animation. As a ban-dialog confirm listener it
 * needs a MakeFragment and saves the "ban_tips" flag. Using it in the wrong role fails with
 * ClassCastException.
 */
package ui.listener;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.dialog.BanDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

import app.common.PrefUtils;
import app.make.MakeFragment;

public final class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener, BanDialog.OnBanConfirmListener {
    public final Object activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) this.activity;
        // The null check comes after the cast, so a null object fails here instead of at the
        // binding access.
        Objects.requireNonNull(mainActivity);
        switch (menuItem.getItemId()) {
            // Each menu id passes its own index to viewPager.setCurrentItem and checks the menu item
            // at that same index. Ids map to indexes 1, 0, 3, 2 in this order.
            case R.id.navigation_anchor:
                mainActivity.binding.viewPager.setCurrentItem(1, false);
                mainActivity.binding.bottomNavigation.getMenu().getItem(1).setChecked(true);
                break;
            case R.id.navigation_make:
                mainActivity.binding.viewPager.setCurrentItem(0, false);
                mainActivity.binding.bottomNavigation.getMenu().getItem(0).setChecked(true);
                break;
            case R.id.navigation_mine:
                mainActivity.binding.viewPager.setCurrentItem(3, false);
                mainActivity.binding.bottomNavigation.getMenu().getItem(3).setChecked(true);
                break;
            case R.id.navigation_works:
                mainActivity.binding.viewPager.setCurrentItem(2, false);
                mainActivity.binding.bottomNavigation.getMenu().getItem(2).setChecked(true);
                break;
            default:
                // Unknown menu ids leave both the pager and the menu unchanged.
                break;
        }
        // Returning false tells BottomNavigationView not to select the item itself. The setChecked
        // calls above set the checked item instead.
        return false;
    }

    public MainNavListener(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onConfirm() {
        Fragment makeFragment = (MakeFragment) this.activity;
        int i2 = MakeFragment.zero;
        // Stores the "ban_tips" boolean through the fragment's context.
        PrefUtils.putBoolean2(makeFragment.getContext(), "ban_tips");
    }
}
