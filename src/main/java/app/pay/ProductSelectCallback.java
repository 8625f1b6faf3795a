/*
 * When the user taps a product, stores its id as the activity's selected product and relabels the
 * buy button with that product's price. It also reports the package click together with the
 * activity's source.
 */
package app.pay;

import com.dralavia.app.entity.Product;
import com.dralavia.app.purchase.PopupPayActivity;
import com.dralavia.app.report.DataReportUtil;
import com.videochat.zokapro.R;

import app.base.BaseRecyclerAdapter;

public class ProductSelectCallback implements BaseRecyclerAdapter.ItemActionCallback {

    public final PopupPayActivity activity;

    public ProductSelectCallback(PopupPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        Product product = (Product) item;
        if (product != null) {
            activity.selectedProductId = product.getId();
            // Formats as "<buy label>(<unit><price>)", for example "Buy($4.99)" for unit "$" and
            // price "4.99".
            activity.buyButton.setText(String.format("%s(%s%s)", activity.getString(R.string.buy),
                    product.getDisplay_unit(), product.getDisplay_price()));
            DataReportUtil.reportDiamondPackageClick(activity.source);
        }
    }
}
