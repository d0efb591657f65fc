/*
 * Binds each anchor entry to a list row. The row shows a circular cover image loaded with Glide,
 * the name and description text, and a play control whose look follows the item's play status.
 * Taps on the play area, the anchor image and the favourite icon are passed by BaseQuickAdapter to
 * the item child click listener that the owner registers.
 */
package com.wellenex.hotfist.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.QryTtsZhuboResponse;

import java.util.List;

public class AnchorListRecycleAdapter extends BaseQuickAdapter<QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean, BaseViewHolder> {
    public AnchorListRecycleAdapter(List<QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean> datas) {
        super(R.layout.item_anchor_list, datas);
        // Registers these three view ids so that clicks on them reach the child click listener
        // instead of the whole-row click.
        addChildClickViewIds(R.id.layout_anchor_play, R.id.iv_anchor, R.id.iv_fav);
    }

    @Override
    public final void convert(BaseViewHolder helper, QryTtsZhuboResponse.TtsZhuboAllListBean.ZhuboListBean item) {
        Glide.with(getContext())
                .load(item.getZbcover())
                .centerCrop()
                .placeholder(R.drawable.jinggao)
                .error(R.drawable.jinggao)
                .skipMemoryCache(false)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//设置圆形
                .into((ImageView) helper.getView(R.id.iv_left_icon));

        helper.setText(R.id.tv_anchor_name, item.getSpeakername());
        helper.setText(R.id.tv_anchor_desc, item.getZbdesp());
        // Play status 1 shows only the progress bar. Status 2 shows the play view with the
        // wlan_wifi_pause drawable, and any other value shows wlan_wifi_radio. Each branch sets
        // the visibility of both views because a recycled row keeps whatever state the previous
        // item left.
        if (item.getPlayStatus() == 1) {
            helper.getView(R.id.iv_play).setVisibility(View.GONE);
            helper.getView(R.id.progress_bar).setVisibility(View.VISIBLE);
        } else if (item.getPlayStatus() == 2) {
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            helper.getView(R.id.progress_bar).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.wlan_wifi_pause);
            helper.setText(R.id.tvPlayPro, "");
        } else {
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            helper.getView(R.id.progress_bar).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.wlan_wifi_radio);
            helper.setText(R.id.tvPlayPro, "");
        }
    }
}
