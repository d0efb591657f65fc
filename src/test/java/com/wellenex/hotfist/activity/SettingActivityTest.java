/*
 * Tests SettingActivity against the StubServer. open() builds the activity and waits for its
 * version check to finish. Two tests compare the server's answer with the stored appVersionCode:
 * left unset, a badge and an UpdateDialog appear; set to match, the badge is gone and a toast
 * appears instead. The other tests log in and out through UserInfoActivityTest's helpers, and walk
 * the rows using parallel arrays of view ids and expected pages.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.PrefUtils;

/** Settings: the update check against the stand-in's newest version, logout, and the rows' pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
    }

    private SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Polls until the activity's version field is no longer null, so the badge and the menu
        // below see the finished version check.
        TestSupport.waitFor(() -> activity.version != null);
        return activity;
    }

    @Test
    public void newerVersionIsOffered() {
        SettingActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.update_badge).getVisibility());
        // The menu row opens a dialog, which ShadowDialog then returns as the latest one.
        activity.findViewById(R.id.menu_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("检测到新版本可更新", ((TextView) dialog.findViewById(R.id.message_view)).getText().toString());
    }

    @Test
    public void latestVersionIsSaid() {
        // the installed app is already the version the stand-in offers
        PrefUtils.putString2(BaseApplication.appContext, "appVersionCode", "010100");
        SettingActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.update_badge).getVisibility());
        activity.findViewById(R.id.menu_layout).performClick();
        assertEquals("您当前已是最新版本~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheSession() {
        // Uses a different phone number from UserInfoActivityTest's own setUp login.
        UserInfoActivityTest.login("13800000002");
        SettingActivity activity = open();
        activity.findViewById(R.id.option_text).performClick();
        // Confirms the dialog that the option_text click showed.
        UserInfoActivityTest.confirmDialog();
        // The stored userinfo preference is left empty after logout.
        assertEquals("", PrefUtils.getString2(BaseApplication.appContext, "userinfo", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsOpenTheirPages() {
        SettingActivity activity = open();
        // rows[i] must start pages[i], so the two arrays must keep the same length and order.
        int[] rows = {R.id.option_layout, R.id.entry_layout, R.id.app_info_layout, R.id.row_layout, R.id.item_layout};
        Class<?>[] pages = {AboutActivity.class, SecurityActivity.class, AppInfoActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes each intent, so each turn of the loop sees only the
            // page its own click started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
        }
        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
