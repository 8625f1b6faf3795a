/*
 * Starts the app from SplashActivity twice over. A fresh start must end on MainActivity with one
 * new guest account, and a later start carrying a push payload must open the chat with the sender.
 * Back handling on the main screen is checked as well.
 */
package com.dralavia.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.message.ChatActivity;

import app.core.user.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


public class AppStartTest extends AppTest {
    @Test
    public void guestStartReachesTheMainScreen() throws Exception {
        // The account count is taken before the start so the assertions measure only what this
        // start adds.
        int accounts = backend.socialAccounts.size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        // A new guest account (type 3) was made for this device.
        assertEquals(accounts + 1, backend.socialAccounts.size());
        assertEquals(1, backend.socialAccounts.keySet().stream().filter(key -> key.startsWith("3:")).count() - accounts);

        // Back twice within two seconds leaves the app; the first back only warns.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The second back follows at once, well inside two seconds, so it must finish the
        // activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoggedInStartFromAPushOpensItsChat() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The first start logs in, so UserInfo has the user id that the payload's receiver_id
        // needs below.
        AppHost.follow(MainActivity.class, 5000);
        // The payload is a chat message from sender 5004 to the current user, passed as the
        // "payload_message" extra of a new splash start.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("payload_message",
                "{\"message_id\":\"p2\",\"sender_id\":\"5004\",\"sender_name\":\"Anchor4\",\"receiver_id\":\""
                        + UserInfo.getInstance().getUserId() + "\",\"message_content\":\"Call me\",\"message_type\":1,\"extra_id\":\"\"}");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        ChatActivity chat = AppHost.follow(ChatActivity.class, 3000);
        // The chat opened from the push must use the payload's sender_id as its peerId.
        assertEquals("5004", chat.getIntent().getStringExtra("peerId"));
    }
}
