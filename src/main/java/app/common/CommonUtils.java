/*
 * Collects static helpers that keep no state between calls. readChannel maps an APK file and walks
 * its ZIP end record and signing block to pull out one ID-value payload. formatTime renders a
 * timestamp, clearDirectory empties a folder recursively, and appSettingsIntent builds an intent
 * for this app's system settings page.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own static helpers that the code reaches on this class.
 */
public final class CommonUtils {
    /**
     * Returns the channel payload: the UTF-8 value of the ID-value pair 0x71777777 in the APK
     * Signing Block, or null when the file has no such block or pair or cannot be read.
     */
    public static String readChannel(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // Maps the whole file read-only and reads it little-endian, the byte order of ZIP
            // records and of the signing block.
            ByteBuffer buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length()).order(ByteOrder.LITTLE_ENDIAN);
            // The End of Central Directory record is 22 bytes and may end with a comment of up to
            // 65535 bytes.
            int min = Math.max(0, buffer.capacity() - 22 - 0xffff);
            // Scans backwards one byte at a time from the last offset where the record can start;
            // for a 100-byte file, min is 0 and the scan starts at 78.
            int eocd = buffer.capacity() - 22;
            while (eocd >= min && buffer.getInt(eocd) != 0x06054b50) {
                eocd--;
            }
            if (eocd < min) {
                return null;
            }
            // The signing block lies right before the central directory: its size, the pairs, its
            // size again and the magic "APK Sig Block 42".
            int centralDir = buffer.getInt(eocd + 16);
            // The centralDir < 24 test keeps the reads at centralDir - 24, - 16 and - 8 inside the
            // file.
            if (centralDir < 24 || buffer.getLong(centralDir - 16) != 0x20676953204b5041L || buffer.getLong(centralDir - 8) != 0x3234206b636f6c42L) {
                return null;
            }
            // The trailing size counts the pairs plus the 24 bytes of size and magic that follow
            // them, so subtracting it from the central directory offset lands on the first pair.
            int position = (int) (centralDir - buffer.getLong(centralDir - 24));
            // Each pair needs 12 bytes, an 8-byte length and a 4-byte ID, before the trailing size
            // starts.
            while (position + 12 <= centralDir - 24) {
                long pairLength = buffer.getLong(position);
                if (buffer.getInt(position + 8) == 0x71777777) {
                    // The length covers the ID and the value: a length of 10 gives a 6-byte value
                    // at position + 12, and the next pair starts at position + 18.
                    byte[] value = new byte[(int) pairLength - 4];
                    buffer.position(position + 12);
                    buffer.get(value);
                    return new String(value, "UTF-8");
                }
                position += 8 + pairLength;
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The request timestamp, e.g. "2024-05-01 08:30:00", in the format the server uses for times.
     */
    public static String formatTime(long time) {
        // A new formatter is built on each call, so no formatter is shared between callers; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * Deletes everything inside the directory and keeps the directory itself. A null or missing
     * directory is left alone.
     */
    public static void clearDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            // Children are cleared first so that each subdirectory is empty by the time it is
            // deleted; a plain file skips the recursion and is deleted directly.
            for (File file : dir.listFiles()) {
                clearDirectory(file);
                file.delete();
            }
        }
    }

    /**
     * The system settings page of this app.
     */
    public static Intent appSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
