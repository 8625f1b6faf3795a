/*
 * Callback contract for reporting a finished purchase, a user cancellation, or a failure with a
 * message.
 */
package app.billing.manager;

import com.android.billingclient.api.Purchase;

public interface PurchaseListener {
    /**
     * 支付成功
     */
    void onPurchased(Purchase purchase);

    /**
     * 用户取消
     */
    void onCancelled();

    /**
     * 支付失败
     */
    void onError(String errorMsg);
}
