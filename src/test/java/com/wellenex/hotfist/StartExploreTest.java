package com.wellenex.hotfist;

import static org.robolectric.Shadows.shadowOf;

import app.common.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartExploreTest {
    @Test
    public void explore() {
        TestSupport.server();
        PrefUtils.putBoolean2(RuntimeEnvironment.getApplication(), "isEntry");
        PrefUtils.putBoolean2(RuntimeEnvironment.getApplication(), "ban_tips");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showStorageDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
        long end = System.currentTimeMillis() + 3000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("EXPLORE next " + shadowOf(main).getNextStartedActivity() + " app " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
