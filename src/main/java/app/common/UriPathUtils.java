/*
 * Queries a content URI for its "_data" column and returns the first row's value. It returns null
 * when the query gives no cursor or no row, or throws. The selection and arguments are passed
 * through, and any non-null cursor is closed in finally.
 */
package app.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriPathUtils {
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        Cursor cursor = null;
        String[] strArr2 = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(strArr2[0]));
        } catch (Exception unused) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
