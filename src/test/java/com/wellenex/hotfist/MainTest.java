/*
 * Checks MainActivity's shell: the bottom navigation and the view pager it drives, picking a
 * speaker on the anchor page, and the keyboard panel that replaces the option panel when the
 * display height shrinks. The panel's buttons talk to the make page through sticky PubEventBus
 * events, which the tests read back as the latest sticky event. setUp sets the agreement and
 * content-rules flags so neither dialog covers the pages. tearDown destroys the activity after
 * each test.
 */
package com.wellenex.hotfist;

import static com.wellenex.hotfist.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import app.common.PrefUtils;
import app.make.MakeFragment;

import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.bean.event.PubEventBus;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

/** The home screen: four pages behind the bottom navigation, the keyboard panel and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.server();
        // The assertions read the latest sticky PubEventBus, so sticky events left by earlier
        // tests are cleared first.
        EventBus.getDefault().removeAllStickyEvents();
        app = RuntimeEnvironment.getApplication();
        // isEntry and ban_tips are the flags that accepting the agreement and confirming the
        // content rules set, so neither dialog shows over the pages.
        PrefUtils.putBoolean2(app, "isEntry");
        PrefUtils.putBoolean2(app, "ban_tips");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
    }

    private int page() {
        return main.binding.viewPager.getCurrentItem();
    }

    @Test
    public void bottomNavigationSelectsEachPage() {
        // There are four pages; the make page, index 0, is shown first.
        assertEquals(4, main.binding.viewPager.getAdapter().getCount());
        assertEquals(0, page());
        assertTrue(((pager.TabPagerAdapter) main.binding.viewPager.getAdapter()).getItem(0) instanceof MakeFragment);
        // Pairs of menu id and expected page index. The list ends back on make, so leaving page 0
        // and returning to it are both covered.
        int[][] pages = {{R.id.navigation_anchor, 1}, {R.id.navigation_works, 2}, {R.id.navigation_mine, 3}, {R.id.navigation_make, 0}};
        for (int[] item : pages) {
            tap(item[0]);
            assertEquals(item[1], page());
            assertEquals(item[0], main.binding.bottomNavigation.getSelectedItemId());
        }
    }

    @Test
    public void choosingASpeakerSwitchesToTheMakePage() {
        tap(R.id.navigation_anchor);
        // The anchor page fills its list asynchronously, so the test waits for the first speaker
        // icon.
        waitFor(() -> main.findViewById(R.id.iv_anchor) != null);
        // The icon's parent is the row, which also holds the speaker's name.
        View row = (View) main.findViewById(R.id.iv_anchor).getParent();
        String name = ((android.widget.TextView) row.findViewById(R.id.tv_anchor_name)).getText().toString();
        row.findViewById(R.id.iv_anchor).performClick();
        assertEquals(0, page());
        assertEquals(R.id.navigation_make, main.binding.bottomNavigation.getSelectedItemId());
        // The chosen name is stored under speakerName, and the pager jumps to the make page.
        assertEquals(name, PrefUtils.getString2(app, "speakerName", ""));
    }

    @Test
    public void keyboardPanelReplacesTheOptionPanelWhileTyping() {
        View decor = main.getWindow().getDecorView();
        // The open keyboard is mimicked with a global layout dispatched while the display is 300
        // px shorter than its real height.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        display.setHeight(height - 300);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, main.binding.keyboardPanel.getVisibility());
        assertEquals(View.GONE, main.binding.optionPanel.getVisibility());
        // Entering keyboard mode posts a sticky hideOptButton event.
        assertEquals("hideOptButton", EventBus.getDefault().getStickyEvent(PubEventBus.class).getEventType());

        // The insert-pause button posts insert05 with 0.5 as its value.
        main.binding.insertPauseButton.performClick();
        PubEventBus pause = EventBus.getDefault().getStickyEvent(PubEventBus.class);
        assertEquals("insert05", pause.getEventType());
        assertEquals("0.5", pause.getObjectStr());

        // Restoring the height and dispatching again swaps both panels back and posts
        // showOptButton.
        display.setHeight(height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, main.binding.keyboardPanel.getVisibility());
        assertEquals(View.VISIBLE, main.binding.optionPanel.getVisibility());
        assertEquals("showOptButton", EventBus.getDefault().getStickyEvent(PubEventBus.class).getEventType());
    }

    @Test
    public void playOnTheKeyboardPanelAsksForLoginOnTheLoginChannel() {
        // On channel 120312, play needs a login and opens LoginActivity. On 120310, the default
        // channel, it posts playMusic instead.
        PrefUtils.putString2(app, "qd", "120312");
        main.binding.playButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PrefUtils.putString2(app, "qd", "120310");
        main.binding.playButton.performClick();
        assertEquals("playMusic", EventBus.getDefault().getStickyEvent(PubEventBus.class).getEventType());
    }
}
