/*
 * Binds VIP price plans to rows. Each row gets a period label derived from the plan's day count, a
 * per-unit text chosen by pertype, a struck-through list price, the actual price, and a selected
 * state on the row background.
 */
package com.wellenex.hotfist.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.bean.VipPriceModel;

import java.util.List;

public class VipListRecycleAdapter extends BaseQuickAdapter<VipPriceModel, BaseViewHolder> {


    public VipListRecycleAdapter(List<VipPriceModel> datas) {
        super(R.layout.item_vip, datas);

    }


    @Override
    public final void convert(BaseViewHolder helper, VipPriceModel item) {
        String time = item.getTime();
        String pertype = item.getPertype();
        String per = item.getPer();
        String rmbshow = item.getRmbshow();
        String rmb = item.getRmb();
        // time must be an integer string; any other value throws NumberFormatException.
        int vipPeriod = Integer.parseInt(time);
        // Reset to invisible on every bind, so a recycled row shows the offer label only when this
        // plan reaches the top range.
        helper.getView(R.id.tv_special_offer).setVisibility(View.INVISIBLE);

        // short periods are shown as is, longer ones in months, the longest as a special offer
        String vipPeriodStr = "";
        // For example, 15 gives "15" and 90 gives 90 / 30 = 3. 365 gives 12 by integer division,
        // and 1800 or more gives an empty label with the offer label made visible.
        if (vipPeriod < 30) {
            vipPeriodStr = vipPeriod + "";
        } else if (vipPeriod < 1800) {
            vipPeriodStr = vipPeriod / 30 + "";
        } else {
            vipPeriodStr = "";
            helper.getView(R.id.tv_special_offer).setVisibility(View.VISIBLE);
        }

        // pertype "0" keeps per as given, "1" and "2" rebuild the text around it, and any other
        // value clears it.
        if (!"0".equals(pertype)) {
            if ("1".equals(pertype)) {
                per = "" + per + "";
            } else if ("2".equals(pertype)) {
                per = "" + per + "";
            } else {
                per = "";
            }
        }

        helper.setText(R.id.tv_vip_per, per);
        ((TextView) helper.getView(R.id.tv_price)).setPaintFlags(((TextView) helper.getView(R.id.tv_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_vip_period, vipPeriodStr);
        helper.setText(R.id.tv_price, rmbshow + "");
        helper.setText(R.id.tv_vip_0rmb_per, rmb);


        // The selected state lets the layout_bg background show its selected look.
        if (item.isIsselect()) {
            helper.getView(R.id.layout_bg).setSelected(true);
        } else {
            helper.getView(R.id.layout_bg).setSelected(false);
        }
    }
}
