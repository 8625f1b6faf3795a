/*
 * Receives a newly created order and starts payment for it through the channel chosen by payType.
 * On success it stores the product price and order number on PopupPayActivity. It then launches
 * Google Play billing (1), passes parameters parsed from the order string to PaytmUtils.startPaytm
 * (2), or opens the order string as a URL through an app chooser (6). A refused response, missing
 * data or a network failure dismisses the loading dialog and shows an order error toast.
 */
package app.pay;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.PayOrderData;
import com.dralavia.app.entity.Product;
import com.dralavia.app.purchase.PopupPayActivity;
import com.videochat.zokapro.R;

import app.billing.manager.BillingManager;
import app.core.LoadingDialogHelper;
import app.core.toast.ToastUtils;
import app.network.BaseObserver;

public class PayOrderCallback extends BaseObserver<PayOrderData> {
    public final PopupPayActivity activity;
    public final int payType;

    public PayOrderCallback(PopupPayActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(BaseResponse<PayOrderData> response) {
        LoadingDialogHelper.dismissDialog();
        // A success flag with null data falls through to the error toast instead of dereferencing
        // null.
        if (response.isSuccess() && response.getData() != null) {
            PayOrderData data = response.getData();
            Product product = data.getProduct();
            // These are set before any launch because the branches below read
            // activity.productPrice and activity.orderNo back from the activity.
            activity.productPrice = product.getGoo_price();
            activity.orderNo = data.getOrder_no();
            String orderString = data.getOrder_string();
            // A payType other than 1, 2 or 6 stores the order fields but launches nothing.
            if (payType == 1) {
                // Google Play billing
                BillingManager.getInstance().launchPurchase(activity, product.getGoogle(), activity.orderNo);
            } else if (payType == 2) {
                // Paytm: payment parameters are carried in the order string's query
                String paytmPackage = PaytmUtils.getPaytmVersion(activity);
                // An empty package name skips the launch silently, and no toast is shown.
                if (!TextUtils.isEmpty(paytmPackage)) {
                    Uri uri = Uri.parse(orderString);
                    String mid = uri.getQueryParameter("mid");
                    String orderId = uri.getQueryParameter("orderId");
                    String txnToken = uri.getQueryParameter("txnToken");
                    String amount = uri.getQueryParameter("amount");
                    PaytmUtils.startPaytm(activity, paytmPackage, activity.productPrice, activity.productType,
                            amount, orderId, txnToken, mid);
                }
            } else if (payType == 6) {
                // open the order URL in an external app
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(orderString));
                // The chooser's outcome returns to the activity's onActivityResult with request
                // code 8888.
                activity.startActivityForResult(Intent.createChooser(intent, "Pay with"), 8888);
            }
        } else {
            activity.getApplicationContext();
            ToastUtils.getInstance().showText(R.string.order_exception);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        LoadingDialogHelper.dismissDialog();
        activity.getApplicationContext();
        ToastUtils.getInstance().showText(R.string.order_exception);
    }
}
