/*
 * ViewPager with swiping turned off: both touch hooks return the scrollable flag without calling
 * the ViewPager implementations, so the pager's own drag handling never runs.
 */
package com.wellenex.hotfist.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlidingViewPager extends ViewPager {
    public boolean scrollable = false;

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true intercepts the gesture, so child views stop receiving it; false lets it
        // pass down to them.
        return scrollable;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return scrollable;
    }


    public void setScrollable(boolean scroll) {
        this.scrollable = scroll;
    }

}
