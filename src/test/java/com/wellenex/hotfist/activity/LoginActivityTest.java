/*
 * Exercises LoginActivity against the StubServer. sendCode types a phone number, requests a code,
 * waits for the resend countdown and reads back the code the server issued for that number; tests
 * then type it, tick the agreement and log in. They check the toasts, the stored phone, the login
 * state and the next screen. start builds one controller per test and close destroys it.
 * weChatAnswer builds the intent WeChat would deliver to an entry activity and is shared with
 * MyVipActivityTest.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.PrefUtils;
import server.StubServer;

/** Phone login with the SMS code of the server stand-in, and WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13812345678";
    /**
     * start sets controller and activity, and close destroys controller, so every test must call
     * start before it ends.
     */
    private StubServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void open() {
        // server() also resets the StubServer, so codes issued in earlier tests are not seen here.
        server = TestSupport.server();
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
    }

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * loginSourceType travels as an intent extra. The tests pass "" for a plain login and "1"
     * where a successful login must lead on to MyVipActivity.
     */
    private void start(String loginSourceType) {
        Intent intent = new Intent(BaseApplication.appContext, LoginActivity.class).putExtra("loginSourceType", loginSourceType);
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        activity = controller.get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The button text starts with the countdown prefix only after a send has gone through, so
     * waiting for it ensures the server has recorded a code for PHONE before smsCode reads it.
     */
    private String sendCode() {
        type(R.id.phone_edit, PHONE);
        click(R.id.send_code_button);
        TextView button = activity.findViewById(R.id.send_code_button);
        TestSupport.waitFor(() -> button.getText().toString().startsWith("重新获取("));
        return server.smsCode(PHONE);
    }

    /** WeChat's answer, as the WeChat app sends it to the app's entry activity. */
    static Intent weChatAnswer(Class<?> entry, BaseResp resp) {
        // toBundle writes the response's fields into the Bundle, and they reach the entry activity
        // as intent extras.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + BaseApplication.wxAppId;
        // The checksum extra is computed from the same content string, number and package given in
        // the extras above, so changing any of them means changing both places.
        return new Intent(BaseApplication.appContext, entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
    }

    private Intent startedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void wrongPhoneIsRefused() {
        start("");
        type(R.id.phone_edit, "12812345678");
        click(R.id.send_code_button);
        assertEquals("请输入有效的号码", ShadowToast.getTextOfLatestToast());
        // A null code shows that the refused number never reached the server.
        assertNull(server.smsCode("12812345678"));
    }

    /** The same number gets a code and logs in again from a new login screen. */
    @Test
    public void smsCodeLogsInStoresUserAndGoesHome() {
        // The second pass destroys the first controller before start replaces it, so close later
        // destroys only the second screen, and the same number must get a code and log in again.
        for (int screen = 0; screen < 2; screen++) {
            if (screen > 0) {
                controller.destroy();
            }
            start("");
            String code = sendCode();
            assertEquals("短信已发送，请注意查收", ShadowToast.getTextOfLatestToast());
            type(R.id.sms_code_edit, code);
            click(R.id.agreement_check_box);
            click(R.id.login_button);
            // Login completes off the main thread, so the test waits for the screen to finish
            // before reading the started activity and the stored preferences.
            TestSupport.waitFor(activity::isFinishing);
            assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
            assertEquals(PHONE, PrefUtils.getString2(BaseApplication.appContext, "userPhone", ""));
            assertTrue(PrefUtils.isLoggedIn(BaseApplication.appContext));
        }
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        start("");
        String code = sendCode();
        // Chooses a code that differs from the issued one: 222222 if the server issued 111111,
        // otherwise 111111.
        type(R.id.sms_code_edit, "111111".equals(code) ? "222222" : "111111");
        click(R.id.agreement_check_box);
        click(R.id.login_button);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An empty userId shows that no user was stored after the rejected code.
        assertEquals("", PrefUtils.getString2(BaseApplication.appContext, "userId", ""));
    }

    @Test
    public void uncheckedAgreementIsRefused() {
        start("");
        String code = sendCode();
        type(R.id.sms_code_edit, code);
        click(R.id.login_button);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion depend only on the WeChat click, not on the
        // toast left by the login click.
        ShadowToast.reset();
        click(R.id.wechat_layout);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // The refused login leaves the issued code in place and the screen open.
        assertEquals(code, server.smsCode(PHONE));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void secondCodeNeedsTheCaptchaImage() {
        start("");
        String first = sendCode();
        // Advancing main-looper time by 61 seconds runs out the countdown, so the button is back
        // to its plain resend label before the second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", ((TextView) activity.findViewById(R.id.send_code_button)).getText().toString());
        click(R.id.send_code_button);
        // The second request for the same phone makes the captcha layout appear, and its answer
        // comes from server.captchaCode for that phone.
        TestSupport.waitFor(() -> activity.findViewById(R.id.captcha_layout).getVisibility() == View.VISIBLE);
        type(R.id.captcha_edit, server.captchaCode(PHONE));
        // sendCode retypes the phone and sends again with the captcha filled in, and the new code
        // must differ from the first.
        assertNotEquals(first, sendCode());
    }

    @Test
    public void absentWeChatIsNamed() {
        start("");
        click(R.id.agreement_check_box);
        click(R.id.wechat_layout);
        // No WeChat app is installed in the Robolectric package manager, so an accepted WeChat
        // click ends with the not-installed toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAuthResponseLogsInAndOffersVip() {
        // Source type "1" makes a successful WeChat login open MyVipActivity, as checked below.
        start("1");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-1";
        resp.state = "wechat_sdk_login_test";
        // Building WXEntryActivity with the crafted answer delivers the auth code. The login
        // screen, still open, must then finish once the login completes.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(WXEntryActivity.class, resp)).setup();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(MyVipActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertTrue(PrefUtils.isLoggedIn(BaseApplication.appContext));
    }
}
