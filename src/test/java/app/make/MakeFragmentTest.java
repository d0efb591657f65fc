/*
 * Runs MainActivity under Robolectric with the stub server and tests the make page, the first page
 * of the home pager. setUp stores a device id and the speaker list fetched from the stub. It then
 * posts a sticky EditWorksBean for xiaoyun before the activity is built, so MakeFragment starts
 * with that speaker. tearDown destroys the activity and clears sticky events so nothing leaks into
 * the next test. The preview check runs the real ffprobe program on the generated mp3 files, so
 * ffprobe must be on the PATH.
 */
package app.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.bean.EditWorksBean;
import com.wellenex.hotfist.dialog.InputDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import app.common.PathConfig;
import app.common.PrefUtils;
import network.ApiClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import pager.TabPagerAdapter;

/** The make page on the home screen: text, speaker, preview through the stand-in's speech and ffmpeg, making a work. */
@RunWith(RobolectricTestRunner.class)
public class MakeFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MakeFragment make;

    @Before
    public void setUp() {
        TestSupport.server();
        for (String key : new String[] {"isEntry", "ban_tips"}) {
            PrefUtils.putBoolean2(BaseApplication.appContext, key);
        }
        // what the start stores: the device id and the speakers (the first default one chosen)
        PrefUtils.putString2(BaseApplication.appContext, "did", "D-make");
        // The list is fetched from the stub through ApiClient and blocked on, so the stored
        // speakerAllList is what the server sends. The make page can then map a speaker code to
        // its zbid, as the super speaker test shows.
        PrefUtils.putString2(BaseApplication.appContext, "speakerAllList", new Gson().toJson(
                ApiClient.getInstance().apiService.qryTtsZhubo(new HashMap<>()).blockingFirst().getModel().getTtsZhuboAllList()));
        // Posted sticky before the activity exists, so MakeFragment receives this speaker as soon
        // as it registers.
        EventBus.getDefault().postSticky(new EditWorksBean("", "", "晓云", "xiaoyun", "0", "0", "", "", 1.0D, 0.6D, 0, 0, 0f, "", "", ""));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Entry 0 of the home pager's TabPagerAdapter is the make page.
        make = (MakeFragment) ((TabPagerAdapter) main.binding.viewPager.getAdapter()).fragments.get(0);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Removes the sticky speaker, including one posted by a test, so it cannot reach the next
        // test's activity.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private EditText text() {
        return main.findViewById(R.id.make_edit_text);
    }

    private static double seconds(String path) throws Exception {
        // Runs ffprobe with only errors reported, printing the format duration as a bare number,
        // so the first output line is the length in seconds.
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        // If ffprobe is missing, start throws IOException; if there is no output line, parseDouble
        // receives null and throws.
        return Double.parseDouble(new BufferedReader(new InputStreamReader(ffprobe.getInputStream())).readLine());
    }

    @Test
    public void textIsCountedCachedAndCleared() {
        text().setText("你好");
        // Two characters give a count of 2, and each change is cached under cacheMakeText.
        assertEquals("字数 2", ((TextView) main.findViewById(R.id.word_count)).getText().toString());
        assertEquals("你好", PrefUtils.getString2(BaseApplication.appContext, "cacheMakeText", ""));
        // A second activity built on the same preferences shows the cached text, so the cache is
        // read when the page starts.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("你好", ((EditText) again.get().findViewById(R.id.make_edit_text)).getText().toString());
        again.destroy();
        main.findViewById(R.id.clear_text).performClick();
        // Clearing asks for confirmation, and confirming empties both the field and the cache.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
        assertEquals("", text().getText().toString());
        assertEquals("", PrefUtils.getString2(BaseApplication.appContext, "cacheMakeText", ""));
    }

    @Test
    public void previewJoinsTheFragmentsAndPlays() throws Exception {
        // Every source reports 3000 ms, so playback is still running when its state is checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        text().setText("今天天气很好");
        // Puts the cursor after the sixth and last character, so the pause mark is inserted at the
        // end of the text.
        text().setSelection(6);
        main.findViewById(R.id.insert_pause_button).performClick();
        text().append("我们去公园");
        // The pause button inserts <#0.5#>, which splits the text into two spoken fragments around
        // a 0.5-second pause.
        assertEquals("今天天气很好<#0.5#>我们去公园", text().getText().toString());
        TextView play = main.findViewById(R.id.play_button);
        play.performClick();
        // Synthesis and joining finish asynchronously, so the test waits until the fragment
        // reports playing and its MediaPlayer has started.
        TestSupport.waitFor(() -> make.isPlaying && shadowOf(make.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(2, make.contentModels.size());
        double parts = 0;
        for (int i = 0; i < 2; i++) {
            // Each fragment's audio is read from dubbingPath under its file name plus .mp3, and
            // the lengths are added up.
            parts += seconds(PathConfig.dubbingPath + "/" + make.contentModels.get(i).getFileName() + ".mp3");
        }
        // one mp3 of both spoken fragments with the half-second pause between them
        assertTrue(seconds(make.outputPath) > parts + 0.4);
        assertEquals(DataSource.toDataSource(make.outputPath), shadowOf(make.mediaPlayer).getDataSource());
        // While playing, the button shows the stop label; another tap stops playback, resets the
        // player to IDLE and restores the preview label.
        assertEquals("停止", play.getText().toString());
        play.performClick();
        assertFalse(make.isPlaying);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(make.mediaPlayer).getState());
        assertEquals("试听", play.getText().toString());
    }

    @Test
    public void makingAWorkListsIt() {
        text().setText("今天天气很好");
        main.findViewById(R.id.make_button).performClick();
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        // The make button opens an InputDialog for the work's name, prefilled with the text.
        assertEquals("今天天气很好", ((EditText) dialog.findViewById(R.id.input_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("天气");
        dialog.findViewById(R.id.confirm_view).performClick();
        // Confirming starts the upload and creation, which finish asynchronously, so the test
        // waits for the success toast.
        TestSupport.waitFor(() -> "作品已生成".equals(ShadowToast.getTextOfLatestToast()));
        WorksFragment works = (WorksFragment) ((TabPagerAdapter) main.binding.viewPager.getAdapter()).fragments.get(2);
        TestSupport.waitFor(() -> works.works.size() == 1);
        // Entry 2 of the home pager is the works page; after creation the pager moves there and
        // the new work is listed first.
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        // The listed name is the entered name with _配音 appended.
        assertEquals("天气_配音", works.works.get(0).getWorksName());
    }

    /** A failed upload or a failed or unreadable answer to making the work is shown, not waited on. */
    @Test
    public void failedUploadOrCreationIsShown() throws Exception {
        // The callbacks are built directly on the fragment and fed an IOException, so no network
        // is involved.
        new Mp3UploadCallback(make).onError(new IOException("offline"));
        TestSupport.waitFor(() -> "音频上传失败".equals(ShadowToast.getTextOfLatestToast()));
        new DecodeResponseCallback(make, new Gson()).onError(new IOException("offline"));
        TestSupport.waitFor(() -> "作品生成失败".equals(ShadowToast.getTextOfLatestToast()));
        // Resets the recorded toasts, so the next wait cannot pass on the toast already shown for
        // the error.
        ShadowToast.reset();
        // A 200 response whose body the callback cannot decode must also show the creation-failed
        // toast. OkHttp's Response.Builder needs a request, a protocol, a code and a message, so a
        // local request is supplied.
        new DecodeResponseCallback(make, new Gson()).onSuccess(new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, "resp=AB&sec=CD")).build());
        TestSupport.waitFor(() -> "作品生成失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyTextAndLongNameAreRefused() {
        main.findViewById(R.id.make_button).performClick();
        // With no text, the make button only shows this toast.
        assertEquals("请先输入文本内容", ShadowToast.getTextOfLatestToast());
        text().setText("今天天气很好");
        main.findViewById(R.id.make_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        // The name set above is 31 characters, three runs of ten plus one, one past the
        // 30-character limit.
        dialog.findViewById(R.id.confirm_view).performClick();
        assertEquals("作品名称不能超过30字", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal, so the name can be corrected.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void superSpeakerIsRefusedToAFreeUser() {
        // chosen on the anchors page
        EventBus.getDefault().postSticky(new EditWorksBean("", "", "甜心", "tianxin", "0", "0", "", "", 1.0D, 0.6D, 0, 0, 0f, "", "", ""));
        // A sticky speaker posted while the activity runs updates the make page at once: it shows
        // the name and looks up the zbid in the stored speaker list.
        assertEquals("甜心", ((TextView) main.findViewById(R.id.speaker_name)).getText().toString());
        assertEquals("zb3001", make.zbid);
        text().setText("今天天气很好");
        main.findViewById(R.id.make_button).performClick();
        assertEquals("当前使用的是超级主播，需要开通超级会员才能使用", ShadowToast.getTextOfLatestToast());
        // A free user with a super speaker gets only the refusal toast; the latest dialog is not
        // the naming InputDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof InputDialog);
    }
}
