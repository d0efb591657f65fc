/*
 * Binds each saved work to a row. The row shows the work's name, its voice author, a circular
 * avatar loaded from the head path and cached on disk, and a play control driven by play status.
 * Clicks on the hidden toggle, the play area and the delete icon go to the child click listener
 * that the owner registers.
 */
package com.wellenex.hotfist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.WorksModel;

import java.util.List;

public class WorksRecycleViewAdapter extends BaseQuickAdapter<WorksModel, BaseViewHolder> {
    public Context context;

    public WorksRecycleViewAdapter(List<WorksModel> datas, Context context) {
        super(R.layout.item_works, datas);
        addChildClickViewIds(R.id.tv_hidden, R.id.layout_works_play, R.id.iv_delete);
        this.context = context;
    }

    @Override
    public final void convert(BaseViewHolder helper, WorksModel item) {
        helper.setText(R.id.tv_works_name, item.getWorksName());
        helper.setText(R.id.tv_voice_author, item.getVoiceAuthor());
        // Glide is tied to the context passed into the constructor rather than the adapter's own,
        // so the request follows that context's lifecycle.
        Glide.with(context)
                .load(item.getHeadPath())
                .centerCrop()
                .placeholder(R.drawable.touxiang)
                .error(R.drawable.touxiang)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//设置圆形
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.iv_icon_right));

        // Status 1 shows the progress bar. Status 2 shows the wlan_wifi_pause drawable, and 0 or
        // any other value shows wlan_wifi_radio, set as the background rather than the image.
        // tvPlayPro is reset in both of those cases.
        if (item.getPlayStatus() == 1) {
            helper.getView(R.id.progress_bar).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_play).setVisibility(View.GONE);
        } else if (item.getPlayStatus() == 2) {
            helper.getView(R.id.progress_bar).setVisibility(View.GONE);
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_play).setBackgroundResource(R.drawable.wlan_wifi_pause);
            helper.setText(R.id.tvPlayPro, "");
        } else {
            helper.getView(R.id.progress_bar).setVisibility(View.GONE);
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_play).setBackgroundResource(R.drawable.wlan_wifi_radio);
            helper.setText(R.id.tvPlayPro, "");
        }
    }
}
