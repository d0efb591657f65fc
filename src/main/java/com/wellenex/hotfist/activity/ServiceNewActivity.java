package com.wellenex.hotfist.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.InputDialogBinding;
import bindings.TitleBarBinding;

import com.wellenex.hotfist.adapter.ServiceMessageAdapter;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.ServiceMessageBean;
import com.wellenex.hotfist.bean.event.ServiceMessageProSelectEvent;
import com.google.gson.Gson;

import database.DbSession;

import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

import i3.d_2;

import j3.e_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import app.listeners.ServiceTextWatcher;

import network.ApiClient;
import network.ResponseObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import storage.MessageRecord;
import storage.MessageStore;

import app.common.NativeBridge;

/**
 * 智能客服
 *
 */
public class ServiceNewActivity extends BaseActivity {
    public InputDialogBinding binding;

    /**
     * This same list instance is handed to the adapter, so anything appended here is what the
     * RecyclerView shows once the adapter is notified.
     */
    public ArrayList<ServiceMessageBean> messages = new ArrayList<>();// 聊天记录

    public ServiceMessageAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Holds only the subscription from the most recent sendMessage call; each call overwrites it,
     * and onDestroy disposes just this one.
     */
    public Disposable disposable;

    public String currentType;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(2131427366, null, false);
        // missingId is set just before each lookup, so if any required view is missing, the
        // exception at the end names the first one that was not found.
        int missingId = 2131230806;
        Button button = (Button) view.findViewById(2131230806);
        if (button != null) {
            missingId = 2131230851;
            EditText editText = (EditText) view.findViewById(2131230851);
            if (editText != null) {
                missingId = 2131230984;
                View titleView = view.findViewById(2131230984);
                if (titleView != null) {
                    TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
                    missingId = 2131231075;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131231075);
                    if (recyclerView != null) {
                        binding = new InputDialogBinding((LinearLayout) view, button, editText, titleBar, recyclerView, 0);
                        setContentView(binding.a());

                        // Registering twice throws in EventBus, so this check is required if
                        // registration can happen again. Because the subscriber is sticky, a
                        // selection event posted earlier can be delivered during this call and
                        // start a request before the history below is loaded.
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this);
                        }

                        ((TitleBarBinding) binding.titleBar).title.setText("智能客服");
                        ((TitleBarBinding) binding.titleBar).rightView.setVisibility(View.INVISIBLE);

                        ((TitleBarBinding) binding.titleBar).titleLayout.setBackgroundColor(getResources().getColor(2131034162));
                        ((TitleBarBinding) binding.titleBar).title.setTextColor(getResources().getColor(2131034159));

                        ((EditText) binding.inputText).addTextChangedListener(new ServiceTextWatcher(this));

                        layoutManager = new LinearLayoutManager(this);
                        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
                        // The adapter reads the messages field directly rather than a copy, which
                        // is why the loops below append to the field.
                        adapter = new ServiceMessageAdapter(messages);
                        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

                        // 获取聊天记录
                        f3.a_2 recordDao = ((DbSession) MessageStore.getInstance().session).messageRecordDao;
                        ArrayList values = new ArrayList<>();
                        ArrayList joins = new ArrayList<>();
                        ArrayList conditions = new ArrayList<>();
                        i3.a_2 daoConfig = recordDao.a;
                        String tableName = daoConfig.c;
                        String[] columns = daoConfig.d;
                        int sqlFlag = d_2.a;
                        // Builds a select over every column of the record table with alias T;
                        // columns {"id","type"} and table "MSG" give SELECT T."id",T."type" FROM
                        // "MSG" T.
                        StringBuilder selectBuilder = new StringBuilder("SELECT ");
                        int columnCount = columns.length;
                        for (int index = 0; index < columnCount; index++) {
                            String column = columns[index];
                            selectBuilder.append("T");
                            selectBuilder.append(".\"");
                            selectBuilder.append(column);
                            selectBuilder.append('"');
                            // A comma goes only between columns, never after the last one.
                            if (index < columnCount - 1) {
                                selectBuilder.append(',');
                            }
                        }
                        String selectSql = selectBuilder.append(" FROM ").append('"').append(tableName).append('"').append(' ')
                                .append("T").append(' ').toString();
                        StringBuilder sqlBuilder = new StringBuilder(selectSql);
                        values.clear();
                        Iterator joinIterator = joins.iterator();
                        if (joinIterator.hasNext()) {
                            j3.c join = (j3.c) joinIterator.next();
                            sqlBuilder.append(" JOIN ").append('"');
                            Objects.requireNonNull(join);
                            throw null;
                        }
                        // The conditions list is empty here, so no WHERE clause is added and every
                        // stored record is read.
                        if (!conditions.isEmpty()) {
                            sqlBuilder.append(" WHERE ");
                            ListIterator conditionIterator = conditions.listIterator();
                            while (conditionIterator.hasNext()) {
                                // hasPrevious() is false on the first pass, so " AND " is placed
                                // only between conditions, never before the first.
                                if (conditionIterator.hasPrevious()) {
                                    sqlBuilder.append(" AND ");
                                }
                                e_2 condition = (e_2) conditionIterator.next();
                                condition.b();
                                condition.a();
                            }
                        }
                        Iterator joinCheckIterator = joins.iterator();
                        if (joinCheckIterator.hasNext()) {
                            Objects.requireNonNull((j3.c) joinCheckIterator.next());
                            throw null;
                        }
                        String sql = sqlBuilder.toString();
                        Object[] valueArray = values.toArray();
                        int parameterCount = valueArray.length;
                        String[] parameters = new String[parameterCount];
                        // Bind values are passed as strings; a null value stays null instead of
                        // becoming the text "null".
                        for (int index = 0; index < parameterCount; index++) {
                            Object value = valueArray[index];
                            if (value != null) {
                                parameters[index] = value.toString();
                            } else {
                                parameters[index] = null;
                            }
                        }
                        HashMap queries = new HashMap<>();
                        long threadId = Thread.currentThread().getId();
                        j3.a_2 query;
                        synchronized (queries) {
                            Reference reference = (WeakReference) queries.get(threadId);
                            if (reference != null) {
                                query = (j3.a_2) reference.get();
                            } else {
                                query = null;
                            }
                            // Entries whose query has already been garbage collected are removed
                            // before a new query is cached for this thread.
                            if (query == null) {
                                synchronized (queries) {
                                    Iterator entryIterator = queries.entrySet().iterator();
                                    while (entryIterator.hasNext()) {
                                        if (((WeakReference) ((Map.Entry) entryIterator.next()).getValue()).get() == null) {
                                            entryIterator.remove();
                                        }
                                    }
                                }
                                query = new j3.d_2<>(recordDao, sql, (String[]) parameters.clone(), -1, -1);
                                queries.put(threadId, new WeakReference<>(query));
                            } else {
                                // A cached query is reused by overwriting its argument array in
                                // place with the new values.
                                System.arraycopy(parameters, 0, query.d, 0, parameterCount);
                            }
                        }
                        j3.a_2 ownedQuery = (j3.d_2) query;
                        // A query belongs to the thread that created it; using it from any other
                        // thread throws.
                        if (Thread.currentThread() != ownedQuery.e) {
                            throw new f3.c("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
                        }
                        Cursor cursor = ownedQuery.a.b.g(ownedQuery.c, ownedQuery.d);
                        f3.a_2 queryDao = (f3.a_2) ownedQuery.b.a;
                        List<MessageRecord> messageRecords;
                        // The cursor is closed in finally, so it is released even if converting
                        // rows to records throws.
                        try {
                            messageRecords = queryDao.d(cursor);
                        } finally {
                            cursor.close();
                        }
                        // Stored records are turned back into chat beans by type. Records with any
                        // other type are skipped and never shown.
                        if(messageRecords.size()!=0){
                            for(int i=0;i<messageRecords.size();i++){
                                MessageRecord m  = messageRecords.get(i);
                                if("text".equals(m.type)){
                                    ServiceMessageBean bean = new ServiceMessageBean("text", m.text,  "", null);
                                    messages.add(bean);
                                }else if("my_text".equals(m.type)){
                                    ServiceMessageBean bean = new ServiceMessageBean("my_text", m.text,  "", null);
                                    messages.add(bean);
                                }else if("img".equals(m.type)){
                                    ServiceMessageBean bean = new ServiceMessageBean("img", "",  m.image, null);
                                    messages.add(bean);
                                }else if("problemList".equals(m.type)){
                                    Gson gson = new Gson();
                                    // Problem lists are stored as a JSON array of strings (see
                                    // onSuccess) and parsed back with the same element type here.
                                    List<String> list = gson.fromJson(m.problems, new StringListTypeToken().getType());

                                    ServiceMessageBean bean = new ServiceMessageBean("problemList", "",  "", list);
                                    messages.add(bean);
                                }
                            }
                        }
                        if (messages!=null&&messages.size() != 0) {
                            // Integer.MIN_VALUE is LinearLayoutManager's "no offset" value, so the
                            // last item is simply scrolled into view.
                            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                            // If the history already ends with a problem list, the user can pick
                            // from it, so no new opening request is made. Otherwise, and when
                            // there is no history at all, type "0" with an empty message asks for
                            // the opening reply.
                            if (!messages.get(messages.size() - 1).getType().equals("problemList")) {
                                sendMessage("0", "");
                            }
                        } else {
                            sendMessage("0", "");
                        }

                        ((TitleBarBinding) binding.titleBar).back.setOnClickListener(new ButtonClickListener(this, 6));

                        ((Button) binding.sendButton).setOnClickListener(new ActionClickListener(this, 4));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * type "0" asks for the opening reply with an empty message. type "1" sends a question the
     * user picked, and only in that case is the user's own message added.
     */
    public final void sendMessage(String type, final String message) {
        showProgressDialog("正在查询");

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("message", message);

        ApiClient.getInstance().apiService.queryServiceMessage(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<ServiceMessageBean>>() {
                    @Override
                    public void onNetworkError(Throwable e) throws Exception {
                        dismissProgressDialog();
                        NativeBridge.showToast(e.toString());
                    }

                    @Override
                    public void onBusinessError(BaseResponse response) {
                        dismissProgressDialog();
                        NativeBridge.showResultCode(response.getRc());
                    }

                    // Stored so onDestroy can cancel a request that is still running.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ServiceMessageBean>> response) {
                        dismissProgressDialog();
                        // This local list shadows the field, which is why the field is reached
                        // through ServiceNewActivity.this.messages below.
                        List<ServiceMessageBean> messages = response.getModel();
                        if (messages != null) {
                            // The user's message is shown and saved only after a successful,
                            // non-null reply, so a failed send leaves no user bubble. It is
                            // inserted before the replies so the saved order matches the on-screen
                            // order.
                            if (type.equals("1")) {
                                ServiceMessageBean bean = new ServiceMessageBean("my_text", message,  "", null);
                                ServiceNewActivity.this.messages.add(bean);

                                MessageRecord m = new MessageRecord();
                                m.fromUser = true;
                                m.type = "my_text";
                                m.text = message;
                                MessageStore.getInstance().insert(m);

                            }
                            // Each reply is both shown and saved to MessageStore, so onCreate can
                            // rebuild the conversation. Unknown types are dropped from both.
                            for (int i = 0; i<messages.size(); i++) {
                                ServiceMessageBean resposeData = messages.get(i);
                                if ("problemList".equals(resposeData.getType())) {
                                    ServiceMessageBean bean = new ServiceMessageBean("problemList", "",  "", resposeData.getMsgProblemList());
                                    ServiceNewActivity.this.messages.add(bean);

                                    MessageRecord m = new MessageRecord();
                                    m.fromUser = false;
                                    m.type = "problemList";
                                    // Saved as JSON because the record keeps the problem list as a
                                    // single string.
                                    m.problems = new Gson().toJson(resposeData.getMsgProblemList());
                                    MessageStore.getInstance().insert(m);

                                } else if ("text".equals(resposeData.getType())) {
                                    ServiceMessageBean bean = new ServiceMessageBean("text", resposeData.getMsgText(),  "", null);
                                    ServiceNewActivity.this.messages.add(bean);

                                    MessageRecord m = new MessageRecord();
                                    m.fromUser = false;
                                    m.type = "text";
                                    m.text = resposeData.getMsgText();
                                    MessageStore.getInstance().insert(m);

                                } else if ("img".equals(resposeData.getType())) {
                                    ServiceMessageBean bean = new ServiceMessageBean("img", "",  resposeData.getMsgImage(), null);
                                    ServiceNewActivity.this.messages.add(bean);

                                    MessageRecord m = new MessageRecord();
                                    m.fromUser = false;
                                    m.type = "img";
                                    m.image = resposeData.getMsgImage();
                                    MessageStore.getInstance().insert(m);
                                }
                            }
                            // A full refresh is done once after all new items have been appended.
                            adapter.notifyDataSetChanged();
                            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                        } else {
                            NativeBridge.showToast("访问失败");
                        }
                    }
                });
    }

    /**
     * Sticky delivery means a selection posted before this activity registered is still handled as
     * soon as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onServiceMessageProSelect(ServiceMessageProSelectEvent event) {
        sendMessage("1", event.getSelectProString());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clears every sticky event of every type, not only selections, so an old selection is not
        // replayed the next time this screen opens.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

}
