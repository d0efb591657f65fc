/*
 * WebView whose constructor context first goes through prepareContext, which runs before the
 * superclass constructor. Each construction increments a count through PrefUtils, and below API 23
 * the view is built on a context created from a fresh Configuration.
 */
package com.wellenex.hotfist.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.common.PrefUtils;

public class CustomWebview extends WebView {

    public CustomWebview(Context context, AttributeSet attrs) {
        super(prepareContext(context), attrs);
    }

    // 在 WebView 构造之前执行；API 23 以下改用新的 Configuration 创建的 Context
    private static Context prepareContext(Context context) {
        PrefUtils.increaseSystemCount();
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                context.createConfigurationContext(new Configuration()) : context;
    }
}
