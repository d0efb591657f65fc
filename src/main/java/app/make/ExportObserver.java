package app.make;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.wellenex.hotfist.dialog.CustomProgressDialog;
import com.wellenex.hotfist.dialog.UpdateDialog;

import java.io.File;

import app.common.NativeBridge;
import app.common.PrefUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public final class ExportObserver implements Observer {
   public final WorksFragment owner;
   public final String filePath;
   public final String fileType;
   public final CustomProgressDialog progressDialog;

   @Override
   public final void onSubscribe(Disposable disposable) {
   }

   @Override
   public final void onNext(Object response) {
      NativeBridge.saveStreamToFile(((ResponseBody)response).byteStream(), this.filePath);
      if ("mp3".equals(this.fileType)) {
         // The scan broadcast lets media apps list the new file without waiting for a later scan.
         this.owner.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.filePath))));
         // The location text uses owner.fileName, which WorksItemClickListener copies from the
         // tapped row.
         String message = new StringBuilder().append("本地路径：存储卡/Download/0_magicsound_mp3/").append(this.owner.fileName).append(".mp3").toString();
         Fragment fragment = this.owner;
         UpdateDialog dialog = new UpdateDialog(fragment.getActivity());
         dialog.title = "导出成功";
         dialog.message = message;
         dialog.confirmText = "我知道了";
         // This listener keeps only the dialog it is attached to.
         dialog.setOnClickBottomListener(new UpdateDialogListener(dialog));
         dialog.show();
      } else if ("wxfile".equals(this.fileType)) {
         Context context = this.owner.getActivity();
         String filePath = this.filePath;
         File file = new File(filePath);
         Intent intent = new Intent("android.intent.action.SEND");
         PrefUtils.increaseSystemCount();
         if(Build.VERSION.SDK_INT >= 24){
            Uri contentUri = FileProvider.getUriForFile(context, "com.wellenex.hotfist.fileProvider", file);
            intent.putExtra("android.intent.extra.STREAM", contentUri);
         }else {
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
         }
         intent.setType("audio/*");
         ComponentName componentName = new ComponentName("", "");
         // Naming a component makes the intent explicit, so no chooser appears and only that
         // activity receives the file.
         componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
         intent.setComponent(componentName);
         context.startActivity(intent);
      }

   }

   @Override
   public final void onError(Throwable e) {
      // RxJava ends a stream with exactly one of onError or onComplete, so the dialog is dismissed
      // in both.
      this.progressDialog.dismiss();
      NativeBridge.showToast("导出失败，请稍后再试");
   }

   @Override
   public final void onComplete() {
      this.progressDialog.dismiss();
   }

   public ExportObserver(WorksFragment owner, String filePath, String fileType, CustomProgressDialog progressDialog) {
      this.owner = owner;
      this.filePath = filePath;
      this.fileType = fileType;
      this.progressDialog = progressDialog;
   }

}
