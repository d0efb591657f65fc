/*
 * Renders selectable tags and colours each one from its selected flag. To change a tag's look, the
 * owner changes the bean's flag and then rebinds the row.
 */
package com.wellenex.hotfist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.ReportTagBean;

public class ReportTagAdapter extends BaseQuickAdapter<ReportTagBean, BaseViewHolder> {

    public ReportTagAdapter() {
        super(R.layout.item_tag);
    }

    @Override
    public final void convert(BaseViewHolder helper, ReportTagBean item) {
        helper.setText(R.id.tv_tag, item.getStagname());
        // Both branches set the text colour and the background together, so a recycled row never
        // mixes the selected and unselected styles.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_tag, getContext().getResources().getColor(R.color.color_fff));
            helper.setBackgroundResource(R.id.tv_tag, R.drawable.bg_tag_selected);
        } else {
            helper.setTextColor(R.id.tv_tag,  getContext().getResources().getColor(R.color.color_333));
            helper.setBackgroundResource(R.id.tv_tag, R.drawable.bg_tag_unselected);
        }
    }
}
