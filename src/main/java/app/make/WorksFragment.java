/*
 * Fills a RecyclerView from a paged work-list API and drives pull-to-refresh, load-more, an empty
 * view and one shared MediaPlayer. onCreateView, onResume and a sticky "toWorks" event each call
 * loadPage. WorksListCallback stores lastPage and passes the rows to updateList, which replaces or
 * appends to works according to the page field, then sets load-more and the empty view. The static
 * helpers serve the listener classes: saveWork sends rename or status updates, and its
 * RefreshWorksCallback reloads page 1; downloadWork saves the selected MP3; showExportDialog
 * prompts for export. The player is created when missing, set up on every view creation, and
 * released in onDestroy.
 */
package app.make;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellenex.hotfist.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellenex.hotfist.adapter.WorksRecycleViewAdapter;
import com.wellenex.hotfist.bean.WorkListResponse;
import com.wellenex.hotfist.bean.WorksModel;
import com.wellenex.hotfist.bean.event.ToWorksBean;
import com.wellenex.hotfist.dialog.CustomProgressDialog;
import com.wellenex.hotfist.dialog.TipsExportDialog;
import com.wellenex.hotfist.dialog.WorksMoreDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import databinding.WorksBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import app.common.NativeBridge;
import app.common.PathConfig;

/**
 * Lists the user's works page by page and plays them with one MediaPlayer. It is an EventBus
 * subscriber while its view exists.
 */
public class WorksFragment extends Fragment {

    /**
     * Assigned only in onCreateView, after every required view is found. updateList dereferences
     * it, so list replies must arrive while a view exists.
     */
    public WorksBinding binding;

    //作品列表
    public ArrayList<WorksModel> works;
    /**
     * Built over the same works instance, so updateList changes that list in place and then only
     * needs to notify the adapter.
     */
    public WorksRecycleViewAdapter adapter;
    public WorksMoreDialog moreDialog;

    //播放工具
    public MediaPlayer player;
    /**
     * fileName and downloadUrl must both be non-empty for downloadWork to start. The file is saved
     * as fileName plus ".mp3".
     */
    public String fileName;
    public String audioTitle;
    public String downloadUrl;
    public int playingIndex = -1;

    /**
     * Page that updateList compares with 1. Only page 1 clears works; any other value appends the
     * reply's rows.
     */
    public int page = 1;
    /**
     * Sent to the API as "rows" with every list request.
     */
    public int pageSize = 10;
    /**
     * Set from the server's model by WorksListCallback before updateList reads it to decide
     * load-more.
     */
    public boolean lastPage;

    /**
     * The list is created here rather than in onCreateView, so it and its contents outlive a
     * recreated view.
     */
    public WorksFragment() {
        works = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Each lookup sets missingId first, so the exception names the first missing view. The
        // view under R.id.title_bar is only checked and is not kept in the binding.
        View view = inflater.inflate(R.layout.fragment_works, parent, false);
        // 依次查找必需的控件，缺少时抛出异常
        int missingId = R.id.bg;
        ImageView bg = (ImageView) view.findViewById(R.id.bg);
        if (bg != null) {
            missingId = R.id.empty_layout;
            LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
            if (emptyLayout != null) {
                missingId = R.id.title_bar;
                if (view.findViewById(R.id.title_bar) != null) {
                    missingId = R.id.refresh_layout;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
                    if (refreshLayout != null) {
                        missingId = R.id.recyclerview;
                        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
                        if (recyclerview != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) view.findViewById(R.id.title);
                            if (title != null) {
                                binding = new WorksBinding((LinearLayout) view, bg, emptyLayout, refreshLayout, recyclerview, title);

                                // Registration comes after binding is assigned. On the main
                                // thread, EventBus delivers a pending sticky ToWorksBean during
                                // register, which can issue its own loadPage before the page-1
                                // request below.
                                if (!EventBus.getDefault().isRegistered(this)) {
                                    EventBus.getDefault().register(this);
                                }

                                binding.title.setText("我的作品");

                                // setLayoutManager
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                binding.recyclerview.setLayoutManager(layoutManager);
                                // Each new view gets a new adapter over the same works list, so
                                // items kept from the previous view show at once.
                                adapter = new WorksRecycleViewAdapter(works, getContext());
                                binding.recyclerview.setAdapter(adapter);
                                //初始化弹框
                                moreDialog = new WorksMoreDialog(getActivity());
                                // The player survives view recreation and is only recreated after
                                // onDestroy has released it and set it to null.
                                if (player == null) {
                                    player = new MediaPlayer(); //建立一个MediaPlayer对象
                                }
                                //设置左右声道音量
                                player.setVolume(1f, 1f);
                                //设置播放音频是否循环，true为是
                                player.setLooping(false);
                                //设置播放时屏幕保持常亮
                                player.setScreenOnWhilePlaying(true);

                                // 设置刷新头高度为 50dp
                                refreshLayout.setHeaderHeight(50);
                                refreshLayout.setOnRefreshListener(new FragmentCallback(this));
                                refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
                                adapter.setOnItemChildClickListener(new WorksItemClickListener(this));
                                player.setOnPreparedListener(new WorksPreparedListener(this));
                                player.setOnCompletionListener(new WorksCompletionListener(this));
                                // 加载本地图片
                                Glide.with(this).load(R.drawable.bg_works).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.bg);
                                // Page is reset so the reply replaces any works kept from an
                                // earlier view instead of appending to them.
                                page = 1;
                                loadPage(page);
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Turns the first missing id into its resource name for the exception message, for example
        // "…:id/title".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again; a sticky ToWorksBean posted meanwhile is delivered then.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees the native player, and setting it to null lets a later onCreateView build
        // a fresh one.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show this follows the request made in onCreateView, so page 1 is requested
        // twice. Each reply clears works before filling it, so rows are not doubled.
        page = 1;
        loadPage(page);
    }

    // 请求作品列表
    public final void loadPage(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", pageSize);
        ApiClient.getInstance().apiService.getWorkList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorksListCallback(this , getContext()));
    }

    /**
     * Receives null on network or business errors. Because page 1 clears works first, a failed
     * refresh on page 1 empties the list and shows the empty view, while a failed load-more keeps
     * the rows already loaded.
     */
    public static void updateList(WorksFragment frament , List<WorkListResponse.ListBean> dataRows) {
        if (frament.page == 1) {
            frament.works.clear();
        }

        SmartRefreshLayout refreshLayout = frament.binding.refreshLayout;
        // 最多延迟 300ms 结束
        refreshLayout.finishRefresh();
        // Both indicators are finished on every reply, whichever gesture started the request.
        frament.binding.refreshLayout.finishLoadMore();
        if (dataRows != null) {
            for (int i = 0; i < dataRows.size(); i++) {
                WorkListResponse.ListBean workListResponse = dataRows.get(i);
                // Every model starts with playStatus 0 and empty task, path, type and state
                // fields. Volumes arrive as strings and are parsed, so "0.8" becomes 0.8, and a
                // non-numeric value throws NumberFormatException here.
                WorksModel worksModel = new WorksModel(
                        workListResponse.getId(),//workId
                        0,//playStatus
                        workListResponse.getHeadpath(),//image_path
                        workListResponse.getWkname(),//workName
                        workListResponse.getVoiceauthor(),//speaker
                        workListResponse.getSpeakercode(),//speakerCode
                        workListResponse.getFeature(),//feature
                        workListResponse.getSpeechrate(),//speed
                        workListResponse.getBgname(),//bgName
                        workListResponse.getBgmusic(),//bgCode
                        workListResponse.getMusicpath(),//musicPath
                        "",//taskName
                        "",//work_path
                        "",//bgType
                        Double.parseDouble(workListResponse.getTextvolume()),//spkVolume
                        Double.parseDouble(workListResponse.getBgvolume()),//bgVolume
                        workListResponse.getTextdelaytime(),//spkTime
                        workListResponse.getBgdelaytime(),//bgTime
                        false,//isBgUpload
                        workListResponse.getShareurl(),//shareUrl
                        "",//state
                        workListResponse.getWkid(),//workFileId
                        workListResponse.getWktype(),//workType
                        workListResponse.getCrgstatus(),//chargeStatus
                        "",//playPath
                        workListResponse.getTxtnum(),//textNum
                        workListResponse.getCtime(),//ctime
                        0
                );
                frament.works.add(worksModel);
            }
        }

        // Load-more is off only when the server marked the last page and the list holds at least
        // one work.
        if (frament.lastPage && frament.works != null && frament.works.size() > 0) {
            frament.binding.refreshLayout.setEnableLoadMore(false);
        } else {
            frament.binding.refreshLayout.setEnableLoadMore(true);
        }
        // The adapter is notified once after all rows are added, not per row.
        frament.adapter.notifyDataSetChanged();
        // Empty view and list are swapped by the final size, so an appended page that brings no
        // rows keeps the list visible.
        if (frament.works.size() == 0) {
            frament.binding.emptyLayout.setVisibility(View.VISIBLE);
            frament.binding.recyclerview.setVisibility(View.GONE);
        } else {
            frament.binding.emptyLayout.setVisibility(View.GONE);
            frament.binding.recyclerview.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Being sticky, a ToWorksBean posted before registration is still delivered. Nothing here
     * removes it, so each new registration receives it again. Only type "toWorks" reloads, and it
     * reloads the page held in the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) //在ui线程执行
    public void toWorkFragment(ToWorksBean workFragmentBean) {
        String type = workFragmentBean.getType();
        if ("toWorks".equals(type)) {
            loadPage(page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case acts. stop then reset return the player to idle, so any later play
        // must prepare it again.
        if (!isVisibleToUser) {
            if (player != null) {
                player.stop();
                player.reset();
                //将播放状态设为0
                if (works.size() > 0) {
                    // Every work's status is cleared, not just the playing one, so no row keeps a
                    // playing state after the fragment is hidden.
                    for (int i = 0; i < works.size(); i++) {
                        works.get(i).setPlayStatus(0);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 删除和 重命名
     *
     * @param workId   作品 ID
     * @param workName 作品 name
     * @param taskName 用于区分 删除和重命名
     */
    public static void saveWork(WorksFragment fragment , String workId, String workName, String taskName) {
        // An empty or null workId shows a toast, and no request is sent.
        if (TextUtils.isEmpty(workId) && TextUtils.isEmpty("")) {
            NativeBridge.showToast("暂时无法操作本条数据");
            return;
        }

        // taskName is sent as "status" and "wkids" is always empty. Rename sends a name with
        // status "", and the remind confirm sends an empty name with status "0".
        HashMap<String, Object> temp = new HashMap<>();
        temp.put("wkid", workId);
        temp.put("wkname", workName); //重命名的时候有用
        temp.put("status", taskName);
        temp.put("wkids", "");
        ApiClient.getInstance().apiService.updateWork(temp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshWorksCallback(fragment, fragment.getContext()));
    }

    /**
     * The export directory is created whenever it is missing, even if no download follows. Without
     * both a url and a file name, the method returns silently with no dialog and no toast.
     */
    public static void downloadWork(WorksFragment fragment, String export) {
        // 导出路径
        String dirPath = PathConfig.magicSoundPath;
        if (!PathConfig.fileExists(dirPath)) {
            PathConfig.makeDirs(dirPath);
        }

        // mp3处理
        if (!TextUtils.isEmpty(fragment.downloadUrl) && !TextUtils.isEmpty(fragment.fileName)) {
            // 保存路径
            String savePath = dirPath + "/" + fragment.fileName + ".mp3";

            CustomProgressDialog dialog = new CustomProgressDialog(fragment.getActivity());
            dialog.message = "下载中...";
            dialog.show();

            // The progress dialog and target path go to ExportObserver, which receives the
            // downloaded body on the main thread.
            ApiClient.getInstance().downloadApi.downloadFile(fragment.downloadUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExportObserver(fragment, savePath, export, dialog));
        }
    }

    public static void showExportDialog(WorksFragment fragment) {
        // Cancelable, so tapping outside or pressing back closes it without running either
        // TipsExportListener callback.
        TipsExportDialog dialog = new TipsExportDialog(fragment.getActivity());
        dialog.title = "导出作品";
        dialog.message = "当前作品需开通VIP会员后才能导出使用。";
        dialog.setCancelable(true); //点击空白处是否关闭弹框 -> false 不关闭
        dialog.setOnClickBottomListener(new TipsExportListener(fragment, dialog));
        dialog.show();
    }

}
