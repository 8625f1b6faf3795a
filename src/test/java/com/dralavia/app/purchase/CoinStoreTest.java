/*
 * Exercises the coin store opened from the Mine wallet's left panel. A purchase attempt creates
 * one unpaid backend order and ends at a billing setup alert; a failed product list shows the
 * error view, whose retry loads the three products; and with a billing service bound, a purchase
 * left unconsumed is consumed and its order sent to the backend's Play verifier, which here
 * rejects it, so no coins are credited. openStore is shared with the other purchase tests.
 */
package com.dralavia.app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.view.View;

import com.android.billingclient.api.Purchase;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.library.common.view.MultipleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.user.UserInfo;
import app.listener.MineFragment;
import backend.Backend;
import d.d.a.a.d_2;

public class CoinStoreTest extends AppTest {
    @Test
    public void theCoinStoreSellsThroughPlayWhichAnswersUnpaid() throws Exception {
        MainActivity main = AppHost.startMain();
        DiamondsActivity store = openStore(main);
        assertEquals(3, store.getProductAdapter().items.size());
        assertEquals("0", store.getBinding().getTvDiamonds().getText().toString());
        assertEquals(View.VISIBLE, store.getBinding().getPayLayout().getVisibility());
        assertEquals("New user pack", store.getBinding().getNameView().getText().toString());

        store.getBinding().getListView().findViewHolderForAdapterPosition(1).itemView.performClick();
        PaymentActivity payment = AppHost.follow(PaymentActivity.class, 3000);
        // Counting orders before the click makes the check independent of orders made earlier.
        int orders = backend.orders.size();
        payment.binding.actionButton.performClick();
        AppHost.settle(2000);
        assertEquals(orders + 1, backend.orders.size());
        assertFalse(backend.orders.values().stream().anyMatch(order -> order.paid));
        // No billing service is registered in this test, so setup fails and the app shows this
        // alert.
        assertEquals("In-App Billing Setup Failed",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aStoreThatCouldNotLoadItsProductsShowsTheErrorWhoseRetryLoadsThem() throws Exception {
        MainActivity main = AppHost.startMain();
        // The product list request fails from the start, so the store opens on its error view.
        backend.failing.add("/v1/payment/product/list");
        DiamondsActivity store = openStore(main);
        MultipleView error = store.getBinding().getErrorLayout();
        assertEquals(View.VISIBLE, error.retryText.getVisibility());
        assertEquals(0, store.getProductAdapter().items.size());

        backend.failing.clear();
        error.retryText.performClick();
        AppHost.settle(2000);
        assertEquals(3, store.getProductAdapter().items.size());
    }

    @Test
    public void aPlayPurchaseLeftUnconsumedIsConsumedAndReportedWhenBillingConnectsAndOnlyAVerifiedOneCredits() throws Exception {
        MainActivity main = AppHost.startMain();
        Backend.User user = backend.userByToken(UserInfo.getInstance().getToken());
        Backend.Order order = new Backend.Order();
        order.order_no = "O-restore";
        order.user = user.id;
        order.product = backend.products.get(0);
        // An unpaid order for the first product, owned by the current user, that the purchase
        // below points back to.
        backend.orders.put(order.order_no, order);
        List<String> checked = new CopyOnWriteArrayList<>();
        // add returns true, so the && false makes every answer false: each checked order is
        // recorded and rejected.
        backend.playVerifier = (unverified, data) -> checked.add(unverified.order_no) && false;
        // The purchase carries the user id as its account id and O-restore as its profile id,
        // which ties it to the order above.
        d_2.owned.add(new Purchase("{\"purchaseToken\":\"t-restore\",\"purchaseState\":1,\"obfuscatedAccountId\":\""
                + user.id + "\",\"obfuscatedProfileId\":\"O-restore\"}", ""));
        // The device's Play billing service, holding that purchase.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName play = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(play);
        shadowOf(app.getPackageManager()).addIntentFilterForService(play, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // A service answering the billing bind intent, bound to an empty Binder, lets the billing
        // client connect when the payment screen opens.
        shadowOf(app).setComponentNameAndServiceForBindService(play, new Binder());

        DiamondsActivity store = openStore(main);
        store.getBinding().getListView().findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.follow(PaymentActivity.class, 3000);
        AppHost.settle(2000);
        // An emptied owned list means the purchase was consumed, O-restore was checked exactly
        // once, and the rejected order credits nothing.
        assertTrue(d_2.owned.isEmpty());
        assertEquals(List.of("O-restore"), checked);
        assertEquals(0, user.diamonds);
    }

    /** The Mine tab's coin store, once its products and balance are in. */
    public static DiamondsActivity openStore(MainActivity main) throws InterruptedException {
        ((MineFragment) main.getFragments().get(2)).getWalletBinding().leftPanel.performClick();
        DiamondsActivity store = AppHost.follow(DiamondsActivity.class, 3000);
        // The settle gives the products and balance time to arrive before the caller reads them.
        AppHost.settle(2000);
        return store;
    }
}
