/*
 * Static helpers build null-check and lateinit exceptions, then pass each through trimStackTrace
 * so its trace starts at the caller instead of inside AppUtils. buildNullParamMessage reads a
 * fixed stack depth, so it gives the right method name only when called directly from
 * requireNonNullParam or requireNonNullArg. Two instance methods choose an intent for the
 * VPN-consent flow and turn an MD5 digest into hex. The remaining statics hold two process-wide
 * caches and small comparison and range checks.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;
import cache.ObjectCache;
import cache.ValueCache;

public class AppUtils {
    public Intent vpnPermissionIntent(Context context, String permission) {
        Intent intent;
        // Any permission other than BIND_VPN_SERVICE goes straight to the app's settings page.
        if (!"android.permission.BIND_VPN_SERVICE".equals(permission)) {
            intent = CommonUtils.appSettingsIntent(context);
        } else {
            // VpnService.prepare returns null once VPN consent has been granted. That result still
            // goes through the check below.
            intent = VpnService.prepare(context);
            // The activity query covers a consent intent that no installed activity can open. In
            // that case, as with a null result, the app settings page is used instead.
            if (intent == null || context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                intent = CommonUtils.appSettingsIntent(context);
            }
        }
        return intent;
    }

    /**
     * Encodes the value as UTF-8, hashes it with MD5 and returns the 16-byte digest as 32
     * lowercase hex characters. A null value fails at getBytes with NullPointerException.
     */
    public String md5Hex(String value) {
        try {
            byte[] bytes = value.getBytes("UTF-8");
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask removes sign extension: byte -1 becomes 255 and prints as "ff", not as
                // a negative number.
                int i = b & 0xff;
                // Pads values below 16 to two digits. For byte 0x0A, i is 10, so "0" and then "a"
                // are appended, giving "0a".
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e2) {
            throw new RuntimeException("UnsupportedEncodingException", e2);
        }
    }

    public static void checkStateNotNull(Object value, String message) {
        if (value == null) {
            IllegalStateException illegalStateException = new IllegalStateException(message + " must not be null");
            // Removes every frame up to the last AppUtils frame, so the trace begins at the code
            // that passed the null.
            trimStackTrace(illegalStateException, AppUtils.class.getName());
            throw illegalStateException;
        }
    }

    public static void requireNonNull(Object p) {
        if (p == null) {
            NullPointerException nullPointerException = new NullPointerException();
            trimStackTrace(nullPointerException, AppUtils.class.getName());
            throw nullPointerException;
        }
    }

    public static void requireNonNullWithMessage(Object value, String message) {

        if (value == null) {
            NullPointerException nullPointerException = new NullPointerException(message + " must not be null");
            trimStackTrace(nullPointerException, AppUtils.class.getName());
            throw nullPointerException;
        }
    }

    public static void requireNonNullParam(Object p, String name) {

        if (p == null) {
            NullPointerException nullPointerException = new NullPointerException(buildNullParamMessage(name));
            trimStackTrace(nullPointerException, AppUtils.class.getName());
            throw nullPointerException;
        }
    }

    public static void requireNonNullArg(Object obj, String str) {
        if (obj == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(buildNullParamMessage(str));
            trimStackTrace(illegalArgumentException, AppUtils.class.getName());
            throw illegalArgumentException;
        }
    }

    // Frame 4 is the caller of the public check method.
    public static String buildNullParamMessage(String name) {
        // Calling this from any other depth shifts the index, and the message then names a
        // different method. For a null parameter "text" in Foo.bar, the message reads "Parameter
        // specified as non-null is null: method Foo.bar, parameter text".
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + element.getClassName() + "." + element.getMethodName() + ", parameter " + name;
    }
    /**
     * Throws Kotlin's UninitializedPropertyAccessException naming the property, with its trace
     * trimmed to start at the caller.
     */
    public static void throwLateinit(String str) {
        UninitializedPropertyAccessException uninitializedException = new UninitializedPropertyAccessException("lateinit property " + str + " has not been initialized");
        trimStackTrace(uninitializedException, AppUtils.class.getName());
        throw uninitializedException;
    }

    // Drops all frames up to and including the last one of the given class.
    public static Throwable trimStackTrace(Throwable th, String skipPrefix) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        int length = stackTrace.length;
        // keep stays -1 when no frame matches, so copyOfRange starts at 0 and the whole trace is
        // kept.
        int keep = -1;
        // The match is exact class-name equality, and the loop runs to the end instead of stopping
        // at the first match. So [AppUtils, AppUtils, Caller, Main] leaves keep at 1 and the trace
        // becomes [Caller, Main].
        for (int i = 0; i < length; i++) {
            if (skipPrefix.equals(stackTrace[i].getClassName())) {
                keep = i;
            }
        }
        th.setStackTrace(Arrays.copyOfRange(stackTrace, keep + 1, length));
        return th;
    }
    /**
     * Both caches are static and created when the class loads, so every user in the process shares
     * the same instances.
     */
    public static final ObjectCache objectCache = new ObjectCache();

    public static final ValueCache valueCache = new ValueCache();

    /**
     * Two nulls count as equal. A non-null a decides the result through its own equals.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Compares without subtracting, so pairs such as Integer.MIN_VALUE and 1 cannot overflow into
     * a wrong sign.
     */
    public static int compareInts(int a, int b) {
        return a < b ? -1 : (a == b) ? 0 : 1;
    }

    /**
     * Zero and negative values fail: checkPositive(0, "size") throws "size > 0 required but it was
     * 0". Otherwise the value is returned unchanged, so the call can be used inline.
     */
    public static int checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }


}
