package com.dralavia.app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.listener.MineFragment;

public class CoinStoreTest extends AppTest {
    @Test
    public void theCoinStoreSellsThroughPlayWhichAnswersUnpaid() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        AppHost.settle(2000);
        ((MineFragment) main.getFragments().get(2)).getWalletBinding().leftPanel.performClick();

        DiamondsActivity store = AppHost.follow(DiamondsActivity.class, 3000);
        AppHost.settle(2000);
        assertEquals(3, store.getProductAdapter().items.size());
        assertEquals("0", store.getBinding().getTvDiamonds().getText().toString());
        assertEquals(View.VISIBLE, store.getBinding().getPayLayout().getVisibility());
        assertEquals("New user pack", store.getBinding().getNameView().getText().toString());

        store.getBinding().getListView().findViewHolderForAdapterPosition(1).itemView.performClick();
        PaymentActivity payment = AppHost.follow(PaymentActivity.class, 3000);
        payment.binding.actionButton.performClick();
        AppHost.settle(2000);
        assertEquals(1, backend.orders.size());
        assertFalse(backend.orders.values().iterator().next().paid);
        assertEquals("In-App Billing Setup Failed",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
