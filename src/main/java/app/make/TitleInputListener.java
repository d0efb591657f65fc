/*
 * Handles the rename dialog from a work's "more" menu. On confirm the title must be non-empty and
 * at most 30 characters; otherwise a toast is shown and the dialog stays open. A valid title
 * closes the dialog and calls saveWork with the new name and an empty status.
 */
package app.make;

import android.text.TextUtils;

import com.wellenex.hotfist.dialog.InputDialog;

import app.common.NativeBridge;

public final class TitleInputListener implements InputDialog.OnClickBottomListener {

    public final InputDialog dialog;

    public final WorksMoreListener listener;

    public TitleInputListener(WorksMoreListener listener, InputDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        String workName = dialog.text;

        if (TextUtils.isEmpty(workName)) {
            NativeBridge.showToast("请输入标题名称");
        } else if (workName.length() > 30) {
            NativeBridge.showToast("请添加30字以内的标题");
        } else {
            dialog.dismiss();

            // The work is found by the position captured in WorksMoreListener, so the works list
            // must still hold that index when the user confirms.
            String workId = listener.fragment.works.get(listener.position).getWkid();
            WorksFragment.saveWork(listener.fragment, workId, workName, "");
        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
