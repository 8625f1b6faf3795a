/*
 * Tests video calls end to end against the local Backend and Agora RTM and RTC clients created in
 * the test. anchor builds the anchor's side as an RtmClient whose call listener accepts or refuses
 * invitations and joins the call's channels. Each test drives VideoCallActivity from a home row, a
 * story message or an incoming invitation. The three tests cover an answered call with chat, like,
 * mute, gift, report and rating, an unanswered call that falls back to the cover video, the VIP
 * offer and the no-reply tip, and an incoming call refused through the hang-up dialog followed by
 * one answered with coins.
 */
package com.dralavia.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import com.dralavia.app.purchase.PaymentActivity;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.anchor.home.AnchorListFragment;
import app.call.CallCoinsManager;
import app.pay.VipPayDialog;
import app.anchor.home.HomeFragment;
import app.home.dialog.HangUpDialog;
import app.rtc.CallManager;
import app.core.user.UserInfo;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

public class VideoCallTest extends AppTest {
    @Before
    public void grantCallPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and microphone are granted before each test, so the call screens get them without
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** What the anchor heard over the call's RTM channel. */
    static final java.util.List<String> anchorHeard = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Plays the anchor's side: logged in to RTM as the anchor, it accepts a call (or refuses it,
     * when it does not answer) and joins its channel, or joins the channel of its own call when
     * the user accepts it.
     */
    public static RtmClient anchorAnswers(long anchorId) {
        // With answers set, each invitation the anchor receives is accepted and its channels are
        // joined.
        return anchor(anchorId, true);
    }

    /**
     * Builds the anchor's client logged in with its id as user id, plus an RtcEngine for its
     * media; listeners are dynamic proxies that return null from every callback except the ones
     * named below.
     */
    static RtmClient anchor(long anchorId, boolean answers) {
        Application app = RuntimeEnvironment.getApplication();
        // A proxy that returns null from every RtmClientListener method gives the client a
        // listener with no behaviour.
        RtmClient anchor = RtmClient.createInstance(app, "", (RtmClientListener) Proxy.newProxyInstance(
                VideoCallTest.class.getClassLoader(), new Class<?>[] {RtmClientListener.class}, (p, m, a) -> null));
        anchor.login("rtm:" + anchorId, String.valueOf(anchorId), null);
        RtcEngine rtc = RtcEngine.create(app, "", new IRtcEngineEventHandler() { });
        anchor.getRtmCallManager().setEventListener((RtmCallEventListener) Proxy.newProxyInstance(
                VideoCallTest.class.getClassLoader(), new Class<?>[] {RtmCallEventListener.class}, (p, method, args) -> {
                    // A received invitation is the user calling the anchor; when answers is false
                    // it is refused, and nothing is joined.
                    if (method.getName().equals("onRemoteInvitationReceived")) {
                        RemoteInvitation invitation = (RemoteInvitation) args[0];
                        if (!answers) {
                            anchor.getRtmCallManager().refuseRemoteInvitation(invitation, null);
                            return null;
                        }
                        // Accepts, then joins the RTC channel named by the invitation's content
                        // with the anchor id as uid, then joins the RTM channel of the same name,
                        // so the text the user sends during the call lands in anchorHeard.
                        anchor.getRtmCallManager().acceptRemoteInvitation(invitation, null);
                        rtc.joinChannel("rtc", invitation.getContent(), "", (int) anchorId);
                        anchor.createChannel(invitation.getContent(), (RtmChannelListener) Proxy.newProxyInstance(
                                VideoCallTest.class.getClassLoader(), new Class<?>[] {RtmChannelListener.class}, (q, heard, message) -> {
                                    if (heard.getName().equals("onMessageReceived")) anchorHeard.add(((RtmMessage) message[0]).getText());
                                    return null;
                                })).join(null);
                    }
                    // When the anchor placed the call and the user accepts it, the anchor joins
                    // the RTC channel named in its own invitation's content.
                    if (method.getName().equals("onLocalInvitationAccepted")) {
                        rtc.joinChannel("rtc", ((LocalInvitation) args[0]).getContent(), "", (int) anchorId);
                    }
                    return null;
                }));
        return anchor;
    }

    @Test
    public void aCallFromAHomeRowConnectsWhenTheAnchorAnswers() throws Exception {
        MainActivity main = AppHost.startMain();
        // The anchor's client must exist before the call is placed, so the invitation to 5001, the
        // anchor of row 0, reaches it.
        anchorAnswers(5001);
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        popular.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.videochat.zokapro.R.id.ll_video_call).performClick();

        VideoCallActivity call = AppHost.follow(VideoCallActivity.class, 3000);
        AppHost.settle(3000);
        assertTrue(call.isConnected);
        // The first connect the backend recorded must be this call's channel, and the call's user
        // id must be the logged-in user's.
        assertEquals(call.channel, backend.connects.get(0));
        assertEquals(UserInfo.getInstance().getUserId(), call.userId);

        call.binding.ivMessage.performClick();
        call.binding.etMessage.setText("Hi from the call");
        call.binding.ivSend.performClick();
        AppHost.settle(500);
        // The anchor's channel listener records each message's text; the first one heard must
        // contain the text sent from the call.
        assertTrue(anchorHeard.get(0).contains("Hi from the call"));

        call.binding.likeLayout.performClick();
        AppHost.settle(1000);
        assertTrue(backend.userByToken(UserInfo.getInstance().getToken()).liked.contains(5001L));

        // Mute and camera switch are checked on the RtcEngine that CallManager holds, whose flags
        // the two clicks must flip.
        RtcEngine engine = CallManager.getInstance().rtcEngine;
        call.binding.ivMute.performClick();
        assertTrue(engine.localAudioMuted);
        call.binding.ivSwitchCamera.performClick();
        assertFalse(engine.frontCamera);

        // With 20 coins one gift is affordable; 10 must remain after sending, and the backend must
        // record this call's id as the gift's project.
        backend.userByToken(UserInfo.getInstance().getToken()).diamonds = 20;
        call.binding.ivGift.performClick();
        AppHost.settle(1500);
        call.giftDialog.sendButton.performClick();
        AppHost.settle(1000);
        assertEquals(call.callId, backend.giftsSent.get(0).get("project").getAsString());
        assertEquals(10, backend.userByToken(UserInfo.getInstance().getToken()).diamonds);
        // The gift layout must then name the gift sent, Rose.
        assertEquals("Rose", ((android.widget.TextView) call.binding.giftLayout.findViewById(com.videochat.zokapro.R.id.tv_gift_name)).getText().toString());

        call.binding.ivReport.performClick();
        AppHost.settle(300);
        // The report button must add the options dialog.
        assertTrue(call.optionDialog.isAdded());

        call.binding.ivSkip.performClick();
        VideoFinishActivity finish = AppHost.follow(VideoFinishActivity.class, 3000);
        // The first minute spends the new account's free seconds.
        assertEquals(0, backend.userByToken(UserInfo.getInstance().getToken()).seconds);
        assertEquals("Anchor1", finish.getAnchor().getNickname());
        // B is checked after C, and only B, stored as score_b for 5001, must reach the backend.
        finish.binding.rbScoreC.setChecked(true);
        finish.binding.rbScoreB.setChecked(true);
        finish.binding.tvFinishConfirm.performClick();
        AppHost.settle(1000);
        assertEquals("score_b", backend.marks.get(5001L));
    }

    @Test
    public void anUnansweredFakeCallPlaysTheCoverVideoThenOffersVipAndAnUnansweredStoryCallShowsTheNoReplyTip() throws Exception {
        MainActivity main = AppHost.startMain();
        // A short fakeSeconds from the backend keeps the unanswered fake call brief, so the VIP
        // offer is up within the later 2500 ms settle.
        backend.fakeSeconds = 2;
        // The cover video gets 15000 ms of media info, so the shadow player can prepare it and
        // report playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("api.base.url") + "media/cover-5001.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        // This anchor refuses, which the call screen must record as Refused while the cover video
        // plays.
        anchor(5001, false);
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        popular.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.videochat.zokapro.R.id.ll_video_call).performClick();
        VideoCallActivity call = AppHost.follow(VideoCallActivity.class, 3000);
        AppHost.settle(1500);
        assertEquals("Refused", call.callResult);
        assertTrue(call.binding.videoPlayer.isInPlayingState());
        AppHost.settle(2500);
        VipPayDialog offer = CallCoinsManager.getInstance().getController();
        Spanned agreement = (Spanned) ((TextView) offer.getView().findViewById(com.videochat.zokapro.R.id.tv_agreement)).getText();
        // The agreement text must carry exactly two clickable spans.
        assertEquals(2, agreement.getSpans(0, agreement.length(), ClickableSpan.class).length);
        offer.getRechargeButton().performClick();
        // The screens started last come first: the payment over the finish screen's tip.
        Intent pay = AppHost.nextStarted(2000);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        VideoFinishActivity tip = AppHost.follow(VideoFinishActivity.class, 2000);
        assertEquals(View.VISIBLE, tip.binding.llNoreplyTip.getVisibility());
        assertTrue(call.isFinishing());

        // A second anchor, 5004, sends a peer message of type 6 with a story extra id; the app
        // must answer by starting a call as the story caller.
        RtmClient story = anchor(5004, false);
        RtmMessage message = story.createMessage();
        message.setText("{\"message_id\":\"s1\",\"sender_id\":\"5004\",\"receiver_id\":\"" + UserInfo.getInstance().getUserId()
                + "\",\"message_content\":\"Call me\",\"message_type\":6,\"extra_id\":\"story-2\"}");
        story.sendMessageToPeer(UserInfo.getInstance().getUserId(), message, null);
        VideoCallActivity storyCall = AppHost.follow(VideoCallActivity.class, 3000);
        assertTrue(storyCall.isStoryCaller);
        AppHost.settle(1500);
        // Anchor 5004 refuses this call too, so the finish screen must show the no-reply tip and
        // hide the score section.
        VideoFinishActivity noReply = AppHost.follow(VideoFinishActivity.class, 2000);
        assertEquals(View.VISIBLE, noReply.binding.llNoreplyTip.getVisibility());
        assertEquals(View.GONE, noReply.binding.llScoreRoot.getVisibility());
    }

    @Test
    public void anIncomingCallRefusedThroughTheHangUpDialogIsReportedAndOneAnsweredConnects() throws Exception {
        AppHost.startMain();
        RtmClient refused = anchorAnswers(5003);
        // Here the anchor invites the user; the content call-5003 is the call id that the backend
        // must later list as refused.
        LocalInvitation ringing = refused.getRtmCallManager().createLocalInvitation(UserInfo.getInstance().getUserId());
        ringing.setContent("call-5003");
        refused.getRtmCallManager().sendLocalInvitation(ringing, null);
        VideoCallActivity declined = AppHost.follow(VideoCallActivity.class, 3000);
        AppHost.settle(2000);
        // Without coins the call can't be answered: the low-coins message offers the free pay entry.
        declined.binding.callButton.performClick();
        AppHost.settle(1000);
        assertEquals(View.VISIBLE, declined.binding.rechargeLayout.getVisibility());
        declined.binding.freePay.performClick();
        AppHost.settle(500);
        assertTrue(CallCoinsManager.getInstance().getFreePopup().isDialogShowing());
        // Closing the call brings up HangUpDialog; confirming it ends the call unconnected and
        // reports the refusal.
        declined.binding.ivClose.performClick();
        AppHost.settle(500);
        ((HangUpDialog) declined.getSupportFragmentManager().findFragmentByTag("HangUpDialog")).getView()
                .findViewById(com.videochat.zokapro.R.id.tv_confirm).performClick();
        AppHost.settle(1500);
        assertTrue(backend.refusals.contains("call-5003"));
        assertFalse(declined.isConnected);
        // Clears the screens started by the refused call, so the next follow finds the second
        // call's screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // 120 coins let the second incoming call be answered; accepting it triggers the anchor's
        // onLocalInvitationAccepted branch, which joins RTC so the call connects.
        backend.userByToken(UserInfo.getInstance().getToken()).diamonds = 120;
        RtmClient anchor = anchorAnswers(5002);
        LocalInvitation invitation = anchor.getRtmCallManager().createLocalInvitation(UserInfo.getInstance().getUserId());
        invitation.setContent("call-5002");
        anchor.getRtmCallManager().sendLocalInvitation(invitation, null);

        VideoCallActivity call = AppHost.follow(VideoCallActivity.class, 3000);
        AppHost.settle(2000);
        call.binding.callButton.performClick();
        AppHost.settle(3000);
        assertTrue(call.isConnected);
        assertTrue(backend.connects.contains("call-5002"));
    }
}
