/*
 * Joins a list into one comma-separated request value using each item's toString, e.g. [3, 7]
 * becomes "3,7"; an empty list gives an empty string.
 */
package app.common;

import android.text.TextUtils;

import java.util.List;

public final class ListUtils {
    /**
     * Joins the items with "," into one request value, e.g. the uploaded image ids or the chosen
     * tag ids.
     */
    public static String join(List list) {
        return TextUtils.join(",", list);
    }
}
