/*
 * Holds the works fragment and the export dialog for that dialog's bottom-button callbacks. It
 * adds no behaviour of its own beyond keeping these two references.
 */
package app.make;

import com.wellenex.hotfist.dialog.ExportDialog;

public final class ExportListener implements ExportDialog.OnClickBottomListener {

    public final WorksFragment fragment;

    public final ExportDialog dialog;

    public ExportListener(WorksFragment fragment, ExportDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
