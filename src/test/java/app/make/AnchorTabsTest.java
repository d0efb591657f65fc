package app.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

import app.common.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class AnchorTabsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.server();
        EventBus.getDefault().removeAllStickyEvents();
        for (String key : new String[] {"isEntry", "ban_tips"}) {
            PrefUtils.putBoolean2(BaseApplication.appContext, key);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_anchor).performClick();
    }

    @Test
    public void explore() {
        TabLayout tabs = main.findViewById(R.id.tp_layout);
        TestSupport.waitFor(() -> tabs.getTabCount() == 3);
        for (int i = 0; i < 3; i++) System.out.println("tab " + tabs.getTabAt(i).getText());
        ViewPager vp = main.findViewById(R.id.tp_vp);
        System.out.println("cur " + main.binding.viewPager.getCurrentItem() + " inner " + vp.getCurrentItem() + " count " + vp.getAdapter().getCount());
        TestSupport.waitFor(() -> vp.getChildCount() > 0);
        RecyclerView rv = vp.getChildAt(0).findViewById(R.id.model_list);
        System.out.println("rv children " + rv.getChildCount() + " w " + rv.getWidth() + " h " + rv.getHeight());
    }
}
