/* Stand-in for Agora RTM: an invitation this client sends. */
package io.agora.rtm;

/**
 * Unlike the SDK's, this stub has no getState(), so invitations carry no state.
 */
public class LocalInvitation {
    final String callerId;
    private final String calleeId;
    private String content = "";
    private String channelId = "";
    String response = "";
    RemoteInvitation remote;

    LocalInvitation(String callerId, String calleeId) {
        this.callerId = callerId;
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getResponse() {
        return response;
    }
}
