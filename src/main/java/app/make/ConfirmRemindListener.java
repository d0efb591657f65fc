/*
 * Bottom-button handler for the remind dialog opened from a work's "more" menu. On confirm it
 * closes the dialog and calls WorksFragment.saveWork for the chosen work with an empty name and
 * status "0", where the rename path sends an empty status. Cancel only closes the dialog.
 */
package app.make;

import com.wellenex.hotfist.dialog.RemindDialog;

public final class ConfirmRemindListener implements RemindDialog.OnClickBottomListener {

    public final WorksMoreListener listener;

    public final RemindDialog dialog;

    public ConfirmRemindListener(WorksMoreListener listener, RemindDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        String workId = listener.fragment.works.get(listener.position).getWkid();
        WorksFragment.saveWork(listener.fragment, workId, "", "0");
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
