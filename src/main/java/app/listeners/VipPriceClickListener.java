/*
 * Handles taps on a VIP price item. It makes the tapped item the only selected one, copies its
 * type and price to the activity, shows the price and hides the badge. It also saves the index so
 * that a later list reload in VipListCallback keeps the choice. Positions outside the list are
 * ignored.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellenex.hotfist.activity.MyVipActivity;

public final class VipPriceClickListener implements OnItemClickListener {

    public final MyVipActivity activity;

    public VipPriceClickListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (activity.vipPriceList != null && position >= 0 && position < activity.vipPriceList.size()) {
            activity.selectedVipType = activity.vipPriceList.get(position).getViptype();
            // Clearing every item first keeps at most one item selected.
            for (int i = 0; i < activity.vipPriceList.size(); i++) {
                activity.vipPriceList.get(i).setIsselect(false);
            }
            activity.vipPriceList.get(position).setIsselect(true);
            adapter.notifyDataSetChanged();

            activity.rmbPrice = activity.vipPriceList.get(position).getRmb();
            activity.price = Double.parseDouble(activity.rmbPrice);

            activity.binding.priceText.setText("¥" + activity.rmbPrice);

            activity.hideVipBadge();
            activity.selectedIndex = position;
        }
    }
}
