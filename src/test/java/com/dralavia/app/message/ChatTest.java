package com.dralavia.app.message;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.anchor.home.AnchorListFragment;
import app.anchor.home.HomeFragment;
import app.chat.conversation.ConversationManager;

public class ChatTest extends AppTest {
    @Test
    public void aTextSentFromTheProfilesChatIsShownSavedAndSent() throws Exception {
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
        chat.inputBinding.inputEditText.setText("Hello there");
        chat.inputBinding.sendButton.performClick();
        AppHost.settle(1500);
        assertEquals("Hello there", chat.getMessageAdapter().items.get(chat.getMessageAdapter().items.size() - 1).getMessage_content());
        assertEquals("Hello there", backend.messages.get(0).get("message_content").getAsString());
        assertEquals("Hello there", ConversationManager.getInstance().loadConversations().get(0).getNewest_message());
    }
}
