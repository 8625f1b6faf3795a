/*
 * Writes the first product's name, coins, discount, prices and countdown into the dialog's views.
 * It keeps the full list and payments for BuyPackClickListener. An empty list, or a dialog without
 * its coin view, dismisses the dialog through onEmpty.
 */
package app.pay.dialog;

import android.view.View;

import com.dralavia.app.entity.Product;
import com.dralavia.app.entity.ProductData;

import app.call.ProductCallback;
import app.core.user.UserInfo;

/** Fills the new-user pack with the first default product and its countdown; none closes it. */
public class PackDataCallback implements ProductCallback {
    public final NewUserPackDialog dialog;

    public PackDataCallback(NewUserPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProductLoaded(ProductData data) {
        if (data.list == null || data.list.isEmpty() || dialog.coinText == null) {
            onEmpty();
            return;
        }
        dialog.products = data.list;
        dialog.payments = data.payment;
        Product product = data.list.get(0);
        dialog.titleText.setText(product.getName());
        dialog.coinText.setText(String.valueOf(product.getDiamonds()));
        dialog.offText.setText(product.getDiscount());
        dialog.originPriceText.setText(product.getGoo_price());
        // The shown price is the unit and price joined with no space; for example, "$" and "4.99"
        // give "$4.99".
        dialog.buyPriceText.setText(product.getDisplay_unit() + product.getDisplay_price());
        // The remaining time is looked up by the product's sign. Zero or less hides the countdown
        // and starts no timer.
        long remaining = UserInfo.getInstance().getCountTime(product.getSign());
        dialog.countDownView.setVisibility(remaining > 0 ? View.VISIBLE : View.GONE);
        if (remaining > 0) {
            dialog.countDownView.startTimer(remaining, 1000);
        }
    }

    @Override
    public void onEmpty() {
        dialog.dismissSafely();
    }
}
