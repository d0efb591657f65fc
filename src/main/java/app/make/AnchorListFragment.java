/*
 * Shows one category's speaker beans in a RecyclerView and plays their samples through a single
 * MediaPlayer. onCreate decodes the list from the "JSON" argument, and onCreateView builds the
 * adapter and sets up the player with listeners that each hold this fragment. playingIndex marks
 * the row being played, and AnchorPreparedListener reads it to mark that row as playing once
 * playback starts. stopPlayback sets every row's play status back to 0 and runs when the fragment
 * stops or is hidden. onDestroy releases the player and unregisters from EventBus.
 */
package app.make;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.adapter.AnchorListRecycleAdapter;
import com.wellenex.hotfist.bean.QryTtsZhuboResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import binding.AnchorListBinding;

public class AnchorListFragment extends Fragment {
    public AnchorListRecycleAdapter adapter;
    public MediaPlayer player;
    public AnchorListBinding binding;
    /**
     * Starts out empty so a fragment created without arguments still has a list. onCreate replaces
     * the whole list, which means the adapter built afterwards in onCreateView holds the decoded
     * list.
     */
    public List<QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean> zhuboList = new ArrayList<>();
    /**
     * -1 means no row. AnchorPreparedListener indexes zhuboList with this value, so it must hold a
     * valid row before any prepare completes.
     */
    public int playingIndex = -1;

    public final void stopPlayback() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.player.reset();
            // The player is created only in onCreateView, after the adapter, so the adapter is
            // already set whenever this branch runs.
            if (this.zhuboList.size() > 0) {
                for (QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean zhuboListBean : this.zhuboList) {
                    zhuboListBean.setPlayStatus(0);
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The TypeToken keeps the generic element type, so Gson builds speaker beans instead
            // of generic maps.
            this.zhuboList = (List) new Gson().fromJson(arguments.getString("JSON"), new AnchorListTypeToken().getType());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.anchor_list, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.model_list);
        if (recyclerView != null) {
            this.binding = new AnchorListBinding((LinearLayout) inflate, recyclerView);
            FragmentActivity activity = getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            getActivity();
            AnchorListRecycleAdapter anchorListRecycleAdapter = new AnchorListRecycleAdapter(this.zhuboList);
            this.adapter = anchorListRecycleAdapter;
            this.binding.recyclerView.setAdapter(anchorListRecycleAdapter);
            // An existing player is reused if the view is created again; onDestroy sets the field
            // to null after releasing it.
            if (this.player == null) {
                this.player = new MediaPlayer();
            }
            this.player.setVolume(1.0f, 1.0f);
            this.player.setLooping(false);
            this.player.setScreenOnWhilePlaying(true);
            this.player.setOnPreparedListener(new AnchorPreparedListener(this));
            this.player.setOnCompletionListener(new PlayCompletionListener(this));
            this.adapter.setOnItemChildClickListener(new SpeakerItemClickListener(this));
            return this.binding.root;
        }
        // Reached only when the layout has no model_list view; the message gives that resource's
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.model_list)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.player.reset();
            this.player.release();
            this.player = null;
        }
        // This removes every sticky event on the default bus, not only the ones this fragment
        // posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopPlayback();
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Playback stops when the page becomes invisible, for example when the pager moves away
        // from it.
        if (!z) {
            stopPlayback();
        }
    }
}
