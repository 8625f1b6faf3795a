/*
 * Sends a gift from an open chat through the gift panel against the test backend, then tries the
 * same gift again without enough diamonds. The user starts with 30 diamonds. The gift at position
 * 1 is recorded as gift id 2 and costs 20, leaving 10, so the second attempt is refused.
 */
package app.gift.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.message.ChatActivity;
import com.dralavia.app.message.ChatTest;
import com.videochat.zokapro.R;

import org.junit.Test;

import app.core.user.UserInfo;
import backend.Backend;

public class GiftPanelTest extends AppTest {
    @Test
    public void aGiftTheBalanceCoversIsSentFromTheChatAndOneItCannotOpensTheRechargeEntry() throws Exception {
        ChatActivity chat = ChatTest.openChat();
        Backend.User user = backend.userByToken(UserInfo.getInstance().getToken());
        user.diamonds = 30;

        chat.inputBinding.panelThree.performClick();
        AppHost.settle(1500);
        GiftDialog panel = (GiftDialog) chat.getSupportFragmentManager().findFragmentByTag("GiftDialog");
        assertEquals("30", panel.diamondsText.getText().toString());
        RecyclerView grid = panel.recyclerView;
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        panel.sendButton.performClick();
        AppHost.settle(1500);
        assertEquals(2, backend.giftsSent.get(0).get("gift_id").getAsInt());
        // 30 minus this gift's price leaves 10, below what the same gift needs again.
        assertEquals(10, user.diamonds);
        assertEquals(chat.getString(R.string.msg_gift_tip), chat.getMessageAdapter().items.get(chat.getMessageAdapter().items.size() - 1).getMessage_content());

        // The repeat send records nothing new and opens the new user pack dialog instead, which is
        // the recharge entry this test expects.
        panel.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        panel.sendButton.performClick();
        AppHost.settle(1000);
        assertEquals(1, backend.giftsSent.size());
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("NewUserPackDialog"));
    }
}
