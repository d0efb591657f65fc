/*
 * Handles child-view taps in AnchorListFragment's speaker list. A tap on the play layout toggles a
 * preview of that speaker's sample through the fragment's shared player, keeping at most one row
 * marked as playing. A tap on any other child posts a sticky EditWorksBean built from the
 * speaker's cover, name, code, speed and pitch. The playingIndex set here is what
 * PlayCompletionListener later uses to clear the row.
 */
package app.make;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.EditWorksBean;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public final class SpeakerItemClickListener implements OnItemChildClickListener {
   public final AnchorListFragment adapter;

   public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
      String pitch;
      EditWorksBean bean;
      if (view.getId() != R.id.layout_anchor_play) {
         String speed = this.adapter.zhuboList.get(position).getSpeed();
         pitch = this.adapter.zhuboList.get(position).getPitch();
         // The pitch string is parsed as a float, so a non-numeric pitch throws
         // NumberFormatException; the other numbers and empty strings are fixed defaults.
         bean = new EditWorksBean("", this.adapter.zhuboList.get(position).getZbcover(), this.adapter.zhuboList.get(position).getSpeakername(), this.adapter.zhuboList.get(position).getSpeakercode(), String.valueOf(speed), String.valueOf(pitch), "", "", 1.0D, 0.6D, 0, 0, Float.parseFloat(pitch), "", "", "");
         // The event is posted sticky, so a subscriber that registers after this tap still
         // receives the latest bean.
         EventBus.getDefault().postSticky(bean);
      } else {
         int playStatus = this.adapter.zhuboList.get(position).getPlayStatus();
         AnchorListFragment fragment;
         fragment = this.adapter;
         // playingIndex is set before branching, so both stop and play act on the tapped row.
         fragment.playingIndex = position;
         // A non-zero status means the row is already active, so a second tap on it stops
         // playback.
         if (playStatus != 0) {
            fragment.stopPlayback();
         } else {
            // 只标记当前点击的条目为播放中
            for (int i = 0; i < this.adapter.zhuboList.size(); ++i) {
               if (i == position) {
                  this.adapter.zhuboList.get(i).setPlayStatus(1);
               } else {
                  this.adapter.zhuboList.get(i).setPlayStatus(0);
               }
            }

            fragment = this.adapter;
            String musicUrl = fragment.zhuboList.get(position).getZbmusicurl();
            try {
               // reset lets a player that is playing or prepared take a new source; prepareAsync
               // returns at once, so loading the URL does not block the UI thread.
               fragment.player.reset();
               fragment.player.setDataSource(musicUrl);
               fragment.player.prepareAsync();
            } catch (IOException e) {
               e.printStackTrace();
               // Nothing will play, so the row is not left marked as playing.
               fragment.stopPlayback();
            }
         }

         // Every row is refreshed because the loop may have changed several statuses.
         quickAdapter.notifyDataSetChanged();
      }

   }

   public SpeakerItemClickListener(AnchorListFragment fragment) {
      this.adapter = fragment;
   }
}
