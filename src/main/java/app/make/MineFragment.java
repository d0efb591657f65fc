/*
 * Shows the profile screen. onCreateView binds the layout by hand and wires seven views to click
 * listeners; if a required view is absent it throws a NullPointerException naming the first one
 * missing. Each onResume redraws the avatar, name, ID and membership card from values stored in
 * preferences. When a user ID is stored, onResume also sends the stored active flag with the
 * user-info request. onDestroyView releases the subscription, dialog and executor the fragment
 * holds.
 */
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
import com.wellenex.hotfist.R;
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

public class MineFragment extends Fragment {
    /**
     * Disposed in onDestroyView when still active.
     */
    public Disposable disposable;
    /**
     * Dismissed in onDestroyView if still showing, so it does not outlive the view.
     */
    public RemindDialog remindDialog;
    /**
     * Created in onCreateView; updateUserInfo writes through it, so that method must run only
     * after the view exists, as it does from onResume.
     */
    public FragmentMineBinding binding;
    /**
     * Cached by updateUserInfo from the "userId" preference; empty means no user is stored.
     */
    public String userId;
    /**
     * Shut down and set to null in onDestroyView; null means there is nothing to shut down.
     */
    public ExecutorService executor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);

        // 记录当前查找的控件 ID，缺失时用于报错
        int missingId = R.id.avatar_image;
        // The lookups nest so each runs only if the previous view was found. missingId is set
        // before each lookup, so when one returns null it holds that view's ID; if nickname_text
        // is absent, the chain stops with missingId equal to R.id.nickname_text.
        ImageView avatarImage = (ImageView) view.findViewById(R.id.avatar_image);
        if (avatarImage != null) {
            missingId = R.id.vip_badge_image;
            ImageView vipBadgeImage = (ImageView) view.findViewById(R.id.vip_badge_image);
            if (vipBadgeImage != null) {
                missingId = R.id.mine_layout_1;
                // This layout and mine_relative_layout are only checked for presence; neither is
                // kept in the binding.
                if ((LinearLayout) view.findViewById(R.id.mine_layout_1) != null) {
                    missingId = R.id.first_row_layout;
                    LinearLayout firstRowLayout = (LinearLayout) view.findViewById(R.id.first_row_layout);
                    if (firstRowLayout != null) {
                        missingId = R.id.second_row_layout;
                        LinearLayout secondRowLayout = (LinearLayout) view.findViewById(R.id.second_row_layout);
                        if (secondRowLayout != null) {
                            missingId = R.id.third_row_layout;
                            LinearLayout thirdRowLayout = (LinearLayout) view.findViewById(R.id.third_row_layout);
                            if (thirdRowLayout != null) {
                                missingId = R.id.fourth_row_layout;
                                LinearLayout fourthRowLayout = (LinearLayout) view.findViewById(R.id.fourth_row_layout);
                                if (fourthRowLayout != null) {
                                    missingId = R.id.fifth_row_layout;
                                    LinearLayout fifthRowLayout = (LinearLayout) view.findViewById(R.id.fifth_row_layout);
                                    if (fifthRowLayout != null) {
                                        missingId = R.id.vip_card_layout;
                                        RelativeLayout vipCardLayout = (RelativeLayout) view.findViewById(R.id.vip_card_layout);
                                        if (vipCardLayout != null) {
                                            missingId = R.id.action_card_layout;
                                            RelativeLayout actionCardLayout = (RelativeLayout) view.findViewById(R.id.action_card_layout);
                                            if (actionCardLayout != null) {
                                                missingId = R.id.mine_relative_layout;
                                                if ((RelativeLayout) view.findViewById(R.id.mine_relative_layout) != null) {
                                                    missingId = R.id.open_vip_hint_text;
                                                    TextView openVipHintText = (TextView) view.findViewById(R.id.open_vip_hint_text);
                                                    if (openVipHintText != null) {
                                                        missingId = R.id.user_id_text;
                                                        TextView userIdText = (TextView) view.findViewById(R.id.user_id_text);
                                                        if (userIdText != null) {
                                                            missingId = R.id.nickname_text;
                                                            TextView nicknameText = (TextView) view.findViewById(R.id.nickname_text);
                                                            if (nicknameText != null) {
                                                                missingId = R.id.user_type_text;
                                                                TextView userTypeText = (TextView) view.findViewById(R.id.user_type_text);
                                                                if (userTypeText != null) {
                                                                    missingId = R.id.vip_action_text;
                                                                    TextView vipActionText = (TextView) view.findViewById(R.id.vip_action_text);
                                                                    if (vipActionText != null) {
                                                                        missingId = R.id.vip_expiry_text;
                                                                        TextView vipExpiryText = (TextView) view.findViewById(R.id.vip_expiry_text);
                                                                        if (vipExpiryText != null) {
                                                                            // The root is cast to ScrollView, so the layout's
                                                                            // root element must be one or the cast throws
                                                                            // ClassCastException.
                                                                            this.binding = new FragmentMineBinding((ScrollView) view, avatarImage, vipBadgeImage, firstRowLayout, secondRowLayout, thirdRowLayout, fourthRowLayout, fifthRowLayout, vipCardLayout, actionCardLayout, openVipHintText, userIdText, nicknameText, userTypeText, vipActionText, vipExpiryText);
                                                                            // Seven views get listeners: MineEntryClickListener
                                                                            // with indexes 0 to 3 and MineMenuClickListener with
                                                                            // 0 to 2, each index used once per class.
                                                                            // vipCardLayout and the text views get none.
                                                                            avatarImage.setOnClickListener(new MineEntryClickListener(this, 0));
                                                                            this.binding.thirdRowLayout.setOnClickListener(new MineMenuClickListener(this, 0));
                                                                            this.binding.fifthRowLayout.setOnClickListener(new MineEntryClickListener(this, 1));
                                                                            this.binding.secondRowLayout.setOnClickListener(new MineMenuClickListener(this, 1));
                                                                            this.binding.actionCardLayout.setOnClickListener(new MineEntryClickListener(this, 2));
                                                                            this.binding.firstRowLayout.setOnClickListener(new MineMenuClickListener(this, 2));
                                                                            this.binding.fourthRowLayout.setOnClickListener(new MineEntryClickListener(this, 3));
                                                                            // binding.root is the inflated view; it is returned
                                                                            // only when every lookup succeeded.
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

        // This is reached only after a lookup returned null; getResourceName supplies the view's
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the subscription from delivering results once the view is gone; the
        // isDisposed check skips one that has already ended.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }

        if (null != this.remindDialog && this.remindDialog.isShowing()) {
            this.remindDialog.dismiss();
        }

        if (this.executor != null) {
            // shutdown lets already queued tasks finish but accepts no new ones; clearing the
            // field makes a later call skip this block.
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
        // The redraw runs on every resume, not only at creation, so a login or membership change
        // made on another screen shows as soon as this screen returns.
        super.onResume();

        // 渲染用户中心，刷新用户信息
        this.updateUserInfo();

        // 已登录时上报活跃状态
        String value = PrefUtils.getString2(BaseApplication.appContext, "userId", "");
        // Only a stored user ID triggers the request; a missing "appActive" preference is sent as
        // "1".
        if (!TextUtils.isEmpty(value)) {
            value = PrefUtils.getString2(BaseApplication.appContext, "appActive", "1");
            HashMap<String, Object> params = new HashMap<>();
            params.put("active", value);
            // The request runs on the io scheduler, and its result is delivered on the main thread
            // to a LoginCallback given this fragment and its context.
            ApiClient.getInstance().apiService.queryUserInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginCallback(this, this.getContext()));
        }

    }

    /**
     * Rebuilds the profile views from three stored values: the user ID, the user-info JSON and the
     * user-rich JSON. No user ID shows the guest card. A user ID with both objects parsed shows
     * the user's details and a member or non-member card. A user ID with either object null leaves
     * the views unchanged.
     */
    public final void updateUserInfo() {
        this.userId = PrefUtils.getString2(BaseApplication.appContext, "userId", "");
        String userInfoJson = PrefUtils.getString2(BaseApplication.appContext, "userinfo", "");
        String userRichJson = PrefUtils.getString2(BaseApplication.appContext, "userrich", "");

        // Both strings are parsed up front, even in the guest case, where the results go unused.
        LoginWechatResponse.UserinfoBean userInfo = new Gson().fromJson(userInfoJson, LoginWechatResponse.UserinfoBean.class);
        LoginWechatResponse.UserrichBean userRich = new Gson().fromJson(userRichJson, LoginWechatResponse.UserrichBean.class);

        if (TextUtils.isEmpty(this.userId)) {
            // Glide's into must be called on the main thread, so the avatar load is skipped when
            // called from another thread, while the text fields are still set.
            if (Util.isOnMainThread()) {
                ((RequestBuilder)((RequestBuilder) Glide.with(BaseApplication.appContext).load(Integer.valueOf(R.drawable.touxiang)).centerCrop()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(this.binding.avatarImage);
            }

            // These are the guest values; the non-member branch below sets the same six views to
            // the same values.
            this.binding.nicknameText.setText("点击登录");
            this.binding.userIdText.setText("--");
            this.binding.vipCardLayout.setBackgroundResource(R.drawable.bg_vip_card_normal);
            this.binding.vipBadgeImage.setVisibility(View.GONE);
            this.binding.userTypeText.setText("普通用户");
            this.binding.vipExpiryText.setText("开通立享");
            this.binding.openVipHintText.setVisibility(View.VISIBLE);
            this.binding.vipActionText.setText("立即开通");
        } else if (userInfo != null && userRich != null) {
            String avatar = userInfo.getAvatar();
            // The remote avatar shows the default drawable while loading and on error, and is
            // cropped to a circle, whereas the guest image is only center-cropped.
            if (Util.isOnMainThread()) {
                ((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(BaseApplication.appContext).load(avatar).centerCrop()).placeholder(R.drawable.touxiang)).error(R.drawable.touxiang)).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(this.binding.avatarImage);
            }

            String nickname = userInfo.getNickname();
            this.binding.nicknameText.setText(nickname);
            String id = String.valueOf(userInfo.getId());
            this.binding.userIdText.setText(id);
            // The member card shows when either isVip or hasVipRights is true; only both false
            // gives the non-member card.
            if (!NativeBridge.isVip() && !NativeBridge.hasVipRights()) {
                this.binding.vipCardLayout.setBackgroundResource(R.drawable.bg_vip_card_normal);
                this.binding.vipBadgeImage.setVisibility(View.GONE);
                this.binding.userTypeText.setText("普通用户");
                this.binding.vipExpiryText.setText("开通立享");
                this.binding.openVipHintText.setVisibility(View.VISIBLE);
                this.binding.vipActionText.setText("立即开通");
            } else {
                this.binding.vipCardLayout.setBackgroundResource(R.drawable.bg_vip_card_member);
                this.binding.vipBadgeImage.setVisibility(View.VISIBLE);
                this.binding.userTypeText.setText("会员用户");
                String vipTime = userRich.getViptime();
                // At most the first 10 characters are kept, so a 19-character value becomes its
                // first 10 and shorter values are shown whole. getViptime must not return null
                // here, or length throws.
                if (vipTime.length() > 10) {
                    vipTime = vipTime.substring(0, 10);
                }

                this.binding.vipExpiryText.setText(vipTime + "到期");
                this.binding.openVipHintText.setVisibility(View.GONE);
                this.binding.vipActionText.setText("查看详情");
                // A viptype of "4" replaces the expiry text just set; the other member settings
                // stay.
                if ("4".equals(userRich.getViptype())) {
                    this.binding.vipExpiryText.setText("终身vip");
                }
            }

        }
    }
}
