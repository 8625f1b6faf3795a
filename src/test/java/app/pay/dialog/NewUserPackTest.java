/*
 * Follows a purchase prompt from the home list through a profile and a locked photo. The user's
 * starting balance is short of the unlock price, so the unlock tap must show NewUserPackDialog,
 * and its buy button must start PaymentActivity.
 */
package app.pay.dialog;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.home.PhotoPreviewActivity;
import com.dralavia.app.main.MainActivity;

import org.junit.Test;

import app.anchor.home.AnchorListFragment;
import app.anchor.home.HomeFragment;

public class NewUserPackTest extends AppTest {
    @Test
    public void aShortBalanceOffersTheNewUserPackWhichGoesToPayment() throws Exception {
        MainActivity main = AppHost.startMain();
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        // Row 1 and photo position 2 are the same picks as AnchorProfileTest's unlock test, where
        // position 2 is a locked photo.
        popular.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AnchorHomeActivity profile = AppHost.follow(AnchorHomeActivity.class, 3000);
        AppHost.settle(2000);
        profile.contentBinding.rcAnchorImg.findViewHolderForAdapterPosition(2).itemView.performClick();
        PhotoPreviewActivity preview = AppHost.follow(PhotoPreviewActivity.class, 3000);
        AppHost.settle(500);
        preview.binding.tvUnlock.performClick();
        // No coins are set here, unlike the unlock test, so the unlock meets a short balance.
        AppHost.settle(2000);

        NewUserPackDialog pack = (NewUserPackDialog) preview.getSupportFragmentManager().findFragmentByTag("NewUserPackDialog");
        assertEquals("New user pack", pack.titleText.getText().toString());
        pack.buyButton.performClick();
        // follow asserts the started screen's class itself, so no further check is needed on the
        // payment screen.
        AppHost.follow(com.dralavia.app.purchase.PaymentActivity.class, 3000);
    }
}
