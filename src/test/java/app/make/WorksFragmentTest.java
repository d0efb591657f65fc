/*
 * Exercises the works tab of MainActivity against the StubServer. setUp posts twelve works for
 * device D-works straight to the server's crtwork endpoint, opens the tab and waits until the
 * adapter holds the first page of ten with its first row bound. Tests then reach into the
 * WorksFragment taken from the pager adapter (its adapter, player and downloadUrl) and tap views
 * in its RecyclerView rows. The dialogs those taps open are reached through ShadowDialog's latest
 * dialog. The row and name helpers read bound view holders, so they give null or fail for
 * positions not yet laid out, which is why checks poll with TestSupport.waitFor.
 */
package app.make;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.dialog.InputDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.common.CommonUtils;
import app.common.PathConfig;
import app.common.PrefUtils;
import network.ApiClient2;
import network.HttpClientHolder;
import okhttp3.Request;
import okhttp3.RequestBody;
import pager.TabPagerAdapter;
import server.StubServer;

/** The works page of the home screen against the stand-in: list, play, export, rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class WorksFragmentTest {
    private StubServer server;
    private MainActivity main;
    private WorksFragment works;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // The default EventBus outlives a single test, and sticky events from an earlier test
        // would reach the new activity's subscribers, so they are cleared first.
        EventBus.getDefault().removeAllStickyEvents();
        for (String key : new String[] {"isEntry", "ban_tips"}) {
            PrefUtils.putBoolean2(BaseApplication.appContext, key);
        }
        // did is set to the same D-works that addWorks sends as imei, which ties the posted works
        // to this device's list.
        PrefUtils.putString2(BaseApplication.appContext, "did", "D-works");
        addWorks(0, 12);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_works).performClick();
        // Index 2 of the pager adapter's fragments is the works page, the same page
        // navigation_works selects.
        works = (WorksFragment) ((TabPagerAdapter) main.binding.viewPager.getAdapter()).fragments.get(2);
        // Ten rows is the first page of the twelve works. The row check also waits for the
        // RecyclerView to lay out position 0.
        TestSupport.waitFor(() -> count() == 10 && row(0) != null);
    }

    /** Works made on this device, as the make page sends them (the newest is listed first). */
    private void addWorks(int from, int to) throws Exception {
        // Builds one JSON entry per index from from to to minus one, with a comma before every
        // entry but the first, each pointing at the server's sample mp3. For addWorks(0, 12) that
        // is 作品0 to 作品11, and since the newest is listed first, the list opens with 作品11.
        StringBuilder list = new StringBuilder();
        for (int i = from; i < to; i++) {
            list.append(i > from ? "," : "").append("{\"wkname\":\"作品").append(i).append("\",\"voiceauthor\":\"晓云\",\"musicpath\":\"")
                    .append(server.baseUrl()).append("files/sample/xiaoyun.mp3\"}");
        }
        String json = "{\"imei\":\"D-works\",\"uaid\":\"\",\"list\":[" + list + "]}";
        // The JSON is run through ApiClient2's encode and posted as a form body with the shared
        // OkHttp client. execute blocks until the server replies, so the works exist before the
        // caller goes on; the response is closed unread.
        HttpClientHolder.getInstance().client.newCall(new Request.Builder().url(server.baseUrl() + "v2app/peiyin/work/crtwork")
                .post(RequestBody.create(HttpClientHolder.formMediaType, ApiClient2.getInstance().encode(json))).build()).execute().close();
    }

    private int count() {
        return works.adapter.getItemCount();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. row
        // passes that null on instead of throwing, which lets waitFor poll on it.
        RecyclerView.ViewHolder holder = ((RecyclerView) works.getView().findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_works_name)).getText().toString();
    }

    /**
     * Returns whatever dialog is latest after the tap: the new dialog the tap opened, or the same
     * one if it opened none.
     */
    private static Dialog tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listPagesAndRefreshes() throws Exception {
        assertEquals("我的作品", ((TextView) works.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("作品11", name(0));
        SmartRefreshLayout refresh = works.getView().findViewById(R.id.refresh_layout);
        // Requests page 2. Idling the main looper for two seconds lets the footer animation run,
        // and the list grows to all 12.
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> count() == 12);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the last page turns loading more off
        assertTrue(!refresh.autoLoadMore());
        // Adds 作品12. A pull-to-refresh must then reload page 1: ten rows again, now headed by the
        // new work.
        addWorks(12, 13);
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> count() == 10 && "作品12".equals(name(0)));

        // With page 2 loaded, 配音 and back again recreates the view; both of its loads show page 1.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Loads page 2 so the adapter holds all 13 before leaving the tab.
        assertTrue(refresh.autoLoadMore());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> count() == 13);
        main.findViewById(R.id.navigation_make).performClick();
        // Switching to the make page unregisters the fragment from EventBus.
        assertTrue(!EventBus.getDefault().isRegistered(works));
        main.findViewById(R.id.navigation_works).performClick();
        List<Integer> shown = new ArrayList<>();
        // The observer is added only after the switch back, so it sees just the recreated view's
        // two loads. Each onChanged records the item count at that moment, and both must be 10,
        // the first page, not the 13 loaded before.
        works.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(count());
            }
        });
        TestSupport.waitFor(() -> shown.size() == 2);
        assertEquals(Arrays.asList(10, 10), shown);
    }

    @Test
    public void playShowsTheRowUntilTheEnd() {
        // Every media source reports a 2000 ms length with no preparation delay, so playback ends
        // within the three seconds idled below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(1).findViewById(R.id.layout_works_play).performClick();
        ShadowMediaPlayer player = shadowOf(works.player);
        assertEquals(server.baseUrl() + "files/sample/xiaoyun.mp3", works.downloadUrl);
        TestSupport.waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        // While playing, the row's icon is the pause drawable. It returns to the radio drawable
        // once the 2000 ms clip has run out.
        TestSupport.waitFor(() -> icon(1) == R.drawable.wlan_wifi_pause);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> icon(1) == R.drawable.wlan_wifi_radio);
    }

    /**
     * Through the drawable's shadow, returns the resource id the row's play icon background was
     * created from.
     */
    private int icon(int position) {
        return shadowOf(row(position).findViewById(R.id.iv_play).getBackground()).getCreatedFromResId();
    }

    @Test
    public void exportNeedsVipAndThenSavesTheMp3() throws Exception {
        // Both storage permissions are granted up front, so the export writes without a permission
        // prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        row(0).findViewById(R.id.tv_hidden).performClick();
        // tv_hidden opens the row's action dialog. Its first item is export, which for a user
        // without VIP shows the tips dialog instead.
        Dialog tips = tap(ShadowDialog.getLatestDialog(), R.id.first_layout);
        assertEquals("当前作品需开通VIP会员后才能导出使用。", ((TextView) tips.findViewById(R.id.message_view)).getText().toString());
        tap(tips, R.id.tips_confirm_view);
        // Confirming the tip opens the VIP page, tagged with the page the user came from.
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(MyVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("作品列表", vip.getStringExtra("sourcePage"));

        // Storing a type 1 VIP in userrich, expiring one day from now, is enough for the second
        // export attempt to go through.
        String viptime = CommonUtils.formatTime(System.currentTimeMillis() + 24 * 3600 * 1000L);
        PrefUtils.putString2(BaseApplication.appContext, "userrich", "{\"viptype\":\"1\",\"viptime\":\"" + viptime + "\"}");
        row(0).findViewById(R.id.tv_hidden).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.first_layout);
        // The export writes into magicSoundPath, naming the file after the work.
        File saved = new File(PathConfig.magicSoundPath, "作品11.mp3");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "导出成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        // The saved file must equal, byte for byte, what the server serves at the sample URL.
        try (InputStream sample = new URL(server.baseUrl() + "files/sample/xiaoyun.mp3").openStream()) {
            assertArrayEquals(readAll(sample), Files.readAllBytes(saved.toPath()));
        }
        row(0).findViewById(R.id.tv_hidden).performClick();
        // The action dialog's second item is share; with the target app absent, it only shows the
        // install toast.
        tap(ShadowDialog.getLatestDialog(), R.id.second_layout);
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks. read returns -1 at the end and returns 0 only for a zero-length
        // buffer, so the > 0 test stops exactly at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Opens the row's menu through iv_delete and picks the rename item. It checks that the input
     * starts with the current name, replaces the name and confirms. The dialog is returned so
     * callers can check whether it closed.
     */
    private InputDialog rename(int position, String title) {
        row(position).findViewById(R.id.iv_delete).performClick();
        InputDialog input = (InputDialog) tap(ShadowDialog.getLatestDialog(), R.id.button_text_view);
        assertEquals(name(position), ((EditText) input.findViewById(R.id.input_edit)).getText().toString());
        ((EditText) input.findViewById(R.id.input_edit)).setText(title);
        input.findViewById(R.id.confirm_view).performClick();
        return input;
    }

    @Test
    public void renameAndDeleteChangeTheList() {
        // The new title holds '.' and '/', and the row ends up showing 新名字, so both characters are
        // stripped from the name.
        rename(1, "新.名/字");
        TestSupport.waitFor(() -> "新名字".equals(name(1)));
        row(0).findViewById(R.id.iv_delete).performClick();
        // The delete item opens a confirmation dialog. Confirming removes the top row, so the
        // renamed work moves from position 1 to 0.
        tap(tap(ShadowDialog.getLatestDialog(), R.id.action_text_view), R.id.confirm_view);
        TestSupport.waitFor(() -> "新名字".equals(name(0)));
    }

    @Test
    public void emptyOrLongTitleIsRefused() {
        // An empty title is refused with a toast, and the dialog stays open.
        InputDialog input = rename(0, "");
        assertEquals("请输入标题名称", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.input_edit)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        // The title just set is 31 characters, one over the 30 that the toast names, so it is
        // refused too.
        input.findViewById(R.id.confirm_view).performClick();
        assertEquals("请添加30字以内的标题", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        // Cancel closes the dialog, and the row keeps its old name.
        input.findViewById(R.id.cancel_view).performClick();
        assertTrue(!input.isShowing());
        assertEquals("作品11", name(0));
    }
}
