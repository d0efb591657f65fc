/*
 * Deletes PathConfig's dubbing and background-music directories, each only when it exists and
 * NativeBridge reports storage permission. ClearCacheDialogListener runs this on the fragment's
 * executor, after the app cache directories have been cleared.
 */
package app.make;

import android.util.Log;

import com.wellenex.hotfist.BaseApplication;

import java.io.File;

import app.common.NativeBridge;
import app.common.PathConfig;

public final class CacheCleanTask implements Runnable {
    @Override
    public final void run() {
        boolean granted = NativeBridge.hasStoragePermission(BaseApplication.appContext);
        Log.d("MineFragment", "是否授权：" + granted);
        String dubbingPath = PathConfig.dubbingPath;
        if (PathConfig.fileExists(dubbingPath) && granted) {
            PathConfig.deleteRecursively(new File(dubbingPath));
        }
        String bgMusicPath = PathConfig.bgMusicPath;
        if (PathConfig.fileExists(bgMusicPath) && granted) {
            PathConfig.deleteRecursively(new File(bgMusicPath));
        }
    }
}
