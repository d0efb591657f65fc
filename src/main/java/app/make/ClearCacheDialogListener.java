/*
 * Handles the clear-cache confirmation dialog that MineMenuClickListener opens. Cancel only
 * dismisses the dialog. Confirm clears the internal cache directory, and the external one too when
 * storage is mounted, then queues CacheCleanTask on the fragment's single-thread executor and
 * shows a toast.
 */
package app.make;

import android.content.Context;
import android.os.Environment;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.dialog.RemindDialog;

import java.util.concurrent.Executors;

import app.common.CommonUtils;
import app.common.NativeBridge;

public final class ClearCacheDialogListener implements RemindDialog.OnClickBottomListener {
    public final MineFragment fragment;

    @Override // com.wellenex.hotfist.dialog.RemindDialog.OnClickBottomListener
    public final void onCancel() {
        this.fragment.remindDialog.dismiss();
    }

    @Override // com.wellenex.hotfist.dialog.RemindDialog.OnClickBottomListener
    public final void onConfirm() {
        this.fragment.remindDialog.dismiss();
        Context context = BaseApplication.appContext;
        CommonUtils.clearDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals("mounted")) {
            CommonUtils.clearDirectory(context.getExternalCacheDir());
        }
        // The executor is created lazily and recreated after a shutdown, so repeated confirms
        // share one worker thread.
        if (this.fragment.executor == null || this.fragment.executor.isShutdown()) {
            this.fragment.executor = Executors.newSingleThreadExecutor();
        }
        // The Thread serves only as a Runnable: the executor's own thread runs it. The toast
        // appears before the task has finished.
        this.fragment.executor.execute(new Thread(new CacheCleanTask()));
        NativeBridge.showToast("已全部清除!");
    }

    public ClearCacheDialogListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }
}
