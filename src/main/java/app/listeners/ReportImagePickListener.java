/*
 * Opens the system image picker from the report screen's image grid when the last item is tapped,
 * after checking storage permission.
 */
package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.wellenex.hotfist.activity.ReportActivity;

import app.common.NativeBridge;

//上传图片的item点击事件
public final class ReportImagePickListener implements AdapterView.OnItemClickListener {
    public final ReportActivity activity;

    public ReportImagePickListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ReportActivity reportActivity = this.activity;
        // Only the last child acts as the add button, and nothing happens once four images are
        // held; for example, with 4 paths a tap on the last cell is ignored.
        if (i == adapterView.getChildCount() - 1 && reportActivity.imagePaths.size() != 4) {
            // Without storage permission the activity's permission dialog is shown and the picker
            // is not launched.
            if (!NativeBridge.hasStoragePermission(reportActivity)) {
                reportActivity.showStorageDialog();
                return;
            }
            Intent intent = new Intent("android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The chosen image comes back to the activity's onActivityResult under request code
            // 100.
            reportActivity.startActivityForResult(intent, 100);
        }
    }
}
