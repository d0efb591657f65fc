/*
 * Application entry point. On start it records default channel and version values in preferences,
 * then registers with WeChat when the "isEntry" preference is set. It then reads channel data from
 * the installed APK file, lets any values found there override the defaults, and hands off to
 * AppInitializer. It also exposes itself and its application context through static fields that
 * onCreate sets.
 */
package com.wellenex.hotfist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.CommonUtils;
import app.common.PrefUtils;
import common.ResponseInterceptor;

import core.CoreApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import startup.AppInitializer;

public class BaseApplication extends CoreApplication {
    /**
     * Assigned in onCreate; getInstance only constructs one if it is called before that.
     */
    public static BaseApplication instance;
    public static Context appContext;
    public static String wxAppId = "YOUR_WECHAT_APP_ID";

    public static BaseApplication getInstance() {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    public final void registerWeChat() {
        // Reads appContext, so it must run after onCreate has set it.
        if (PrefUtils.getBoolean2(appContext, "isEntry")) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, wxAppId, true);
            wxapi.registerApp(wxAppId);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;

        // Written before the channel data is read, so it stays only when the APK carries no
        // non-empty "channel" value.
        PrefUtils.putString2(this,"qd", "120310");
        // 将版本名转换为两位一段的版本code
        try {
            String version = ResponseInterceptor.getVersionName(this);
            // For "2.10.3" the parts are 2, 10 and 3, giving "021003"; parts past the third are
            // ignored. A value over 99 prints three digits, so "1.100.0" gives "011000". Fewer
            // than three parts or a non-digit part throws, and the catch logs it and stores
            // nothing.
            String[] versionArray = version.split("\\.");
            String versionCode = String.format("%02d%02d%02d", Integer.parseInt(versionArray[0]),
                    Integer.parseInt(versionArray[1]),Integer.parseInt(versionArray[2]));
            PrefUtils.putString2(this,"appVersionCode", versionCode);
        } catch (Exception e) {
            Log.e("BaseApplication","初始化默认版本信息异常："+e.getMessage());
        }

        // A builder with nothing enabled replaces the VM policy with one that detects nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        registerWeChat();

        try {
            // 获取渠道信息
            ApplicationInfo ai = getApplicationInfo();
            if (ai != null) {
                String srcDir = ai.sourceDir;

                // readChannel gets the channel text from the installed APK file. When it returns
                // null, map stays null and no default is overridden.
                File f = new File(srcDir);
                HashMap<String, String> map = null;
                try {
                    String content = CommonUtils.readChannel(f);
                    if (content != null) {
                        JSONObject jsonObject = new JSONObject(content);//利用JSONObject,将字符串的值传入
                        Iterator it = jsonObject.keys();//获取键值对的迭代器
                        HashMap<String, String> parsed = new HashMap<String, String>();
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            String value = jsonObject.getString(key);
                            parsed.put(key, value);
                        }
                        map = parsed;
                    }
                } catch (JSONException e) {
                    // A parse failure leaves map null, so none of the file's values are applied.
                    e.printStackTrace();
                }

                if (map != null) {
                    // 获取渠道号并赋值
                    JSONObject jb = new JSONObject(map);
                    String qd = jb.optString("channel");
                    String py_pid = jb.optString("py_pid");
                    String py_ver = jb.optString("py_ver");
                    if (!TextUtils.isEmpty(py_pid)) {
                        PrefUtils.putString2(appContext,"pyParentId", py_pid);
                    }
                    if (!TextUtils.isEmpty(qd)) {
                        PrefUtils.putString2(appContext,"qd", qd);
                    }
                    // 获取app版本值
                    if (!TextUtils.isEmpty(py_ver)) {
                        // Replaces the code derived from the version name, stored as given without
                        // the two-digit formatting.
                        PrefUtils.putString2(appContext,"appVersionCode", py_ver);
                    }
                }

            }

        } catch (Throwable e) {
            // Any other failure is printed, and start-up still continues to AppInitializer.
            e.printStackTrace();
        }

        // Runs last, after every preference value above is in place.
        AppInitializer.init();
    }
}
