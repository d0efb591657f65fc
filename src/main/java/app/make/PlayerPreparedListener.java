/*
 * After MakeFragment's player finishes asynchronous preparation, starts playback and then calls
 * startWatchdog, so the watchdog always starts after playback.
 */
package app.make;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MakeFragment player;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MakeFragment fragment = this.player;
        mediaPlayer.start();
        fragment.startWatchdog();
    }

    public PlayerPreparedListener(MakeFragment fragment) {
        this.player = fragment;
    }
}
