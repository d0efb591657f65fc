/*
 * Callbacks through which VipStateManager delivers a payment result to a waiting screen, one call
 * per result.
 */
package x0;

/**
 * A screen that waits for the result of a VIP payment (MyVipActivity).
 */
public interface VipStateListener {

    /**
     * The payment went through on the pay side: the order is queried on the server.
     */
    void loadVipPrices();

    void onRefreshed();

    /**
     * The payment failed or was cancelled.
     */
    void showPayFailed();
}
