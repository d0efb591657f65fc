/*
 * Listener for a TipsExportDialog's bottom buttons that keeps the WorksFragment and dialog it was
 * created with.
 */
package app.make;

import com.wellenex.hotfist.dialog.TipsExportDialog;

public final class TipsExportListener implements TipsExportDialog.OnClickBottomListener {
   public final WorksFragment owner;
   public final TipsExportDialog dialog;

   public TipsExportListener(WorksFragment owner, TipsExportDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

}
