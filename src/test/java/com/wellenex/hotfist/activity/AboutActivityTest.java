/*
 * Drives AboutActivity and AboutNewActivity through Robolectric. A long press on the version must
 * toast the channel, and each link row must start an activity whose url extra is checked. The
 * filing copy row opens a CommonDialog whose confirm button both copies the filing text to the
 * clipboard and starts a view intent for the lookup page. Every screen is built fresh inside its
 * test after setUp has stored the isEntry flag, so nothing but preferences carries between tests.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.dialog.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.PrefUtils;

/** Both About screens: the channel on a long press of the version, the agreement, policy and filing links. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Stores the isEntry flag through putBoolean2 before any test builds a screen, so every screen
     * starts with that flag already present.
     */
    @Before
    public void setUp() {
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
    }

    /**
     * getNextStartedActivity also takes the intent off Robolectric's queue, so successive calls on
     * one activity each read the intent started by their own click, in click order.
     */
    private static String clickUrl(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void versionLongPressShowsTheChannel() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_version_text).performLongClick();
        // Both screens must produce the same channel text, so a change to one screen's long-press
        // handler fails this test.
        assertEquals("渠道号：120310", ShadowToast.getTextOfLatestToast());
        Activity aboutNew = Robolectric.buildActivity(AboutNewActivity.class).setup().get();
        aboutNew.findViewById(R.id.about_version_text).performLongClick();
        assertEquals("渠道号：120310", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenTheirPages() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("http://docs.example/yhxy_hotfist.html", clickUrl(about, R.id.about_agreement_layout));
        assertEquals("http://docs.example/yszc_hotfist.html", clickUrl(about, R.id.about_privacy_layout));
        // The filing links are compared with their string resources, not literals, so they follow
        // the resource values.
        assertEquals(about.getString(R.string.beianUrl), clickUrl(about, R.id.about_beian_text));
        assertEquals(about.getString(R.string.beian_oneUrl), clickUrl(about, R.id.about_beian_one_text));
        Activity aboutNew = Robolectric.buildActivity(AboutNewActivity.class).setup().get();
        // The agreement URL differs between the two screens, while the privacy URL is the same on
        // both.
        assertEquals("http://agreement.example/user_agreement.html", clickUrl(aboutNew, R.id.about_agreement_layout));
        assertEquals("http://docs.example/yszc_hotfist.html", clickUrl(aboutNew, R.id.about_privacy_layout));
        aboutNew.findViewById(R.id.ll_back).performClick();
        assertTrue(aboutNew.isFinishing());
    }

    @Test
    public void filingIsCopiedAndLookedUp() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_beian_copy_text).performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // Only the confirm click triggers the copy and the lookup, and the dialog must be
        // dismissed once both have happened.
        dialog.findViewById(R.id.confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(about.getString(R.string.beian_copy_text), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Unlike the link rows, the lookup carries its URL as the intent data of an ACTION_VIEW
        // intent, not as a url extra.
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(about.getString(R.string.beian_query_url), view.getDataString());
        assertTrue(!dialog.isShowing());
    }
}
