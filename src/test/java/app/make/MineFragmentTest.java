/*
 * Drives the mine tab of MainActivity under Robolectric against the StubServer from TestSupport.
 * Each test opens the tab through the bottom navigation, then either reads the user card's text
 * views or taps a row and checks which activity the shadow recorded as started. The VIP test logs
 * in, orders and pays on the server first, so the card has server state to show when it refreshes.
 * The cache test seeds a file in the cache directory before the tab opens.
 */
package app.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.activity.ReportListActivity;
import com.wellenex.hotfist.activity.ServiceActivity;
import com.wellenex.hotfist.activity.SettingActivity;
import com.wellenex.hotfist.activity.UserInfoActivity;
import com.wellenex.hotfist.activity.UserInfoActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.common.PrefUtils;
import network.ApiClient;
import server.StubServer;

/** The mine page: the user card refreshed from the stand-in, the menu's pages, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Sets isEntry, the flag that accepting the first-run agreement sets, so every activity
        // built later opens in its accepted state.
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
    }

    /**
     * Builds and resumes MainActivity, switches to the mine tab and drains the main looper, so
     * work posted by the tab switch has run before the caller looks up views.
     */
    private static MainActivity openMine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity also removes the intent it returns, so consecutive calls each see
     * only their own tap. A tap that starts nothing fails here with a NullPointerException rather
     * than a wrong class name.
     */
    private static String clickOpens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardShowsTheVipBoughtOnTheServer() {
        // The login returns the new user's id, which the card must show. The nickname asserted
        // below ends with the last four digits of this number.
        String id = UserInfoActivityTest.login("13800000005").getUserinfo().getId();
        Map<String, Object> order = new HashMap<>();
        order.put("viptype", "1");
        order.put("paytype", "1");
        // Places a VIP order of type 1 through the app's own API client and blocks for the reply.
        // It then marks the server's newest order paid, so the user holds VIP before the tab
        // loads.
        ApiClient.getInstance().apiService.orderVip1(order).blockingFirst();
        server.markOrderPaid(server.latestOrderId());
        MainActivity activity = openMine();
        // The card is filled asynchronously from the server, so the test waits for the member
        // label before checking the other fields.
        TestSupport.waitFor(() -> "会员用户".equals(text(activity, R.id.user_type_text)));
        assertEquals("用户0005", text(activity, R.id.nickname_text));
        assertEquals(id, text(activity, R.id.user_id_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_badge_image).getVisibility());
        // Only the shape is checked: a four-digit year, two-digit month and day, then 到期.
        assertTrue(text(activity, R.id.vip_expiry_text).matches("\\d{4}-\\d\\d-\\d\\d到期"));
        // Once logged in, the avatar opens the profile page instead of the login page.
        assertEquals(UserInfoActivity.class.getName(), clickOpens(activity, R.id.avatar_image));
    }

    @Test
    public void loggedOutMenuOpensItsPages() {
        MainActivity activity = openMine();
        // With no login, the card shows the tap-to-log-in prompt and the ordinary-user label.
        assertEquals("点击登录", text(activity, R.id.nickname_text));
        assertEquals("普通用户", text(activity, R.id.user_type_text));
        assertEquals(LoginActivity.class.getName(), clickOpens(activity, R.id.avatar_image));
        assertEquals(SettingActivity.class.getName(), clickOpens(activity, R.id.fifth_row_layout));
        assertEquals(MyVipActivity.class.getName(), clickOpens(activity, R.id.second_row_layout));
        assertEquals(MyVipActivity.class.getName(), clickOpens(activity, R.id.action_card_layout));
        assertEquals(ServiceActivity.class.getName(), clickOpens(activity, R.id.fourth_row_layout));
        // The report row is checked by hand because its intent must also carry the wkId extra.
        activity.findViewById(R.id.third_row_layout).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportListActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("111111", report.getStringExtra("wkId"));
    }

    @Test
    public void cacheIsCleared() throws Exception {
        // A one-byte file in the app's cache directory, written before the tab opens, is the
        // evidence that clearing worked.
        File cached = new File(BaseApplication.appContext.getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), new byte[]{1});
        MainActivity activity = openMine();
        activity.findViewById(R.id.first_row_layout).performClick();
        // The first row asks for confirmation before clearing. The file and the toast are checked
        // right after confirming with no wait, so both happen synchronously on confirm.
        UserInfoActivityTest.confirmDialog();
        assertFalse(cached.exists());
        assertEquals("已全部清除!", ShadowToast.getTextOfLatestToast());
    }
}
