/*
 * Runs the dubbing page. It restores the cached text and the saved speaker from prefs, splits the
 * text at pause marks into fragments, and synthesizes and downloads each missing fragment one
 * request at a time. When every fragment file exists, ffmpeg joins them with their pauses into one
 * mp3, and the main-thread handler either plays it as a preview or uploads it and creates a work
 * from the returned url. Callbacks in other classes report back by calling startSynthesis again or
 * by sending handler codes, so doneCount, totalCount, outputPath and playState are shared across
 * these steps. EventBus delivers the chosen speaker and the option-panel actions.
 */
package app.make;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.ConcatMusicModel;
import com.wellenex.hotfist.bean.ContentModel;
import com.wellenex.hotfist.bean.CrtWorkRequest;
import com.wellenex.hotfist.bean.EditWorksBean;
import com.wellenex.hotfist.bean.QryTtsZhuboResponse;
import com.wellenex.hotfist.bean.SyncTtsResponse;
import com.wellenex.hotfist.bean.UploadMp3Response;
import com.wellenex.hotfist.bean.event.PubEventBus;
import com.wellenex.hotfist.bean.event.ToWorksBean;
import com.wellenex.hotfist.dialog.BanDialog;
import com.wellenex.hotfist.dialog.CustomProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.AppUtils;
import app.common.NativeBridge;
import app.common.PathConfig;
import app.common.PrefUtils;
import app.databinding.FragmentMakeBinding;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.ApiClient2;
import network.HttpClientHolder;
import network.ResponseObserver;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;
import ui.listener.MainNavListener;

/**
 * 配音页：输入文本、选择的主播、语速和语调，试听和生成作品。文本按停顿标记拆成片段，每个片段单独合成并下载，
 * 再用 ffmpeg 按各自的停顿拼接成一个 mp3。
 */
public class MakeFragment extends Fragment {
    public static final int zero = 0;
    /**
     * The pause the option panel inserts ("insert05"), in seconds: "<#0.5#>".
     */
    public static final Pattern PAUSE = Pattern.compile("<#(\\d+(?:\\.\\d+)?)#>");

    public FragmentMakeBinding binding;
    /**
     * Kept across view recreation; it is released and nulled in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public CustomProgressDialog progressDialog;
    /**
     * The thread running CountdownRunnable during preview; it is interrupted before a new one
     * starts, on stop and on destroy.
     */
    public Thread watchdog;

    // 进度：合成时是已下载的片段数，试听时是已播放的秒数
    public int doneCount;
    public int totalCount;
    /**
     * Sent as-is in each TTS request and mixed into fragment file names, so changing either one
     * makes new fragment files.
     */
    public int speed;
    public int pitch;
    // 0 试听，1 生成作品
    public int playState;
    /**
     * True from play() until stopPlayback(); setUserVisibleHint checks it so that a hidden page
     * stops its preview.
     */
    public boolean isPlaying;

    // 选中的主播，feature 为 "1" 时是超级主播
    public String speakerName = "";
    public String speakerHead = "";
    public String speakerCode = "";
    public String zbid = "";
    public String feature = "";
    public String emotionCode = "";
    public String emotionDegree = "";

    /**
     * workName and oldWorkId travel only into the createWork request.
     */
    public String workName = "";
    public String oldWorkId = "";
    /**
     * Path of the last joined mp3: it is set before ffmpeg runs, then played or uploaded, and
     * deleted after the work is created.
     */
    public String outputPath = "";
    /**
     * Rebuilt from the edit box on every startSynthesis call.
     */
    public ArrayList<ContentModel> contentModels = new ArrayList<>();

    /**
     * Bound to the main looper, so messages sent from network and ffmpeg callbacks are handled
     * here on the UI thread, where views and dialogs can be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // Shows progress such as 2/5 from doneCount and totalCount, as last set by
                    // synthesis or by the preview countdown.
                    binding.progressText.setText(doneCount + "/" + totalCount);
                    break;
                case 400:
                    // 音频已拼好：试听就播放，否则上传后生成作品
                    if (playState == 0) {
                        play();
                    } else {
                        uploadMp3();
                    }
                    break;
                case 500:
                    NativeBridge.showToast("音频下载失败");
                    break;
                case 700:
                    dismissProgress();
                    NativeBridge.showToast("作品已生成");
                    // Only the joined file is deleted, off the UI thread; the fragment files stay
                    // so that later runs can reuse them.
                    new Thread(new DeleteFileRunnable(outputPath)).start();
                    // Posted sticky so that a subscriber which registers after this still receives
                    // it.
                    EventBus.getDefault().postSticky(new ToWorksBean("toWorks"));
                    break;
                case 800:
                    dismissProgress();
                    NativeBridge.showToast("音频上传失败");
                    break;
                case 900:
                    dismissProgress();
                    NativeBridge.showToast("作品生成失败");
                    break;
                case 1000:
                    // Code 1000 must carry an UploadMp3Response in obj; its mp3 url becomes the
                    // work's audio.
                    createWork(((UploadMp3Response) msg.obj).getModel().getMp3url());
                    break;
                default:
                    break;
            }
        }
    };

    public MakeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind throws if the layout lacks any of the required views.
        binding = FragmentMakeBinding.bind(inflater.inflate(R.layout.fragment_make, container, false));
        // EventBus throws when a subscriber registers twice, and this check avoids that when the
        // view is recreated while the fragment lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // After onDestroy nulls the player, a new one is built here; the listeners are set again
        // in either case.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

        // The watcher is added before the cached text is restored, so it also sees the restored
        // text.
        binding.editText.addTextChangedListener(new CharCountWatcher(this));
        // 恢复上次编辑的文本
        binding.editText.setText(PrefUtils.getString2(BaseApplication.appContext, "cacheMakeText", ""));
        binding.clearText.setOnClickListener(new ActionClickListener(this, 100));
        binding.playButton.setOnClickListener(new ButtonClickListener(this, 100));
        binding.makeButton.setOnClickListener(new MakeClickListener(this));
        // Runs only after the binding exists, because it writes to the speaker views and the seek
        // bars.
        showSpeaker();

        // 内容规范提示，确认后不再显示
        if (!PrefUtils.getBoolean2(getContext(), "ban_tips")) {
            BanDialog banDialog = new BanDialog(getActivity());
            banDialog.setOnClickBottomListener(new MainNavListener(this));
            banDialog.show();
        }
        return binding.root;
    }

    /**
     * 显示保存的主播，语速和语调条回到主播的默认值
     */
    public final void showSpeaker() {
        speakerName = PrefUtils.getString2(BaseApplication.appContext, "speakerName", "");
        speakerHead = PrefUtils.getString2(BaseApplication.appContext, "speakerHead", "");
        speakerCode = PrefUtils.getString2(BaseApplication.appContext, "speakerCode", "");
        zbid = PrefUtils.getString2(BaseApplication.appContext, "zbid", "");
        binding.speakerName.setText(speakerName);
        Glide.with(this).load(speakerHead).into(binding.speakerHead);
        // An empty saved value parses to null, which leaves feature and both seek bars unchanged.
        QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean info = new Gson().fromJson(
                PrefUtils.getString2(BaseApplication.appContext, "speakerSelectInfo", ""),
                QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean.class);
        if (info != null) {
            feature = info.getFeature();
            // The bars hold the value shifted by 100 after truncation: a saved speed of -20.5
            // gives (int) -20.5 = -20, so the progress is 80. A value that is not a number throws.
            binding.speedSeekBar.setProgress((int) Float.parseFloat(info.getSpeed()) + 100);
            binding.pitchSeekBar.setProgress((int) Float.parseFloat(info.getPitch()) + 100);
        }
    }

    /**
     * 主播页选中的主播：保存后显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void toMakeFragment(EditWorksBean bean) {
        // As a sticky subscriber, it receives a speaker chosen before this fragment registered as
        // soon as it registers. Prefs are written first because showSpeaker reads them back.
        PrefUtils.putString2(BaseApplication.appContext, "speakerName", bean.getVoiceauthor());
        PrefUtils.putString2(BaseApplication.appContext, "speakerHead", bean.getHeadpath());
        PrefUtils.putString2(BaseApplication.appContext, "speakerCode", bean.getSpeakercode());
        QryTtsZhuboResponse.TtsZhuboAllListBean[] categories = new Gson().fromJson(
                PrefUtils.getString2(BaseApplication.appContext, "speakerAllList", "[]"),
                QryTtsZhuboResponse.TtsZhuboAllListBean[].class);
        // Searches every category for the chosen speaker code. Each match overwrites zbid and
        // speakerSelectInfo, so the last match wins, and when nothing matches the old values stay;
        // the "[]" default gives no categories.
        for (QryTtsZhuboResponse.TtsZhuboAllListBean category : categories) {
            for (QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean zhubo : category.getZhuboList()) {
                if (bean.getSpeakercode().equals(zhubo.getSpeakercode())) {
                    PrefUtils.putString2(BaseApplication.appContext, "zbid", zhubo.getZbid());
                    PrefUtils.putString2(BaseApplication.appContext, "speakerSelectInfo", new Gson().toJson(zhubo));
                }
            }
        }
        // The emotion settings stay in memory only and are not written to prefs.
        emotionCode = bean.getEmotion();
        emotionDegree = bean.getEmotiondegree();
        showSpeaker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPubEvent(PubEventBus event) {
        if ("insert05".equals(event.getEventType())) {
            // 在光标处插入停顿
            int start = Math.max(binding.editText.getSelectionStart(), 0);
            binding.editText.getText().insert(start, "<#" + event.getObjectStr() + "#>");
        } else if ("playMusic".equals(event.getEventType())) {
            // Routes through the play button's click listener rather than calling play() directly.
            binding.playButton.performClick();
        } else if ("hideOptButton".equals(event.getEventType())) {
            binding.buttonLayout.setVisibility(View.GONE);
        } else if ("showOptButton".equals(event.getEventType())) {
            binding.buttonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the text at the pause marks into fragments, requests the first fragment not yet
     * downloaded (DownloadObserver requests the rest and calls this again), and once all are
     * there joins them with ffmpeg; FfmpegProgressSubscriber then sends 400.
     */
    public void startSynthesis() {
        // Example: "Hi<#0.5#>Yo<#1#><#0.2#>End" gives Hi with delay 0, Yo with 500 and End with
        // 1200. Pauses with no text between them add up, a leading pause goes to the first
        // fragment, and a trailing pause is dropped.
        String text = binding.editText.getText().toString();
        contentModels.clear();
        int delayTime = 0;
        int start = 0;
        Matcher matcher = PAUSE.matcher(text);
        while (true) {
            boolean found = matcher.find();
            // Text outside the marks is trimmed, so whitespace-only pieces create no fragment.
            String fileText = text.substring(start, found ? matcher.start() : text.length()).trim();
            if (!fileText.isEmpty()) {
                // The same name DownloadObserver gives: the text plus the voice settings.
                String fileName = new AppUtils().md5Hex(new StringBuilder(fileText).append(zbid).append(speed).append(pitch)
                        .append(emotionDegree).append(emotionCode).toString());
                // A fragment counts as downloaded when its file already exists, so an earlier run
                // with identical text and settings is reused.
                contentModels.add(new ContentModel(fileText, delayTime,
                        new File(PathConfig.dubbingPath + "/" + fileName + ".mp3").exists(), fileName));
                delayTime = 0;
            }
            if (!found) {
                break;
            }
            // 停顿加在下一个片段之前
            delayTime += (int) (Float.parseFloat(matcher.group(1)) * 1000);
            start = matcher.end();
        }
        // Empty text, or text made only of marks, stops here before any dialog appears.
        if (contentModels.isEmpty()) {
            NativeBridge.showToast("请先输入文本内容");
            return;
        }

        showProgress();
        totalCount = contentModels.size();
        for (int i = 0; i < contentModels.size(); i++) {
            ContentModel model = contentModels.get(i);
            if (!model.isDownload()) {
                // Every earlier fragment exists at this point, so i is the number already done.
                doneCount = i;
                handler.sendEmptyMessage(200);
                Atts(zbid, model.getFileText(), model.getFileName());
                // Returns after one request. The download callback calls this method again, which
                // re-splits the text and moves on to the next missing fragment.
                return;
            }
        }

        // 所有片段都已下载：按各自的停顿拼接
        ArrayList<ConcatMusicModel> musics = new ArrayList<>();
        for (ContentModel model : contentModels) {
            musics.add(new ConcatMusicModel(PathConfig.dubbingPath + "/" + model.getFileName() + ".mp3", model.getDelayTime()));
        }
        // With two fragments delayed 0 and 500 ms, the filter reads
        // [0:a]adelay=0:all=1[a0];[1:a]adelay=500:all=1[a1];[a0][a1]concat=n=2:v=0:a=1. Each input
        // gets its own silence in front, on every channel, and the delayed streams are joined as
        // audio only. The -y flag lets ffmpeg overwrite an existing output.
        ArrayList<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        StringBuilder filter = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        for (int i = 0; i < musics.size(); i++) {
            command.add("-i");
            command.add(musics.get(i).getFilePath());
            filter.append("[").append(i).append(":a]adelay=").append(musics.get(i).getDelayTime()).append(":all=1[a").append(i).append("];");
            inputs.append("[a").append(i).append("]");
        }
        command.add("-filter_complex");
        command.add(filter.append(inputs).append("concat=n=").append(musics.size()).append(":v=0:a=1").toString());
        // FfmpegProgressSubscriber sends 400 without a path, so the path is set here.
        outputPath = PathConfig.dubbingPath + "/" + System.currentTimeMillis() + ".mp3";
        command.add(outputPath);
        RxFFmpegInvoke.getInstance().runCommandRxJava(command.toArray(new String[0])).subscribe(new FfmpegProgressSubscriber(this));
    }

    /**
     * 合成一个片段，下载到配音目录后交给 DownloadObserver
     */
    public void Atts(String zbid, String text, final String fileName) {
        // Each call synthesizes exactly one fragment, using the current speaker, speed, pitch and
        // emotion fields.
        HashMap<String, Object> params = new HashMap<>();
        params.put("zbid", zbid);
        params.put("speakercode", speakerCode);
        params.put("text", text);
        params.put("speed", speed);
        params.put("pitch", pitch);
        params.put("emotion", emotionCode);
        params.put("emotiondegree", emotionDegree);
        ApiClient.getInstance().apiService.syncTts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SyncTtsResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<SyncTtsResponse> response) {
                        // Re-shows the dialog if it was closed; showProgress does nothing when the
                        // dialog is already up.
                        showProgress();
                        // The file lands at dubbingPath/fileName.mp3, the same path that
                        // startSynthesis checks for existence.
                        ApiClient.getInstance().downloadApi.downloadFile(response.getModel().getMp3url())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DownloadObserver(MakeFragment.this, PathConfig.dubbingPath + "/" + fileName + ".mp3", "fd", fileName));
                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        // On either error the chain stops: no download runs, so startSynthesis is
                        // not called again and the remaining fragments stay missing.
                        dismissProgress();
                        handler.sendEmptyMessage(500);
                    }

                    @Override
                    public void onBusinessError(BaseResponse response) {
                        dismissProgress();
                        NativeBridge.showResultCode(response.getRc());
                    }
                });
    }

    public final void play() {
        try {
            // reset returns the player to idle, the only state in which setDataSource is allowed,
            // so both a replay and a new outputPath work.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(outputPath);
            // Preparation finishes later, in PlayerPreparedListener, while isPlaying and the stop
            // label are set right away; if setDataSource throws, neither of them changes.
            mediaPlayer.prepareAsync();
            isPlaying = true;
            setPlayButtonText(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        // stop is called only while the player is playing; the reset below brings the player back
        // to idle from any state.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        if (watchdog != null) {
            watchdog.interrupt();
        }
        isPlaying = false;
        setPlayButtonText(0);
    }

    /**
     * 试听开始后每秒更新一次进度，直到音频时长
     */
    public void startWatchdog() {
        // Interrupting the old thread first keeps only one countdown running.
        if (watchdog != null) {
            watchdog.interrupt();
        }
        doneCount = 0;
        // getDuration is in milliseconds, so 12500 gives a totalCount of 12; the player must be
        // prepared for the duration to be known.
        totalCount = mediaPlayer.getDuration() / 1000;
        watchdog = new Thread(new CountdownRunnable(this));
        watchdog.start();
    }

    public void setPlayButtonText(int state) {
        binding.playButton.setText(state == 0 ? R.string.make_play : R.string.make_stop);
    }

    public final void showProgress() {
        // Created once and reused: the same dialog serves synthesis, upload and work creation, and
        // the isShowing check keeps it from being shown twice.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getActivity());
            progressDialog.message = "合成中...";
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 上传拼好的 mp3，Mp3UploadCallback 收到地址后发 1000
     */
    public final void uploadMp3() {
        showProgress();
        File file = new File(outputPath);
        // Sends the joined file as the multipart field "file" typed audio/mpeg. The body reads the
        // file when the request is sent, so outputPath must still exist at that point.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("audio/mpeg"), file))
                .build();
        HttpClientHolder.getInstance().post(getString(R.string.api_base_url) + "v2app/peiyin/uploadmp3", body, new Mp3UploadCallback(this));
    }

    /**
     * 用上传后的音频地址创建作品，DecodeResponseCallback 成功时发 700
     */
    public final void createWork(String mp3url) {
        ArrayList<CrtWorkRequest.ListBean> list = new ArrayList<>();
        // A feature of "1" marks a super speaker and is sent as "1"; anything else, including an
        // empty feature, sends "0". Speed and pitch are sent as strings.
        list.add(new CrtWorkRequest.ListBean("", workName, speakerHead, speakerName, speakerCode, String.valueOf(speed), "", "",
                binding.editText.getText().toString(), "1.0", "0.6", "0", "0", mp3url, "", "", "",
                "1".equals(feature) ? "1" : "0", String.valueOf(pitch), zbid, emotionCode, emotionDegree, "", oldWorkId));
        // did and userId come from the prefs that UserInfoRefreshCallback writes; an empty string
        // is sent when they are missing.
        CrtWorkRequest request = new CrtWorkRequest("",
                PrefUtils.getString2(BaseApplication.appContext, "did", ""),
                PrefUtils.getString2(BaseApplication.appContext, "userId", ""), "", "", Build.MODEL,
                PrefUtils.getString2(BaseApplication.appContext, "appVersionCode", ""), list);
        // The JSON passes through ApiClient2's encode and is posted with the form media type.
        RequestBody body = RequestBody.create(HttpClientHolder.formMediaType, ApiClient2.getInstance().encode(new Gson().toJson(request)));
        HttpClientHolder.getInstance().post(getString(R.string.api_base_url) + "v2app/peiyin/work/crtwork", body, new DecodeResponseCallback(this, new Gson()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isPlaying becomes true only after onCreateView has made the player, so this check also
        // keeps stopPlayback from touching a null player.
        if (!isVisibleToUser && isPlaying) {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first so that no EventBus event reaches the fragment while the player is
        // being released.
        EventBus.getDefault().unregister(this);
        if (watchdog != null) {
            watchdog.interrupt();
        }
        if (mediaPlayer != null) {
            // Nulling the player lets a later onCreateView build a fresh one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // 清理配音片段缓存
        new Thread(new CacheCleanupTask()).start();
    }
}
