/*
 * Runs one call from both ends around a few shared flags. isCalling is set while ringing,
 * isConnected once the peer's uid joins, and callStartTime starts the billed length. initView
 * reads the intent and wires the controls, initData asks for permissions, and onPermissionGranted
 * loads the anchor and the balance. Ringing ends by acceptance, which leads through
 * requestRtcToken to joining, or by refusal, cancel or MSG_TIMEOUT. onConnected then opens the
 * backend connection and starts a chain of delayed deductions that re-posts itself while each
 * payment succeeds. hangUp and leaveChannel tear the call down, and onNoAnswer may switch to the
 * cover-video path.
 */
package com.dralavia.app.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.app.agora.BaseAgoraActivity;
import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.entity.AccountData;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.home.gsyvideo.EmptyControlVideo;
import com.dralavia.app.entity.ChannelData;
import com.dralavia.app.entity.DeductionData;
import com.dralavia.app.entity.RtmcToken;
import com.google.gson.Gson;
import com.vanniktech.emoji.EmojiPopup;
import com.library.common.http.BaseResponse;
import com.videochat.zokapro.R;

import app.anchor.home.AnchorInfoCallback2;
import app.anchor.home.CallButtonClickListener;
import app.anchor.home.CameraSwitchClickListener;
import app.anchor.home.ClearDeductionRunnable;
import app.anchor.home.DeductionRunnable;
import app.anchor.home.FakeVideoCallback;
import app.anchor.home.FakeVideoSession;
import app.anchor.home.FreePayClickListener;
import app.anchor.home.PlayerEventListener;
import app.anchor.home.ResumeCallClickListener;
import app.anchor.home.VideoCallSkipClickListener;
import app.pay.VipPayDialog;
import com.dralavia.app.entity.CallForwardData;
import app.anchor.home.InputTextWatcher;
import app.anchor.home.JoinChannelRunnable;
import app.anchor.home.KeyboardLayoutListener;
import app.anchor.home.MuteAudioClickListener;
import app.anchor.home.RemoteViewRunnable;
import app.anchor.home.SendMessageClickListener;
import app.anchor.home.ShowInputClickListener;
import app.anchor.home.VideoCallCloseClickListener;
import app.anchor.home.ReportClickListener;
import app.anchor.home.VideoCallLikeClickListener;
import app.anchor.home.VideoCallStartClickListener;
import app.anchor.home.VideoDeductionRunnable;
import app.chat.conversation.ConversationManager;
import app.call.CallCoinsManager;
import app.chat.message2.ChatMessageAdapter2;
import app.gift.adapter.GiftItemDiffCallback;
import app.gift.pager.GiftDialog;
import app.user.blacklist.BlacklistDialog;
import com.dralavia.app.entity.GiftsBean;
import com.dralavia.app.gift.view.GiftLayout;
import app.config.AppConfig;
import app.core.rx.MainThreadTransformer;
import app.core.toast.ToastUtils;
import app.core.user.UserInfo;
import app.home.dialog.HangUpDialog;
import app.net.api.AppApiService;
import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RequestBodyBuilder;
import app.rtc.CallManager;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

/**
 * The call screen. The caller invites the peer over RTM; the callee is opened by the invitation
 * and accepts it. Either side then takes an RTC token, joins the channel and, once the other side
 * joins, opens the connection on the backend and pays per minute until the call ends.
 * Extras: peerId, channel (callee), isCaller, isStoryCaller, extra_id, source, online, isFake,
 * isFromChatting.
 */
public class VideoCallActivity extends BaseAgoraActivity implements Handler.Callback {

    /** Ringing ran out. */
    public static final int MSG_TIMEOUT = 20000;
    /** The balance does not pay for the call. */
    public static final int MSG_LOW_COINS = 20007;

    public CallBinding binding;
    public RootBinding rootBinding;
    public VideoBinding videoBinding;
    public InfoBinding infoBinding;

    /**
     * Bound to the main looper with this activity as callback, so MSG_TIMEOUT and MSG_LOW_COINS
     * land in handleMessage on the UI thread. leaveChannel and onDestroy clear all its messages
     * and callbacks, including pending deduction runnables and the VIP offer.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Parses the JSON text of each incoming RTM message into a MessageRecord.
     */
    public final Gson gson = new Gson();
    public ChatMessageAdapter2 messageAdapter;
    public GiftDialog giftDialog;
    public List<GiftsBean> giftList;
    public GiftItemDiffCallback giftAdapter;
    public EmojiPopup popupView;
    public BlacklistDialog optionDialog;
    public RtmChannel rtmChannel;

    public String userId;
    public String userName;
    public String peerId;
    public String peerName;
    public String peerAvatar;
    public String channel;
    public String source;
    public String extraId;
    public String rtcToken;
    /**
     * Set from the channel field of createAnchorConnect's answer. It stays null when that answer
     * carries no data.
     */
    public String callId;
    public String callContent = "";
    public String callResult;
    public String closeReason;
    public AnchorBean anchorInfo;
    public String anchorVersion;
    public int anchorOnline;

    public boolean isCaller;
    public boolean isStoryCaller;
    public boolean isFake;
    public boolean isFromChatting;
    public boolean isCalling;
    public boolean isConnected;
    public boolean liked;
    /** -1000 until the balance is known. */
    public int coins = -1000;
    public int price;
    public int freeTimes;
    public int callState;
    public int endState;
    /**
     * Set when the peer joins, or when the cover video starts. leaveChannel and showVipOffer
     * subtract it from the current time to get callDuration in milliseconds.
     */
    public long callStartTime;
    public long callDuration;

    public int displayHeight;
    public boolean chatVisible;
    public boolean keyboardShown;
    public float chatListY;
    public float minChatListY;
    public float bottomLimitY;
    public final int[] chatListLocation = new int[2];
    public int playErrorCount;
    /**
     * startVideo shows the player only while this is true, and otherwise records the request in
     * pendingStart.
     */
    public boolean videoPrepared;
    public boolean pendingStart;

    /** Binds the confirm button of HangUpDialog to this call. */
    public class HangUpListener implements HangUpDialog.Callback {
        /**
         * The outer activity, captured so that HangUpDialog's callback can act on this call.
         */
        public final VideoCallActivity activity = VideoCallActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    public void initViewBinding(View view) {
        rootBinding = new RootBinding(view);
        binding = new CallBinding(view);
        videoBinding = new VideoBinding(view);
        infoBinding = new InfoBinding(view);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isCaller = getIntent().getBooleanExtra("isCaller", false);
        isStoryCaller = getIntent().getBooleanExtra("isStoryCaller", false);
        isFake = getIntent().getBooleanExtra("isFake", false);
        isFromChatting = getIntent().getBooleanExtra("isFromChatting", false);
        peerId = getIntent().getStringExtra("peerId");
        peerName = getIntent().getStringExtra("peerName");
        channel = getIntent().getStringExtra("channel");
        source = getIntent().getStringExtra("source");
        extraId = getIntent().getStringExtra("extra_id");
        anchorOnline = getIntent().getIntExtra("online", 0);
        userId = UserInfo.getInstance().getUserId();
        userName = UserInfo.getInstance().getName();
        // The caller derives the channel from both user ids through ConversationManager. The
        // callee keeps the channel extra it was opened with.
        if (isCaller) channel = ConversationManager.getInstance().channelIdOf(userId, peerId);
        displayHeight = getResources().getDisplayMetrics().heightPixels;

        messageAdapter = new ChatMessageAdapter2(this);
        binding.chatRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.chatRecycler.setAdapter(messageAdapter);
        // The caller sees the hang-up icon from the start. The callee sees the answer icon, which
        // onConnected swaps for hang-up.
        binding.callButton.setImageResource(isCaller ? R.drawable.icon_call_hang_up : R.drawable.icon_call_host);
        binding.callButton.setOnClickListener(new CallButtonClickListener(this));
        // Close goes through onBackPressed, which this class overrides to open HangUpDialog
        // instead of leaving.
        binding.ivClose.setOnClickListener(v -> onBackPressed());
        // Activated while the microphone is on (MuteAudioClickListener), which a call starts with.
        binding.ivMute.setActivated(true);
        binding.ivMute.setOnClickListener(new MuteAudioClickListener(this));
        binding.ivSwitchCamera.setOnClickListener(CameraSwitchClickListener.INSTANCE);
        binding.likeLayout.setOnClickListener(new VideoCallLikeClickListener(this));
        binding.ivMessage.setOnClickListener(new ShowInputClickListener(this));
        binding.ivSend.setOnClickListener(new SendMessageClickListener(this));
        // Send starts disabled until the watcher on the message field changes it.
        binding.ivSend.setEnabled(false);
        binding.etMessage.addTextChangedListener(new InputTextWatcher(this));
        binding.chatContainer.setOnClickListener(new VideoCallCloseClickListener(this));
        binding.ivGift.setOnClickListener(new VideoCallStartClickListener(this));
        binding.ivReport.setOnClickListener(new ReportClickListener(this));
        binding.ivSkip.setOnClickListener(new VideoCallSkipClickListener(this));
        binding.freePay.setOnClickListener(new FreePayClickListener(this));
        binding.resume.setOnClickListener(new ResumeCallClickListener(this));
        // The emoji popup is anchored on the root layout and types into the message field.
        popupView = EmojiPopup.Builder.fromRootView(rootBinding.rootLayout).build(binding.etMessage);
        // Every global layout pass of the root calls KeyboardLayoutListener with this activity.
        rootBinding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        rootBinding.loadingImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.like));
    }

    @Override
    public void initData() {
        // The profile and balance requests start only from onPermissionGranted, not here.
        requestCallPermissions();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        RequestBodyBuilder body = new RequestBodyBuilder();
        // be_like carries the peer id for the profile request, whose answer goes to
        // AnchorInfoCallback2.
        body.put("be_like", peerId);
        api().getAnchorProfile(body.toRequestBody())
                .compose(new MainThreadTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new AnchorInfoCallback2(this));
        // The balance decides whether the call may be answered and how long it may go on.
        api().getAccount(new RequestBodyBuilder().toRequestBody())
                .compose(new MainThreadTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<AccountData>() {
                    @Override
                    public void onSuccess(BaseResponse<AccountData> response) {
                        // On an unsuccessful or empty answer, or a failure, coins stays at -1000,
                        // the marker for an unknown balance.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            coins = response.getData().getDiamonds();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /** Rings the peer (caller) or waits for the user to accept (callee), up to the configured time. */
    public void startCalling() {
        isCalling = true;
        rootBinding.waitingLayout.setVisibility(View.VISIBLE);
        if (isCaller) {
            // Only the caller sends an RTM invitation. The callee answers the one stored in
            // CallManager through acceptCall or cancelCall.
            sendInvitation(peerId, channel);
        }
        // Both sides arm the same MSG_TIMEOUT with the short timeout. handleMessage then cancels
        // and reports for a caller still unconnected, and hangs up otherwise.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, AppConfig.getInstance().shortTimeout);
    }

    public void acceptCall() {
        // Accepting and requesting the RTC token happen together. The channel is joined only once
        // the token arrives.
        CallManager.getInstance().rtmCallManager.acceptRemoteInvitation(CallManager.getInstance().invitations.remoteInvitation, this);
        requestRtcToken();
    }

    /** Stops ringing: the caller takes the invitation back, the callee refuses it. */
    public void cancelCall() {
        isCalling = false;
        // Removing the timeout first keeps a late MSG_TIMEOUT from acting on a call that is
        // already being cancelled.
        handler.removeMessages(MSG_TIMEOUT);
        if (isCaller) {
            cancelInvitation();
        } else {
            RemoteInvitation invitation = CallManager.getInstance().invitations.remoteInvitation;
            // The callee refuses over RTM only when an invitation is stored. The backend is always
            // told through refuseAnchorConnect, whose answer is ignored.
            if (invitation != null) CallManager.getInstance().rtmCallManager.refuseRemoteInvitation(invitation, this);
            RequestBodyBuilder body = new RequestBodyBuilder();
            body.put("anchor_id", peerId);
            body.put("channel", channel);
            api().refuseAnchorConnect(body.toRequestBody()).compose(new MainThreadTransformer<>()).subscribe(new IgnoredResult<>());
        }
    }

    /** Ends the call: a connected call is closed and paid, an unanswered one is cancelled. */
    public void hangUp() {
        // Before connection, the ringing is cancelled, the channels are left without payment, the
        // result is recorded as Canceled and the screen closes. After connection, the paid
        // teardown in leaveChannel closes the screen once the final deduction answers.
        if (!isConnected) {
            cancelCall();
            leaveChannel(false);
            callResult = "Canceled";
            finish();
            return;
        }
        leaveChannel(true);
    }

    /**
     * Leaves the RTC and RTM channels. With paid true the connection is closed on the backend, the
     * last minute is settled and the finish screen follows.
     */
    public void leaveChannel(boolean paid) {
        // Clears every pending message and runnable first, including MSG_TIMEOUT and the next
        // VideoDeductionRunnable, so no further minute is requested after leaving.
        handler.removeCallbacksAndMessages(null);
        CallManager.getInstance().rtcEngine.leaveChannel();
        // The peers known to the shared event handler are cleared too, so the next call starts
        // with none.
        CallManager.getInstance().eventHandler.activePeers.clear();
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
            // Null afterwards, which is what onDestroy checks to decide whether anything is left
            // to leave.
            rtmChannel = null;
        }
        if (!paid) return;
        // Cleared before any request, so checks of isConnected, such as requestDeduction's re-post
        // and onUserOffline, stop acting on this call.
        isConnected = false;
        // Milliseconds since onConnected: a call connected at 10000 and hung up at 70000 gives
        // 60000.
        callDuration = System.currentTimeMillis() - callStartTime;
        RequestBodyBuilder close = new RequestBodyBuilder();
        close.put("channel", channel);
        // The close and the final deduction go out in parallel. Only the deduction's answer
        // decides which screen follows.
        api().closeAnchorConnect(close.toRequestBody()).compose(new MainThreadTransformer<>()).subscribe(new IgnoredResult<>());
        RequestBodyBuilder body = new RequestBodyBuilder();
        body.put("channel", channel);
        body.put("type", "hang_up");
        api().finishDeduction(body.toRequestBody())
                .compose(new MainThreadTransformer<>())
                .subscribe(new BaseObserver<DeductionData>() {
                    @Override
                    public void onSuccess(BaseResponse<DeductionData> response) {
                        // A response without data still reaches the finish screen, as an empty
                        // DeductionData carrying only the measured duration.
                        DeductionData deduction = response != null && response.getData() != null ? response.getData() : new DeductionData();
                        deduction.setDuration(callDuration);
                        VideoFinishActivity.start(VideoCallActivity.this, anchorInfo, deduction, 0);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the screen just closes, without the finish screen.
                        finish();
                    }
                });
    }

    public void requestRtcToken() {
        RequestBodyBuilder body = new RequestBodyBuilder();
        body.put("channel", channel);
        api().getRtcToken(body.toRequestBody())
                .compose(new MainThreadTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<RtmcToken>() {
                    @Override
                    public void onSuccess(BaseResponse<RtmcToken> response) {
                        // An unsuccessful or empty answer is routed through onFailure, so both
                        // cases show the error toast and hang up.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            onFailure(null);
                            return;
                        }
                        rtcToken = response.getData().getRtc();
                        // The token is kept in rtcToken before JoinChannelRunnable joins the
                        // channel on the UI thread.
                        runOnUiThread(new JoinChannelRunnable(VideoCallActivity.this, channel));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.getInstance().showText(R.string.net_error);
                        hangUp();
                    }
                });
    }

    /** Shows the local camera and joins the RTM channel that carries the in-call messages. */
    public void prepareCall() {
        // The renderer view is added to the local container before setupLocalVideo binds the
        // camera to it.
        SurfaceView local = io.agora.rtc.RtcEngine.CreateRendererView(this);
        binding.videoContainer.addView(local);
        CallManager.getInstance().rtcEngine.setupLocalVideo(new VideoCanvas(local, 1, 0));
        // The RTM channel uses the RTC channel's name and reports to this activity, whose
        // onMessageReceived handles the in-call messages.
        rtmChannel = CallManager.getInstance().rtmClient.createChannel(channel, this);
        rtmChannel.join(null);
    }

    /** The peer is in the channel: open the connection on the backend and start paying. */
    public void onConnected() {
        // Marks the call as live before any request, so from here on hangUp takes the paid path.
        isConnected = true;
        isCalling = false;
        // Billing time starts when the peer's uid joins, not when ringing began.
        callStartTime = System.currentTimeMillis();
        binding.callButton.setImageResource(R.drawable.icon_call_hang_up);
        RequestBodyBuilder body = new RequestBodyBuilder();
        body.put("anchor_id", peerId);
        body.put("channel", channel);
        api().createAnchorConnect(body.toRequestBody())
                .compose(new MainThreadTransformer<>())
                .subscribe(new BaseObserver<ChannelData>() {
                    @Override
                    public void onSuccess(BaseResponse<ChannelData> response) {
                        // callId is taken when present, but startAnchorConnect is sent either way.
                        // A failed createAnchorConnect is ignored, and then nothing is started on
                        // the backend.
                        if (response != null && response.getData() != null) callId = response.getData().channel;
                        RequestBodyBuilder start = new RequestBodyBuilder();
                        start.put("channel", channel);
                        api().startAnchorConnect(start.toRequestBody()).compose(new MainThreadTransformer<>()).subscribe(new IgnoredResult<>());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
        // The first deduction waits the medium timeout. Each later one is re-posted by
        // requestDeduction with the long timeout, forming a chain that stops when a payment fails
        // or the call is no longer connected.
        handler.postDelayed(new VideoDeductionRunnable(this), AppConfig.getInstance().mediumTimeout);
    }

    /** Pays one more minute; a refused payment ends the call. */
    public void requestDeduction(String type) {
        RequestBodyBuilder body = new RequestBodyBuilder();
        body.put("channel", channel);
        body.put("type", type);
        api().finishDeduction(body.toRequestBody())
                .compose(new MainThreadTransformer<>())
                .subscribe(new BaseObserver<DeductionData>() {
                    @Override
                    public void onSuccess(BaseResponse<DeductionData> response) {
                        // A response that is not successful counts as a refused payment. data is
                        // then null, DeductionRunnable receives null, and no next deduction is
                        // posted.
                        DeductionData data = response != null && response.isSuccess() ? response.getData() : null;
                        runOnUiThread(new DeductionRunnable(VideoCallActivity.this, data));
                        // The chain continues only while connected, so an answer arriving after
                        // leaveChannel schedules nothing.
                        if (data != null && isConnected) {
                            handler.postDelayed(new VideoDeductionRunnable(VideoCallActivity.this), AppConfig.getInstance().longTimeout);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure is treated the same as a refused payment.
                        runOnUiThread(new DeductionRunnable(VideoCallActivity.this, null));
                    }
                });
    }

    /** Shows the balance after a payment; when it no longer pays the next minute, the low-coins message. */
    public void showDeduction(DeductionData deduction) {
        // Null hides the recharge panel and leaves coins unchanged.
        if (deduction == null) {
            binding.rechargeLayout.setVisibility(View.GONE);
            return;
        }
        coins = deduction.getBalance();
        // With price 60, a balance of 50 shows the panel and posts MSG_LOW_COINS, while a balance
        // of 60 hides it.
        binding.rechargeLayout.setVisibility(coins < price ? View.VISIBLE : View.GONE);
        if (coins < price) handler.sendEmptyMessage(MSG_LOW_COINS);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // On timeout, a caller not yet connected cancels and goes to onNoAnswer with Timeout,
        // which may start the cover video. A callee or a connected call hangs up instead.
        if (msg.what == MSG_TIMEOUT) {
            closeReason = "timeout";
            if (isCaller && !isConnected) {
                cancelCall();
                onNoAnswer("Timeout");
            } else {
                hangUp();
            }
            return true;
        }
        if (msg.what == MSG_LOW_COINS) {
            ToastUtils.getInstance().showText(R.string.insufficient_balance);
            binding.rechargeLayout.setVisibility(View.VISIBLE);
            return true;
        }
        // Returning false passes any other message code to the handler's own handling.
        return false;
    }

    /** Shows the anchor's video; asked before the player is prepared, it shows once it is. */
    public void startVideo() {
        // Before preparation this only records the request. Once prepared, it clears the flag and
        // shows the player.
        pendingStart = !videoPrepared;
        if (videoPrepared) {
            binding.videoPlayer.setVisibility(View.VISIBLE);
        }
    }

    /** Leaves this call for another anchor. */
    public void skipCall() {
        closeReason = "skip";
        hangUp();
    }

    /** Hides the low-coins overlay. */
    public void hideOverlay() {
        binding.rechargeLayout.setVisibility(View.GONE);
    }

    /** Goes on with a connected call: the next minute is paid. */
    public void resumeCall() {
        // Does nothing once the call is no longer connected.
        if (isConnected) requestDeduction("video_deduction");
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void dismissGiftDialog() {
        if (giftDialog != null) giftDialog.dismissSafely();
    }

    /** Offers coins when the balance does not pay for a gift or the call. */
    public void openRecharge(String source) {
        CallCoinsManager.getInstance().showCoinsPopup(this, source, 1, false, null);
    }

    /** Makes room for the gift animation over the video. */
    public void prepareGiftView() {
        // bringToFront moves the gift layout to the top of its parent's child order, so it draws
        // over the video.
        binding.giftLayout.bringToFront();
    }

    public void hideInputPanel() {
        binding.inputLayout.setVisibility(View.GONE);
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // After the input row is hidden, the keyboard is closed through the message field's window
        // token.
        manager.hideSoftInputFromWindow(binding.etMessage.getWindowToken(), 0);
    }

    public void onKeyboardHidden() {
        // Guarded by keyboardShown, so repeated hidden reports restore chatListY only once.
        if (!keyboardShown) return;
        keyboardShown = false;
        binding.chatRecycler.setY(chatListY);
        binding.chatContainer.setY(chatListY);
    }

    /** Makes the message list show, and notes how high it may go. */
    public void prepareChatList(View container) {
        chatVisible = true;
        container.setVisibility(View.VISIBLE);
        // The list may rise to the top (0), and its lower limit is the root's height at this
        // moment, which is 0 before the first layout.
        minChatListY = 0;
        bottomLimitY = rootBinding.rootLayout.getHeight();
    }

    public void showMessageList() {
        prepareChatList(binding.chatContainer);
    }

    public void scrollToBottom() {
        // An empty adapter is skipped, since position -1 is no valid scroll target.
        if (messageAdapter.getItemCount() > 0) binding.chatRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        // An accepted invitation continues the caller's side as acceptCall does the callee's: the
        // token is requested and the join follows.
        runOnUiThread(this::requestRtcToken);
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        // A refusal takes the same path as the caller's timeout, with Refused as the result.
        runOnUiThread(() -> onNoAnswer("Refused"));
    }

    /**
     * The peer did not answer the caller: a fake call goes on with the anchor's cover video, any
     * other ends with the no-reply tip.
     */
    public void onNoAnswer(String result) {
        callResult = result;
        isCalling = false;
        // Leaves without payment, since the call was never connected.
        leaveChannel(false);
        if (isFake) {
            startFakeVideo();
            return;
        }
        showNoReply();
    }

    /** Ends an unanswered call on the finish screen's no-reply tip. */
    public void showNoReply() {
        // Opens the finish screen with an empty deduction and 1, where the paid path passes 0.
        VideoFinishActivity.start(this, anchorInfo, new DeductionData(), 1);
        finish();
    }

    /**
     * Plays the anchor's cover video with the spare call's config (/v1/token/spare); after its
     * max_second the VIP offer follows.
     */
    public void startFakeVideo() {
        RequestBodyBuilder body = new RequestBodyBuilder();
        body.put("anchor_id", peerId);
        api().getSpareToken(body.toRequestBody())
                .compose(new MainThreadTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<CallForwardData>() {
                    @Override
                    public void onSuccess(BaseResponse<CallForwardData> response) {
                        // Any unsuccessful answer, or anchorInfo not yet loaded, falls back to the
                        // no-reply ending.
                        if (response == null || !response.isSuccess() || response.getData() == null || anchorInfo == null) {
                            onFailure(null);
                            return;
                        }
                        CallForwardData data = response.getData();
                        // The session keeps the channel and the answer's list and config for
                        // FakeVideoCallback to use later.
                        FakeVideoSession session = new FakeVideoSession(VideoCallActivity.this, channel, data.getList(), data.getConfig());
                        rootBinding.waitingLayout.setVisibility(View.GONE);
                        binding.videoPlayer.setUp(anchorInfo.getCover_video(), true, "");
                        binding.videoPlayer.setVideoAllCallBack(new PlayerEventListener(VideoCallActivity.this));
                        // callStartTime restarts here, so showVipOffer measures only the video's
                        // playing time.
                        callStartTime = System.currentTimeMillis();
                        binding.videoPlayer.startPlayLogic();
                        startVideo();
                        // max_second is in seconds: a value of 30 posts the offer 30000 ms later.
                        // The runnable sits on handler, so onDestroy removes it.
                        handler.postDelayed(() -> showVipOffer(session), data.getConfig().getMax_second() * 1000L);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showNoReply();
                    }
                });
    }

    /** Ends the fake call's video with the VIP offer (VipPayDialog), whose buttons close this screen. */
    public void showVipOffer(FakeVideoSession session) {
        // The playing time is stored before pausing, measured from the callStartTime set when the
        // video started.
        callDuration = System.currentTimeMillis() - callStartTime;
        binding.videoPlayer.onVideoPause();
        VipPayDialog dialog = new VipPayDialog();
        dialog.setListener(new FakeVideoCallback(session));
        // The dialog is registered with CallCoinsManager before it shows.
        CallCoinsManager.getInstance().setController(dialog);
        dialog.showVipDialog(this, 5, source);
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        // The caller withdrew the invitation, so the callee leaves without payment, records
        // Canceled and closes.
        runOnUiThread(() -> {
            callResult = "Canceled";
            leaveChannel(false);
            finish();
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // RemoteViewRunnable runs directly, already on the UI thread, to show the joined uid's
        // video before onConnected starts billing.
        runOnUiThread(() -> {
            new RemoteViewRunnable(this, uid).run();
            onConnected();
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        runOnUiThread(() -> {
            // A peer leaving hangs up only a connected call; while ringing it is ignored.
            if (isConnected) hangUp();
        });
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
        // Parsed on the callback's thread before switching to the UI thread; text that is not
        // valid JSON for MessageRecord makes Gson throw here.
        MessageRecord record = gson.fromJson(rtmMessage.getText(), MessageRecord.class);
        runOnUiThread(() -> {
            // A message of type 9 only shows the like toast and is not added to the list.
            if (record.getMessage_type() == 9) {
                ToastUtils.getInstance().showText(R.string.text_like);
                return;
            }
            showMessageList();
            messageAdapter.add(record);
            scrollToBottom();
            // Every listed message also runs ClearDeductionRunnable with this activity.
            new ClearDeductionRunnable(this).run();
        });
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: it opens HangUpDialog, whose listener carries this activity.
        HangUpDialog dialog = new HangUpDialog();
        dialog.listener = new HangUpListener();
        dialog.showDialog(this, null);
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed first, so none fires during teardown.
        handler.removeCallbacksAndMessages(null);
        // Anything still open is left without payment: ringing is cancelled first, then the
        // channels are left. A connected call is not settled here.
        if (rtmChannel != null || isConnected || isCalling) {
            if (isCalling) cancelCall();
            leaveChannel(false);
        }
        super.onDestroy();
    }

    private static AppApiService api() {
        // Creates the shared ApiClient if none exists yet. Each call then builds a service proxy
        // from its Retrofit.
        if (ApiClient.getInstance() == null) ApiClient.setInstance(new ApiClient());
        return ApiClient.getInstance().retrofit.create(AppApiService.class);
    }

    /** A request whose answer the call does not need. */
    static class IgnoredResult<T> extends BaseObserver<T> {
        /**
         * Both callbacks are empty, so the success and failure of fire-and-forget requests are
         * dropped alike.
         */
        @Override
        public void onSuccess(BaseResponse<T> response) {
        }

        @Override
        public void onFailure(Throwable e) {
        }
    }

    /** The screen and its waiting panel. */
    public static class RootBinding {
        public final ViewGroup rootLayout;
        public final View waitingLayout;
        public final ImageView loadingImage;

        /**
         * Every binding constructor looks its views up by id under the same root. An id missing
         * from the layout leaves its field null.
         */
        RootBinding(View root) {
            rootLayout = (ViewGroup) root;
            waitingLayout = root.findViewById(R.id.ll_waiting);
            loadingImage = root.findViewById(R.id.iv_loading);
        }
    }

    /** The controls, the local video, the like button and the message list. */
    public static class CallBinding {
        public final FrameLayout videoContainer;
        public final ImageView callButton;
        public final ImageView ivClose;
        public final ImageView ivMute;
        public final ImageView ivSwitchCamera;
        public final ImageView ivMessage;
        public final View rechargeLayout;
        public final View likeLayout;
        public final ImageView likeIcon;
        public final View likeInView;
        public final TextView likeText;
        public final View chatContainer;
        public final RecyclerView chatRecycler;
        public final View inputLayout;
        public final EditText etMessage;
        public final ImageView ivSend;
        public final GiftLayout giftLayout;
        public final ImageView ivGift;
        public final ImageView ivReport;
        public final View ivSkip;
        public final View freePay;
        public final View resume;
        public final View videoAnimation;
        public final EmptyControlVideo videoPlayer;

        CallBinding(View root) {
            videoContainer = root.findViewById(R.id.fl_local_video);
            callButton = root.findViewById(R.id.iv_call_button);
            ivClose = root.findViewById(R.id.iv_close);
            ivMute = root.findViewById(R.id.iv_mute);
            ivSwitchCamera = root.findViewById(R.id.iv_switch_camera);
            ivMessage = root.findViewById(R.id.iv_message);
            rechargeLayout = root.findViewById(R.id.ll_recharge);
            likeLayout = root.findViewById(R.id.ll_like);
            likeIcon = root.findViewById(R.id.iv_like);
            likeInView = root.findViewById(R.id.iv_like_in);
            likeText = root.findViewById(R.id.tv_like);
            chatContainer = root.findViewById(R.id.fl_chat);
            chatRecycler = root.findViewById(R.id.rv_chat);
            inputLayout = root.findViewById(R.id.ll_input);
            etMessage = root.findViewById(R.id.et_message);
            ivSend = root.findViewById(R.id.iv_send);
            giftLayout = root.findViewById(R.id.gift_layout);
            ivGift = root.findViewById(R.id.iv_gift);
            ivReport = root.findViewById(R.id.iv_report);
            ivSkip = root.findViewById(R.id.iv_skip);
            freePay = root.findViewById(R.id.tv_free_pay);
            resume = root.findViewById(R.id.tv_resume);
            videoAnimation = root.findViewById(R.id.iv_video_animation);
            videoPlayer = root.findViewById(R.id.video_player);
        }
    }

    /** The peer's video. */
    public static class VideoBinding {
        public final FrameLayout remoteVideoContainer;
        public final View actionView;

        VideoBinding(View root) {
            remoteVideoContainer = root.findViewById(R.id.fl_remote_video);
            // Looked up by et_message, the same id as CallBinding.etMessage, so both fields refer
            // to the message field.
            actionView = root.findViewById(R.id.et_message);
        }
    }

    /** The peer's card shown while ringing. */
    public static class InfoBinding {
        public final View infoLayout;
        public final ImageView ivAvatarBg;
        public final ImageView ivAvatar;
        public final ImageView ivCountry;
        public final TextView tvNickname;
        public final TextView tvCountry;
        public final TextView tvBirthday;

        InfoBinding(View root) {
            infoLayout = root.findViewById(R.id.ll_info);
            ivAvatarBg = root.findViewById(R.id.iv_avatar_bg);
            ivAvatar = root.findViewById(R.id.iv_avatar);
            ivCountry = root.findViewById(R.id.iv_country);
            tvNickname = root.findViewById(R.id.tv_nickname);
            tvCountry = root.findViewById(R.id.tv_country);
            tvBirthday = root.findViewById(R.id.tv_birthday);
        }
    }
}
