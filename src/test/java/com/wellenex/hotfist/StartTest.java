/*
 * Covers what happens before the home screen. This includes the Application's start writing
 * channel and version prefs, also when they come from the tail of the APK file. It also covers the
 * first-run agreement on SplashActivity with its refusal and link paths, the hand-off to
 * MainActivity with config and device id loaded from the StubServer, and MainActivity's storage
 * permission prompts. Most tests build SplashActivity without isEntry, so the AgreementDialog is
 * the latest dialog right after setup. Dialogs are reached through ShadowDialog, and the
 * activities they start through the starting activity's shadow.
 */
package com.wellenex.hotfist;

import static com.wellenex.hotfist.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import app.common.PrefUtils;

import com.wellenex.hotfist.activity.SplashActivity;
import com.wellenex.hotfist.activity.WebViewActivity;
import com.wellenex.hotfist.dialog.AgreementAgainDialog;
import com.wellenex.hotfist.dialog.AgreementDialog;
import com.wellenex.hotfist.dialog.AgreementPerDialog;
import com.wellenex.hotfist.dialog.AgreementTipDialog;
import com.wellenex.hotfist.dialog.BanDialog;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: process start, first-run agreement, splash to home, storage prompt, in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.server();
        // The agreement posts a sticky request that MainActivity takes later, so sticky events
        // from earlier tests are cleared first.
        EventBus.getDefault().removeAllStickyEvents();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A missing key reads as the empty string, which the waits below test for.
     */
    private String pref(String key) {
        return PrefUtils.getString2(app, key, "");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void processStartStoresChannelAndVersionCode() {
        // With no channel in the APK, the Application's start stores the default channel and
        // version code.
        assertEquals("120310", pref("qd"));
        assertEquals("010000", pref("appVersionCode"));
    }

    @Test
    public void channelInTheApkOverridesTheDefaults() throws IOException {
        // The channel pair's value is JSON carrying the channel, parent id and version code to be
        // stored.
        byte[] channel = "{\"channel\":\"120312\",\"py_pid\":\"77\",\"py_ver\":\"020304\"}".getBytes("UTF-8");
        // An APK's tail: the signing block with the channel pair, an empty central directory, its end record.
        ByteBuffer apk = ByteBuffer.allocate(8 + 12 + channel.length + 24 + 22).order(ByteOrder.LITTLE_ENDIAN);
        // The block size counts everything after the leading size field: the pair entry (8-byte
        // length, 4-byte id, value, so 12 + n) plus 24 for the trailing size and the 16-byte
        // magic. With this 52-byte JSON that is 88, and the buffer is 8 + 64 + 24 + 22 = 118
        // bytes.
        long blockSize = 12 + channel.length + 24;
        // The pair's length field, 4 + n = 56 here, covers its id and its value.
        apk.putLong(blockSize).putLong(4 + channel.length).putInt(0x71777777).put(channel);
        apk.putLong(blockSize).put("APK Sig Block 42".getBytes("US-ASCII"));
        // The empty central directory starts right after the signing block, at offset 96. The end
        // record names this offset, so the block is found just before it.
        int centralDirectory = apk.position();
        // The 22-byte end record, after its four-byte signature, holds eight zero bytes of disk
        // numbers and entry counts, a zero directory size, the directory offset and a zero comment
        // length.
        apk.putInt(0x06054b50).putLong(0).putInt(0).putInt(centralDirectory).putShort((short) 0);
        File file = new File(app.getCacheDir(), "channel.apk");
        Files.write(file.toPath(), apk.array());

        // Pointing sourceDir at this file and running onCreate again makes the Application read
        // the channel from it, and the three values replace the defaults.
        app.getApplicationInfo().sourceDir = file.getPath();
        app.onCreate();
        assertEquals("120312", pref("qd"));
        assertEquals("77", pref("pyParentId"));
        assertEquals("020304", pref("appVersionCode"));
    }

    @Test
    public void acceptingTheAgreementLoadsTheConfigAndOpensHomeWhichReportsTheDevice() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog);
        assertEquals("隐私保护说明", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());

        // Confirming closes the dialog and sets isEntry; the splash then goes on to home and
        // finishes itself.
        agreement.findViewById(R.id.confirm_view).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(PrefUtils.getBoolean2(app, "isEntry"));
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Config and speaker selection arrive from the server after the splash has moved on, so
        // both prefs are awaited before their fields are checked.
        waitFor(() -> !pref("appconfig").isEmpty() && !pref("speakerSelectInfo").isEmpty());
        assertEquals("stub", pref("ossBucket"));
        assertEquals("1", pref("featureNumber"));
        assertEquals("wx5a1b2c3d4e5f6a7b", BaseApplication.wxAppId);
        assertEquals("xiaoyun", pref("speakerCode"));
        assertEquals("zb1001", pref("zbid"));

        // home takes the sticky device-id request the agreement posted, and shows the content rules once
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        // did stays empty until the device-id reply arrives.
        waitFor(() -> !pref("did").isEmpty());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof BanDialog);
        assertEquals("内容规范提示", text(notice, R.id.title));
        assertFalse(text(notice, R.id.message).isEmpty());
        // Confirming the BanDialog sets ban_tips, the same flag the other tests set ahead to keep
        // this dialog away.
        notice.findViewById(R.id.confirm).performClick();
        assertTrue(PrefUtils.getBoolean2(app, "ban_tips"));
        main.destroy();
        splash.destroy();
    }

    @Test
    public void refusingTwiceLeavesTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Cancel on the first prompt does not leave the app; it shows AgreementAgainDialog
        // instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_view).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof AgreementAgainDialog);
        assertTrue(again.isShowing());

        // A second cancel finishes the splash with isEntry still unset.
        again.findViewById(R.id.cancel_view).performClick();
        assertTrue(splash.get().isFinishing());
        assertFalse(PrefUtils.getBoolean2(app, "isEntry"));
        splash.destroy();
    }

    @Test
    public void agreeingOnTheSecondPromptOpensHome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_view).performClick();
        // Confirming the second prompt has the same effect as confirming the first.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
        assertTrue(PrefUtils.getBoolean2(app, "isEntry"));
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.destroy();
    }

    @Test
    public void agreementLinkOpensTheWebPageAndBackCloses() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The first clickable span in the agreement text is the user agreement link; its onClick
        // is called directly, as a tap on the link would call it.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.message_view);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Intent page = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The web page takes its title and URL from the intent the link built.
        assertEquals("用户协议", web.title.getText().toString());
        assertEquals("http://agreement.example/yhxy_hotfist.html", shadowOf(web.webview).getLastLoadedUrl());
        web.findViewById(R.id.ll_back).performClick();
        assertTrue(web.isFinishing());
        // ButterKnife's click listener takes clicks again once the main looper has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        splash.destroy();
    }

    @Test
    public void storagePromptAsksAndAfterARefusalShowsTheSettingsTip() {
        // Both flags are set ahead, so MainActivity opens with neither the agreement nor the
        // content-rules dialog.
        PrefUtils.putBoolean2(app, "isEntry");
        PrefUtils.putBoolean2(app, "ban_tips");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().showStorageDialog();
        // Confirming the first prompt requests the permission, which the permission library does
        // by starting its BridgeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(BridgeActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        // The permission was not granted, so this call shows AgreementPerDialog explaining what
        // storage is used for. Cancelling it records refuse_Storage.
        main.get().showStorageDialog();
        Dialog request = ShadowDialog.getLatestDialog();
        assertTrue(request instanceof AgreementPerDialog);
        assertTrue(text(request, R.id.message_view).contains("导出作品"));
        assertTrue(text(request, R.id.shared_text).contains("举报"));
        request.findViewById(R.id.cancel_view).performClick();
        assertFalse(request.isShowing());
        assertTrue(PrefUtils.getBoolean2(app, "refuse_Storage"));

        // After a refusal, the prompt is AgreementTipDialog, which points to the system settings.
        // Its confirm opens this package's details page there.
        main.get().showStorageDialog();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof AgreementTipDialog);
        // The tip's body is the third child of the title's parent layout.
        assertTrue(((TextView) ((ViewGroup) tip.findViewById(R.id.tv_title).getParent()).getChildAt(2)).getText().toString().contains("设置"));
        tip.findViewById(R.id.confirm_view).performClick();
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.wellenex.hotfist", settings.getDataString());
        main.destroy();
    }
}
