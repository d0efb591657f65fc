/*
 * Starts the fragment's MediaPlayer once preparation finishes, then marks the row at playingIndex
 * with play status 2 and refreshes the list.
 */
package app.make;

import android.media.MediaPlayer;

public final class AnchorPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AnchorListFragment fragment;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // playingIndex must be a valid row here; at -1, get throws IndexOutOfBoundsException.
        this.fragment.zhuboList.get(this.fragment.playingIndex).setPlayStatus(2);
        this.fragment.adapter.notifyDataSetChanged();
    }

    public AnchorPreparedListener(AnchorListFragment anchorListFragment) {
        this.fragment = anchorListFragment;
    }
}
