/*
 * Records the payment method the user taps in a list as PopupPayActivity.selectedPayment. A null
 * item leaves the earlier choice in place.
 */
package app.pay;

import com.dralavia.app.entity.Payment;
import com.dralavia.app.purchase.PopupPayActivity;

import app.base.BaseRecyclerAdapter;

public class PaymentSelectCallback implements BaseRecyclerAdapter.ItemActionCallback {

    public final PopupPayActivity activity;

    public PaymentSelectCallback(PopupPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast throws ClassCastException if the adapter hands over a non-Payment item.
        Payment payment = (Payment) item;
        if (payment != null) {
            activity.selectedPayment = payment;
        }
    }
}
