/* Stand-in for Agora RTM: call invitations between the clients logged in within this process. */
package io.agora.rtm;

public class RtmCallManager {
    private final RtmClient client;
    RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(client.userId, calleeId);
    }

    private static RtmCallEventListener listenerOf(String userId) {
        RtmClient peer = userId == null ? null : RtmClient.online.get(userId);
        return peer == null ? null : peer.getRtmCallManager().listener;
    }

    /**
     * Runs the callback at once on the calling thread and posts the invitation events to the main
     * looper, whereas the SDK calls both back on its own thread.
     */
    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        RtmCallEventListener callee = listenerOf(invitation.getCalleeId());
        if (callee == null) {
            RtmClient.main.post(() -> listener.onLocalInvitationFailure(invitation, 4));
            return;
        }
        RemoteInvitation remote = new RemoteInvitation(invitation);
        invitation.remote = remote;
        RtmClient.main.post(() -> {
            callee.onRemoteInvitationReceived(remote);
            listener.onLocalInvitationReceivedByPeer(invitation);
        });
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        RtmCallEventListener callee = listenerOf(invitation.getCalleeId());
        RtmClient.main.post(() -> {
            if (callee != null && invitation.remote != null) {
                callee.onRemoteInvitationCanceled(invitation.remote);
            }
            listener.onLocalInvitationCanceled(invitation);
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, true);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, callback, false);
    }

    private void answer(RemoteInvitation invitation, ResultCallback<Void> callback, boolean accept) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        RtmCallEventListener caller = listenerOf(invitation.getCallerId());
        invitation.local.response = invitation.getResponse();
        RtmClient.main.post(() -> {
            if (caller != null) {
                if (accept) {
                    caller.onLocalInvitationAccepted(invitation.local, invitation.getResponse());
                } else {
                    caller.onLocalInvitationRefused(invitation.local, invitation.getResponse());
                }
            }
            if (accept) {
                listener.onRemoteInvitationAccepted(invitation);
            } else {
                listener.onRemoteInvitationRefused(invitation);
            }
        });
    }
}
