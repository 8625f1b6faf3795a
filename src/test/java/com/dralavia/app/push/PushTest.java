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
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.dralavia.app.message.ChatActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.user.UserInfo;
import app.database.cache.ConversationCache;

public class PushTest extends AppTest {
    @Test
    public void aPushMessageInTheBackgroundIsSavedAndNotifiedAndItsTapOpensTheChat() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted(5000)).setup();
        AppHost.settle(1000);
        splash.pause().stop();
        main.pause().stop();

        FcmMessageService service = Robolectric.buildService(FcmMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("payload_message",
                "{\"message_id\":\"p1\",\"sender_id\":\"5003\",\"sender_name\":\"Anchor3\",\"receiver_id\":\""
                        + UserInfo.getInstance().getUserId() + "\",\"message_content\":\"Still there?\",\"message_type\":1,\"extra_id\":\"\"}").build());

        assertEquals("Still there?", ConversationCache.getInstance().loadConversations().get(0).getNewest_message());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(5003);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("5003", tap.getStringExtra("peerId"));
    }

    @Test
    public void aStoryCallPushInTheForegroundStartsTheStoryCallersCallScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.follow(MainActivity.class, 5000);
        FcmMessageService service = Robolectric.buildService(FcmMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("payload_message",
                "{\"message_id\":\"p3\",\"sender_id\":\"5005\",\"sender_name\":\"Anchor5\",\"receiver_id\":\""
                        + UserInfo.getInstance().getUserId() + "\",\"message_content\":\"\",\"message_type\":6,\"extra_id\":\"story-1\"}").build());
        Intent call = AppHost.nextStarted(3000);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("isStoryCaller", false));
        assertEquals("5005", call.getStringExtra("peerId"));
        assertEquals("story-1", call.getStringExtra("extra_id"));
    }
}
