/*
 * Single sink for callbacks from the video engine, the messaging client and its call manager. It
 * fans each event out to the registered CallStateListeners and keeps activePeers, the peers
 * treated as being in a call. addActivePeer adds only to an empty list. Refused, canceled or
 * failed invitations remove the peer, while a remotely accepted invitation leaves it tracked. Peer
 * messages from peers outside a call are parsed as JSON MessageRecords, stored and turned into
 * conversations. They may then trigger a notification, an in-app banner or a story video call, and
 * every message is then forwarded.
 */
package app.rtc.event;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dralavia.app.database.entity.Conversation;
import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.home.VideoCallActivity;
import com.dralavia.app.report.DataReportUtil;
import com.dralavia.app.view.notification.MessageInAppManager;

import app.bootstrap.Analytics;
import app.chat.conversation.ConversationManager;
import app.notification.NotificationHelper;
import app.rtc.CallManager;
import app.core.BaseApplication;
import app.base.ActivityTracker;
import app.core.user.UserInfo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RtmEventDispatcher extends IRtcEngineEventHandler implements RtmClientListener, RtmCallEventListener {
    /**
     * Receivers of every forwarded event, called in list order.
     */
    public List<CallStateListener> listeners = new ArrayList();
    /**
     * Messages from these sender IDs are still stored, and the muted flag is passed to
     * buildConversation. They never raise the foreground in-app banner, but background
     * notifications ignore this list.
     */
    public List<String> mutedPeers = new ArrayList();
    /**
     * Peers treated as in a call. Their messages skip storage, and incoming invitations are
     * ignored while the list is non-empty.
     */
    public List<String> activePeers = new ArrayList();
    /**
     * Shared Gson that parses message text into a MessageRecord and re-serialises the updated
     * record.
     */
    public Gson gson = new Gson();

    /**
     * Keeps at most one peer through this path: with [A] tracked, adding B leaves [A]; with [] it
     * gives [B].
     */
    public void addActivePeer(String peer) {
        if (this.activePeers.size() == 0) {
            this.activePeers.add(peer);
        }
    }

    /**
     * Only the list size decides the result: [] gives false and [A] gives true.
     */
    public boolean hasActiveCalls() {
        StringBuilder sb = new StringBuilder();
        sb.append("2isBackGround = ");
        sb.append(this.activePeers).toString();
        this.activePeers.size();
        return this.activePeers.size() > 0;
    }

    /**
     * Image and file messages only have their text read; they are neither stored nor forwarded to
     * listeners.
     */
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peer) {
        rtmImageMessage.getText();
    }

    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peer) {
        rtmFileMessage.getText();
    }

    /**
     * Acts only when no peer is tracked. An invitation that arrives during a call is dropped here,
     * and no listener is told about it.
     */
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        invitation.getCallerId();
        if (!hasActiveCalls()) {
            String peerId = invitation.getCallerId();
            addActivePeer(peerId);
            // Kept on the singleton's holder so code outside this callback can reach the pending
            // invitation.
            CallManager.getInstance().invitations.remoteInvitation = invitation;
            Application application = BaseApplication.instance;
            // The invitation content is passed on as the channel, and isCaller false marks this
            // device as the callee.
            Intent intent = new Intent(application, VideoCallActivity.class);
            intent.putExtra("isCaller", false);
            intent.putExtra("peerId", peerId);
            intent.putExtra("channel", invitation.getContent());
            intent.putExtra("source", "call received");
            intent.addFlags(268435456);
            // On API 28 or later, with the app in the background, a notification carries the
            // intent instead of the activity being started; otherwise the activity starts at once.
            if (ActivityTracker.inBackground && Build.VERSION.SDK_INT >= 28) {
                NotificationHelper.getInstance().showCallNotification(intent);
                DataReportUtil.reportNotification("call", peerId);
            } else {
                application.startActivity(intent);
            }
            Analytics.onCallScreenLaunched();
        }
    }

    /**
     * Unlike refusal, cancellation and failure, acceptance neither checks nor removes the tracked
     * peer, so the caller stays in activePeers for the call.
     */
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
        invitation.getCallerId();
        NotificationHelper.getInstance().cancelNotification();
        for (CallStateListener listener : this.listeners) {
            listener.onRemoteInvitationAccepted(invitation);
        }
        Analytics.onInvitationResolved();
    }

    /**
     * Events for an untracked caller are dropped, such as one ignored because another call was
     * active. That keeps them from cancelling the current call's notification or reaching
     * listeners.
     */
    public void onRemoteInvitationRefused(RemoteInvitation invitation) {
        invitation.getCallerId();
        String peer = invitation.getCallerId();
        if (this.activePeers.contains(peer)) {
            NotificationHelper.getInstance().cancelNotification();
            for (CallStateListener listener : this.listeners) {
                listener.onRemoteInvitationRefused(invitation);
            }
            Analytics.onInvitationResolved();
            this.activePeers.remove(peer);
        }
    }

    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
        invitation.getCallerId();
        String peer = invitation.getCallerId();
        if (this.activePeers.contains(peer)) {
            NotificationHelper.getInstance().cancelNotification();
            for (CallStateListener listener : this.listeners) {
                listener.onRemoteInvitationCanceled(invitation);
            }
            Analytics.onInvitationResolved();
            this.activePeers.remove(peer);
        }
    }

    /**
     * Failure follows the same rule as refusal: only a tracked caller is acted on, and it is
     * removed after listeners are told.
     */
    public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
        String peer = invitation.getCallerId();
        if (this.activePeers.contains(peer)) {
            NotificationHelper.getInstance().cancelNotification();
            for (CallStateListener listener : this.listeners) {
                listener.onRemoteInvitationFailure(invitation, errorCode);
            }
            Analytics.onInvitationResolved();
            this.activePeers.remove(peer);
        }
    }

    /**
     * Tracking the callee as soon as the invitation reaches them makes incoming invitations be
     * ignored from then on.
     */
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
        addActivePeer(invitation.getCalleeId());
        for (CallStateListener listener : this.listeners) {
            listener.onLocalInvitationReceivedByPeer(invitation);
        }
    }

    /**
     * Local-invitation outcomes notify listeners first, then remove the callee without a check;
     * removing a peer that is not in the list changes nothing.
     */
    public void onLocalInvitationCanceled(LocalInvitation invitation) {
        for (CallStateListener listener : this.listeners) {
            listener.onLocalInvitationCanceled(invitation);
        }
        Analytics.onInvitationResolved();
        String peer = invitation.getCalleeId();
        this.activePeers.remove(peer);
    }

    /**
     * Re-adding the callee has no effect if onLocalInvitationReceivedByPeer already added them,
     * because only an empty list accepts a peer.
     */
    public void onLocalInvitationAccepted(LocalInvitation invitation, String content) {
        addActivePeer(invitation.getCalleeId());
        for (CallStateListener listener : this.listeners) {
            listener.onLocalInvitationAccepted(invitation, content);
        }
        Analytics.onInvitationResolved();
    }

    public void onLocalInvitationRefused(LocalInvitation invitation, String content) {
        for (CallStateListener listener : this.listeners) {
            listener.onLocalInvitationRefused(invitation, content);
        }
        Analytics.onInvitationResolved();
        String peer = invitation.getCalleeId();
        this.activePeers.remove(peer);
    }

    public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
        for (CallStateListener listener : this.listeners) {
            listener.onLocalInvitationFailure(invitation, errorCode);
        }
        Analytics.onInvitationResolved();
        String peer = invitation.getCalleeId();
        this.activePeers.remove(peer);
    }

    public void onMediaUploadingProgress(RtmMediaOperationProgress mediaOperationProgress, long requestId) {
        for (CallStateListener listener : this.listeners) {
            listener.onMediaUploadingProgress(mediaOperationProgress, requestId);
        }
    }

    public void onMediaDownloadingProgress(RtmMediaOperationProgress mediaOperationProgress, long requestId) {
        for (CallStateListener listener : this.listeners) {
            listener.onMediaDownloadingProgress(mediaOperationProgress, requestId);
        }
    }

    /**
     * Listeners always receive the message at the end. For a peer outside a call it carries the
     * re-serialised record, with the server timestamp, if processing got that far.
     */
    public void onMessageReceived(RtmMessage message, String peerId) {
        message.getText();
        // Messages from a peer in an active call are only forwarded to the listeners
        if (!this.activePeers.contains(peerId)) {
            // Any parse or storage exception is printed and swallowed, so listeners are still
            // notified.
            try {
                String text = message.getText();
                if (!TextUtils.isEmpty(text)) {
                    MessageRecord record = this.gson.fromJson(text, MessageRecord.class);
                    // Records of type 1000 are neither stored nor acted on, but the raw message is
                    // still forwarded.
                    if (record != null && record.getMessage_type() != 1000) {
                        // The server receive time replaces the record's own timestamp before the
                        // record is saved and written back into the message.
                        record.setTime_stamp(message.getServerReceivedTs());
                        ConversationManager.getInstance().saveMessage(record);
                        message.setText(this.gson.toJson(record));
                        boolean muted = this.mutedPeers.contains(record.getSender_id());
                        Conversation conversation = ConversationManager.getInstance().buildConversation(record, false, muted);
                        boolean limitReached = ConversationManager.getInstance().isStrangeLimitReached();
                        // Auto messages force is_strange_notify to 1 and is_strange to 2, so the
                        // limit check below leaves them alone.
                        if (record.isAuto()) {
                            conversation.setIs_strange_notify(1);
                            conversation.setIs_strange(2);
                        }
                        // Without that forced value, the flag depends on the stranger limit. When
                        // the limit is reached it becomes 0, which blocks both the notification
                        // and the banner below; otherwise it becomes 1.
                        if (conversation.getIs_strange_notify() != 1) {
                            if (limitReached) {
                                conversation.setIs_strange_notify(0);
                            } else {
                                conversation.setIs_strange_notify(1);
                            }
                        }
                        ConversationManager.getInstance().saveConversation(conversation);
                        if (!record.getExtra_id().isEmpty() && record.getSender_id().equals(UserInfo.getInstance().getUserId())) {
                            Analytics.trackStoryMessage(record, "\u6545\u4e8b\u7ebf\u89e6\u53d1");
                        }
                        // Type 7 records are stored but raise no call, notification or banner.
                        if (record.getMessage_type() != 7) {
                            boolean inBackground = ActivityTracker.inBackground;
                            // Type 6 opens a story video call when no call is running
                            if (record.getMessage_type() == 6) {
                                DataReportUtil.reportStoryCall(record.getExtra_id());
                                // The story call is reported whatever happens next. The screen
                                // opens only when no peer is tracked, the manager is not in a call
                                // and the app is in the foreground.
                                if (!hasActiveCalls() && !CallManager.getInstance().inCall && !inBackground) {
                                    Application application = BaseApplication.instance;
                                    Intent intent = new Intent(application, VideoCallActivity.class);
                                    // Here this device places the call, to the sender, passing on
                                    // the record's extra_id and scene.
                                    intent.putExtra("isCaller", true);
                                    intent.putExtra("isStoryCaller", true);
                                    intent.putExtra("extra_id", record.getExtra_id());
                                    intent.putExtra("peerId", record.getSender_id());
                                    intent.putExtra("source", record.getScene());
                                    intent.addFlags(268435456);
                                    application.startActivity(intent);
                                    Analytics.onCallScreenLaunched();
                                }
                            } else {
                                // Auto messages that have an extra_id are also tracked before the
                                // notification step.
                                if (record.isAuto() && !TextUtils.isEmpty(record.getExtra_id())) {
                                    Analytics.trackAutoMessage(record);
                                }
                                // In the background a system notification is shown regardless of
                                // mute; in the foreground only unmuted peers get an in-app banner.
                                // Both need a non-zero notify flag.
                                if (inBackground) {
                                    if (conversation.getIs_strange_notify() != 0) {
                                        NotificationHelper.getInstance().showMessageNotification(conversation);
                                        DataReportUtil.reportNotification("message", conversation.getPeer_id());
                                    }
                                } else if (!this.mutedPeers.contains(conversation.getPeer_id())
                                        && conversation.getIs_strange_notify() != 0) {
                                    Objects.requireNonNull(MessageInAppManager.Companion);
                                    MessageInAppManager.Companion.getInstance().postMessage(conversation);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (CallStateListener listener : this.listeners) {
            listener.onMessageReceived(message, peerId);
        }
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // The base handler runs before the listeners are called.
        super.onNetworkQuality(uid, txQuality, rxQuality);
        for (CallStateListener listener : this.listeners) {
            listener.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (CallStateListener listener : this.listeners) {
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    public void onUserJoined(int uid, int elapsed) {
        for (CallStateListener listener : this.listeners) {
            listener.onUserJoined(uid, elapsed);
        }
    }

    public void onUserOffline(int uid, int reason) {
        for (CallStateListener listener : this.listeners) {
            listener.onUserOffline(uid, reason);
        }
    }

    /**
     * Connection-state, connection-lost and peer-status events are forwarded unchanged, with no
     * change to the tracked peers.
     */
    public void onConnectionStateChanged(int state, int reason) {
        for (CallStateListener listener : this.listeners) {
            listener.onConnectionStateChanged(state, reason);
        }
    }

    public void onConnectionLost() {
        for (CallStateListener listener : this.listeners) {
            listener.onConnectionLost();
        }
    }

    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
        for (CallStateListener listener : this.listeners) {
            listener.onPeersOnlineStatusChanged(map);
        }
    }

    /**
     * Token expiry is reported to Analytics only and is not forwarded to listeners.
     */
    public void onTokenExpired() {
        Analytics.onRtmTokenExpired();
    }
}
