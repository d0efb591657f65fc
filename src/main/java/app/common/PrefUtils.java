/*
 * Wraps a single SharedPreferences file, "sharePreference", opened in private mode (0). Reads use
 * fixed defaults, and every write uses commit, which writes to disk before returning. Session,
 * login and counter values used elsewhere in the app are all kept here.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.google.gson.Gson;

public final class PrefUtils {
    /**
     * A missing key reads as false here, as 0 in getInt2, and as the caller's default in
     * getString2.
     */
    public static boolean getBoolean2(Context context, String str) {
        return context.getSharedPreferences("sharePreference", 0).getBoolean(str, false);
    }

    public static int getInt2(Context context, String str) {
        return context.getSharedPreferences("sharePreference", 0).getInt(str, 0);
    }

    public static String getString2(Context context, String str, String str2) {
        return context.getSharedPreferences("sharePreference", 0).getString(str, str2);
    }

    /**
     * Compares the stored "qd" value with a fixed code. The default used when nothing is stored is
     * different, so an absent value gives false.
     */
    public static boolean isQualified(Context context) {
        return "120312".equals(getString2(context, "qd", "120310"));
    }

    public static boolean isLoggedIn(Context context) {
        String str = "";
        String asString = getString2(context, "userinfo", str);
        LoginWechatResponse.UserinfoBean userinfoBean = null;
        // Parses the stored userinfo JSON only when it is non-empty. The if body is empty because
        // the assignment inside the condition does all the work.
        if (!(TextUtils.isEmpty(asString) || (userinfoBean = new Gson().fromJson(asString, LoginWechatResponse.UserinfoBean.class)) == null)) ;
        if (userinfoBean != null) {
            String uid = userinfoBean.getUid();
            if (!TextUtils.isEmpty(uid)) {
                str = uid;
            }
        }
        // Logged in means a stored user record with a non-empty uid. Malformed JSON makes Gson
        // throw instead of returning false.
        return !TextUtils.isEmpty(str);
    }

    /**
     * Takes no value argument, so it can only set the key to true.
     */
    public static void putBoolean2(Context context, String str) {
        context.getSharedPreferences("sharePreference", 0).edit().putBoolean(str, true).commit();
    }

    public static void putInt2(Context context, String str, int i) {
        context.getSharedPreferences("sharePreference", 0).edit().putInt(str, i).commit();
    }

    public static void putString2(Context context, String str, String str2) {
        context.getSharedPreferences("sharePreference", 0).edit().putString(str, str2).commit();
    }

    /**
     * Each call adds one to the stored count, starting from 0 when the key is missing.
     */
    public static void increaseInstallCount() {
        int i = getInt2(BaseApplication.appContext, "collection_install_num");
        putInt2(BaseApplication.appContext, "collection_install_num", i + 1);
    }

    public static void increaseSystemCount() {
        int i = getInt2(BaseApplication.appContext, "collection_system_num");
        putInt2(BaseApplication.appContext, "collection_system_num", i + 1);
    }
}
