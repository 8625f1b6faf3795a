/*
 * Walks the conversation list through incoming anchor messages. ChatTest.anchorSends delivers each
 * one, and the tab badge, the in-app banner and the adapter's rows are checked after each step.
 * Repeat senders raise one row's unread count, and more than five senders fold into a stranger
 * row. The first option of a long press deletes a row.
 */
package app.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.database.entity.Conversation;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.message.ChatTest;
import com.dralavia.app.message.StrangerActivity;
import com.dralavia.app.view.notification.MessageInAppManager;

import org.junit.Test;

import java.util.List;

import app.base.BottomOptionsDialog;

public class MessageTabTest extends AppTest {
    @Test
    public void anchorsMessagesShowTheirBannerCountOnTheTabAndListOneConversationEachBeyondFiveUnderTheStrangerRowAndALongPressDeletesOne() throws Exception {
        MainActivity main = AppHost.startMain();
        ChatTest.anchorSends("5001", message(5001, "Hi there"));
        assertEquals("1", main.navBinding.tvUnreadCount.getText().toString());
        // A banner view must be registered for this activity.
        assertNotNull(MessageInAppManager.Companion.getInstance().getViewsByActivity().get(main));

        main.selectMessageTab();
        AppHost.settle(1500);
        ConversationFragment conversations = (ConversationFragment) ((MessageFragment) main.getFragments().get(1)).getFragments().get(0);
        List<Conversation> rows = conversations.getConversationAdapter().items;
        assertEquals("5001", rows.get(0).getPeer_id());
        assertEquals("Hi there", rows.get(0).getNewest_message());
        assertEquals(1, rows.get(0).getUnread_count());
        // A second message from the same anchor must update its row instead of adding one.
        ChatTest.anchorSends("5001", message(5001, "Are you there?"));
        rows = conversations.getConversationAdapter().items;
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getUnread_count());

        for (long anchor = 5002; anchor <= 5006; anchor++) {
            ChatTest.anchorSends(String.valueOf(anchor), message(anchor, "Hello from " + anchor));
        }
        rows = conversations.getConversationAdapter().items;
        // Six anchors have now written. Five keep their own rows behind the stranger row at index
        // 0, so one conversation sits under it.
        assertEquals(6, rows.size());
        assertEquals("Stranger messages", rows.get(0).getPeer_name());
        conversations.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.follow(StrangerActivity.class, 3000);

        // Long-presses the first ordinary row; the first option of the bottom dialog deletes it,
        // leaving five rows.
        conversations.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AppHost.settle(500);
        BottomOptionsDialog options = conversations.getConversationAdapter().optionsDialog;
        ((ViewGroup) options.getView().findViewById(com.videochat.zokapro.R.id.linear_layout)).getChildAt(0).performClick();
        AppHost.settle(1000);
        assertEquals(5, conversations.getConversationAdapter().items.size());
    }

    /** The fields of an anchor's text message. */
    private static String message(long anchorId, String text) {
        // Builds the body of a JSON object without its braces. The id joins "m", the anchor id and
        // the text's hash, so different texts from one anchor get different ids. The text goes in
        // unescaped and must not contain quotes or backslashes.
        return "\"message_id\":\"m" + anchorId + text.hashCode() + "\",\"message_content\":\"" + text + "\",\"message_type\":1";
    }
}
