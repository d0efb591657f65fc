/*
 * Runs a customer-service chat screen. onCreate checks that each required view exists, loads the
 * saved conversation from the local message store into the list the adapter shows, and then asks
 * the server for messages. sendMessage posts a type and a text. On success it appends the user's
 * own text (for type "1") and each reply of type text, img or problemList to both the list and the
 * store, then refreshes and scrolls to the end. Question selections arrive as sticky EventBus
 * events on the main thread and are forwarded to sendMessage as type "1". onDestroy cancels
 * pending requests, clears sticky events and unregisters.
 */
package com.wellenex.hotfist.activity;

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

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.adapter.ServiceMessageAdapter;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.ServiceMessageBean;
import com.wellenex.hotfist.bean.event.ServiceMessageProSelectEvent;
import com.wellenex.hotfist.greendao.db.ServiceMessageDao;
import com.google.gson.Gson;

import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
     * Backs the chat view: onCreate hands this list to the adapter, and both the history restore
     * and sendMessage append to it before the adapter is refreshed or scrolled.
     */
    public ArrayList<ServiceMessageBean> messages = new ArrayList<>();// 聊天记录

    public ServiceMessageAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Holds the subscription of every sendMessage call, so onDestroy disposes any still running.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    public String currentType;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_service_new, null, false);
        // missingId always holds the id of the view being looked up, so the exception at the end
        // names the first view that was null; if message_edit is absent, missingId already equals
        // R.id.message_edit when the chain falls through.
        int missingId = R.id.send_button;
        Button button = (Button) view.findViewById(R.id.send_button);
        if (button != null) {
            missingId = R.id.message_edit;
            EditText editText = (EditText) view.findViewById(R.id.message_edit);
            if (editText != null) {
                missingId = R.id.title_bar;
                View titleView = view.findViewById(R.id.title_bar);
                if (titleView != null) {
                    TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        binding = new InputDialogBinding((LinearLayout) view, button, editText, titleBar, recyclerView, 0);
                        setContentView(binding.getRoot());

                        // EventBus throws when the same subscriber registers twice, so
                        // registration happens only when this instance is not yet registered.
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this);
                        }

                        ((TitleBarBinding) binding.titleBar).title.setText("智能客服");
                        ((TitleBarBinding) binding.titleBar).rightView.setVisibility(View.INVISIBLE);

                        ((TitleBarBinding) binding.titleBar).titleLayout.setBackgroundColor(getResources().getColor(R.color.service_title_bg));
                        ((TitleBarBinding) binding.titleBar).title.setTextColor(getResources().getColor(R.color.service_title_text));

                        ((EditText) binding.inputText).addTextChangedListener(new ServiceTextWatcher(this));

                        layoutManager = new LinearLayoutManager(this);
                        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
                        adapter = new ServiceMessageAdapter(messages);
                        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

                        // 获取聊天记录
                        ServiceMessageDao recordDao = MessageStore.getInstance().session.messageRecordDao;
                        List<MessageRecord> messageRecords;
                        // Every stored record is read with no condition or ordering clause, and
                        // each is turned back into a bean of the matching type.
                        messageRecords = recordDao.queryBuilder().list();
                        if(messageRecords.size()!=0){
                            for(int i=0;i<messageRecords.size();i++){
                                MessageRecord m  = messageRecords.get(i);
                                // Text records carry only text, img records only the image, and
                                // problemList records their question list; records of any other
                                // type are skipped and never shown.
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
                                    // sendMessage saved the question list as a JSON string, so it
                                    // is parsed back here into a List<String> through the
                                    // StringListTypeToken type.
                                    Gson gson = new Gson();
                                    List<String> list = gson.fromJson(m.problems, new StringListTypeToken().getType());

                                    ServiceMessageBean bean = new ServiceMessageBean("problemList", "",  "", list);
                                    messages.add(bean);
                                }
                            }
                        }
                        // With history present, the view jumps to the last row, and the opening
                        // request (type "0", empty text) is made only when that last row is not a
                        // problemList.
                        if (messages!=null&&messages.size() != 0) {
                            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                            if (!messages.get(messages.size() - 1).getType().equals("problemList")) {
                                sendMessage("0", "");
                            }
                        } else {
                            // With no history, the opening request is always sent so the screen
                            // starts with the server's first messages.
                            sendMessage("0", "");
                        }

                        ((TitleBarBinding) binding.titleBar).back.setOnClickListener(new ButtonClickListener(this, 6));

                        ((Button) binding.sendButton).setOnClickListener(new ActionClickListener(this, 4));
                        // Reached only when all four views were found; the return skips the
                        // exception below.
                        return;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the exception text.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The type "0" request goes out with an empty message when the screen opens, and type "1"
     * carries a question the user picked. The progress dialog shown first is dismissed in each
     * result callback, and the request runs on the io scheduler with callbacks on the main thread,
     * so the list and adapter are only touched on the UI thread.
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding each subscription to the composite lets onDestroy cancel any
                        // request still in flight.
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ServiceMessageBean>> response) {
                        dismissProgressDialog();
                        // This local list shadows the field of the same name, which is why the
                        // chat list is reached below through ServiceNewActivity.this.messages.
                        List<ServiceMessageBean> messages = response.getModel();
                        if (messages != null) {
                            // The user's own text is added and stored only after a successful
                            // answer with a non-null model, and before the replies, so the stored
                            // order reads question then answers; a failed request leaves no
                            // my_text row.
                            if (type.equals("1")) {
                                ServiceMessageBean bean = new ServiceMessageBean("my_text", message,  "", null);
                                ServiceNewActivity.this.messages.add(bean);

                                MessageRecord m = new MessageRecord();
                                m.fromUser = true;
                                m.type = "my_text";
                                m.text = message;
                                MessageStore.getInstance().insert(m);

                            }
                            // Each reply is added to the visible list and saved as a MessageRecord
                            // with fromUser false; replies of other types are neither shown nor
                            // saved.
                            for (int i = 0; i<messages.size(); i++) {
                                ServiceMessageBean resposeData = messages.get(i);
                                if ("problemList".equals(resposeData.getType())) {
                                    ServiceMessageBean bean = new ServiceMessageBean("problemList", "",  "", resposeData.getMsgProblemList());
                                    ServiceNewActivity.this.messages.add(bean);

                                    MessageRecord m = new MessageRecord();
                                    m.fromUser = false;
                                    m.type = "problemList";
                                    // The record stores the question list as a string, so it is
                                    // written as JSON here and parsed back in onCreate.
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
                            // The adapter is refreshed once after all appends, then the view
                            // scrolls to the newest row.
                            adapter.notifyDataSetChanged();
                            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                        } else {
                            // A null model adds nothing at all, not even the user's own text, and
                            // only shows a failure toast.
                            NativeBridge.showToast("访问失败");
                        }
                    }
                });
    }

    /**
     * Being sticky, a selection posted before this screen registered is still delivered when it
     * registers. Main-thread delivery is needed because sendMessage shows a dialog.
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
        // Clears every sticky event on the default bus, not only selection events, so a past
        // selection is not delivered again to the next instance when it registers.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

}
