/*
 * When an AnchorListFragment's player finishes, sets the row at playingIndex back to status 0 and
 * refreshes the list. An empty list is skipped; otherwise playingIndex must still be a valid
 * index.
 */
package app.make;

import android.media.MediaPlayer;

public final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
   public final AnchorListFragment adapter;

   public final void onCompletion(MediaPlayer mediaPlayer) {
      AnchorListFragment fragment = this.adapter;
      if (fragment.zhuboList.size() > 0) {
         AnchorListFragment current = this.adapter;
         current.zhuboList.get(current.playingIndex).setPlayStatus(0);
         this.adapter.adapter.notifyDataSetChanged();
      }
   }

   public PlayCompletionListener(AnchorListFragment fragment) {
      this.adapter = fragment;
   }
}
