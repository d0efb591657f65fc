/*
 * Shows the user-info screen. onCreate checks that the required views exist, builds
 * ViewMineUserInfoBinding from them, titles the bar and wires the back, save and phone-binding
 * clicks to listeners. Every onResume reads the "userinfo" JSON from preferences and fills in the
 * nickname, the phone number and the bound or unbound state, which is tracked in phoneBound.
 * onDestroy closes the reminder dialog and disposes the load and save subscriptions if they are
 * still active.
 */
package com.wellenex.hotfist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.wellenex.hotfist.dialog.RemindDialog;
import com.google.gson.Gson;

import app.common.PrefUtils;
import bindings.TitleBarBinding;
import databinding.ViewMineUserInfoBinding;
import io.reactivex.disposables.Disposable;
import ui.listener.ButtonClickListener;
import app.listeners.UserInfoClickListener;

public class UserInfoActivity extends BaseActivity{

    public RemindDialog remindDialog;
    public ViewMineUserInfoBinding viewBinding;

    public Disposable loadDisposable;
    public Disposable saveDisposable;

    /**
     * Holds the result of the most recent refresh; it keeps its previous value when no user info
     * can be parsed.
     */
    public boolean phoneBound;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_user_info, null, false);
        // 依次查找布局中必需的控件，缺少时抛出异常
        int missingId = R.id.nickname_edit;
        // missingId moves ahead of each lookup, so if phone_state_text is absent while the earlier
        // views exist, the exception names phone_state_text.
        EditText nicknameEdit = (EditText) view.findViewById(R.id.nickname_edit);
        if (nicknameEdit != null) {
            missingId = R.id.title_bar;
            View titleBarView = view.findViewById(R.id.title_bar);
            if (titleBarView != null) {
                // The title bar is an included layout, so it gets its own binding, reached through
                // viewBinding.titleBar.
                TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                missingId = R.id.option_text;
                TextView phoneBindButton = (TextView) view.findViewById(R.id.option_text);
                if (phoneBindButton != null) {
                    missingId = R.id.phone_state_text;
                    TextView phoneStateText = (TextView) view.findViewById(R.id.phone_state_text);
                    if (phoneStateText != null) {
                        missingId = R.id.phone_text;
                        TextView phoneText = (TextView) view.findViewById(R.id.phone_text);
                        if (phoneText != null) {
                            // The layout root must be a LinearLayout for this cast and for the
                            // binding's constructor.
                            LinearLayout root = (LinearLayout) view;
                            viewBinding = new ViewMineUserInfoBinding(root, nicknameEdit, titleBar, phoneBindButton, phoneStateText, phoneText);
                            setContentView(root);
                            viewBinding.titleBar.titleText.setText("用户信息");
                            viewBinding.titleBar.rightButton.setVisibility(View.VISIBLE);
                            viewBinding.titleBar.rightButton.setText("保存");

                            // The back button and the phone-binding button share
                            // UserInfoClickListener, and the second argument (DEFAULT_FLAG, which
                            // is 0, or 1) is what distinguishes them.
                            viewBinding.titleBar.backButton.setOnClickListener(new UserInfoClickListener(this, DEFAULT_FLAG));

                            viewBinding.titleBar.rightButton.setOnClickListener(new ButtonClickListener(UserInfoActivity.this, 7));

                            viewBinding.phoneBindButton.setOnClickListener(new UserInfoClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so that it is not left showing over an activity that is being
        // destroyed.
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume means that user info written to preferences while another
        // screen was in front shows up when the user returns.
        refreshUserInfo();
    }

    public final void refreshUserInfo(){
        String userinfoStr = PrefUtils.getString2(BaseApplication.appContext,"userinfo", "");
        // When nothing is stored or parsing yields null, the fields are left unchanged and
        // phoneBound keeps its previous value, which starts as false.
        LoginWechatResponse.UserinfoBean userinfoBean = new Gson().fromJson(userinfoStr, LoginWechatResponse.UserinfoBean.class);
        if (userinfoBean!=null){
            String userName = userinfoBean.getNickname();
            String userPhone = userinfoBean.getPhone();

            // An empty nickname does not clear text already present in the edit field.
            if (!TextUtils.isEmpty(userName)){
                viewBinding.nicknameEdit.setText(userName);
            }

            if (!TextUtils.isEmpty(userPhone)){
                viewBinding.phoneText.setText(userPhone);
                phoneBound = true;
            }else {
                phoneBound = false;
            }
        }

        // The label and its colour follow phoneBound: "已绑定" with bound_text when true, otherwise
        // "未绑定" with accent_text.
        if (phoneBound){
            viewBinding.phoneStateText.setText("已绑定");
            viewBinding.phoneStateText.setTextColor(getResources().getColor(R.color.bound_text));
        }else {
            viewBinding.phoneStateText.setText("未绑定");
            viewBinding.phoneStateText.setTextColor(getResources().getColor(R.color.accent_text));
        }
    }

    /**
     * Passed to the back-button listener at creation; the phone-binding button uses 1 instead.
     */
    public static final int DEFAULT_FLAG = 0;
}
