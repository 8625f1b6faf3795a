package app.chat.message;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import app.core.user.UserInfo;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

public class MessageTabTest extends AppTest {
    @Test
    public void aMessageFromAnAnchorListsItsConversationWithItsUnreadCount() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        AppHost.settle(2000);
        RtmClient anchor = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", (RtmClientListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {RtmClientListener.class}, (p, m, a) -> null));
        anchor.login("rtm:5001", "5001", null);
        RtmMessage message = anchor.createMessage();
        message.setText("{\"message_id\":\"m1\",\"sender_id\":\"5001\",\"sender_name\":\"Anchor1\",\"receiver_id\":\""
                + UserInfo.getInstance().getUserId() + "\",\"message_content\":\"Hi there\",\"message_type\":1,\"extra_id\":\"\"}");
        anchor.sendMessageToPeer(UserInfo.getInstance().getUserId(), message, null);
        AppHost.settle(1500);

        main.selectMessageTab();
        AppHost.settle(1500);
        ConversationFragment conversations = (ConversationFragment) ((MessageFragment) main.getFragments().get(1)).getFragments().get(0);
        assertEquals("5001", conversations.getConversationAdapter().items.get(0).getPeer_id());
        assertEquals("Hi there", conversations.getConversationAdapter().items.get(0).getNewest_message());
        assertEquals(1, conversations.getConversationAdapter().items.get(0).getUnread_count());
    }
}
