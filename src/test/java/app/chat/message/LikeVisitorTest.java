/*
 * Checks that the like page in the message tab lists the anchors the logged-in user likes. The
 * test goes from the splash screen to the main activity before it reads the user's token.
 */
package app.chat.message;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.user.UserInfo;

public class LikeVisitorTest extends AppTest {
    @Test
    public void theLikePageListsTheAnchorsTheUserLikes() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        // The like is recorded in the backend before the tab opens, so the page's first load
        // includes anchor 5003, which the checks expect under the nickname Anchor3.
        backend.userByToken(UserInfo.getInstance().getToken()).liked.add(5003L);
        main.selectMessageTab();
        AppHost.settle(1000);
        MessageFragment messages = (MessageFragment) main.getFragments().get(1);
        // Page 1 of the message pager holds the like list.
        messages.binding.viewPager2.setCurrentItem(1, false);
        AppHost.settle(2000);
        LikeVisitorFragment likes = (LikeVisitorFragment) messages.getFragments().get(1);
        assertEquals(1, likes.adapter.items.size());
        assertEquals("Anchor3", ((com.dralavia.app.entity.AnchorBean) likes.adapter.items.get(0)).getNickname());
    }
}
