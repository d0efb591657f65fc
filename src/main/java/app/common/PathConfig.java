/*
 * Resolves three fixed storage paths once, in the static initializer, and offers small file
 * helpers. The initializer reads BaseApplication.appContext, so that context must be set before
 * this class is first used.
 */
package app.common;

import android.os.Environment;

import com.wellenex.hotfist.BaseApplication;

import java.io.File;

public final class PathConfig {
    public static final String bgMusicPath;
    public static final String dubbingPath;
    public static final String magicSoundPath;

    static {
        // bgmusic sits under Downloads/magicsound, the mp3 folder sits directly under Downloads,
        // and dubbing sits in app-private internal storage.
        String publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/magicsound";
        String publicDirectory2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        String path = BaseApplication.appContext.getFilesDir().getPath();
        magicSoundPath = publicDirectory2 + "/0_magicsound_mp3";
        bgMusicPath    = publicDirectory + "/bgmusic";
        dubbingPath    = path + "/dubbing";
    }

    public static boolean makeDirs(String str) {
        // mkdirs also returns false when the directory already exists, so false alone does not
        // mean failure.
        return new File(str).mkdirs();
    }

    /**
     * Returns false for a missing path or a plain file. A directory returns true even if deletes
     * inside it fail, because their results are ignored.
     */
    public static boolean deleteRecursively(File file) {
        if (file.exists() && !file.isFile()) {
            // listFiles is null for a directory that cannot be listed; its contents are then left.
            File[] files = file.listFiles();
            for (File file2 : files == null ? new File[0] : files) {
                if (file2.isFile()) {
                    file2.delete();
                } else if (file2.isDirectory()) {
                    deleteRecursively(file2);
                }
            }
            file.delete();
            return true;
        }
        return false;
    }

    public static boolean fileExists(String str) {
        return new File(str).exists();
    }
}
