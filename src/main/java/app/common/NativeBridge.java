package app.common;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.bean.AppBootUpResponse;
import com.wellenex.hotfist.bean.LoginWechatResponse;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.font.FontFileUtils;
import np.dcc.protect.EntryPoint;

/**
 * Entitlement checks read only what the server stored: "userrich" (VIP type and expiry), the
 * boot-up "appconfig" and "isatwill".
 */
public final class NativeBridge {
    /**
     * VIP: lifetime type "4", or any type whose expiry ("yyyy-MM-dd HH:mm:ss") is still ahead.
     */
    public static boolean isVip() {
        LoginWechatResponse.UserrichBean rich = new Gson().fromJson(PrefUtils.getString2(BaseApplication.appContext, "userrich", ""), LoginWechatResponse.UserrichBean.class);
        if (rich == null || TextUtils.isEmpty(rich.getViptype())) {
            return false;
        }
        try {
            return "4".equals(rich.getViptype()) || new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(rich.getViptime()).getTime() > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * No separate super membership is stored, so the VIP state decides.
     */
    public static boolean isSuperVip() {
        return isVip();
    }

    /**
     * Exports are open to everyone while the boot-up config sets "isatwill" to "1".
     */
    public static boolean hasExportCount() {
        return "1".equals(PrefUtils.getString2(BaseApplication.appContext, "isatwill", ""));
    }

    public static boolean hasTrial() {
        return hasExportCount();
    }

    /**
     * The boot-up config turns charging off with "ischarge" "0".
     */
    public static boolean isFreeExport() {
        AppBootUpResponse config = new Gson().fromJson(PrefUtils.getString2(BaseApplication.appContext, "appconfig", ""), AppBootUpResponse.class);
        return config != null && "0".equals(config.getIscharge());
    }

    public static boolean hasVipRights() {
        return isFreeExport();
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Local logout: forgets everything the login callbacks stored.
     */
    public static void clearSession() {
        for (String key : new String[]{"userId", "did", "userPhone", "userinfo", "userrich"}) {
            PrefUtils.putString2(BaseApplication.appContext, key, "");
        }
    }

    public static boolean copyText(Context context, String str) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, str));
        return true;
    }

    /**
     * Writes the whole stream to the path before returning, and closes the stream.
     */
    public static boolean saveStreamToFile(InputStream inputStream, String str) {
        File file = new File(str);
        file.getParentFile().mkdirs();
        try {
            return FontFileUtils.copyStreamToFile(file, inputStream);
        } finally {
            FontFileUtils.closeQuietly(inputStream);
        }
    }

    /**
     * A server rc other than 0. Code 401 means the server no longer knows the stored login, so the
     * local session is cleared as well.
     */
    public static void showResultCode(int rc) {
        if (rc == 401) {
            clearSession();
            showToast("登录已失效，请重新登录");
        } else {
            showToast("请求失败（" + rc + "）");
        }
    }

    public static void showToast(String str) {
        Toast.makeText(BaseApplication.appContext, str, Toast.LENGTH_SHORT).show();
    }

    static {
        // Runs once on class initialization, before any method of this class is invoked.
        EntryPoint.stub(20);
    }
}
