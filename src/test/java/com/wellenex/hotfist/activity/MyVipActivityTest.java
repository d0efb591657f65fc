/*
 * Runs MyVipActivity against the StubServer. start waits for the three price rows and then one
 * more second of looper time. The tests then check the default and a changed pick, a guest sent to
 * login, and two purchases by a logged-in user. One purchase leaves the order unpaid and expects
 * the failure toast. The other marks the latest order paid on the server, then delivers a
 * successful WeChat pay answer to WXPayEntryActivity, after which the page must show the member
 * state.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.NativeBridge;
import app.common.PrefUtils;
import server.StubServer;

/** The VIP page: prices from the server, orders that stay unpaid, and an order the test marks paid. */
@RunWith(RobolectricTestRunner.class)
public class MyVipActivityTest {
    private static final String PHONE = "13912345678";
    private StubServer server;
    private ActivityController<MyVipActivity> controller;
    private MyVipActivity activity;

    @Before
    public void open() {
        server = TestSupport.server();
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
    }

    @After
    public void close() {
        controller.destroy();
    }

    private void start() {
        controller = Robolectric.buildActivity(MyVipActivity.class).setup();
        activity = controller.get();
        RecyclerView prices = activity.findViewById(R.id.recycler_view);
        // Price rows arrive from the server on another thread. Waiting for exactly 3 items also
        // fails after 30 s if the server returns another count.
        TestSupport.waitFor(() -> prices.getAdapter().getItemCount() == 3);
        // Advancing the looper by one second runs main-thread tasks posted with a delay of up to a
        // second before any assertion reads the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pricesAreShownAndPicked() {
        start();
        assertEquals("游客", text(R.id.user_type_text));
        assertEquals("¥19.9", text(R.id.price_text));
        RecyclerView prices = activity.findViewById(R.id.recycler_view);
        // The first row is selected by default and its price is shown. Clicking the second row
        // switches the price to 59.9 and sets selectedVipType to "3".
        assertTrue(prices.getChildAt(0).findViewById(R.id.layout_bg).isSelected());
        prices.getChildAt(1).performClick();
        assertEquals("¥59.9", text(R.id.price_text));
        assertEquals("3", activity.selectedVipType);
    }

    @Test
    public void guestIsSentToLogin() {
        start();
        activity.findViewById(R.id.pay_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A guest is sent to LoginActivity with loginSourceType "1", the value LoginActivityTest
        // uses for a login that leads to MyVipActivity, and this page finishes.
        assertEquals("1", next.getStringExtra("loginSourceType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderLeftUnpaidShowsTheFailure() {
        UserInfoActivityTest.login(PHONE);
        start();
        activity.findViewById(R.id.pay_button).performClick();
        // The order is created on the server, since latestOrderId is not null, but it is never
        // paid. So the page toasts the failure and the user type stays that of a logged-in
        // non-member.
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.latestOrderId());
        assertEquals("普通用户", text(R.id.user_type_text));
    }

    @Test
    public void orderPaidByTheTestMakesTheUserVip() {
        UserInfoActivityTest.login(PHONE);
        start();
        activity.findViewById(R.id.option_two).performClick();
        assertTrue(activity.findViewById(R.id.option_two).isSelected());
        activity.findViewById(R.id.pay_button).performClick();
        // The not-installed toast shows that the order request has finished, so only from here is
        // there an order id to mark paid.
        TestSupport.waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The order is marked paid before the pay answer is delivered, so whatever the app asks
        // the server after that answer already finds it paid.
        server.markOrderPaid(server.latestOrderId());

        // WeChat's part: its pay answer, as the WeChat app sends it to the entry activity
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class, LoginActivityTest.weChatAnswer(WXPayEntryActivity.class, resp)).setup();

        // The page updates off the main thread after the pay answer. Once the member label
        // appears, the expiry subtitle and NativeBridge.isVip must agree with it.
        TestSupport.waitFor(() -> "会员用户".equals(text(R.id.user_type_text)));
        assertTrue(text(R.id.status_subtitle).startsWith("有效期至"));
        assertTrue(NativeBridge.isVip());
    }
}
