package app.anchor.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;

import org.junit.Test;


public class HomeTabTest extends AppTest {
    @Test
    public void popularAnchorsFillTheHomeGrid() throws Exception {
        MainActivity main = AppHost.startMain();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        AnchorListFragment popular = (AnchorListFragment) home.fragments.get(0);
        assertEquals(backend.anchors.size(), popular.adapter.items.size());
        assertEquals("Anchor1", popular.adapter.items.get(0).getNickname());
    }

    @Test
    public void theDefaultOfferShowsItsDiscountBadgeWithACountdown() throws Exception {
        MainActivity main = AppHost.startMain();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        assertEquals(View.VISIBLE, home.binding.discountLayout.getVisibility());
        assertEquals("80%\nOFF", home.binding.discountText.getText().toString());
        assertEquals(View.VISIBLE, home.binding.countDownView.getVisibility());
    }

    @Test
    public void choosingACountryReloadsThePopularListForIt() throws Exception {
        MainActivity main = AppHost.startMain();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        home.binding.frame.performClick();
        assertEquals(View.VISIBLE, home.binding.countryList.getVisibility());
        // What the country row's click runs (ItemClickListener).
        home.anchorAdapter.onItemClick(1, home.anchorAdapter.items.get(1));
        AppHost.settle(2000);
        AnchorListFragment popular = (AnchorListFragment) home.fragments.get(0);
        assertEquals("IN", popular.countryCode);
        assertEquals(2, popular.adapter.items.size());
        assertEquals(View.GONE, home.binding.countryList.getVisibility());
    }

    @Test
    public void aPopularListThatCouldNotLoadShowsTheErrorWhoseRetryLoadsIt() throws Exception {
        backend.failing.add("/v1/anchor/list/v3");
        MainActivity main = AppHost.startMain();
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        retryLoads(popular.binding.multipleView);
        assertEquals(backend.anchors.size(), popular.adapter.items.size());
    }
}
