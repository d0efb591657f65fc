/*
 * Drives the contact page in Robolectric against the StubServer that TestSupport.server() starts.
 * A splash screen runs first, until it has saved the "appconfig" preference. Only then is
 * ServiceActivity built, so the page opens on stored config. The test then checks the text shown,
 * the copy button's toast and clipboard content, the button that starts ServiceNewActivity, and
 * the back row.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.common.PrefUtils;

/** The contact page shows the service contacts of the boot-up config, copies them and opens the FAQ chat. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {
    @Test
    public void contactsAreShownAndCopied() {
        TestSupport.server();
        // Sets the isEntry flag before any screen is built, as every activity test in these files
        // does.
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
        // The splash stores the boot-up config as a real start does.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Blocks until the splash's request has written a non-empty appconfig preference, the
        // state ServiceActivity is then built on.
        TestSupport.waitFor(() -> !PrefUtils.getString2(BaseApplication.appContext, "appconfig", "").isEmpty());
        // Tears the splash down so it is not left running beside the activity under test.
        splash.pause().stop().destroy();

        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        String contacts = ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
        // Both values must appear in the single tv_content view, and the failure message prints
        // the whole text.
        assertTrue(contacts, contacts.contains("800012345") && contacts.contains("peiyin_kefu"));

        activity.findViewById(R.id.tv_action).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the shown text, not only the two contact values.
        assertEquals(contacts, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.tv_right_btn).performClick();
        // getNextStartedActivity returns the intent the click started, and the test compares only
        // its target class.
        assertEquals(ServiceNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
