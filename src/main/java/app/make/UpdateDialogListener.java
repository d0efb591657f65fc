/*
 * Listener for an UpdateDialog's bottom buttons that keeps only that dialog; ExportObserver
 * attaches one.
 */
package app.make;

import com.wellenex.hotfist.dialog.UpdateDialog;

public final class UpdateDialogListener implements UpdateDialog.OnClickBottomListener {
    public final UpdateDialog dialog;

   public UpdateDialogListener(UpdateDialog dialog) {
      this.dialog = dialog;
   }

}
