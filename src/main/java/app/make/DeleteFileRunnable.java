/*
 * Deletes the file at the given path only when PathConfig reports it present and the native
 * storage check returns true. The check result is logged either way, and nothing is reported back
 * to the caller.
 */
package app.make;

import android.util.Log;

import com.wellenex.hotfist.BaseApplication;

import java.io.File;

import app.common.NativeBridge;
import app.common.PathConfig;

public final class DeleteFileRunnable implements Runnable {

   public final String path;

   public final void run() {
      boolean authorized = NativeBridge.hasStoragePermission(BaseApplication.appContext);
      Log.d("MakeFragment", "是否授权：" + authorized);
      if (PathConfig.fileExists(this.path)) {
         if (authorized) {
            File file = new File(this.path);
            if (file.exists()) {
               file.delete();
            }
         }
      }

   }

   public DeleteFileRunnable(String path) {
      this.path = path;
   }

}
