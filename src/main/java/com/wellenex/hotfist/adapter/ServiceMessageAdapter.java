/*
 * Renders a customer service chat as a multi-type list, choosing one of four layouts from each
 * message's item type: text, image, a nested list of preset questions, and a text row with the
 * user's avatar. A text message that starts like JSON is parsed into a contact record and wired to
 * a contact click listener. Other text gets link handling and a message click listener. A question
 * row builds a fresh child adapter on each bind, and its clicks come back through a listener that
 * carries the message.
 */
package com.wellenex.hotfist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.wellenex.hotfist.bean.ServiceInfoModel;
import com.wellenex.hotfist.bean.ServiceMessageBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import listener.ServiceContactClickListener;
import listener.ServiceMessageClickListener;

import app.common.PrefUtils;
import common.TextLinkHelper;

public class ServiceMessageAdapter extends BaseMultiItemQuickAdapter<ServiceMessageBean, BaseViewHolder> {
    public ServiceMessageAdapter(List<ServiceMessageBean> datas) {
        super(datas);

        // Type 0 is plain text, 1 an image, 2 the question list and 3 text with the user's avatar.
        // The type each ServiceMessageBean reports must match one of these keys for its layout to
        // be found.
        addItemType(0, R.layout.item_service_txt);
        addItemType(1, R.layout.item_service_img);
        addItemType(2, R.layout.item_service_pro);
        addItemType(3, R.layout.item_anchor_txt);
    }

    @Override
    public final void convert(BaseViewHolder helper, ServiceMessageBean item) {
        int viewType = helper.getItemViewType();

        switch (viewType) {
            case 0:
                List<String> links = new ArrayList<>();
                links.clear();
                String msg = item.getMsgText();
                // An empty text returns before anything below runs, so the row keeps whatever the
                // previous bind left in it.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                // Text starting with a brace is treated as JSON. Gson throws JsonSyntaxException
                // if it is malformed, and a null result leaves the row without an update.
                if (msg.contains("") && msg.startsWith("{")) {
                    ServiceInfoModel serviceInfoModel = new Gson().fromJson(msg, ServiceInfoModel.class);
                    if (serviceInfoModel != null) {
                        final String qyid = serviceInfoModel.getQyid();
                        final String kfurl = serviceInfoModel.getKfurl();
                        helper.setText(R.id.tv_txt, "联系人工客服？");
                        helper.setText(R.id.tv_link_person, "");
                        helper.getView(R.id.tv_link_person).setVisibility(View.VISIBLE);
                        // TextLinkHelper is applied after the text is set, so it works on the
                        // final content.
                        new TextLinkHelper(getContext()).apply((TextView) helper.getView(R.id.tv_txt));
                        helper.getView(R.id.tv_link_person).setOnClickListener(new ServiceContactClickListener(this, qyid, kfurl));
                    }
                } else {
                    helper.setText(R.id.tv_txt, item.getMsgText());
                    if ("".equals(item.getMsgText())) {
                        helper.getView(R.id.tv_link_person).setVisibility(View.GONE);
                    } else if (item.getMsgText().contains("")) {
                        helper.getView(R.id.tv_link_person).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_link_person).setVisibility(View.GONE);
                    }
                    new TextLinkHelper(getContext()).apply((TextView) helper.getView(R.id.tv_txt));
                    // The listener receives this adapter and the item, so a click can act on the
                    // exact message shown in the row.
                    helper.getView(R.id.tv_link_person).setOnClickListener(new ServiceMessageClickListener(this, item));
                }
                break;
            case 1:
                Glide.with(helper.getView(R.id.iv_img))
                        .load(item.getMsgImage())
                        .into((ImageView) helper.getView(R.id.iv_img));
                break;
            case 2:
                RecyclerView rec = helper.getView(R.id.rec_question);
                // A one-column grid lays out the questions as a vertical list.
                rec.setLayoutManager(new GridLayoutManager(getContext(), 1));
                // A new child adapter is created on every bind. It is given a listener holding
                // this message, so a tapped question can be looked up in that message's list.
                ServiceMssageProblemRecycleAdapter probItemRecycleAdapter = new ServiceMssageProblemRecycleAdapter(getContext(), item.getMsgProblemList());
                probItemRecycleAdapter.clickListener = new ServiceMessageProblemClickListener(item);
                rec.setAdapter(probItemRecycleAdapter);
                break;
            case 3:
                helper.setText(R.id.tv_txt, item.getMsgText());

                // The avatar URL comes from the userinfo JSON stored in preferences. When parsing
                // yields null, the local touxiang drawable is loaded instead.
                String strUserino = PrefUtils.getString2(BaseApplication.appContext, "userinfo", "");
                Gson gson = new Gson();
                LoginWechatResponse.UserinfoBean userinfoBean = gson.fromJson(strUserino, LoginWechatResponse.UserinfoBean.class);
                 if (userinfoBean != null) {
                     String imgUrl = userinfoBean.getAvatar();
                     // Glide loads start only on the main thread. On any other thread the image
                     // view is left unchanged.
                     if (Util.isOnMainThread()) {
                         Glide.with(helper.getView(R.id.iv_icon_right))
                                 .load(imgUrl)
                                 .centerCrop()
                                 .placeholder(R.drawable.touxiang)
                                 .error(R.drawable.avatar_default)
                                 .apply(RequestOptions.bitmapTransform(new CircleCrop()))//设置圆形
                                 .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                 .into((ImageView) helper.getView(R.id.iv_icon_right));
                     }
                 } else {
                     if (Util.isOnMainThread()) {
                         Glide.with(helper.getView(R.id.iv_icon_right))
                                 .load(R.drawable.touxiang)
                                 .centerCrop()
                                 .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                 .into((ImageView) helper.getView(R.id.iv_icon_right));
                     }
                 }
                break;
        }
    }
}
