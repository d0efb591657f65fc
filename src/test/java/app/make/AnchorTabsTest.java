/*
 * Drives MainActivity under Robolectric against the stub server from TestSupport, switches to the
 * anchors page and checks the speaker tabs it builds. page, row, name and icon reach into the
 * AnchorListFragment pages held by the pager's TabPagerAdapter to read a row's speaker name and
 * play icon. The tests cover the category tabs and their speakers, choosing a speaker, and a
 * preview that plays, ends and is stopped by a second tap.
 */
package app.make;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import app.common.PrefUtils;
import pager.TabPagerAdapter;
import server.StubServer;

/** The anchors page of the home screen: the stand-in's speaker categories, choosing and previewing a speaker. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTabsTest {
    private StubServer server;
    private MainActivity main;
    private TabLayout tabs;
    private ViewPager pages;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Clears sticky EventBus events left by other tests, so none reaches the new activity when
        // its pages register.
        EventBus.getDefault().removeAllStickyEvents();
        for (String key : new String[] {"isEntry", "ban_tips"}) {
            PrefUtils.putBoolean2(BaseApplication.appContext, key);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_anchor).performClick();
        tabs = main.findViewById(R.id.tp_layout);
        pages = main.findViewById(R.id.tp_vp);
        // Loading is asynchronous, so setUp waits for all three tabs and a bound first row on page
        // 0 before any test reads them.
        TestSupport.waitFor(() -> tabs.getTabCount() == 3 && row(0, 0) != null);
    }

    private AnchorListFragment page(int index) {
        return (AnchorListFragment) ((TabPagerAdapter) pages.getAdapter()).fragments.get(index);
    }

    private View row(int page, int position) {
        // findViewHolderForAdapterPosition returns null while the row is not laid out, which is
        // why the tests wait on row(...) != null.
        RecyclerView.ViewHolder holder = ((RecyclerView) page(page).getView().findViewById(R.id.model_list))
                .findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_anchor_name)).getText().toString();
    }

    private static int icon(View row) {
        // Compares the resource id the play icon's drawable was created from, since a drawable
        // itself cannot be compared with R.drawable values.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoriesBecomeTabsWithTheirSpeakers() {
        assertEquals("合成主播", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("超级主播", tabs.getTabAt(2).getText());
        assertEquals("晓云", name(row(0, 0)));
        assertEquals("晓刚", name(row(0, 1)));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // A TabLayout's first child holds the tab views, so child 2 is the third tab, and clicking
        // it moves the pager to page 2.
        assertEquals(2, pages.getCurrentItem());
        // The third page binds its rows only after it is shown, so the test waits before reading
        // its second row.
        TestSupport.waitFor(() -> row(2, 1) != null);
        assertEquals("Emma", name(row(2, 1)));
        // leaving for the far page and coming back builds the tabs again with the same pages
        main.findViewById(R.id.navigation_mine).performClick();
        main.findViewById(R.id.navigation_anchor).performClick();
        TabLayout again = main.findViewById(R.id.tp_layout);
        TestSupport.waitFor(() -> again.getTabCount() == 3);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.tp_vp)).getAdapter().getCount());
    }

    @Test
    public void choosingASpeakerOpensTheMakePage() {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Child 1 of the tab strip is the second tab; the test waits until its first row is bound
        // before tapping it.
        TestSupport.waitFor(() -> row(1, 0) != null);
        row(1, 0).findViewById(R.id.iv_fav).performClick();
        // Picking a speaker sends the home pager back to item 0, the make page, and stores the
        // speaker's code and name in preferences.
        TestSupport.waitFor(() -> main.binding.viewPager.getCurrentItem() == 0);
        assertEquals("xiaomei", PrefUtils.getString2(BaseApplication.appContext, "speakerCode", ""));
        assertEquals("小美", PrefUtils.getString2(BaseApplication.appContext, "speakerName", ""));
    }

    @Test
    public void previewPlaysTheSampleAndASecondTapStops() {
        // Every media source reports a 2000 ms duration with no preparation delay, so the sample
        // ends two seconds after it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(0, 0).findViewById(R.id.layout_anchor_play).performClick();
        ShadowMediaPlayer player = shadowOf(page(0).player);
        // The sample address is the stub's base URL plus files/sample/xiaoyun.mp3, so the first
        // row plays a sample served by the stub.
        assertEquals(DataSource.toDataSource(server.baseUrl() + "files/sample/xiaoyun.mp3"), player.getDataSource());
        TestSupport.waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(R.drawable.wlan_wifi_pause, icon(row(0, 0)));
        // the sample plays to its end
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Idling 3 seconds passes the 2000 ms end, so completion has run and the row shows the
        // radio icon again.
        assertEquals(R.drawable.wlan_wifi_radio, icon(row(0, 0)));
        row(0, 0).findViewById(R.id.layout_anchor_play).performClick();
        TestSupport.waitFor(() -> icon(row(0, 0)) == R.drawable.wlan_wifi_pause);
        row(0, 0).findViewById(R.id.layout_anchor_play).performClick();
        // A second tap while playing stops the player, leaving it IDLE, and the icon then returns
        // to the radio icon.
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        TestSupport.waitFor(() -> icon(row(0, 0)) == R.drawable.wlan_wifi_radio);
    }
}
