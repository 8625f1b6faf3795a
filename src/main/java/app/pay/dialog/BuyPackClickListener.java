/*
 * Reads the products and payments that PackDataCallback stores on the dialog, passes the first
 * product and a copy of the payments to PaymentActivity, and then dismisses the dialog.
 */
package app.pay.dialog;

import android.view.View;

import com.dralavia.app.purchase.PaymentActivity;

import java.util.ArrayList;

/** Buys the new-user pack: the payment screen for its product, then the pack closes. */
public class BuyPackClickListener implements View.OnClickListener {
    public final NewUserPackDialog dialog;

    public BuyPackClickListener(NewUserPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Until that data has arrived, a tap does nothing.
        if (dialog.products.isEmpty() || dialog.payments == null) {
            return;
        }
        PaymentActivity.Companion.start(v.getContext(), dialog.products.get(0), new ArrayList<>(dialog.payments),
                2, false, dialog.source == null ? "" : dialog.source);
        dialog.dismissSafely();
    }
}
