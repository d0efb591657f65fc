/*
 * Copies font data into files in the app cache and maps content URIs into memory. copyRawResource
 * opens a raw resource and hands the stream to copyStreamToFile, which overwrites the target file
 * and reports success as a boolean. createTempFontFile supplies a fresh, empty cache file to write
 * into. mapUriToBuffer returns a read-only mapped buffer of a URI's whole contents, or null on any
 * failure. closeQuietly closes the streams in finally blocks and swallows close errors.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed on the calling thread only for the copy; the previous policy is
        // restored in finally, on success and on failure alike.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            // Passing false truncates, so an existing file is overwritten rather than appended to.
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int read;
            // Only -1 ends the loop; a read of 0 bytes writes nothing and reads again.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(policy);
        }
    }

    public static boolean copyRawResource(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            // The resource stream is closed here, because copyStreamToFile closes only its output
            // stream.
            closeQuietly(inputStream);
        }
    }

    public static ByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // The descriptor and the stream are both closed by try-with-resources, but a
        // MappedByteBuffer stays valid after its channel is closed.
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            // A null descriptor returns null, the same result as an I/O failure.
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = inputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // For pid 1234 and tid 1240 the candidates are ".font1234-1240-0" through
        // ".font1234-1240-99".
        StringBuilder builder = new StringBuilder(".font");
        builder.append(android.os.Process.myPid());
        builder.append("-");
        builder.append(android.os.Process.myTid());
        builder.append("-");
        String prefix = builder.toString();
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name is taken, so the loop moves to the
                // next suffix; if all 100 fail, null is returned.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
