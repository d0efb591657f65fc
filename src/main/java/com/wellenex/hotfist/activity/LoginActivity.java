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

    public LoginBinding binding;
    public boolean panelVisible;
    public String loginSourceType = "";
    public Disposable sendDisposable;
    public Disposable captchaDisposable;
    public Disposable subscribeDisposable;
    public Disposable requestDisposable;
    public String captchaPath;

    public String phoneNumber;


    public int tabIndex = 0;

    public static final int DEFAULT_INDEX = 0;

    public boolean isChecked = false;

    public String verifyCode;

    public static void start(Context context, String loginSourceType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginSourceType", loginSourceType);
        context.startActivity(intent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131427359, null, false);
        // 逐个查找视图，缺少时抛出异常并带上视图ID
        int id = 2131230805;
        Button loginButton = (Button) view.findViewById(2131230805);
        if (loginButton != null) {
            id = 2131230814;
            CheckBox agreementCheckBox = (CheckBox) view.findViewById(2131230814);
            if (agreementCheckBox != null) {
                id = 2131230855;
                EditText codeEdit = (EditText) view.findViewById(2131230855);
                if (codeEdit != null) {
                    id = 2131230857;
                    EditText captchaEdit = (EditText) view.findViewById(2131230857);
                    if (captchaEdit != null) {
                        id = 2131230859;
                        EditText phoneEdit = (EditText) view.findViewById(2131230859);
                        if (phoneEdit != null) {
                            id = 2131230895;
                            ImageView captchaImage = (ImageView) view.findViewById(2131230895);
                            if (captchaImage != null) {
                                id = 2131230896;
                                ImageView backImage = (ImageView) view.findViewById(2131230896);
                                if (backImage != null) {
                                    id = 2131230941;
                                    LinearLayout weChatLayout = (LinearLayout) view.findViewById(2131230941);
                                    if (weChatLayout != null) {
                                        id = 2131230949;
                                        LinearLayout agreementLayout = (LinearLayout) view.findViewById(2131230949);
                                        if (agreementLayout != null) {
                                            id = 2131230961;
                                            LinearLayout captchaLayout = (LinearLayout) view.findViewById(2131230961);
                                            if (captchaLayout != null) {
                                                id = 2131230984;
                                                // The result isn't kept in the binding; it only has
                                                // to be non-null for setup to continue.
                                                if (view.findViewById(2131230984) != null) {
                                                    id = R.id.title;
                                                    if (view.findViewById(R.id.title) != null) {
                                                        id = 2131231217;
                                                        TextView userAgreementText = (TextView) view.findViewById(2131231217);
                                                        if (userAgreementText != null) {
                                                            id = 2131231243;
                                                            TextView sendCodeText = (TextView) view.findViewById(2131231243);
                                                            if (sendCodeText != null) {
                                                                id = 2131231252;
                                                                if (view.findViewById(2131231252) != null) {
                                                                    id = 2131231279;
                                                                    TextView privacyPolicyText = (TextView) view.findViewById(2131231279);
                                                                    if (privacyPolicyText != null) {
                                                                        id = 2131231301;
                                                                        View captchaLine = view.findViewById(2131231301);
                                                                        if (captchaLine != null) {
                                                                            // The inflated root must be a LinearLayout; any
                                                                            // other root type throws ClassCastException here.
                                                                            LinearLayout rootLayout = (LinearLayout) view;
                                                                            binding = new LoginBinding(rootLayout, loginButton,
                                                                                    agreementCheckBox, codeEdit, captchaEdit,
                                                                                    phoneEdit, captchaImage, backImage,
                                                                                    weChatLayout, agreementLayout, captchaLayout,
                                                                                    userAgreementText, sendCodeText,
                                                                                    privacyPolicyText, captchaLine);
                                                                            setContentView(rootLayout);
                                                                            StatusBarUtils.makeStatusBarTransparent(this);
                                                                            // The toLogin subscriber is sticky, so a
                                                                            // WeiXinLoginBean posted before this activity
                                                                            // existed is delivered during registration. The
                                                                            // binding is already assigned by this point.
                                                                            EventBus.getDefault().register(this);

                                                                            Intent intent = getIntent();
                                                                            if (intent != null) {
                                                                                // getStringExtra returns null when the extra is
                                                                                // absent, which replaces the "" default with null
                                                                                // before it is stored below.
                                                                                loginSourceType = intent.getStringExtra("loginSourceType");
                                                                            }

                                                                            PrefUtils.putString2(BaseApplication.appContext, "loginSourceType", loginSourceType);

                                                                            // DEFAULT_INDEX is 0, and any index other than 1
                                                                            // hides the captcha row, so the screen starts
                                                                            // without it.
                                                                            setPanelVisible(DEFAULT_INDEX);

                                                                            binding.agreementCheckBox.setOnCheckedChangeListener(new LoginCheckedListener(this));

                                                                            binding.agreementLayout.setOnClickListener(new LoginClickListener(this, 0));

                                                                            binding.userAgreementText.setOnClickListener(new PhoneCodeClickListener(this, 0));

                                                                            binding.loginButton.setOnClickListener(new LoginClickListener(this, 1));

                                                                            binding.captchaImage.setOnClickListener(new PhoneCodeClickListener(this, 1));

                                                                            binding.backImage.setOnClickListener(new LoginClickListener(this, 2));

                                                                            binding.privacyPolicyText.setOnClickListener(new PhoneCodeClickListener(this, 2));

                                                                            binding.sendCodeText.setOnClickListener(new LoginClickListener(this, 3));

                                                                            //输入框监听listener
                                                                            LoginTextWatcher loginTextWatcher = new LoginTextWatcher(this);

                                                                            // Only the phone field gets the watcher; the code
                                                                            // and captcha fields have none.
                                                                            binding.phoneEdit.addTextChangedListener(loginTextWatcher);

                                                                            binding.weChatLayout.setOnClickListener(new WeChatLoginClickListener(this));
                                                                            // This is the only path that skips the throw below.
                                                                            // Every lookup has to succeed to reach it.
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
        // Reached only when a lookup returned null; id still holds that lookup's resource id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each handle stays null until its request subscribes. The checks skip requests that never
        // started or have already finished.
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
        // This clears every sticky event on the default bus, not only WeiXinLoginBean, so a later
        // LoginActivity won't replay an old login code.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    public final void loadCaptcha(String key) {
        showProgressDialog("正在获取");
        // The timestamp gives each request a new file path, so Glide, which keys on the path,
        // can't serve an earlier captcha from its cache.
        captchaPath = getCacheDir() + "/pyzsImgCode" + System.currentTimeMillis() + ".png";
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", key);
        ApiClient.getInstance().secondaryApiService.getCaptchaImage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The handle is kept so onDestroy can cancel the request if the activity
                        // closes first.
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
                        // contentLength is -1 when the server sends no length.
                        NativeBridge.showToast(responseBody.contentLength() + "---");
                        // onComplete loads the image from this path, so the file must be written
                        // here before completion.
                        NativeBridge.saveStreamToFile(responseBody.byteStream(), captchaPath);
                    }

                    @Override
                    public void onComplete() {
                        // The row is shown even when the image load below is skipped.
                        setPanelVisible(1);
                        // When this runs off the main thread the image isn't loaded at all.
                        if (Util.isOnMainThread()) {
                            Glide.with(LoginActivity.this).load(captchaPath).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//使用缓存
                                    .into(binding.captchaImage);
                        }
                    }
                });
    }

    /**
     * Only 1 shows the captcha row and its divider; every other value hides both. panelVisible
     * always matches that state.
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
     * This runs on the main thread. Because it is sticky, it also fires for a WeiXinLoginBean
     * posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toLogin(WeiXinLoginBean weiXinLoginBean) {
        String isBind = weiXinLoginBean.getIsbind();
        String code = weiXinLoginBean.getCode();
        showProgressDialog("正在处理");
        HashMap<String, Object> hashMap = new HashMap<>();
        // Values go in exactly as received, so a null getter result becomes a null map value.
        hashMap.put("isbind", isBind);
        hashMap.put("code", code);
        ApiClient.getInstance().apiService.weiXinLogin(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThirdLoginCallback(this, this));
    }

}
