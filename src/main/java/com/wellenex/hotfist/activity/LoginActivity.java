/*
 * Runs the login screen. onCreate looks up each required view, throws if any is absent, and wraps
 * them in a LoginBinding. It then registers with EventBus, saves the login source to preferences,
 * hides the captcha row and attaches the listeners. loadCaptcha downloads a captcha image into a
 * cache file and shows it once the stream completes. A sticky WeiXinLoginBean event triggers a
 * server login request whose result goes to ThirdLoginCallback. onDestroy disposes any pending
 * request handles, clears sticky events and unregisters.
 */
package com.wellenex.hotfist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.common.NativeBridge;
import app.common.PrefUtils;
import app.common.StatusBarUtils;
import app.listeners.LoginCheckedListener;
import app.listeners.LoginClickListener;
import app.listeners.LoginTextWatcher;
import app.listeners.PhoneCodeClickListener;
import app.listeners.ThirdLoginCallback;
import app.listeners.WeChatLoginClickListener;

import com.wellenex.hotfist.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.bean.event.WeiXinLoginBean;

import java.util.HashMap;

import network.ApiClient;

import databinding.LoginBinding;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Assigned only after every view lookup in onCreate succeeds; setPanelVisible and the Glide
     * load in loadCaptcha both read it, so neither can run before that point.
     */
    public LoginBinding binding;
    /**
     * Tracks whether the captcha row is shown; setPanelVisible keeps it in step with the row's
     * visibility.
     */
    public boolean panelVisible;
    /**
     * The empty default lasts only until onCreate reads the intent extra.
     */
    public String loginSourceType = "";
    /**
     * onDestroy disposes any of these four handles that is set and not yet disposed; among them,
     * only loadCaptcha assigns captchaDisposable here.
     */
    public Disposable sendDisposable;
    public Disposable captchaDisposable;
    public Disposable subscribeDisposable;
    public Disposable requestDisposable;
    /**
     * Written by loadCaptcha before the request starts, then read by onNext to save the bytes and
     * by onComplete to load the image, so all three must see the same path.
     */
    public String captchaPath;

    public String phoneNumber;


    public int tabIndex = 0;

    /**
     * Passed to setPanelVisible in onCreate; any value other than 1, including this 0, hides the
     * captcha row.
     */
    public static final int DEFAULT_INDEX = 0;

    public boolean isChecked = false;

    public String verifyCode;

    /**
     * Puts the source type under the same "loginSourceType" key that onCreate reads back from the
     * intent.
     */
    public static void start(Context context, String loginSourceType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginSourceType", loginSourceType);
        context.startActivity(intent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // 逐个查找视图，缺少时抛出异常并带上视图ID
        int id = R.id.login_button;
        // Before each lookup, id is set to the ID being checked. If a lookup returns null, the
        // nested ifs fall through to the throw with id still naming that view.
        Button loginButton = (Button) view.findViewById(R.id.login_button);
        if (loginButton != null) {
            id = R.id.agreement_check_box;
            CheckBox agreementCheckBox = (CheckBox) view.findViewById(R.id.agreement_check_box);
            if (agreementCheckBox != null) {
                id = R.id.sms_code_edit;
                EditText codeEdit = (EditText) view.findViewById(R.id.sms_code_edit);
                if (codeEdit != null) {
                    id = R.id.captcha_edit;
                    EditText captchaEdit = (EditText) view.findViewById(R.id.captcha_edit);
                    if (captchaEdit != null) {
                        id = R.id.phone_edit;
                        EditText phoneEdit = (EditText) view.findViewById(R.id.phone_edit);
                        if (phoneEdit != null) {
                            id = R.id.captcha_image;
                            ImageView captchaImage = (ImageView) view.findViewById(R.id.captcha_image);
                            if (captchaImage != null) {
                                id = R.id.clear_phone_button;
                                ImageView backImage = (ImageView) view.findViewById(R.id.clear_phone_button);
                                if (backImage != null) {
                                    id = R.id.wechat_layout;
                                    LinearLayout weChatLayout = (LinearLayout) view.findViewById(R.id.wechat_layout);
                                    if (weChatLayout != null) {
                                        id = R.id.ll_back;
                                        LinearLayout agreementLayout = (LinearLayout) view.findViewById(R.id.ll_back);
                                        if (agreementLayout != null) {
                                            id = R.id.captcha_layout;
                                            LinearLayout captchaLayout = (LinearLayout) view.findViewById(R.id.captcha_layout);
                                            if (captchaLayout != null) {
                                                id = R.id.title_bar;
                                                // title_bar, title and tv_right_btn are only checked
                                                // for presence; none of them is passed into the
                                                // binding.
                                                if (view.findViewById(R.id.title_bar) != null) {
                                                    id = R.id.title;
                                                    if (view.findViewById(R.id.title) != null) {
                                                        id = R.id.send_code_button;
                                                        // The view found under send_code_button is held as
                                                        // userAgreementText, and privacy_policy_text as
                                                        // sendCodeText. The listeners below are attached
                                                        // through these binding field names.
                                                        TextView userAgreementText = (TextView) view.findViewById(R.id.send_code_button);
                                                        if (userAgreementText != null) {
                                                            id = R.id.privacy_policy_text;
                                                            TextView sendCodeText = (TextView) view.findViewById(R.id.privacy_policy_text);
                                                            if (sendCodeText != null) {
                                                                id = R.id.tv_right_btn;
                                                                if (view.findViewById(R.id.tv_right_btn) != null) {
                                                                    id = R.id.user_agreement_text;
                                                                    TextView privacyPolicyText = (TextView) view.findViewById(R.id.user_agreement_text);
                                                                    if (privacyPolicyText != null) {
                                                                        id = R.id.captcha_line;
                                                                        View captchaLine = view.findViewById(R.id.captcha_line);
                                                                        if (captchaLine != null) {
                                                                            LinearLayout rootLayout = (LinearLayout) view;
                                                                            // The arguments follow the LoginBinding constructor
                                                                            // order, so a reordered parameter list would
                                                                            // silently swap views of the same type.
                                                                            binding = new LoginBinding(rootLayout, loginButton,
                                                                                    agreementCheckBox, codeEdit, captchaEdit,
                                                                                    phoneEdit, captchaImage, backImage,
                                                                                    weChatLayout, agreementLayout, captchaLayout,
                                                                                    userAgreementText, sendCodeText,
                                                                                    privacyPolicyText, captchaLine);
                                                                            setContentView(rootLayout);
                                                                            StatusBarUtils.makeStatusBarTransparent(this);
                                                                            // Registering delivers any stored sticky
                                                                            // WeiXinLoginBean at once, because this runs on the
                                                                            // main thread and toLogin uses ThreadMode.MAIN.
                                                                            // toLogin can therefore run before loginSourceType
                                                                            // is read and before the listeners below are
                                                                            // attached.
                                                                            EventBus.getDefault().register(this);

                                                                            Intent intent = getIntent();
                                                                            if (intent != null) {
                                                                                loginSourceType = intent.getStringExtra("loginSourceType");
                                                                            }

                                                                            PrefUtils.putString2(BaseApplication.appContext, "loginSourceType", loginSourceType);

                                                                            // The screen starts with the captcha row and its
                                                                            // divider GONE; loadCaptcha shows them once an image
                                                                            // has arrived.
                                                                            setPanelVisible(DEFAULT_INDEX);

                                                                            binding.agreementCheckBox.setOnCheckedChangeListener(new LoginCheckedListener(this));

                                                                            // Two listener classes are reused across views. Each
                                                                            // instance gets this activity and a distinct
                                                                            // integer: LoginClickListener takes 0 to 3,
                                                                            // PhoneCodeClickListener 0 to 2.
                                                                            binding.agreementLayout.setOnClickListener(new LoginClickListener(this, 0));

                                                                            binding.userAgreementText.setOnClickListener(new PhoneCodeClickListener(this, 0));

                                                                            binding.loginButton.setOnClickListener(new LoginClickListener(this, 1));

                                                                            binding.captchaImage.setOnClickListener(new PhoneCodeClickListener(this, 1));

                                                                            binding.backImage.setOnClickListener(new LoginClickListener(this, 2));

                                                                            binding.privacyPolicyText.setOnClickListener(new PhoneCodeClickListener(this, 2));

                                                                            binding.sendCodeText.setOnClickListener(new LoginClickListener(this, 3));

                                                                            //输入框监听listener
                                                                            LoginTextWatcher loginTextWatcher = new LoginTextWatcher(this);

                                                                            // Only the phone field gets a text watcher; the SMS
                                                                            // code and captcha fields have none attached here.
                                                                            binding.phoneEdit.addTextChangedListener(loginTextWatcher);

                                                                            binding.weChatLayout.setOnClickListener(new WeChatLoginClickListener(this));
                                                                            // Returning here is the only way to skip the throw
                                                                            // below.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if captcha_edit is missing, id still holds R.id.captcha_edit, and the
        // message ends with its full resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing cuts off any callback still on its way to this activity after it is destroyed.
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
        }
        if (captchaDisposable != null && !captchaDisposable.isDisposed()) {
            captchaDisposable.dispose();
        }
        if (subscribeDisposable != null && !subscribeDisposable.isDisposed()) {
            subscribeDisposable.dispose();
        }
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        // Without this, a WeiXinLoginBean posted as sticky would be handed to the next
        // LoginActivity at registration and reprocessed. The call clears sticky events of every
        // type, not only this one.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    public final void loadCaptcha(String key) {
        showProgressDialog("正在获取");
        // A new millisecond timestamp in each file name gives every captcha its own path in the
        // cache directory, so a load never picks up an earlier image's file.
        captchaPath = getCacheDir() + "/pyzsImgCode" + System.currentTimeMillis() + ".png";
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", key);
        // Goes through secondaryApiService rather than the apiService used by toLogin. The request
        // runs on the IO scheduler, and its callbacks arrive on the main thread.
        ApiClient.getInstance().secondaryApiService.getCaptchaImage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Saved so onDestroy can cancel the download if the screen closes first.
                        captchaDisposable = disposable;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the dialog is closed and the user is told; the captcha row keeps
                        // its current visibility and no image is loaded.
                        dismissProgressDialog();
                        NativeBridge.showToast("图片验证码获取失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dismissProgressDialog();
                        // contentLength() is -1 when the response reports no length, in which case
                        // the toast reads "-1---".
                        NativeBridge.showToast(responseBody.contentLength() + "---");
                        // The file is fully written here before onComplete runs, since RxJava
                        // delivers onNext before onComplete; the Glide load there depends on that
                        // order.
                        NativeBridge.saveStreamToFile(responseBody.byteStream(), captchaPath);
                    }

                    @Override
                    public void onComplete() {
                        // The row is shown first so the ImageView is visible when Glide fills it.
                        setPanelVisible(1);
                        // observeOn(mainThread) means this check normally passes; Glide.with on an
                        // activity requires the main thread.
                        if (Util.isOnMainThread()) {
                            Glide.with(LoginActivity.this).load(captchaPath).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//使用缓存
                                    .into(binding.captchaImage);
                        }
                    }
                });
    }

    /**
     * Only 1 shows the row; every other value hides both the captcha layout and its line with
     * GONE, so they take up no space.
     */
    public final void setPanelVisible(int index) {
        if (index == 1) {
            panelVisible = true;
            binding.captchaLayout.setVisibility(View.VISIBLE);
            binding.captchaLine.setVisibility(View.VISIBLE);
        } else {
            panelVisible = false;
            binding.captchaLayout.setVisibility(View.GONE);
            binding.captchaLine.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so a bean posted before this activity registered is still delivered when it
     * registers in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toLogin(WeiXinLoginBean weiXinLoginBean) {
        String isBind = weiXinLoginBean.getIsbind();
        String code = weiXinLoginBean.getCode();
        showProgressDialog("正在处理");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("isbind", isBind);
        hashMap.put("code", code);
        // The progress dialog shown above is not dismissed here. The request result and any error
        // go to ThirdLoginCallback, which receives this activity twice, once in each constructor
        // argument.
        ApiClient.getInstance().apiService.weiXinLogin(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThirdLoginCallback(this, this));
    }

}
