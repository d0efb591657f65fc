/*
 * Exercises the FAQ chat screen against the StubServer. open() builds ServiceNewActivity and waits
 * for the opening reply, and ask() types and sends a question. shown() and shownView() walk the
 * TextViews the RecyclerView has laid out, and stored() reads the MessageStore rows back as
 * "fromUser type content" strings. Every controller open() builds goes into controllers, so
 * tearDown destroys whatever a test left open.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.PrefUtils;
import storage.MessageRecord;
import storage.MessageStore;

/** The FAQ chat: questions get the stand-in's answers, the chat is stored and shown again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNewActivityTest {
    /**
     * Expected content of the first stored row: the greeting that starts the opening reply.
     */
    private static final String GREETING = "您好，我是智能客服小助手，请问有什么可以帮您？";
    private static final String EXPORT_ANSWER = "在【作品】页点击作品右侧的导出按钮，选择保存到手机或发送到微信即可。";

    /**
     * Controllers built by open(); a test that destroys one itself must remove it first, or
     * tearDown would destroy it again.
     */
    private final List<ActivityController<ServiceNewActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
    }

    @After
    public void tearDown() {
        for (ActivityController<ServiceNewActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the chat and waits for the opening reply (greeting and problem list). */
    private ServiceNewActivity open() {
        ActivityController<ServiceNewActivity> controller = Robolectric.buildActivity(ServiceNewActivity.class).setup();
        controllers.add(controller);
        ServiceNewActivity activity = controller.get();
        // The opening reply counts as shown once one of its listed problems is visible as text.
        TestSupport.waitFor(() -> shown(activity).contains("如何开通会员？"));
        return activity;
    }

    /**
     * Depth-first walk that adds every TextView under view to views; other non-group views are
     * skipped.
     */
    private static void collect(View view, List<TextView> views) {
        if (view instanceof TextView) {
            views.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The texts the chat list shows now. */
    private static List<String> shown(ServiceNewActivity activity) {
        List<TextView> views = new ArrayList<>();
        // Only rows the RecyclerView has currently laid out are found, so items scrolled out of
        // view are missing from the result.
        collect(activity.findViewById(R.id.recycler_view), views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static TextView shownView(ServiceNewActivity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(activity.findViewById(R.id.recycler_view), views);
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        // A row only matches when its whole text equals text; a partial match does not count.
        throw new AssertionError("not shown: " + text);
    }

    private static void ask(ServiceNewActivity activity, String question) {
        EditText input = activity.findViewById(R.id.message_edit);
        // The user taps the field first (Robolectric keeps the activity's focus apart from the view's).
        input.requestFocus();
        // Without this, Robolectric would still report no current focus for the activity even
        // though the field holds focus.
        shadowOf(activity).setCurrentFocus(input);
        input.setText(question);
        activity.findViewById(R.id.send_button).performClick();
    }

    private static List<String> stored() {
        List<String> rows = new ArrayList<>();
        for (MessageRecord record : MessageStore.getInstance().session.messageRecordDao.loadAll()) {
            // Problem-list rows show their problems field, other rows their text. For example, the
            // greeting becomes "false text " + GREETING.
            rows.add(record.fromUser + " " + record.type + " " + (record.problems != null ? record.problems : record.text));
        }
        return rows;
    }

    @Test
    public void questionGetsAnswerAndBothAreStored() {
        ServiceNewActivity activity = open();
        ask(activity, "怎么导出");
        TestSupport.waitFor(() -> shown(activity).contains(EXPORT_ANSWER));
        // Sending clears the input field once the question is taken.
        assertEquals("", ((EditText) activity.findViewById(R.id.message_edit)).getText().toString());
        assertTrue(shown(activity).contains("怎么导出"));
        List<String> rows = stored();
        // Greeting, problem list, the user's question and its answer, in that order; fromUser is
        // true only for the question row.
        assertEquals(4, rows.size());
        assertEquals("false text " + GREETING, rows.get(0));
        assertTrue(rows.get(1).startsWith("false problemList [\"如何导出作品？\""));
        assertEquals("true my_text 怎么导出", rows.get(2));
        assertEquals("false text " + EXPORT_ANSWER, rows.get(3));
    }

    @Test
    public void reopeningShowsHistory() {
        ServiceNewActivity first = open();
        ask(first, "商用");
        // Waits on the store rather than the screen, so the question and the answer are both saved
        // before the first activity goes away.
        TestSupport.waitFor(() -> stored().size() == 4);
        // remove(0) takes this controller out of the list, so tearDown does not destroy it a
        // second time.
        controllers.remove(0).pause().stop().destroy();

        // The history ends with an answer, so the opening reply is asked for again after it.
        ServiceNewActivity second = open();
        RecyclerView list = second.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        // Scrolling to each position and idling the main looper lets the list lay that row out,
        // because shown() sees only laid-out rows. Repeated texts do no harm to contains.
        for (int i = 0; i < second.adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts.addAll(shown(second));
        }
        assertTrue(texts.contains("商用"));
        assertTrue(texts.contains("开通会员后制作的作品可用于商业用途。"));
        // Four stored rows plus a fresh opening reply of two items gives 6, both in the adapter
        // and in the store.
        assertEquals(6, second.adapter.getItemCount());
        assertEquals(6, stored().size());
    }

    @Test
    public void emptyQuestionIsRefused() {
        ServiceNewActivity activity = open();
        // Clicks send while the field is still empty.
        activity.findViewById(R.id.send_button).performClick();
        assertEquals("发送消息不能为空", ShadowToast.getTextOfLatestToast());
        // The list still holds only the two items of the opening reply.
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void choosingListedProblemAsksIt() {
        ServiceNewActivity activity = open();
        ((View) shownView(activity, "如何开通会员？").getParent()).performClick();
        TestSupport.waitFor(() -> shown(activity).contains("在【我的】页点击会员卡片，选择套餐和支付方式后即可开通会员。"));
        // Index 2 is the first row after the two-row opening reply; the chosen problem is stored
        // as the user's own text.
        assertEquals("true my_text 如何开通会员？", stored().get(2));
    }

    @Test
    public void contactCardOpensHumanService() {
        ServiceNewActivity activity = open();
        ask(activity, "人工");
        TestSupport.waitFor(() -> shown(activity).contains("联系人工客服？"));
        // The link is looked up inside the same card that shows the question text.
        View link = ((ViewGroup) shownView(activity, "联系人工客服？").getParent()).findViewById(R.id.tv_link_person);
        link.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // Only the end of the url extra is checked, so the host part may vary.
        assertTrue(started.getStringExtra("url").endsWith("/kefu"));
    }
}
