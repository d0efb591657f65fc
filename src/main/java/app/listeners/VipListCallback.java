/*
 * Loads the VIP price options into the VIP screen. The reply carries the list as a JSON string,
 * which Gson parses into VipPriceModel items; a non-empty result replaces the activity's list, and
 * otherwise the old list stays. It then marks the saved selection, or the first item when the
 * saved index is past the end. The chosen item's type and price are copied to the activity, the
 * price is shown, and the adapter is refreshed. Errors are ignored.
 */
package app.listeners;

import android.content.Context;

import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.QryUserJbVipListResponse;
import com.wellenex.hotfist.bean.VipPriceModel;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

public final class VipListCallback extends ResponseObserver<QryUserJbVipListResponse.ModelBean> {

    public final MyVipActivity activity;

    public VipListCallback(MyVipActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseResponse<QryUserJbVipListResponse.ModelBean> response) {
        QryUserJbVipListResponse.ModelBean model = response.getModel();
        if (model != null) {
            final String jbviplist = model.getJbviplist();
            // VipPriceListType supplies the generic list type Gson needs, since a raw List class
            // would lose the element type.
            final List<VipPriceModel> newList = new Gson().fromJson(jbviplist, new VipPriceListType().getType());
            if (newList != null && newList.size() > 0) {
                activity.vipPriceList.clear();
                activity.vipPriceList.addAll(newList);
            }
            if (activity.vipPriceList.size() > 0) {
                // fall back to the first item when the saved index is out of range
                activity.vipPriceList.get(activity.selectedIndex < activity.vipPriceList.size() ? activity.selectedIndex : 0).setIsselect(true);

                // Example: with three items and selectedIndex 5, item 0 is marked and its type and
                // price are used, while selectedIndex itself stays 5.
                if (activity.selectedIndex < activity.vipPriceList.size()) {
                    activity.selectedVipType = activity.vipPriceList.get(activity.selectedIndex).getViptype();
                    activity.rmbPrice = activity.vipPriceList.get(activity.selectedIndex).getRmb();
                    // parseDouble throws NumberFormatException if rmb is not a number.
                    activity.price = Double.parseDouble(activity.rmbPrice);
                } else {
                    activity.selectedVipType = activity.vipPriceList.get(0).getViptype();
                    activity.rmbPrice = activity.vipPriceList.get(0).getRmb();
                    activity.price = Double.parseDouble(activity.rmbPrice);
                }

                activity.binding.priceText.setText("¥" + activity.rmbPrice);
            }
            // The adapter is notified even when the list was left unchanged, so that the selection
            // mark set above is drawn.
            activity.vipListAdapter.notifyDataSetChanged();
            activity.hideVipBadge();
        }
    }

    @Override
    public final void onBusinessError(BaseResponse errorResponse) {

    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {

    }

    @Override
    public final void onSubscribe(Disposable d) {
        activity.priceDisposable = d;
    }
}
