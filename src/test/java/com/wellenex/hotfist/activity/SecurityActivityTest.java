/*
 * Checks account deletion in SecurityActivity against the StubServer. After a login through
 * UserInfoActivityTest.login, clicking the security item and confirming the dialog must toast
 * success, clear userId and open MainActivity. Restoring the old uid and calling queryUserInfo
 * directly then shows the server no longer has that user. Without a login, the same steps only
 * show a message.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.bean.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.common.PrefUtils;
import network.ApiClient;

/** Account deletion: the stand-in deletes the user, the session is cleared and home opens; without login only a message. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    @Before
    public void setUp() {
        TestSupport.server();
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
    }

    @Test
    public void accountIsDeleted() {
        // The uid is saved first because deletion clears userId from preferences.
        String uid = UserInfoActivityTest.login("13800000003").getUserinfo().getUid();
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        activity.findViewById(R.id.security_item).performClick();
        UserInfoActivityTest.confirmDialog();
        TestSupport.waitFor(() -> "注销账号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PrefUtils.getString2(BaseApplication.appContext, "userId", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Putting the old uid back makes queryUserInfo ask about the deleted user, and
        // blockingFirst waits for the server's answer on this thread.
        PrefUtils.putString2(BaseApplication.appContext, "userId", uid);
        BaseResponse<?> answer = ApiClient.getInstance().apiService.queryUserInfo(new HashMap<>()).blockingFirst();
        assertEquals("用户不存在", answer.getRd());
    }

    @Test
    public void notLoggedInIsTold() {
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        activity.findViewById(R.id.security_item).performClick();
        UserInfoActivityTest.confirmDialog();
        // No wait is needed because the not-logged-in message is already shown when the confirm
        // click returns.
        assertEquals("未登录，不需要注销账号哦~", ShadowToast.getTextOfLatestToast());
    }
}
