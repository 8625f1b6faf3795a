/*
 * Pays for the store's second product twice from the payment screen: through an installed Paytm
 * app and through a UPI app found by its upi link filter. The Paytm result is credited because the
 * test first marks its backend order confirmed; the UPI result claims success for an order the
 * backend never confirmed, so the balance stays put and the pay_error toast shows.
 */
package com.dralavia.app.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.user.UserInfo;
import backend.Backend;

public class PaytmUpiTest extends AppTest {
    @Test
    public void paytmAndUpiResultsAreCheckedWithTheServerWhichCreditsOnlyOrdersItKnowsPaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo paytm = new PackageInfo();
        paytm.packageName = "net.one97.paytm";
        paytm.versionName = "9.1.0";
        // Paytm is installed under its package name, which the launched intent is later checked
        // against.
        shadowOf(app.getPackageManager()).installPackage(paytm);
        ComponentName upiApp = new ComponentName("bank.upi", "bank.upi.Pay");
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        upi.addDataScheme("upi");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(upiApp);
        // An activity that views upi: links with the default category gives the app somewhere to
        // send a UPI payment.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(upiApp, upi);

        MainActivity main = AppHost.startMain();
        DiamondsActivity store = CoinStoreTest.openStore(main);
        store.getBinding().getListView().findViewHolderForAdapterPosition(1).itemView.performClick();
        PaymentActivity payment = AppHost.follow(PaymentActivity.class, 3000);
        Backend.User user = backend.userByToken(UserInfo.getInstance().getToken());

        // Paytm: its app pays, and Paytm has told the server so.
        payment.binding.listView.findViewHolderForAdapterPosition(2).itemView.performClick();
        payment.binding.actionButton.performClick();
        AppHost.settle(1500);
        Intent paytmPay = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals("net.one97.paytm", paytmPay.getComponent().getPackageName());
        // The orderid extra names the backend order this payment created.
        Backend.Order order = backend.orders.get(paytmPay.getStringExtra("orderid"));
        // Confirming the order on the backend is what lets the success result below be credited.
        order.confirmed = true;
        shadowOf(payment).receiveResult(paytmPay, Activity.RESULT_OK,
                new Intent().putExtra("response", "{\"STATUS\":\"TXN_SUCCESS\",\"ORDERID\":\"" + order.order_no + "\"}"));
        AppHost.settle(3500);
        // The balance equals one product's coins, credited once.
        assertEquals(order.product.diamonds, user.diamonds);

        // UPI: the app claims success, but the server knows no payment.
        payment.binding.listView.findViewHolderForAdapterPosition(3).itemView.performClick();
        payment.binding.actionButton.performClick();
        AppHost.settle(1500);
        Intent chooser = shadowOf(payment).getNextStartedActivityForResult().intent;
        // The UPI payment goes out inside a chooser, so the upi intent is read from its
        // EXTRA_INTENT.
        Intent upiPay = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("upi", upiPay.getData().getScheme());
        // The result comes back on the chooser intent, the one started for result.
        shadowOf(payment).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "Status=SUCCESS"));
        AppHost.settle(3500);
        // Still one product's coins: the unconfirmed UPI order added nothing.
        assertEquals(order.product.diamonds, user.diamonds);
        assertEquals(app.getString(R.string.pay_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString());
    }
}
