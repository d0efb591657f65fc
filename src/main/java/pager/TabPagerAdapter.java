/*
 * Serves a ViewPager from the fragments list: getCount is the list's size, and getItem casts the
 * entry at that position to Fragment. The list must be filled before the pager asks for pages.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per fragment in fragments. The legacy behaviour keeps setUserVisibleHint reaching the
 * pages, which stop their playback when they are swiped away.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public ArrayList fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the list throws IndexOutOfBoundsException, and an entry that is not a
        // Fragment fails the cast.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
