package com.wellenex.hotfist;

import android.content.Context;
import android.os.Bundle;

import byLwely0.DtcLoader;
import byLwely0.hidden.Hidden0;

import com.wellenex.hotfist.activity.BaseActivity;
import com.wellenex.hotfist.bean.EditWorksBean;
import com.wellenex.hotfist.bean.event.ToWorksBean;

import navigation.Navigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.MainPresenter;

public class MainActivity extends BaseActivity {

    public float ratio = 0.5F;
    public Navigator x;

    public MainPresenter v;

    public static final int DEFAULT_MODE;

    // Method bodies live in native code and are registered when the class loads
    static {
        // Registration must run here, before any native method is called. An unregistered native
        // method throws UnsatisfiedLinkError.
        DEFAULT_MODE = 0;
        DtcLoader.registerNativesForClass(1, MainActivity.class);
        Hidden0.special_clinit_1_70(MainActivity.class);
    }

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onDestroy();


    /**
     * Sticky subscribers also receive the most recent event of their type that was posted before
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public native void toWorkFragment(ToWorksBean bean);

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public native void toMakeFragment(EditWorksBean bean);

    public final native void s();

    public static native void start(Context context);
}
