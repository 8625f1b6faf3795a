/*
 * Walks the constellation matching flow. The entry screen must lay out one child per backend
 * anchor, and start match opens CttAnchorActivity for Anchor1 in match mode. A tap on that screen
 * leads to MatchSuccessActivity, and hand-up opens a chat with peer 5001.
 */
package com.dralavia.app.constellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.dralavia.app.message.ChatActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

public class ConstellationTest extends AppTest {
    @Test
    public void theConstellationEntryMatchesAnAnchorWhoLikesBackAndTheMatchGreetsHer() throws Exception {
        // Tunes the backend's match outcomes toward a like-back and away from a call page; the
        // later follow of MatchSuccessActivity relies on this.
        backend.matchLikeRate = 10;
        backend.matchCallPageRate = 0;
        for (Backend.Anchor anchor : backend.anchors) {
            // Each anchor's cover video gets a 15000 ms media entry, so the shadow MediaPlayer can
            // prepare it; the URL is built from the api.base.url system property.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("api.base.url") + "media/cover-" + anchor.id + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(15000, 0));
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        main.findViewById(R.id.rl_constellation).performClick();
        ConstellationActivity screen = AppHost.follow(ConstellationActivity.class, 3000);
        AppHost.settle(1500);
        assertEquals(backend.anchors.size(), screen.getGirlsLayout().getChildCount());

        screen.findViewById(R.id.tv_start_match).performClick();
        CttAnchorActivity match = AppHost.follow(CttAnchorActivity.class, 3000);
        assertEquals("Anchor1", match.anchor.name);
        AppHost.settle(3000);
        assertTrue(match.isMatchMode);
        match.binding.relativeLayout.performClick();

        MatchSuccessActivity success = AppHost.follow(MatchSuccessActivity.class, 8000);
        success.findViewById(R.id.hand_up_btn).performClick();
        ChatActivity chat = AppHost.follow(ChatActivity.class, 3000);
        // Peer 5001 ties the chat to the matched anchor.
        assertEquals("5001", chat.getIntent().getStringExtra("peerId"));
    }
}
