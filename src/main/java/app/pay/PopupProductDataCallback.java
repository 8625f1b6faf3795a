/*
 * Copies the loaded product list and payment methods onto PopupPayActivity, then calls its static
 * setupContent to build the screen. An empty result changes nothing.
 */
package app.pay;

import com.dralavia.app.entity.ProductData;
import com.dralavia.app.purchase.PopupPayActivity;

import app.call.ProductCallback;

public class PopupProductDataCallback implements ProductCallback {

    public final PopupPayActivity activity;

    public PopupProductDataCallback(PopupPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductLoaded(ProductData data) {
        // Both fields are assigned first because setupContent receives only the activity.
        activity.products = data.getList();
        activity.payments = data.getPayment();
        PopupPayActivity.setupContent(activity);
    }

    @Override
    public void onEmpty() {
    }
}
