/*
 * Feeds pushes to FcmMessageService with the app first in front and then in the background. In
 * front, a story push starts VideoCallActivity as a story caller and a new push token reaches the
 * backend; in the background, a chat push updates the conversation cache and posts a notification
 * whose tap opens ChatActivity, and an incoming call invitation posts a full-screen notification
 * that opens the call screen.
 */
package com.dralavia.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.home.VideoCallActivity;
import com.dralavia.app.home.VideoCallTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.dralavia.app.message.ChatActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.user.UserInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RtmClient;
import app.database.cache.ConversationCache;

public class PushTest extends AppTest {
    @Test
    public void pushesStartAStoryCallInTheForegroundAndAreNotifiedInTheBackgroundWhereATapOpensTheChatAsACallRings() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The main screen is built from the intent the splash started, as the app would launch it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted(5000)).setup();
        AppHost.settle(1000);
        FcmMessageService service = Robolectric.buildService(FcmMessageService.class).create().get();

        // message_type 6 with extra id story-1 from sender 5005 starts the call while the app is
        // in front.
        service.onMessageReceived(push("p1", "5005", 6, "story-1"));
        Intent call = AppHost.nextStarted(3000);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("isStoryCaller", false));
        assertEquals("5005", call.getStringExtra("peerId"));
        assertEquals("story-1", call.getStringExtra("extra_id"));

        service.onNewToken("fcm-token-2");
        AppHost.settle(1000);
        assertEquals("fcm-token-2", backend.userByToken(UserInfo.getInstance().getToken()).fcm_token);

        splash.pause().stop();
        // Stopping both activities puts the app in the background for the pushes that follow.
        main.pause().stop();
        service.onMessageReceived(push("p2", "5003", 1, ""));
        assertEquals("Still there?", ConversationCache.getInstance().loadConversations().get(0).getNewest_message());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The chat notification is posted under the sender's id, 5003.
        Notification notification = shadowOf(notifications).getNotification(5003);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("5003", tap.getStringExtra("peerId"));

        // A call that arrives in the background rings as a notification that opens the call screen.
        RtmClient anchor = VideoCallTest.anchorAnswers(5002);
        // The anchor's client invites the current user; the invitation's content comes back as the
        // call's channel.
        LocalInvitation ringing = anchor.getRtmCallManager().createLocalInvitation(UserInfo.getInstance().getUserId());
        ringing.setContent("call-in-background");
        anchor.getRtmCallManager().sendLocalInvitation(ringing, null);
        AppHost.settle(500);
        // The call notification uses id 10001 and carries the call screen as its full-screen
        // intent.
        Intent answer = shadowOf(shadowOf(notifications).getNotification(10001).fullScreenIntent).getSavedIntent();
        assertEquals(VideoCallActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("call-in-background", answer.getStringExtra("channel"));
    }

    private static RemoteMessage push(String id, String sender, int type, String extraId) {
        // Builds the payload_message JSON the service reads, addressed to the current user with
        // the fixed text Still there?; message_type is written as a bare number.
        return new RemoteMessage.Builder("app").addData("payload_message", "{\"message_id\":\"" + id + "\",\"sender_id\":\"" + sender
                + "\",\"sender_name\":\"Anchor\",\"receiver_id\":\"" + UserInfo.getInstance().getUserId()
                + "\",\"message_content\":\"Still there?\",\"message_type\":" + type + ",\"extra_id\":\"" + extraId + "\"}").build();
    }
}
