/*
 * A Gson type token that records ArrayList<VipPriceModel>, so a JSON array can be deserialised
 * into a typed list of price models.
 */
package com.wellenex.hotfist.activity;

import com.wellenex.hotfist.bean.VipPriceModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class VipPriceListTypeToken extends TypeToken<ArrayList<VipPriceModel>> {

    public VipPriceListTypeToken() {}
}
