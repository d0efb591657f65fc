/*
 * Shows the membership screen. It binds the layout's views, seeds the price options from the
 * cached app config, and shows the user's membership state from cached account data, then
 * refreshes that state from the server. onCreate builds the binding, the horizontal price list and
 * the tappable notice texts, and adds the activity to VipStateManager's shared listener list;
 * onDestroy disposes pending requests and takes it back out. Each onStart rereads the stored user
 * id and account JSON, picks guest or member texts, and asks for the price list through
 * VipListCallback. fetchUserRich stores fresh account data before updateVipStatus redraws the
 * status labels from that stored copy.
 */
package com.wellenex.hotfist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellenex.hotfist.R;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.adapter.VipListRecycleAdapter;
import com.wellenex.hotfist.bean.AppBootUpResponse;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.wellenex.hotfist.bean.VipPriceModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.listener.ButtonClickListener;

import app.listeners.BlueLinkSpan;
import app.listeners.NoOpClickListener;
import app.listeners.PayClickListener;
import app.listeners.QueryOrderCallback;
import app.listeners.ServiceAgreementClickListener;
import app.listeners.UserAgreementClickListener;
import app.listeners.VipListCallback;
import app.listeners.VipOptionOneListener;
import app.listeners.VipOptionTwoListener;
import app.listeners.VipPriceClickListener;

import databinding.ActivityMyVipBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import network.ApiClient;
import network.ResponseObserver;

import x0.VipStateListener;
import x0.VipStateManager;

import app.common.NativeBridge;
import app.common.PrefUtils;
import app.common.StatusBarUtils;

/**
 * Sits in VipStateManager's static listener list from onCreate until onDestroy, so the manager can
 * reach it only while the screen exists.
 */
public class MyVipActivity extends BaseActivity implements VipStateListener {

    public static final int DEFAULT_CODE = 0;

    public ActivityMyVipBinding binding;
    public String crgId;
    public String userId;
    /**
     * Membership type taken from the cached account data; updateVipStatus treats "4" as the
     * permanent tier.
     */
    public String vipType;
    /**
     * Numeric form of rmbPrice, parsed in onCreate from the first price option.
     */
    public double price;
    public String rmbPrice;
    /**
     * Request handles checked and disposed in onDestroy; userRichDisposable is set by the observer
     * in fetchUserRich.
     */
    public Disposable vipDisposable;
    public Disposable userRichDisposable;
    public Disposable priceDisposable;


    public String defaultPageType = "1";
    /**
     * Price options for the horizontal list; onCreate replaces this empty list with the one
     * decoded from cached config before the adapter is built.
     */
    public List<VipPriceModel> vipPriceList = new ArrayList<>();
    public String loginSourceType = "";
    public int selectedIndex = 0;

    /**
     * Type of the chosen price option; onCreate sets it from the first option, and hideVipBadge
     * reads it.
     */
    public String selectedVipType;
    public VipListRecycleAdapter vipListAdapter;

    /**
     * Opens the screen and passes pageType under the "sourcePage" extra.
     */
    public static void start(Context context, String pageType) {
        Intent intent = new Intent(context, MyVipActivity.class);
        intent.putExtra("sourcePage", pageType);
        context.startActivity(intent);
    }

    /**
     * Shows a progress dialog, then queries prices for crgId on an IO thread; the result comes
     * back on the main thread to QueryOrderCallback, which is built with this activity as both
     * arguments.
     */
    @Override
    public final void loadVipPrices() {
        showProgressDialog("正在查询");
        HashMap<String, Object> comParams = new HashMap<>();
        comParams.put("crgid", crgId);
        ApiClient.getInstance().apiService
                .getVipPrices(comParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryOrderCallback(this, this));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_my_vip, null, false);
        // 绑定视图，缺少必需的视图时抛出异常
        int id;
        // Each lookup stores its id in id before the result is tested, so a break leaves the id of
        // the first missing view for the exception after the block; the normal path returns from
        // inside the block and never reaches the throw.
        missingId: {
            id = R.id.vip_tab;
            ImageView vipTab = (ImageView) rootView.findViewById(id);
            if (vipTab == null) break missingId;
            id = R.id.vip_image_1;
            if ((ImageView) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_image_2;
            if ((ImageView) rootView.findViewById(id) == null) break missingId;
            id = R.id.normal_tab;
            ImageView normalTab = (ImageView) rootView.findViewById(id);
            if (normalTab == null) break missingId;
            id = R.id.option_one;
            LinearLayout optionOne = (LinearLayout) rootView.findViewById(id);
            if (optionOne == null) break missingId;
            id = R.id.shared_layout;
            if ((LinearLayout) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_layout_1;
            if ((LinearLayout) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_layout_2;
            if ((LinearLayout) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_layout_3;
            if ((LinearLayout) rootView.findViewById(id) == null) break missingId;
            id = R.id.option_two;
            LinearLayout optionTwo = (LinearLayout) rootView.findViewById(id);
            if (optionTwo == null) break missingId;
            id = R.id.ll_back;
            LinearLayout backButton = (LinearLayout) rootView.findViewById(id);
            if (backButton == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView vipRecycler = (RecyclerView) rootView.findViewById(id);
            if (vipRecycler == null) break missingId;
            id = R.id.vip_card_layout;
            if ((RelativeLayout) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_relative_layout;
            if ((RelativeLayout) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_badge;
            RelativeLayout vipBadge = (RelativeLayout) rootView.findViewById(id);
            if (vipBadge == null) break missingId;
            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) break missingId;
            id = R.id.pay_button;
            TextView payButton = (TextView) rootView.findViewById(id);
            if (payButton == null) break missingId;
            id = R.id.vip_text_1;
            if ((TextView) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_text_2;
            if ((TextView) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_text_3;
            if ((TextView) rootView.findViewById(id) == null) break missingId;
            id = R.id.tv_right_btn;
            TextView headerBar = (TextView) rootView.findViewById(id);
            if (headerBar == null) break missingId;
            id = R.id.vip_text_4;
            if ((TextView) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_text_5;
            if ((TextView) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_text_6;
            if ((TextView) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_text_7;
            if ((TextView) rootView.findViewById(id) == null) break missingId;
            id = R.id.vip_text_8;
            if ((TextView) rootView.findViewById(id) == null) break missingId;
            id = R.id.agreement_text;
            TextView agreementText = (TextView) rootView.findViewById(id);
            if (agreementText == null) break missingId;
            id = R.id.help_text;
            TextView helpText = (TextView) rootView.findViewById(id);
            if (helpText == null) break missingId;
            id = R.id.notice_text;
            TextView noticeText = (TextView) rootView.findViewById(id);
            if (noticeText == null) break missingId;
            id = R.id.price_text;
            TextView priceText = (TextView) rootView.findViewById(id);
            if (priceText == null) break missingId;
            id = R.id.user_type_text;
            TextView statusTitle = (TextView) rootView.findViewById(id);
            if (statusTitle == null) break missingId;
            id = R.id.status_subtitle;
            TextView statusSubtitle = (TextView) rootView.findViewById(id);
            if (statusSubtitle == null) break missingId;
            id = R.id.status_description;
            TextView statusDescription = (TextView) rootView.findViewById(id);
            if (statusDescription == null) break missingId;
            id = R.id.vip_text_9;
            if ((TextView) rootView.findViewById(id) == null) break missingId;

            // The inflated root is cast to RelativeLayout, so the top element of activity_my_vip
            // must be one or this cast throws.
            RelativeLayout root = (RelativeLayout) rootView;
            binding = new ActivityMyVipBinding(root, vipTab, normalTab, optionOne,
                    optionTwo, backButton, vipRecycler, vipBadge, title,
                    payButton, headerBar, agreementText, helpText, noticeText,
                    priceText, statusTitle, statusSubtitle, statusDescription);
            setContentView(root);
            StatusBarUtils.makeStatusBarTransparent(this);
            binding.title.setText("会员中心");
            binding.headerBar.setVisibility(View.INVISIBLE);

            // 获取传递过来的用户类型
            Intent intent = getIntent();
            if (intent != null) {
                intent.getStringExtra("pageType");
                intent.getStringExtra("sourcePage");
            }

            // The result of getInstance is not kept; the static listeners list is used directly.
            VipStateManager.getInstance(this);
            ArrayList<VipStateListener> listeners = VipStateManager.listeners;
            // The contains check keeps a single entry for this activity, so it is not called twice
            // for one event.
            if (!listeners.contains(this)) {
                listeners.add(this);
            }

            // The VIP tab starts selected and the normal tab does not.
            binding.normalTab.setSelected(false);
            binding.vipTab.setSelected(true);


            String jissopricelist = PrefUtils.getString2(BaseApplication.appContext, "appconfig", "");
            Gson gson = new Gson();
            // Gson returns null for the empty default string, so with no cached config the price
            // list starts empty until VipListCallback fills it.
            AppBootUpResponse appBootUpResponse = gson.fromJson(jissopricelist, AppBootUpResponse.class);
            if (appBootUpResponse != null) {
                String jbviplist = appBootUpResponse.getJbviplist();
                // VipPriceListTypeToken supplies the generic list type, so Gson builds
                // VipPriceModel entries from the jbviplist JSON string nested inside the cached
                // config.
                vipPriceList = gson.fromJson(jbviplist, new VipPriceListTypeToken().getType());
                if (vipPriceList.size() > 0) {
                    // The first price option starts selected. selectedVipType and the price come from
                    // it.
                    vipPriceList.get(0).setIsselect(true);
                    selectedVipType = vipPriceList.get(0).getViptype();
                    rmbPrice = vipPriceList.get(0).getRmb();
                    // Double.parseDouble throws NumberFormatException on a non-numeric rmb. The
                    // label shows the configured text, so "20" shows as "¥20".
                    price = Double.parseDouble(rmbPrice);
                    binding.priceText.setText("¥" + rmbPrice);
                }
            }
            // 设置RecyclerView的布局管理器为水平方向
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Price options scroll sideways rather than stacking.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vipRecycler.setLayoutManager(layoutManager);

            // 设置适配器
            vipListAdapter = new VipListRecycleAdapter(vipPriceList);
            binding.vipRecycler.setAdapter(vipListAdapter);
            hideVipBadge();


            binding.backButton.setOnClickListener(new ButtonClickListener(this, 2));
            // 设置列表项点击监听
            vipListAdapter.setOnItemClickListener(new VipPriceClickListener(this));


            binding.payButton.setOnClickListener(new PayClickListener(this));

            // 第一段文字（带"1."的文本）
            String firstPart = "1.VIP特权仅限于智能配音的导出和分享，暂不支持真人配音，真人配音一单一价，若有其他疑问，请咨询客服。";
            SpannableString firstSpannable = new SpannableString(firstPart);
            // Offsets 21 to 29 cover 暂不支持真人配音 in firstPart, so any edit to the sentence means
            // recounting them; INCLUSIVE_INCLUSIVE lets text inserted at either edge join the
            // span.
            firstSpannable.setSpan(new BlueLinkSpan(), 21, 29, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // 第二段文字（带"2."的文本）
            String secondPart = "2.开通特权则默认您已同意《用户协议》及《特权服务协议》。";
            SpannableStringBuilder secondSpannable = new SpannableStringBuilder();
            secondSpannable.append(secondPart);

            // 设置"用户协议"和"特权服务协议"的点击区域
            UserAgreementClickListener purpleUnderlineSpan2 = new UserAgreementClickListener(this);
            ServiceAgreementClickListener purpleUnderlineSpan3 = new ServiceAgreementClickListener(this);

            // Offsets 13 to 19 cover 《用户协议》 with its brackets, counted in secondPart, so they must
            // move with any change to its wording.
            secondSpannable.setSpan(purpleUnderlineSpan2, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Offsets 20 to 28 cover 《特权服务协议》 with its brackets, just after 及 at 19.
            secondSpannable.setSpan(purpleUnderlineSpan3, 20, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.noticeText.setText(firstSpannable);


            // LinkMovementMethod makes the TextView hand taps to the click spans in its text;
            // agreementText and helpText get the same for their spans.
            binding.noticeText.setMovementMethod(LinkMovementMethod.getInstance());

            binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.agreementText.setText(secondSpannable);


            // 帮助与反馈链接
            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
            spannableStringBuilder1.append("如有其他疑问，请前往帮助与反馈>>");

            NoOpClickListener purpleUnderlineSpan1 = new NoOpClickListener();


            // Offsets 7 to 17 cover 请前往帮助与反馈>>, which runs to the end of the 17-character text;
            // the span here is a NoOpClickListener.
            spannableStringBuilder1.setSpan(purpleUnderlineSpan1, 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // 设置可点击的TextView
            binding.helpText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.helpText.setText(spannableStringBuilder1);

            binding.optionTwo.setOnClickListener(new VipOptionTwoListener(this));
            binding.optionOne.setOnClickListener(new VipOptionOneListener(this));
            return;
        }
        // Reached only by a break above; getResourceName turns the stored id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each handle is disposed only when set and still live, so a response arriving after
        // destroy is not delivered to its observer.
        if (vipDisposable != null && !vipDisposable.isDisposed()) {
            vipDisposable.dispose();
        }

        if (userRichDisposable != null && !userRichDisposable.isDisposed()) {
            userRichDisposable.dispose();
        }

        if (priceDisposable != null && !priceDisposable.isDisposed()) {
            priceDisposable.dispose();
        }

        VipStateManager.getInstance(this);
        ArrayList<VipStateListener> listeners = VipStateManager.listeners;
        // Removing the activity keeps the static list from holding or calling it after the screen
        // is gone.
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, so changes stored while the user was
        // elsewhere show on return.
        super.onStart();
        userId = PrefUtils.getString2(BaseApplication.appContext, "userId", "");
        loginSourceType = PrefUtils.getString2(BaseApplication.appContext, "loginSourceType", "");
        //判断用户身份
        String userrich = PrefUtils.getString2(BaseApplication.appContext, "userrich", "");
        Gson gson4 = new Gson();
        LoginWechatResponse.UserrichBean userrichBean = gson4.fromJson(userrich, LoginWechatResponse.UserrichBean.class);
        // With no stored account data the bean is null and vipType keeps whatever it held before.
        if (userrichBean != null) {
           vipType = userrichBean.getViptype();
        }
        String userinfo = PrefUtils.getString2(BaseApplication.appContext, "userinfo", "");
        Gson gson3 = new Gson();
        LoginWechatResponse.UserinfoBean userinfoBean = gson3.fromJson(userinfo, LoginWechatResponse.UserinfoBean.class);

        // A non-empty stored user id counts as logged in: the status is drawn from cached data
        // first, then refreshed from the server. Otherwise the guest texts are set and no account
        // request is made.
        if(!TextUtils.isEmpty(userId)) {
            if(userinfoBean != null) {
                userinfoBean.getCtime();
            }
            updateVipStatus();
            fetchUserRich();
        } else {
            binding.statusTitle.setText("游客");
            binding.statusDescription.setText("购买【永久会员】，一次付费终身使用");
            binding.statusSubtitle.setText("限时特惠，登录领取");
            binding.payButton.setText("立即开通");
        }
        //获取价格
        HashMap<String, Object> priceParams = new HashMap<>();
        // The price list is requested on every start, logged in or not, with an empty parameter
        // map; VipListCallback receives it on the main thread.
        ApiClient.getInstance().apiService
                .getVipList(priceParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VipListCallback(this, this));
    }

    /**
     * Skips the request when no user id is stored. On success it caches the returned account JSON
     * under "userrich" and then redraws; the save must come first because updateVipStatus reads
     * the cached string, not the model. A business error shows its result code through
     * NativeBridge.
     */
    public final void fetchUserRich() {
        String uid1 = PrefUtils.getString2(BaseApplication.appContext, "userId", "");
        if(TextUtils.isEmpty(uid1)) {
            return;
        }
        HashMap<String, Object> paramComMap = new HashMap<>();
        ApiClient.getInstance().apiService
                .getUserRich(paramComMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<LoginWechatResponse.UserrichBean>() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request if the screen closes before it
                        // completes.
                        userRichDisposable = d;
                    }

                    @Override
                    public final void onNetworkError(Throwable e) throws Exception {
                    }

                    @Override
                    public final void onBusinessError(BaseResponse res) {
                        int rc = res.getRc();
                        NativeBridge.showResultCode(rc);
                    }

                    @Override
                    public final void onSuccess(BaseResponse<LoginWechatResponse.UserrichBean> res) {
                        LoginWechatResponse.UserrichBean model = res.getModel();
                        if (model != null) {
                            // 保存用户信息到本地
                            Gson gson = new Gson();
                            String userRichBeanJson = gson.toJson(model);
                            // Empty JSON is not stored, so an older cached value stays in place.
                            if (!TextUtils.isEmpty(userRichBeanJson)) {
                                PrefUtils.putString2(BaseApplication.appContext, "userrich", userRichBeanJson);
                            }
                            updateVipStatus();
                        }
                    }
                });
    }

    public final void hideVipBadge() {
        if("4".equals(selectedVipType)) {
            binding.vipBadge.setVisibility(View.INVISIBLE);
        } else {
            binding.vipBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the account JSON cached under "userrich" and returns without touching the labels when
     * none is stored. Membership is decided by NativeBridge.isVip(); vipTime only fills the expiry
     * label, so "2025" would show as 有效期至2025.
     */
    public final void updateVipStatus() {
        //判断用户身份
        String userrich = PrefUtils.getString2(BaseApplication.appContext, "userrich", "");
        Gson gson4 = new Gson();
        LoginWechatResponse.UserrichBean userrichBean = gson4.fromJson(userrich, LoginWechatResponse.UserrichBean.class);
        if (userrichBean == null) {
            return;
        }
        String vipTime = userrichBean.getViptime();
        vipType = userrichBean.getViptype();
        if (NativeBridge.isVip()) {
            binding.statusTitle.setText("会员用户");
            binding.statusDescription.setText("特权权益使用中");
            binding.statusSubtitle.setText("有效期至" + vipTime);
            binding.payButton.setText("立即续费");
            // Type "4" overrides the expiry and renewal texts just set: the subtitle becomes
            // 永久免费使用 and the button 永久免费.
            if("4".equals(vipType)) {
                binding.statusSubtitle.setText("永久免费使用");
                binding.payButton.setText("永久免费");
            }
        } else {
            // Non-members, including a stored account that isVip rejects, get the purchase texts
            // and the 立即开通 button.
            binding.statusTitle.setText("普通用户");
            binding.statusDescription.setText("购买【永久会员】，一次付费终身使用");
            binding.statusSubtitle.setText("新用户限时特惠，24小时后恢复原价");
            binding.payButton.setText("立即开通");
        }
    }

    @Override
    public final void onRefreshed() {
    }

    /**
     * Reports a failed payment with a toast through NativeBridge.
     */
    @Override
    public final void showPayFailed() {
        NativeBridge.showToast("支付失败");
    }

}
