/*
 * Covers the home tab's popular anchor list and header: loading the grid, appending a second page,
 * the default offer badge, filtering by country and retrying after a failed load. DiscoverTest
 * uses the two static helpers too. addAnchors grows the backend list past one page, and
 * assertServerOrder removes what it added, so the two must be called as a pair.
 */
package app.anchor.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;


public class HomeTabTest extends AppTest {
    @Test
    public void popularAnchorsFillTheHomeGrid() throws Exception {
        MainActivity main = AppHost.startMain();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        AnchorListFragment popular = (AnchorListFragment) home.fragments.get(0);
        // Every seeded anchor fits on the first page, and the first one shown keeps the backend's
        // first nickname.
        assertEquals(backend.anchors.size(), popular.adapter.items.size());
        assertEquals("Anchor1", popular.adapter.items.get(0).getNickname());
    }

    @Test
    public void moreAnchorsAppendInTheServersOrder() throws Exception {
        addAnchors();
        MainActivity main = AppHost.startMain();
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        // Triggers the load-more path directly instead of scrolling to it.
        popular.binding.refreshLayout.autoLoadMore();
        AppHost.settle(2000);
        assertServerOrder(popular.adapter.items);
    }

    /** Adds 24 anchors to the six seeded ones, so that they fill more than a page of 20. */
    static void addAnchors() {
        for (int i = 0; i < 24; i++) {
            Backend.Anchor anchor = new Backend.Anchor();
            // Ids 6001 to 6024 all lie above 6000, the range that assertServerOrder removes
            // afterwards.
            anchor.id = 6001 + i;
            anchor.nickname = "More" + i;
            anchor.country_code = "US";
            backend.anchors.add(anchor);
        }
    }

    /** The anchors shown are all the backend's, in its order; the added ones are removed again. */
    static void assertServerOrder(List<AnchorBean> shown) {
        List<Long> ids = new ArrayList<>();
        // Ids are widened to long so they box as Long; boxed Integer values would never equal the
        // Long ids in the expected list.
        for (AnchorBean anchor : shown) ids.add((long) anchor.getId());
        List<Long> expected = new ArrayList<>();
        for (Backend.Anchor anchor : backend.anchors) expected.add(anchor.id);
        // Runs before the assertion so that a failing check still restores the backend for later
        // tests. The expected list was built first, so it still includes the added anchors.
        backend.anchors.removeIf(anchor -> anchor.id > 6000);
        assertEquals(expected, ids);
    }

    @Test
    public void theDefaultOfferShowsItsDiscountBadgeWithACountdown() throws Exception {
        MainActivity main = AppHost.startMain();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        assertEquals(View.VISIBLE, home.binding.discountLayout.getVisibility());
        // The badge text spans two lines.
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
        // Choosing row 1 must reload the popular list for that country, "IN", with its two
        // anchors, and close the picker.
        assertEquals("IN", popular.countryCode);
        assertEquals(2, popular.adapter.items.size());
        assertEquals(View.GONE, home.binding.countryList.getVisibility());
    }

    @Test
    public void aPopularListThatCouldNotLoadShowsTheErrorWhoseRetryLoadsIt() throws Exception {
        // Fails the popular list endpoint so that the first load shows the error view retryLoads
        // works on.
        backend.failing.add("/v1/anchor/list/v3");
        MainActivity main = AppHost.startMain();
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        retryLoads(popular.binding.multipleView);
        assertEquals(backend.anchors.size(), popular.adapter.items.size());
    }
}
