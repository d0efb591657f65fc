/*
 * Opens AppInfoActivity and clicks each of its four rows in turn. Each click starts
 * AppDetailsActivity, which is then built from the captured intent and must show the matching
 * title with only its own group visible. The first group is also checked for the stored phone
 * count and for a row that toggles, and the last group for the device model and the back button.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.PrefUtils;

/** The personal-data list: each row of AppInfoActivity opens its group, whose items show the counts and device values. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ButterKnife's listeners take one click until the main looper runs again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTypeShowsItsGroup() {
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
        // Stores 2 under collection_phone_num, so the base-info group must show this count as the
        // text "2次".
        PrefUtils.putInt2(BaseApplication.appContext, "collection_phone_num", 2);
        Activity info = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        // rows holds both the row ids on AppInfoActivity and the group ids on AppDetailsActivity,
        // and titles is indexed the same way, so the two arrays must stay in step.
        int[] rows = {R.id.ll_base_info, R.id.ll_use_record, R.id.ll_device_read, R.id.ll_device_info};
        String[] titles = {"基本信息", "使用记录", "设备读取", "设备信息"};
        for (int i = 0; i < rows.length; i++) {
            click(info, rows[i]);
            Intent next = shadowOf(info).getNextStartedActivity();
            Activity details = Robolectric.buildActivity(AppDetailsActivity.class, next).setup().get();
            assertEquals(titles[i], text(details, R.id.title));
            // For group i only rows[i] is VISIBLE and the other three are GONE. For example, with
            // i = 2 only ll_device_read is visible.
            for (int j = 0; j < rows.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, details.findViewById(rows[j]).getVisibility());
            }
            if (i == 0) {
                assertEquals("2次", text(details, R.id.tv_phone_num));
                View row = details.findViewById(R.id.ll_phone_info);
                // The first click hides the phone details row and the second shows it again, so
                // the row is expected to start visible.
                click(details, R.id.ll_phone);
                assertEquals(View.GONE, row.getVisibility());
                click(details, R.id.ll_phone);
                assertEquals(View.VISIBLE, row.getVisibility());
            }
            if (i == 3) {
                // Compared with Build.MODEL, so the expected value is whatever model Robolectric
                // reports for the device.
                assertEquals(Build.MODEL, text(details, R.id.tv_model_num));
                click(details, R.id.ll_back);
                assertTrue(details.isFinishing());
            }
        }
    }
}
