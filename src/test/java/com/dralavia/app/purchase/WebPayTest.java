/*
 * Chooses web pay for the store's second product and checks the page URL carries /h5/pay and the
 * app's token. Results sent through JsBridge close the page: a fail result shows a Failure toast,
 * and a success result for an order the backend never saw paid leaves the balance at zero.
 */
package com.dralavia.app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.core.user.UserInfo;

public class WebPayTest extends AppTest {
    @Test
    public void theWebPayPageOpensForTheProductAndItsResultsCloseItWithoutCreditingAnUnpaidOrder() throws Exception {
        MainActivity main = AppHost.startMain();
        DiamondsActivity store = CoinStoreTest.openStore(main);
        store.getBinding().getListView().findViewHolderForAdapterPosition(1).itemView.performClick();
        PaymentActivity payment = AppHost.follow(PaymentActivity.class, 3000);
        // Row 1 of the payment methods is the one that opens WebPayActivity.
        payment.binding.listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        payment.binding.actionButton.performClick();

        WebPayActivity web = AppHost.follow(WebPayActivity.class, 3000);
        Uri page = Uri.parse(web.getIntent().getStringExtra("url"));
        assertEquals("/h5/pay", page.getPath());
        assertEquals(UserInfo.getInstance().getToken(), page.getQueryParameter("token"));

        web.new JsBridge(web).onPayResult("{\"result\":\"fail\"}");
        assertTrue(web.isFinishing());
        assertEquals("Failure", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString());

        // A second page is built from the same intent, since the first has finished.
        WebPayActivity again = Robolectric.buildActivity(WebPayActivity.class, web.getIntent()).setup().get();
        again.new JsBridge(again).onPayResult("{\"result\":\"success\",\"data\":{\"product_type\":2,\"order_no\":\"O-claimed\"}}");
        AppHost.settle(1000);
        assertTrue(again.isFinishing());
        // The success claim alone credits nothing for O-claimed.
        assertEquals(0, backend.userByToken(UserInfo.getInstance().getToken()).diamonds);
    }
}
