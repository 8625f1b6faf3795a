/* Stand-in for Agora RTM: a channel whose members are the clients of this process that joined it. */
package io.agora.rtm;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtmChannel {
    static final Map<String, List<RtmChannel>> channels = new ConcurrentHashMap<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    private List<RtmChannel> members() {
        return channels.computeIfAbsent(channelId, id -> new CopyOnWriteArrayList<>());
    }

    /**
     * This stub never calls onMemberCountUpdated, which the SDK sends to members when the
     * channel's member count changes.
     */
    public void join(ResultCallback<Void> callback) {
        RtmChannelMember me = new RtmChannelMember(client.userId, channelId);
        for (RtmChannel other : members()) {
            RtmClient.main.post(() -> other.listener.onMemberJoined(me));
        }
        members().add(this);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void leave(ResultCallback<Void> callback) {
        members().remove(this);
        RtmChannelMember me = new RtmChannelMember(client.userId, channelId);
        for (RtmChannel other : members()) {
            RtmClient.main.post(() -> other.listener.onMemberLeft(me));
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Delivers a copy of the message to the channel's other members. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (!members().contains(this)) {
            RtmClient.fail(callback, 5, "not in channel");
            return;
        }
        RtmChannelMember me = new RtmChannelMember(client.userId, channelId);
        for (RtmChannel other : members()) {
            if (other != this) {
                RtmMessage copy = message.delivered();
                RtmClient.main.post(() -> other.listener.onMessageReceived(copy, me));
            }
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void release() {
        members().remove(this);
    }
}
