/*
 * Routes taps on the child views of a WorksFragment row. Every tap first copies the work's name,
 * music path and ext type into the fragment's fileName, downloadUrl and audioTitle, so the dialogs
 * and the player act on that row. The hidden-text view opens an export dialog, the delete icon
 * opens the fragment's shared more dialog, and the play layout plays the work's audio. Other ids
 * change nothing beyond those fields.
 */
package app.make;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.WorksModel;
import com.wellenex.hotfist.dialog.ExportDialog;

import java.io.IOException;

public final class WorksItemClickListener implements OnItemChildClickListener {
    public final WorksFragment owner;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        WorksFragment fragment = this.owner;
        // These fields are written before the id is checked, so they always hold the last tapped
        // row, even for a child with no action; ExportObserver reads fileName for its success
        // message.
        fragment.fileName = ((WorksModel) fragment.works.get(position)).getWorksName();
        fragment = this.owner;
        fragment.downloadUrl = ((WorksModel) fragment.works.get(position)).getMusicPath();
        fragment = this.owner;
        fragment.audioTitle = ((WorksModel) fragment.works.get(position)).getExttype();
        if (viewId != R.id.tv_hidden) {
            if (viewId != R.id.iv_delete) {
                if (viewId == R.id.layout_works_play) {
                    fragment = this.owner;
                    // Stored so WorksPreparedListener and WorksCompletionListener update this row
                    // later.
                    fragment.playingIndex = position;

                    // Clearing every row before marking the tapped one keeps at most one row at
                    // status 1. The status moves to 2 when the player is prepared and back to 0
                    // when playback completes.
                    for (int i = 0; i < this.owner.works.size(); ++i) {
                        ((WorksModel) this.owner.works.get(i)).setPlayStatus(0);
                    }

                    fragment = this.owner;
                    ((WorksModel) fragment.works.get(fragment.playingIndex)).setPlayStatus(1);
                    adapter.notifyDataSetChanged();
                    fragment = this.owner;
                    String musicPath = fragment.downloadUrl;
                    try {
                        // reset lets the shared player take a new source even mid-playback;
                        // prepareAsync returns at once, so loading the URL does not block the UI
                        // thread.
                        fragment.player.reset();
                        fragment.player.setDataSource(musicPath);
                        fragment.player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                fragment = this.owner;
                // The dialog is shared, so its listener is replaced on each tap to carry this
                // row's position.
                fragment.moreDialog.setOnClickBottomListener(new WorksMoreListener(fragment, position));
                fragment.moreDialog.show();
            }
        } else {
            fragment = this.owner;
            ExportDialog dialog = new ExportDialog(fragment.getActivity());
            dialog.setOnClickBottomListener(new ExportListener(fragment, dialog));
            dialog.show();
        }

    }


    public WorksItemClickListener(WorksFragment owner) {
        this.owner = owner;
    }

}
