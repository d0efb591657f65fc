/*
 * Tests the profile page against the StubServer and offers two helpers that other tests share.
 * login() signs a phone number in directly through ApiService and writes the userId, userinfo and
 * userrich preferences; confirmDialog() presses confirm on the newest dialog. setUp logs in a
 * fixed number before building UserInfoActivity, so the page opens on that user. The tests cover a
 * trimmed save, refusal of empty or overlong names without reaching the server, and logout.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.bean.LoginWechatResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.common.PrefUtils;
import network.ApiClient;
import network.ApiService;
import server.StubServer;

/** The nickname is saved on the server and reloaded; an empty or too long one is refused; log out clears the session. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /** Logs in through the stand-in as the phone login does and stores the user as the login callbacks do. */
    public static LoginWechatResponse login(String phone) {
        ApiService api = ApiClient.getInstance().apiService;
        Map<String, Object> params = new HashMap<>();
        params.put("opsrc", "1");
        params.put("phone", phone);
        // blockingFirst waits for the answer on the calling thread, so the server has issued a
        // code for this phone before smsCode reads it.
        api.sendSmsCode(params).blockingFirst();
        // The same map is reused for verification: opsrc and phone stay in it, and isbind and the
        // issued code are added.
        params.put("isbind", "0");
        params.put("smscode", StubServer.start().smsCode(phone));
        // getModel() holds both the userinfo and the userrich beans that are stored below.
        LoginWechatResponse user = api.verifySmsCode(params).blockingFirst().getModel();
        Context context = BaseApplication.appContext;
        // Stores the uid, plus both beans as Gson JSON, under the keys that the other tests read
        // back.
        PrefUtils.putString2(context, "userId", user.getUserinfo().getUid());
        PrefUtils.putString2(context, "userinfo", new Gson().toJson(user.getUserinfo()));
        PrefUtils.putString2(context, "userrich", new Gson().toJson(user.getUserrich()));
        return user;
    }

    /** Clicks the confirm button of the dialog shown last. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the newest dialog is no longer showing, so a click that opened no new dialog
        // is caught.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_view).performClick();
    }

    private UserInfoActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
        login("13800000001");
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    private String storedNickname() {
        String json = PrefUtils.getString2(BaseApplication.appContext, "userinfo", "");
        // Parses the stored userinfo JSON back into the bean type that login() wrote.
        return new Gson().fromJson(json, LoginWechatResponse.UserinfoBean.class).getNickname();
    }

    @Test
    public void nicknameIsSavedAndReloaded() {
        EditText nickname = activity.findViewById(R.id.nickname_edit);
        assertEquals("用户0001", nickname.getText().toString());
        // Leading and trailing spaces are included; the stored and shown nickname must come back
        // without them.
        nickname.setText(" 新名字 ");
        activity.findViewById(R.id.tv_right_btn).performClick();
        // Waits on the preference rather than the toast, because the save finishes asynchronously.
        TestSupport.waitFor(() -> "新名字".equals(storedNickname()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", nickname.getText().toString());
    }

    @Test
    public void emptyOrLongNicknameIsRefused() {
        EditText nickname = activity.findViewById(R.id.nickname_edit);
        // A nickname of spaces only counts as empty.
        nickname.setText("  ");
        activity.findViewById(R.id.tv_right_btn).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // 21 characters: twice the ten characters one to ten, plus one more, which is one over the
        // limit the toast names.
        nickname.setText("一二三四五六七八九十一二三四五六七八九十一");
        activity.findViewById(R.id.tv_right_btn).performClick();
        assertEquals("请输入20字以内的用户名", ShadowToast.getTextOfLatestToast());
        // Asks the server directly, to show that neither refused nickname reached it.
        LoginWechatResponse user = ApiClient.getInstance().apiService.queryUserInfo(new HashMap<>()).blockingFirst().getModel();
        assertEquals("用户0001", user.getUserinfo().getNickname());
    }

    @Test
    public void logoutClearsTheSession() {
        activity.findViewById(R.id.option_text).performClick();
        confirmDialog();
        // The session's userId preference is cleared on logout.
        assertEquals("", PrefUtils.getString2(BaseApplication.appContext, "userId", ""));
        assertTrue(activity.isFinishing());
    }
}
