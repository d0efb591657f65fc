/*
 * Listener for one work's "more" dialog. It keeps the fragment and the list position that
 * ConfirmRemindListener and TitleInputListener read to find the work's id.
 */
package app.make;

import com.wellenex.hotfist.dialog.WorksMoreDialog;

public final class WorksMoreListener implements WorksMoreDialog.OnClickBottomListener {
    public final WorksFragment fragment;

    public final int position;

    public WorksMoreListener(WorksFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
