/*
 * When MakeFragment's player finishes, clears its isPlaying flag and resets the play button
 * through setPlayButtonText(0).
 */
package app.make;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
   public final MakeFragment player;

   public final void onCompletion(MediaPlayer mediaPlayer) {
        MakeFragment fragment = this.player;
        fragment.isPlaying = false;
        fragment.setPlayButtonText(0);
   }

   public PlaybackCompletionListener(MakeFragment fragment) {
        this.player = fragment;
   }
}
