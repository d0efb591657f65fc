/*
 * Main screen that hosts four fragment pages in a view pager switched by the bottom navigation
 * bar. It reacts to sticky EventBus events: one collects the Android ID and OAID and sends them to
 * the server, and the others move the navigation to the works or make page. onCreate builds the
 * binding and pages before registering with EventBus, and onDestroy unregisters.
 */
package com.wellenex.hotfist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import byLwely0.DtcLoader;
import byLwely0.hidden.Hidden0;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.wellenex.hotfist.activity.BaseActivity;
import com.wellenex.hotfist.bean.EditWorksBean;
import com.wellenex.hotfist.bean.event.ToWorksBean;

import java.util.HashMap;

import app.common.OaidListener;
import app.common.PrefUtils;
import app.common.SoftKeyboardWatcher;
import app.make.AnchorTabsFragment;
import app.make.MakeFragment;
import app.make.MineFragment;
import app.make.WorksFragment;

import databinding.ActivityMainBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import navigation.Navigator;

import network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pager.TabPagerAdapter;

import presenter.MainPresenter;

import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;
import ui.listener.DeviceInfoCallback;
import ui.listener.MainActivityCallback;
import ui.listener.MainNavListener;
import ui.listener.NoOpCallback;

public class MainActivity extends BaseActivity {

    public float ratio = 0.5F;
    public Navigator navigator;

    public MainPresenter presenter;

    public ActivityMainBinding binding;

    /**
     * Blank final, assigned in the static initializer.
     */
    public static final int DEFAULT_MODE;

    // The protector's loaders registered the native bodies here; they are plain stand-ins now
    static {
        DEFAULT_MODE = 0;
        // Runs once, when the class is first initialized, before any instance exists.
        DtcLoader.registerNativesForClass(1, MainActivity.class);
        Hidden0.special_clinit_1_70(MainActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setUpPages and the listeners below, which all read its
        // views.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpPages();
        // The keyboard panel replaces the option panel while the keyboard is up.
        SoftKeyboardWatcher.attach(this, new MainActivityCallback(this));
        binding.insertPauseButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.playButton.setOnClickListener(new ButtonClickListener(this, 0));
        // Registered last because sticky events already posted are delivered at registration, so
        // the handlers may run at once and need the pager and navigation ready.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep delivering to and referencing this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void toWorkFragment(ToWorksBean bean) {
        // The sticky event is not removed here, so a later MainActivity that registers receives it
        // again.
        if ("getAndroidId".equals(bean.getType())) {
            // Posted once the agreement is accepted: the device ids are collected and reported,
            // and the server's device id is stored as "did".
            MdidSdkHelper.InitSdk(this, true, new OaidListener(new NoOpCallback()));
            HashMap<String, Object> params = new HashMap<>();
            // ANDROID_ID can be null; it is then sent as an empty string.
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            params.put("androidid", androidId == null ? "" : androidId);
            // Reads only the OAID already stored in preferences, with an empty string when none is
            // there.
            params.put("oaid", PrefUtils.getString2(this, "OAID", ""));
            // The request runs on an IO thread, and its result is delivered on the main thread to
            // DeviceInfoCallback.
            ApiClient.getInstance().apiService.updateDeviceInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceInfoCallback(this));
        } else if ("toWorks".equals(bean.getType())) {
            // Selecting the item goes through the listener installed in setUpPages.
            binding.bottomNavigation.setSelectedItemId(R.id.navigation_works);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void toMakeFragment(EditWorksBean bean) {
        // The make page takes the chosen speaker from the same event.
        binding.bottomNavigation.setSelectedItemId(R.id.navigation_make);
    }

    /**
     * The four pages (make, anchors, works, mine), switched by the bottom navigation.
     */
    public final void setUpPages() {
        // The order of the adds fixes each page's position, 0 to 3.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new MakeFragment());
        adapter.fragments.add(new AnchorTabsFragment());
        adapter.fragments.add(new WorksFragment());
        adapter.fragments.add(new MineFragment());
        binding.viewPager.setAdapter(adapter);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new MainNavListener(this));
    }

    public static void start(Context context) {
        // No intent flags are set, so the screen opens in the caller's task.
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
