/*
 * Keeps a static list of VipStateListener screens. On a pay result it calls loadVipPrices on each
 * of them when the payment finished, and showPayFailed otherwise.
 */
package x0;

import android.content.Context;

import java.util.ArrayList;

/**
 * Keeps the screens that wait for a pay result (MyVipActivity adds itself in onCreate and leaves in
 * onDestroy) and hands them the results that arrive outside them (WeChat Pay's WXPayEntryActivity).
 */
public final class VipStateManager {
    public static VipStateManager instance;
    public static ArrayList<VipStateListener> listeners = new ArrayList<>();

    public static VipStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new VipStateManager();
        }
        return instance;
    }

    /**
     * A finished payment has each screen query its order; any other result is a failed payment.
     */
    public void onPayResult(boolean finished) {
        // Iterates over a copy of the list, so a listener that adds or removes itself during its
        // callback does not break the loop with a ConcurrentModificationException.
        for (VipStateListener listener : new ArrayList<>(listeners)) {
            if (finished) {
                listener.loadVipPrices();
            } else {
                listener.showPayFailed();
            }
        }
    }
}
