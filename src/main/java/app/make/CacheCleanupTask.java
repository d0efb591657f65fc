/*
 * Deletes the dubbing directory and everything under it, but only when that directory exists and
 * the native bridge reports storage permission. The permission result is logged under the
 * "MakeFragment" tag whether or not anything is deleted.
 */
package app.make;

import android.util.Log;

import com.wellenex.hotfist.BaseApplication;

import java.io.File;

import app.common.NativeBridge;
import app.common.PathConfig;

/**
 * 清理任务
 */
public final class CacheCleanupTask implements Runnable {

    @Override
    public void run() {
        // 检查读写权限
        boolean isGrant = NativeBridge.hasStoragePermission(BaseApplication.appContext);
        Log.d("MakeFragment", "是否授权：" + isGrant);
        String dubbingPath = PathConfig.dubbingPath;
        if (PathConfig.fileExists(dubbingPath) && isGrant) {
            // 删除目录
            PathConfig.deleteRecursively(new File(dubbingPath));
        }
    }
}
