/*
 * Starts WorksFragment's player once preparation ends, then moves the row at playingIndex from
 * status 1, set on tap, to status 2 and refreshes the list.
 */
package app.make;

import android.media.MediaPlayer;

public final class WorksPreparedListener implements MediaPlayer.OnPreparedListener {
   public final WorksFragment owner;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        this.owner.works.get(this.owner.playingIndex).setPlayStatus(2);
        this.owner.adapter.notifyDataSetChanged();
    }

    public WorksPreparedListener(WorksFragment owner) {
        this.owner = owner;
    }
}
