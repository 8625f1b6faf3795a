/*
 * Stand-in for Agora RTM (its SDK needs Android-only native code). Clients logged in within this
 * process reach each other: peer messages, call invitations (RtmCallManager) and channels
 * (RtmChannel). Events are delivered on the main looper, as the app expects of its callbacks.
 */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmClient {
    static final Map<String, RtmClient> online = new ConcurrentHashMap<>();
    static final Handler main = new Handler(Looper.getMainLooper());

    final RtmClientListener listener;
    String userId;
    private RtmCallManager callManager;

    RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
            fail(callback, 1, "invalid token or user id");
            return;
        }
        this.userId = userId;
        online.put(userId, this);
        if (callback != null) {
            callback.onSuccess(null);
        }
        main.post(() -> listener.onConnectionStateChanged(3, 1));
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId != null) {
            online.remove(userId, this);
            userId = null;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /** Delivers a copy of the message to the peer if it is logged in. */
    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        RtmClient peer = online.get(peerId);
        if (userId == null || peer == null) {
            fail(callback, 3, "peer offline");
            return;
        }
        RtmMessage copy = message.delivered();
        String from = userId;
        main.post(() -> peer.listener.onMessageReceived(copy, from));
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public synchronized RtmCallManager getRtmCallManager() {
        if (callManager == null) {
            callManager = new RtmCallManager(this);
        }
        return callManager;
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }
}
