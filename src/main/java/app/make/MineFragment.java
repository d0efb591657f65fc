package app.make;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.wellenex.hotfist.dialog.RemindDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import app.common.NativeBridge;
import app.common.PrefUtils;
import app.databinding.FragmentMineBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;

/**
 * Profile page. It binds its layout by hand, rebuilds the user card on every resume and reports
 * activity while logged in.
 */
public class MineFragment extends Fragment {
    public Disposable disposable;
    public RemindDialog remindDialog;
    public FragmentMineBinding binding;
    public String userId;
    public ExecutorService executor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the returned root must be a ScrollView because the binding below
        // casts it to one.
        View view = inflater.inflate(2131427407, container, false);

        // 记录当前查找的控件 ID，缺失时用于报错
        int missingId = 2131230899;
        // Each lookup first stores its ID in missingId, so the exception at the end names the
        // first view that was absent. Keep this order when adding views.
        ImageView avatarImage = (ImageView) view.findViewById(2131230899);
        if (avatarImage != null) {
            missingId = 2131230912;
            ImageView vipBadgeImage = (ImageView) view.findViewById(2131230912);
            if (vipBadgeImage != null) {
                missingId = 2131230938;
                // Only checked for presence; this layout is not passed to the binding.
                if ((LinearLayout) view.findViewById(2131230938) != null) {
                    missingId = 2131230953;
                    LinearLayout firstRowLayout = (LinearLayout) view.findViewById(2131230953);
                    if (firstRowLayout != null) {
                        missingId = 2131230975;
                        LinearLayout secondRowLayout = (LinearLayout) view.findViewById(2131230975);
                        if (secondRowLayout != null) {
                            missingId = 2131230985;
                            LinearLayout thirdRowLayout = (LinearLayout) view.findViewById(2131230985);
                            if (thirdRowLayout != null) {
                                missingId = 2131230988;
                                LinearLayout fourthRowLayout = (LinearLayout) view.findViewById(2131230988);
                                if (fourthRowLayout != null) {
                                    missingId = 2131230989;
                                    LinearLayout fifthRowLayout = (LinearLayout) view.findViewById(2131230989);
                                    if (fifthRowLayout != null) {
                                        missingId = 2131231078;
                                        RelativeLayout vipCardLayout = (RelativeLayout) view.findViewById(2131231078);
                                        if (vipCardLayout != null) {
                                            missingId = 2131231081;
                                            RelativeLayout actionCardLayout = (RelativeLayout) view.findViewById(2131231081);
                                            if (actionCardLayout != null) {
                                                missingId = 2131231090;
                                                // Only checked for presence; this layout is not
                                                // passed to the binding.
                                                if ((RelativeLayout) view.findViewById(2131231090) != null) {
                                                    missingId = 2131231215;
                                                    TextView openVipHintText = (TextView) view.findViewById(2131231215);
                                                    if (openVipHintText != null) {
                                                        missingId = 2131231222;
                                                        TextView userIdText = (TextView) view.findViewById(2131231222);
                                                        if (userIdText != null) {
                                                            missingId = 2131231280;
                                                            TextView nicknameText = (TextView) view.findViewById(2131231280);
                                                            if (nicknameText != null) {
                                                                missingId = 2131231282;
                                                                TextView userTypeText = (TextView) view.findViewById(2131231282);
                                                                if (userTypeText != null) {
                                                                    missingId = 2131231284;
                                                                    TextView vipActionText = (TextView) view.findViewById(2131231284);
                                                                    if (vipActionText != null) {
                                                                        missingId = 2131231285;
                                                                        TextView vipExpiryText = (TextView) view.findViewById(2131231285);
                                                                        if (vipExpiryText != null) {
                                                                            // Argument order must match the binding constructor.
                                                                            // Every view passed here has already been checked as
                                                                            // non-null.
                                                                            this.binding = new FragmentMineBinding((ScrollView) view, avatarImage, vipBadgeImage, firstRowLayout, secondRowLayout, thirdRowLayout, fourthRowLayout, fifthRowLayout, vipCardLayout, actionCardLayout, openVipHintText, userIdText, nicknameText, userTypeText, vipActionText, vipExpiryText);
                                                                            // The index picks the action inside the shared
                                                                            // listener class, so it must stay unique within that
                                                                            // class: 0 to 3 for entry and 0 to 2 for menu.
                                                                            avatarImage.setOnClickListener(new MineEntryClickListener(this, 0));
                                                                            this.binding.thirdRowLayout.setOnClickListener(new MineMenuClickListener(this, 0));
                                                                            this.binding.fifthRowLayout.setOnClickListener(new MineEntryClickListener(this, 1));
                                                                            this.binding.secondRowLayout.setOnClickListener(new MineMenuClickListener(this, 1));
                                                                            this.binding.actionCardLayout.setOnClickListener(new MineEntryClickListener(this, 2));
                                                                            this.binding.firstRowLayout.setOnClickListener(new MineMenuClickListener(this, 2));
                                                                            this.binding.fourthRowLayout.setOnClickListener(new MineEntryClickListener(this, 3));
                                                                            // This is the only normal exit. Any null lookup
                                                                            // falls through to the throw below.
                                                                            return this.binding.root;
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

        // Reached only when a lookup returned null, so missingId holds the ID of that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Releases what the view held: the subscription, the dialog if it is open, and the executor.
     * Nulling the executor means a repeat call does not shut it down twice.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only a live subscription is disposed.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }

        if (null != this.remindDialog && this.remindDialog.isShowing()) {
            this.remindDialog.dismiss();
        }

        if (this.executor != null) {
            this.executor.shutdown();
            this.executor = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 渲染用户中心，刷新用户信息
        this.updateUserInfo();

        // 已登录时上报活跃状态
        String value = PrefUtils.getString2(BaseApplication.appContext, "userId", "");
        if (!TextUtils.isEmpty(value)) {
            // The active flag defaults to "1" when it was never stored.
            value = PrefUtils.getString2(BaseApplication.appContext, "appActive", "1");
            HashMap<String, Object> params = new HashMap<>();
            params.put("active", value);
            ApiClient.getInstance().apiService.queryUserInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginCallback(this, this.getContext()));
        }

    }

    /**
     * Rebuilds the user card from stored prefs. A logged-out user gets the default card. A
     * logged-in user gets a filled card only when both JSON objects parse; otherwise the card is
     * left as it is.
     */
    public final void updateUserInfo() {
        this.userId = PrefUtils.getString2(BaseApplication.appContext, "userId", "");
        String userInfoJson = PrefUtils.getString2(BaseApplication.appContext, "userinfo", "");
        String userRichJson = PrefUtils.getString2(BaseApplication.appContext, "userrich", "");

        // Gson returns null for an empty string, so a blank pref skips the logged-in branch.
        LoginWechatResponse.UserinfoBean userInfo = (LoginWechatResponse.UserinfoBean)(new Gson()).fromJson(userInfoJson, LoginWechatResponse.UserinfoBean.class);
        LoginWechatResponse.UserrichBean userRich = (LoginWechatResponse.UserrichBean)(new Gson()).fromJson(userRichJson, LoginWechatResponse.UserrichBean.class);

        // Login state comes from the userId pref alone, not from the parsed objects.
        if (TextUtils.isEmpty(this.userId)) {
            // Images load only on the main thread; off it the avatar keeps its current image.
            if (Util.isOnMainThread()) {
                ((RequestBuilder)((RequestBuilder) Glide.with(BaseApplication.appContext).load(Integer.valueOf(2131165426)).centerCrop()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(this.binding.avatarImage);
            }

            this.binding.nicknameText.setText("点击登录");
            this.binding.userIdText.setText("--");
            // Same non-VIP styling as the logged-in non-VIP branch below; keep the two in step.
            this.binding.vipCardLayout.setBackgroundResource(2131165303);
            this.binding.vipBadgeImage.setVisibility(View.GONE);
            this.binding.userTypeText.setText("普通用户");
            this.binding.vipExpiryText.setText("开通立享");
            this.binding.openVipHintText.setVisibility(View.VISIBLE);
            this.binding.vipActionText.setText("立即开通");
        } else if (userInfo != null && userRich != null) {
            String avatar = userInfo.getAvatar();
            // The default avatar is both placeholder and error image, so a blank or broken URL
            // still shows it.
            if (Util.isOnMainThread()) {
                ((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(BaseApplication.appContext).load(avatar).centerCrop()).placeholder(2131165426)).error(2131165426)).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(this.binding.avatarImage);
            }

            String nickname = userInfo.getNickname();
            this.binding.nicknameText.setText(nickname);
            String id = String.valueOf(userInfo.getId());
            this.binding.userIdText.setText(id);
            // Either flag is enough to show the VIP card.
            if (!NativeBridge.isVip() && !NativeBridge.hasVipRights()) {
                this.binding.vipCardLayout.setBackgroundResource(2131165303);
                this.binding.vipBadgeImage.setVisibility(View.GONE);
                this.binding.userTypeText.setText("普通用户");
                this.binding.vipExpiryText.setText("开通立享");
                this.binding.openVipHintText.setVisibility(View.VISIBLE);
                this.binding.vipActionText.setText("立即开通");
            } else {
                this.binding.vipCardLayout.setBackgroundResource(2131165295);
                this.binding.vipBadgeImage.setVisibility(View.VISIBLE);
                this.binding.userTypeText.setText("会员用户");
                String vipTime = userRich.getViptime();
                // Keeps the first 10 characters, so a value shaped like "yyyy-MM-dd HH:mm:ss"
                // shows only "yyyy-MM-dd".
                if (vipTime.length() > 10) {
                    vipTime = vipTime.substring(0, 10);
                }

                this.binding.vipExpiryText.setText(vipTime + "到期");
                this.binding.openVipHintText.setVisibility(View.GONE);
                this.binding.vipActionText.setText("查看详情");
                // Viptype "4" overwrites the expiry text set above, so lifetime members see no
                // date.
                if ("4".equals(userRich.getViptype())) {
                    this.binding.vipExpiryText.setText("终身vip");
                }
            }

        }
    }
}
