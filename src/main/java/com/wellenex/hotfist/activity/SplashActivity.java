/*
 * Shows the splash screen and, once the "isEntry" preference is set or a GoMainActivityEvent
 * arrives, starts two independent network requests (boot-up config and the TTS speaker list), each
 * of which writes its results into preferences on the main thread. In parallel,
 * navigateToMainWhenReady subscribes to BooleanSource, which sleeps 1500 ms on an io thread and
 * then emits true; on that value the activity opens MainActivity and finishes. The navigation does
 * not wait for either request, so a slow or failed request simply leaves the previously stored
 * values in place. The three Disposable fields tie each asynchronous job to this activity so that
 * onDestroy can cancel whatever is still running.
 */
package com.wellenex.hotfist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.AppBootUpResponse;
import com.wellenex.hotfist.bean.AppCfgBean;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.QryTtsZhuboResponse;
import com.wellenex.hotfist.bean.event.GoMainActivityEvent;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.NativeBridge;
import app.common.PrefUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import network.ApiClient;
import network.ResponseObserver;

public class SplashActivity extends BaseActivity {

    public static final int ENTRY_INDEX = 0;

    /**
     * Set from onSubscribe in requestAppBootUp, so it is non-null only after that request has
     * started; onDestroy disposes it if it is still live.
     */
    public Disposable bootUpDisposable;
    /**
     * Set from onSubscribe in requestTtsSpeakers; onDestroy disposes it the same way.
     */
    public Disposable ttsDisposable;
    /**
     * Holds the 1500 ms navigation timer from navigateToMainWhenReady; disposing it before the
     * value arrives cancels the switch to MainActivity.
     */
    public Disposable startSubscription;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated on the next line, so the inflated
        // views resolve their attributes from the splash theme.
        setTheme(R.style.AppTheme_Splash);
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // 依次检查布局中必需的控件，缺少时抛出异常
        int missingId = R.id.splash_image;
        // missingId is advanced before each lookup, so when a lookup fails it still names the
        // failing view; for example, if splash_image exists but shared_layout does not, the
        // exception at the end names shared_layout.
        if ((ImageView) view.findViewById(R.id.splash_image) != null) {
            missingId = R.id.shared_layout;
            if ((LinearLayout) view.findViewById(R.id.shared_layout) != null) {
                missingId = R.id.splash_container;
                if ((FrameLayout) view.findViewById(R.id.splash_container) != null) {
                    // The layout root must be a RelativeLayout, otherwise this cast throws
                    // ClassCastException.
                    setContentView((RelativeLayout) view);

                    // Registration lets toMakeFragment receive GoMainActivityEvent; it is paired
                    // with the unregister call in onDestroy.
                    EventBus.getDefault().register(this);
                    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }

                    // When the flag is not set, nothing is requested here and the splash waits for
                    // GoMainActivityEvent, whose handler starts both requests and the navigation.
                    boolean isEntry = PrefUtils.getBoolean2(BaseApplication.appContext, "isEntry");
                    if (isEntry) {
                        requestAppBootUp();
                        requestTtsSpeakers();
                    }
                    return;
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where a job never started, for example when isEntry was
        // false and no event arrived.
        if (startSubscription != null && !startSubscription.isDisposed()) {
            startSubscription.dispose();
        }
        if (bootUpDisposable != null && !bootUpDisposable.isDisposed()) {
            bootUpDisposable.dispose();
        }
        if (ttsDisposable != null && !ttsDisposable.isDisposed()) {
            ttsDisposable.dispose();
        }
        // Clears every sticky event on the default bus, not only those that concern this activity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so each run with the flag set starts a
        // new timer and replaces startSubscription with it.
        boolean isEntry = PrefUtils.getBoolean2(BaseApplication.appContext, "isEntry");
        if (isEntry) {
            navigateToMainWhenReady();
        }
    }

    public final void requestAppBootUp(){
        // Defaults to "1" until the first successful boot-up, which stores "0" at the start of
        // onSuccess; every later call therefore sends "0".
        final String active = PrefUtils.getString2(BaseApplication.appContext, "appActive", "1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("active", active);
        // The request runs on an io thread and the callbacks run on the main thread, so the
        // preference writes below happen on the UI thread.
        ApiClient.getInstance().apiService
                .appBootUp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<AppBootUpResponse>() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        bootUpDisposable = disposable;
                    }

                    @Override
                    public final void onSuccess(BaseResponse<AppBootUpResponse> baseResponse){
                        PrefUtils.putString2(BaseApplication.getInstance(), "appActive", "0");

                        // The whole model is re-serialised to JSON and stored under "appconfig",
                        // separately from the individual keys written below.
                        String appconfigStr = new Gson().toJson(baseResponse.getModel());
                        PrefUtils.putString2(BaseApplication.getInstance(), "appconfig", appconfigStr);

                        String wxappid = baseResponse.getModel().getWxappid();
                        String alyloginsec = baseResponse.getModel().getAlyloginsec();
                        // wxAppId is replaced only by a non-empty value, so an empty field in the
                        // response keeps the value already held.
                        if (!TextUtils.isEmpty(wxappid)){
                            BaseApplication.wxAppId = wxappid;
                        }
                        if (!TextUtils.isEmpty(alyloginsec)){
                            BaseApplication application = BaseApplication.instance;
                        }

                        String ossbucket = baseResponse.getModel().getOssbucket();
                        String ossendpoint = baseResponse.getModel().getOssendpoint();
                        String osshttpurl = baseResponse.getModel().getOsshttpurl();
                        String ossupdir = baseResponse.getModel().getOssupdir();
                        // Each OSS setting is written only when non-empty, so a field missing from
                        // the response leaves the previously stored value untouched.
                        if (!TextUtils.isEmpty(ossbucket)){
                            PrefUtils.putString2(BaseApplication.appContext, "ossBucket", ossbucket);
                        }
                        if (!TextUtils.isEmpty(ossendpoint)){
                            PrefUtils.putString2(BaseApplication.appContext, "ossEndpoint", ossendpoint);
                        }
                        if (!TextUtils.isEmpty(osshttpurl)){
                            PrefUtils.putString2(BaseApplication.appContext, "ossHttpurl", osshttpurl);
                        }
                        if (!TextUtils.isEmpty(ossupdir)){
                            PrefUtils.putString2(BaseApplication.appContext, "ossUpdir", ossupdir);
                        }

                        String isatwill = baseResponse.getModel().getIsatwill();
                        if (!TextUtils.isEmpty(isatwill)) {
                            PrefUtils.putString2(BaseApplication.appContext, "isatwill", isatwill);
                        }

                        String appcfg = baseResponse.getModel().getAppcfg();
                        // appcfg is a JSON string nested inside the model and is parsed a second
                        // time into AppCfgBean.
                        if (!TextUtils.isEmpty(appcfg)){
                            AppCfgBean appCfgBean = new Gson().fromJson(appcfg, AppCfgBean.class);
                            String featurenumber = appCfgBean.getFeaturenumber();
                            if (!TextUtils.isEmpty(featurenumber)){
                                PrefUtils.putString2(BaseApplication.appContext, "featureNumber", featurenumber);
                            }
                            String startpic = appCfgBean.getStartpic();
                            // Unlike the other keys, startpic is always written, as an empty
                            // string when it is absent, so a picture dropped by the server also
                            // disappears from the stored value.
                            if (TextUtils.isEmpty(startpic)){
                                startpic = "";
                            }
                            PrefUtils.putString2(BaseApplication.appContext, "startpic", startpic);

                            List<AppCfgBean.ZifubaoBean> zifubaoBeanList = appCfgBean.getZifubao();
                            // The price list is stored only when it has at least one entry, so an
                            // empty or missing list keeps the previous one.
                            if (zifubaoBeanList!=null && zifubaoBeanList.size()>0){
                                String zifubaoBeanListStr = new Gson().toJson(zifubaoBeanList);
                                PrefUtils.putString2(BaseApplication.appContext, "zifubaoBeanListStr", zifubaoBeanListStr);
                                Log.d("SplashActivity", "接口返回的字符包价格数组： " + zifubaoBeanListStr);
                            }
                        }
                    }

                    @Override
                    public final void onNetworkError(Throwable throwable) throws Exception { }

                    @Override
                    public final void onBusinessError(BaseResponse baseResponse) {
                        // Passes the response's rc to NativeBridge.showResultCode; no preference
                        // is changed in this case.
                        NativeBridge.showResultCode(baseResponse.getRc());
                    }

                });
    }

    public final void requestTtsSpeakers(){
        // The speaker query is sent with an empty parameter map.
        final HashMap<String, Object> params = new HashMap<>();
        ApiClient.getInstance().apiService
                .qryTtsZhubo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<QryTtsZhuboResponse>() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        ttsDisposable = disposable;
                    }

                    @Override
                    public final void onSuccess(BaseResponse<QryTtsZhuboResponse> baseResponse){
                        QryTtsZhuboResponse mQryTtsZhuboResponse = baseResponse.getModel();
                        List<QryTtsZhuboResponse.TtsZhuboAllListBean> speakers = mQryTtsZhuboResponse.getTtsZhuboAllList();
                        // The full grouped speaker list is stored only when the response has at
                        // least one group.
                        if (speakers.size() > 0){
                            PrefUtils.putString2(BaseApplication.appContext, "speakerAllList", new Gson().toJson(speakers));
                        }
                        List<QryTtsZhuboResponse.DefaultTtszhuboListBean> speaker = mQryTtsZhuboResponse.getDefaultTtszhuboList();
                        if(speaker.size() > 0){
                            String speakerCodeStr = PrefUtils.getString2(BaseApplication.appContext, "speakerCode", "");
                            String speakerHeadStr = PrefUtils.getString2(BaseApplication.appContext, "speakerHead", "");
                            String zbidStr = PrefUtils.getString2(BaseApplication.appContext, "zbid", "");
                            // The server default is applied only when one of the three saved
                            // values is empty, so a complete earlier choice is kept. For example,
                            // if speakerCode and speakerHead are saved but zbid is empty, all four
                            // keys are overwritten from the first default entry.
                            if (TextUtils.isEmpty(speakerCodeStr) || TextUtils.isEmpty(speakerHeadStr) || TextUtils.isEmpty(zbidStr)){
                                String speakercode = speaker.get(0).getSpeakercode();
                                String speakerhead =  speaker.get(0).getZbcover();
                                String speakername = speaker.get(0).getSpeakername();
                                String zbid = speaker.get(0).getZbid();
                                PrefUtils.putString2(BaseApplication.appContext, "speakerCode", speakercode);
                                PrefUtils.putString2(BaseApplication.appContext, "speakerHead", speakerhead);
                                PrefUtils.putString2(BaseApplication.appContext, "speakerName", speakername);
                                PrefUtils.putString2(BaseApplication.appContext, "zbid", zbid);

                                // Searches every group for entries whose speakercode matches the
                                // default. Because the loop never breaks, the last match is the
                                // one left in "speakerSelectInfo".
                                if (speakers.size() > 0) {
                                    for (QryTtsZhuboResponse.TtsZhuboAllListBean ttsZhuboAllListBean : speakers) {
                                        List<QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean> zhubos = ttsZhuboAllListBean.getZhuboList();
                                        if (zhubos.size() > 0) {

                                            for (QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean zhubosBean : zhubos) {

                                                if (speakercode.equals(zhubosBean.getSpeakercode())) {
                                                    String ttsSpeakerListStr = new Gson().toJson(zhubosBean);
                                                    if (!TextUtils.isEmpty(ttsSpeakerListStr)) {
                                                        PrefUtils.putString2(BaseApplication.appContext, "speakerSelectInfo", ttsSpeakerListStr);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public final void onNetworkError(Throwable throwable) throws Exception { }

                    @Override
                    public final void onBusinessError(BaseResponse baseResponse) {
                        NativeBridge.showResultCode(baseResponse.getRc());
                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMakeFragment(GoMainActivityEvent entryEvent) {
        requestAppBootUp();
        requestTtsSpeakers();
        navigateToMainWhenReady();
    }

    // 收到就绪结果后进入主页面
    public final void navigateToMainWhenReady() {
        // BooleanSource sleeps 1500 ms on the io thread and then emits true. Observing on the main
        // thread lets startActivity and finish run on the UI thread.
        Observable<Boolean> observable = Observable.create(new BooleanSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable observer = observable.subscribe(new Consumer() {
            @Override
            public final void accept(Object isReady) throws Exception {
                // BooleanSource only ever emits true, so this branch is taken each time the timer
                // completes.
                if ((Boolean) isReady) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // finish removes the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            }
        });
        startSubscription = observer;
    }
}
