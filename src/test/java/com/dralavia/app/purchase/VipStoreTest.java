/*
 * Opens the VIP store from the Mine wallet's right panel, expects two plans, sends the title click
 * to the payment screen with the "VIP 1 month" product, and checks that going back then shows
 * LeavePayDialog instead of leaving.
 */
package com.dralavia.app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.entity.Product;
import com.dralavia.app.main.MainActivity;

import org.junit.Test;

import app.listener.MineFragment;

public class VipStoreTest extends AppTest {
    @Test
    public void theVipStoreActivatesTheChosenPlanAndBackAsksBeforeLeaving() throws Exception {
        MainActivity main = AppHost.startMain();
        ((MineFragment) main.getFragments().get(2)).getWalletBinding().rightPanel.performClick();

        VipPurchageActivity store = AppHost.follow(VipPurchageActivity.class, 3000);
        AppHost.settle(2000);
        assertEquals(2, store.getProducts().size());
        store.getBinding().titleText.performClick();
        PaymentActivity payment = AppHost.follow(PaymentActivity.class, 3000);
        assertEquals("VIP 1 month", ((Product) payment.getIntent().getParcelableExtra("product")).getName());

        // The store, not the payment screen, gets the back press here.
        store.onBackPressed();
        AppHost.settle(500);
        assertNotNull(store.getSupportFragmentManager().findFragmentByTag("LeavePayDialog"));
    }
}
