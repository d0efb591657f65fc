/*
 * Shows one report entry per row by setting its btagname text. The constructor passes no list, so
 * the data is supplied later through the adapter's data methods.
 */
package com.wellenex.hotfist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.ReportResponse;

public class ReportListAdapter extends BaseQuickAdapter<ReportResponse, BaseViewHolder> {

    public ReportListAdapter() {
        super(R.layout.item_report_list);
    }

    @Override
    public final void convert(BaseViewHolder helper, ReportResponse item) {
        helper.setText(R.id.tv_tag_content, item.getBtagname());
    }
}
