/*
 * Captures the list-of-VipPriceModel type so Gson can build typed price lists.
 */
package app.listeners;

import com.wellenex.hotfist.bean.VipPriceModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class VipPriceListType extends TypeToken<ArrayList<VipPriceModel>> {
}
