/*
 * Drives the discover card stack inside the home screen against the test backend: liking and
 * calling from cards, recovering from a failed load, and paging in more cards. Each test opens the
 * main activity, switches the home pager to its second page and settles before it reads
 * DiscoverFragment's adapter and layout manager.
 */
package app.anchor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.home.VideoCallActivity;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;
import com.yuyakaido.android.cardstackview.Direction;

import org.junit.Test;

import app.core.user.UserInfo;

public class DiscoverTest extends AppTest {
    @Test
    public void theDiscoverCardsLikeSwipeAndCall() throws Exception {
        MainActivity main = AppHost.startMain();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        // Page 1 of the home pager holds the discover fragment; false skips the page animation.
        home.binding.viewPager.setCurrentItem(1, false);
        AppHost.settle(2000);
        DiscoverFragment discover = (DiscoverFragment) home.fragments.get(1);
        assertEquals(backend.anchors.size(), discover.cardAdapter.items.size());

        long first = discover.cardAdapter.items.get(0).getId();
        // Clicks the like view inside the view that k() returns, then checks that the backend
        // recorded the first card's id for the logged-in user.
        discover.layoutManager.k().findViewById(R.id.lottieLikeView).performClick();
        AppHost.settle(1000);
        assertTrue(backend.userByToken(UserInfo.getInstance().getToken()).liked.contains(first));

        // After a left swipe the card at index 1 is expected to be in play. Calling from it must
        // start the video call with that card's id, as a string, in the peerId extra.
        discover.layoutManager.swipe(Direction.Left);
        AppHost.settle(500);
        View second = discover.layoutManager.k();
        second.findViewById(R.id.call_btn).performClick();
        VideoCallActivity call = AppHost.follow(VideoCallActivity.class, 3000);
        assertEquals(String.valueOf(discover.cardAdapter.items.get(1).getId()), call.getIntent().getStringExtra("peerId"));
    }

    @Test
    public void cardsThatCouldNotLoadShowTheErrorWhoseRetryLoadsThem() throws Exception {
        // Fails the discovery endpoint so the first load shows the error view; retryLoads must
        // then bring in every card.
        backend.failing.add("/v1/anchor/discovery/v2");
        HomeFragment home = (HomeFragment) AppHost.startMain().getFragments().get(0);
        home.binding.viewPager.setCurrentItem(1, false);
        AppHost.settle(2000);
        DiscoverFragment discover = (DiscoverFragment) home.fragments.get(1);
        retryLoads(discover.binding.multipleView);
        assertEquals(backend.anchors.size(), discover.cardAdapter.items.size());

        // Reloading the country's first page keeps the cards that were already shown.
        discover.refreshByCountry(discover.countryCode);
        AppHost.settle(1500);
        assertEquals(backend.anchors.size(), discover.cardAdapter.items.size());
    }

    @Test
    public void theNextPageOfCardsComesInTheServersOrder() throws Exception {
        HomeTabTest.addAnchors();
        HomeFragment home = (HomeFragment) AppHost.startMain().getFragments().get(0);
        home.binding.viewPager.setCurrentItem(1, false);
        AppHost.settle(2000);
        DiscoverFragment discover = (DiscoverFragment) home.fragments.get(1);
        // Four cards before the end of the first page, the next one is asked for.
        for (int i = 0; i < 17; i++) {
            discover.layoutManager.swipe(Direction.Left);
            AppHost.settle(500);
        }
        // With 30 anchors and pages of 20, these 17 swipes must have brought in the second page,
        // or the order check cannot see all 30.
        HomeTabTest.assertServerOrder(discover.cardAdapter.items);
    }
}
