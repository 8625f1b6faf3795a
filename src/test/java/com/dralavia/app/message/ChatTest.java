/*
 * Drives ChatActivity against the test backend. It covers text, image and voice messages sent by
 * the user, text and images the anchor delivers over RTM, the paid-message limit with its coins
 * popup, a scripted story chat, the call entry and deleting the history. Most tests open the chat
 * through openChat, from the profile of the first home row's anchor. They act on views, then
 * settle so that network and database work finishes before reading backend.messages,
 * backend.media, adapter items or caches. anchorSends and openChat are public static so other
 * tests can reuse them.
 */
package com.dralavia.app.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.entity.Product;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.home.VideoCallActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.message.audio.AudioRecordView;
import com.dralavia.app.purchase.CoinsPurchasePopup;
import com.dralavia.app.purchase.PaymentActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.chat.conversation.ConversationManager;
import app.database.cache.ConversationCache;
import app.user.blacklist.BlacklistDialog;
import app.core.user.UserInfo;
import backend.Backend;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ChatTest extends AppTest {
    @Test
    public void aTextSentFromTheProfilesChatIsShownSavedAndSentAndTheReplyIsTranslated() throws Exception {
        ChatActivity chat = openChat();
        // Opening the chat must record a read in backend.reads under the key "peer>user".
        assertTrue(backend.reads.contains(chat.peerId + ">" + UserInfo.getInstance().getUserId()));
        send(chat, "Hello there");
        // One send must show in three places: the last adapter item, the last message the backend
        // received, and the newest message of the first stored conversation.
        assertEquals("Hello there", chat.getMessageAdapter().items.get(chat.getMessageAdapter().items.size() - 1).getMessage_content());
        assertEquals("Hello there", backend.messages.get(backend.messages.size() - 1).get("message_content").getAsString());
        assertEquals("Hello there", ConversationManager.getInstance().loadConversations().get(0).getNewest_message());

        // The anchor's reply is shown with its translation from the translation service.
        anchorSends(chat.peerId, "\"message_id\":\"r1\",\"message_content\":\"Bonjour\",\"message_type\":1");
        // The translation service's last request must carry the anchor's text, and the adapter's
        // last item holds the translation.
        assertEquals("Bonjour", backend.translator.requests.get(backend.translator.requests.size() - 1).getText());
        assertEquals("Bonjour", chat.getMessageAdapter().items.get(chat.getMessageAdapter().items.size() - 1).getMessage_translate());
    }

    @Test
    public void aMessageBeyondTheFreeOnesThatTheBalanceCannotPayOffersTheCoinsPopup() throws Exception {
        ChatActivity chat = openChat();
        // Exactly FREE_MESSAGES sends are made, and none of them may open the coins popup.
        for (int i = 0; i < Backend.FREE_MESSAGES; i++) {
            send(chat, "Hi " + i);
        }
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("CoinsPurchasePopup"));
        // Failing the product list makes the popup open in its error state, so the retry path
        // below can be checked.
        backend.failing.add("/v1/payment/product/list");
        send(chat, "One more");
        // The extra message must not reach the backend: the last one received is still the final
        // free one, so with FREE_MESSAGES at 3 it would be "Hi 2".
        assertEquals("Hi " + (Backend.FREE_MESSAGES - 1), backend.messages.get(backend.messages.size() - 1).get("message_content").getAsString());
        CoinsPurchasePopup coins = (CoinsPurchasePopup) chat.getSupportFragmentManager().findFragmentByTag("CoinsPurchasePopup");
        // The products could not load: retry loads them.
        assertEquals(View.VISIBLE, coins.getMultipleView().retryText.getVisibility());
        backend.failing.clear();
        coins.getMultipleView().retryText.performClick();
        AppHost.settle(1500);
        // After the retry the popup lists 3 products; the one at position 1 is picked, and the
        // payment screen must receive the product named "300 coins".
        assertEquals(3, coins.getAdapter().items.size());
        RecyclerView products = coins.getView().findViewById(R.id.rv_products);
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        coins.getView().findViewById(R.id.tv_buy).performClick();
        PaymentActivity payment = AppHost.follow(PaymentActivity.class, 3000);
        assertEquals("300 coins", ((Product) payment.getIntent().getParcelableExtra("product")).getName());
    }

    @Test
    public void aStoryScriptsAnswersAreSavedAndShownUntilItEndsAndTheInputReturns() throws Exception {
        MainActivity main = AppHost.startMain();
        // The story anchor's chat hides the input toolbar and offers two script choices instead.
        ChatActivity.startChat(main, String.valueOf(Backend.STORY_ANCHOR), "Anchor6");
        ChatActivity chat = AppHost.follow(ChatActivity.class, 3000);
        AppHost.settle(1500);
        assertEquals(View.GONE, chat.inputBinding.toolbar.getVisibility());
        assertEquals(2, chat.binding.scriptView.getChildCount());

        // Picking the first choice must show "Hi! How are you?" as the last item and leave one
        // choice.
        chat.binding.scriptView.getChildAt(0).performClick();
        AppHost.settle(1000);
        assertEquals("Hi! How are you?", chat.getMessageAdapter().items.get(chat.getMessageAdapter().items.size() - 1).getMessage_content());
        assertEquals(1, chat.binding.scriptView.getChildCount());

        // Picking the last choice ends the script: the input toolbar returns and the script frame
        // is hidden.
        chat.binding.scriptView.getChildAt(0).performClick();
        AppHost.settle(1000);
        assertEquals(View.VISIBLE, chat.inputBinding.toolbar.getVisibility());
        assertEquals(View.GONE, chat.binding.frame.getVisibility());
    }

    @Test
    public void aPickedImageIsUploadedAndSentWithItsUrl() throws Exception {
        ChatActivity chat = openChat();
        File photo = File.createTempFile("photo", ".png");
        // The file's bytes need only match the uploaded bytes exactly; nothing else reads them.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setMimeType("image/png");
        media.setCompressPath(photo.getPath());
        // The picker's result is fed straight to onActivityResult under request code 188, with
        // PictureSelector.putIntentResult wrapping the one media item.
        chat.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        AppHost.settle(2000);

        JsonObject sent = backend.messages.get(backend.messages.size() - 1);
        // Message type 2 is expected for the image. The path of its media_url is the key into
        // backend.media, which lets the uploaded bytes be compared with the file.
        assertEquals(2, sent.get("message_type").getAsInt());
        String path = Uri.parse(sent.get("media_url").getAsString()).getPath();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.media.get(path));
    }

    @Test
    public void aHeldRecordingIsSentAsAVoiceMessageWithItsUploadedClip() throws Exception {
        ChatActivity chat = openChat();
        AudioRecordView recorder = chat.inputBinding.audioRecordView;
        // A down event followed by a long click starts the hold; the settle lets the recorder set
        // its output path before the test writes the clip there.
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        recorder.performLongClick();
        AppHost.settle(1500);
        // The microphone's part: the recorder's file holds the clip.
        Files.write(new File(recorder.recorder.outputPath).toPath(), new byte[] {'#', '!', 'A', 'M', 'R'});
        // The up event, 1500 ms after the down, ends the hold, and the clip must then be sent as
        // message type 3.
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        AppHost.settle(2000);

        JsonObject sent = backend.messages.get(backend.messages.size() - 1);
        assertEquals(3, sent.get("message_type").getAsInt());
        assertArrayEquals(new byte[] {'#', '!', 'A', 'M', 'R'}, backend.media.get(Uri.parse(sent.get("media_url").getAsString()).getPath()));
    }

    @Test
    public void theChatsCallEntryCallsThePeerAndItsSheetDeletesTheHistory() throws Exception {
        ChatActivity chat = openChat();
        send(chat, "Hello there");
        // layoutC must start VideoCallActivity with the chat's peerId and isFromChatting set to
        // true.
        chat.binding.layoutC.performClick();
        Intent call = AppHost.nextStarted(3000);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(chat.peerId, call.getStringExtra("peerId"));
        assertTrue(call.getBooleanExtra("isFromChatting", false));

        // The right toolbar image opens the BlacklistDialog sheet. Its delete entry must finish
        // the chat and leave the conversation cache empty.
        chat.toolbarRightImage.performClick();
        AppHost.settle(500);
        ((BlacklistDialog) chat.getSupportFragmentManager().findFragmentByTag("BlacklistDialog")).getView()
                .findViewById(R.id.tv_delete).performClick();
        AppHost.settle(1000);
        assertTrue(chat.isFinishing());
        assertTrue(ConversationCache.getInstance().loadConversations().isEmpty());
    }

    @Test
    public void anImageThatTheAnchorSendsIsFetchedIntoTheChat() throws Exception {
        ChatActivity chat = openChat();
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G'};
        // The backend serves these bytes at this path, and the media_url built from the
        // api.base.url property points the anchor's message at it.
        backend.media.put("/media/from-anchor.png", photo);
        anchorSends(chat.peerId, "\"message_id\":\"i1\",\"message_content\":\"\",\"message_type\":2,\"media_url\":\""
                + System.getProperty("api.base.url") + "media/from-anchor.png\"");
        AppHost.settle(2000);
        MessageRecord image = chat.getMessageAdapter().items.get(chat.getMessageAdapter().items.size() - 1);
        // The image item's file_path must hold exactly the bytes the backend served.
        assertArrayEquals(photo, Files.readAllBytes(new File(image.getFile_path()).toPath()));
    }

    /** The anchor sends the user a chat message over RTM, with the given fields. */
    public static void anchorSends(String anchorId, String fields) throws InterruptedException {
        // A separate RTM client acts as the anchor; its listener is a proxy that returns null for
        // every callback, since none of its events are checked.
        RtmClient anchor = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", (RtmClientListener) Proxy.newProxyInstance(
                ChatTest.class.getClassLoader(), new Class<?>[] {RtmClientListener.class}, (p, m, a) -> null));
        anchor.login("rtm:" + anchorId, anchorId, null);
        RtmMessage message = anchor.createMessage();
        // The fields string is inserted between fixed keys inside one JSON object, so it must be
        // its own key-value pairs without braces or a trailing comma.
        message.setText("{\"sender_id\":\"" + anchorId + "\",\"sender_name\":\"Anchor\",\"receiver_id\":\""
                + UserInfo.getInstance().getUserId() + "\",\"extra_id\":\"\"," + fields + "}");
        // The message goes to the current user's id, and the settle gives the chat time to receive
        // and show it.
        anchor.sendMessageToPeer(UserInfo.getInstance().getUserId(), message, null);
        AppHost.settle(2000);
    }

    /**
     * Types the text, presses send and waits 1500 ms, so callers can read the adapter and the
     * backend right after.
     */
    private static void send(ChatActivity chat, String text) throws InterruptedException {
        chat.inputBinding.inputEditText.setText(text);
        chat.inputBinding.sendButton.performClick();
        AppHost.settle(1500);
    }

    /** The chat with the first home row's anchor, opened from her profile. */
    public static ChatActivity openChat() throws Exception {
        // Row 0 of the home list is used; clicking the profile's title text opens the chat.
        AnchorHomeActivity profile = AppHost.openProfile(AppHost.startMain(), 0);
        profile.mainBinding.titleText.performClick();

        ChatActivity chat = AppHost.follow(ChatActivity.class, 3000);
        // A chat opened from the task's root comes with the main screen under it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The settle lets the chat finish loading before callers act on it.
        AppHost.settle(1500);
        return chat;
    }
}
