package com.dralavia.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.entity.Product;
import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.dralavia.app.purchase.CoinsPurchasePopup;
import com.dralavia.app.purchase.PaymentActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.anchor.home.AnchorListFragment;
import app.anchor.home.HomeFragment;
import app.chat.conversation.ConversationManager;
import backend.Backend;

public class ChatTest extends AppTest {
    @Test
    public void aTextSentFromTheProfilesChatIsShownSavedAndSent() throws Exception {
        ChatActivity chat = openChat();
        send(chat, "Hello there");
        assertEquals("Hello there", chat.getMessageAdapter().items.get(chat.getMessageAdapter().items.size() - 1).getMessage_content());
        assertEquals("Hello there", backend.messages.get(0).get("message_content").getAsString());
        assertEquals("Hello there", ConversationManager.getInstance().loadConversations().get(0).getNewest_message());
    }

    @Test
    public void aMessageBeyondTheFreeOnesThatTheBalanceCannotPayOffersTheCoinsPopup() throws Exception {
        ChatActivity chat = openChat();
        for (int i = 0; i < Backend.FREE_MESSAGES; i++) {
            send(chat, "Hi " + i);
        }
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("CoinsPurchasePopup"));
        send(chat, "One more");
        assertEquals("Hi " + (Backend.FREE_MESSAGES - 1), backend.messages.get(backend.messages.size() - 1).get("message_content").getAsString());
        CoinsPurchasePopup coins = (CoinsPurchasePopup) chat.getSupportFragmentManager().findFragmentByTag("CoinsPurchasePopup");
        assertEquals(3, coins.getAdapter().items.size());
        RecyclerView products = coins.getView().findViewById(R.id.rv_products);
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        coins.getView().findViewById(R.id.tv_buy).performClick();
        PaymentActivity payment = AppHost.follow(PaymentActivity.class, 3000);
        assertEquals("300 coins", ((Product) payment.getIntent().getParcelableExtra("product")).getName());
    }

    private static void send(ChatActivity chat, String text) throws InterruptedException {
        chat.inputBinding.inputEditText.setText(text);
        chat.inputBinding.sendButton.performClick();
        AppHost.settle(1500);
    }

    private static ChatActivity openChat() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        AppHost.settle(3000);
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        popular.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AnchorHomeActivity profile = AppHost.follow(AnchorHomeActivity.class, 3000);
        AppHost.settle(1500);
        profile.mainBinding.titleText.performClick();

        ChatActivity chat = AppHost.follow(ChatActivity.class, 3000);
        AppHost.settle(1500);
        return chat;
    }
}
