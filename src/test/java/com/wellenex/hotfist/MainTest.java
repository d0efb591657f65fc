package com.wellenex.hotfist;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.common.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        TestSupport.server();
        EventBus.getDefault().removeAllStickyEvents();
        PrefUtils.putBoolean2(RuntimeEnvironment.getApplication(), "isEntry");
        PrefUtils.putBoolean2(RuntimeEnvironment.getApplication(), "ban_tips");
    }

    @Test
    public void explore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        System.out.println("frame " + r);
        Object info = ReflectionHelpers.getField(decor, "mAttachInfo");
        Rect insets = ReflectionHelpers.getField(info, "mVisibleInsets");
        insets.bottom = 800;
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        System.out.println("kb " + main.binding.keyboardPanel.getVisibility() + " opt " + main.binding.optionPanel.getVisibility());
        insets.bottom = 0;
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        System.out.println("kb " + main.binding.keyboardPanel.getVisibility() + " opt " + main.binding.optionPanel.getVisibility());
        System.out.println("pages " + main.binding.viewPager.getAdapter().getCount() + " cur " + main.binding.viewPager.getCurrentItem());
        main.findViewById(R.id.navigation_mine).performClick();
        System.out.println("cur " + main.binding.viewPager.getCurrentItem());
    }
}
