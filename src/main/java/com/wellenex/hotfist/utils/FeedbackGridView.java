/*
 * Overrides only measurement; the adapter, layout and clicks work as in GridView.
 */
package com.wellenex.hotfist.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The report form's image grid: a GridView that is as tall as all its rows, so the form shows every
 * picked image and the "add" cell without a scroll of its own.
 */
public class FeedbackGridView extends GridView {

    public FeedbackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. AT_MOST with a huge size lets the grid take its
        // full content height. The size is shifted right by 2 because a measure spec keeps its
        // mode in the top two bits, and Integer.MAX_VALUE >> 2 = 536870911 fits the size bits
        // below them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
