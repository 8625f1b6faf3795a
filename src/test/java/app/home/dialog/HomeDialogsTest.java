/*
 * Drives the home screen's two start-up dialogs through the real activities and the local Backend.
 * The reward dialog, found by its fragment tag, must show the 60-second text and close on receive.
 * It must not come back when a second MainActivity starts in the same process. The new-user
 * dialog, reached through guest login, must list six anchors, and its say-hi button must leave six
 * conversations in ConversationCache.
 */
package app.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.database.cache.ConversationCache;

public class HomeDialogsTest extends AppTest {
    @Test
    public void theFreeSecondsRewardShowsOncePerUser() throws Exception {
        MainActivity first = AppHost.startMain();
        RewardDialog reward = (RewardDialog) first.getSupportFragmentManager().findFragmentByTag("RewardDialog");
        assertEquals(first.getString(R.string.receive_reward_seconds, 60),
                ((TextView) reward.getView().findViewById(R.id.tv_free_seconds)).getText().toString());
        reward.getView().findViewById(R.id.tv_receive_reward).performClick();
        AppHost.settle(500);
        assertNull(first.getSupportFragmentManager().findFragmentByTag("RewardDialog"));

        // A second MainActivity in the same process acts as a later launch by the same user; the
        // 2000 ms settle lets its backend calls answer before the reward dialog's absence is
        // checked.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle(2000);
        assertNull(second.getSupportFragmentManager().findFragmentByTag("RewardDialog"));
    }

    @Test
    public void aNewUserGreetsTheRecommendedAnchors() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_visitor_login).performClick();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        AppHost.settle(2000);
        NewUserDialog picks = (NewUserDialog) main.getSupportFragmentManager().findFragmentByTag("NewUserDialog");
        assertEquals(6, picks.adapter.items.size());
        picks.getView().findViewById(R.id.tv_say_hi).performClick();
        AppHost.settle(500);
        // Saying hi to the six picks must leave exactly one cached conversation per listed anchor.
        assertEquals(6, ConversationCache.getInstance().loadConversations().size());
    }
}
