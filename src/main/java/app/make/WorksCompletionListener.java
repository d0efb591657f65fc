/*
 * When WorksFragment's player finishes, sets the row at playingIndex back to status 0 and
 * refreshes the list; an empty list is skipped.
 */
package app.make;

import android.media.MediaPlayer;

public final class WorksCompletionListener implements MediaPlayer.OnCompletionListener {
   public final WorksFragment owner;

   public final void onCompletion(MediaPlayer mediaPlayer) {
      if (this.owner.works.size() > 0) {
         this.owner.works.get(this.owner.playingIndex).setPlayStatus(0);
         this.owner.adapter.notifyDataSetChanged();
      }
   }

   public WorksCompletionListener(WorksFragment owner) {
      this.owner = owner;
   }
}
