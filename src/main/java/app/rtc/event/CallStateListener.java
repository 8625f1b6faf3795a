/*
 * Observer contract for events that RtmEventDispatcher forwards. It covers the video engine
 * (channel join, remote users joining or going offline, network quality, connection state) and the
 * messaging layer (invitations in both directions, peer messages, media transfer progress, peer
 * online status). Implementations sit in the dispatcher's listeners list. They are called in list
 * order, on the thread that delivered the callback to the dispatcher.
 */
package app.rtc.event;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.Map;

public interface CallStateListener {
    void onConnectionLost();

    void onConnectionStateChanged(int state, int reason);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * The response string is the callee's reply content, passed through unchanged.
     */
    void onLocalInvitationAccepted(LocalInvitation localInvitation, String response);

    void onLocalInvitationCanceled(LocalInvitation localInvitation);

    void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode);

    void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation);

    void onLocalInvitationRefused(LocalInvitation localInvitation, String response);

    void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId);

    void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId);

    /**
     * For peers outside a call, the message text may already hold the stored record's JSON when
     * this is called.
     */
    void onMessageReceived(RtmMessage rtmMessage, String peerId);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onPeersOnlineStatusChanged(Map<String, Integer> map);

    void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation);

    void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation);

    void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode);

    void onRemoteInvitationRefused(RemoteInvitation remoteInvitation);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);
}
