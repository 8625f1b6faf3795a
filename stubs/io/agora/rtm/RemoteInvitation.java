/* Stand-in for Agora RTM: an invitation this client received. */
package io.agora.rtm;

/**
 * Like LocalInvitation here, it lacks the SDK's getState().
 */
public class RemoteInvitation {
    final LocalInvitation local;
    private String response = "";

    RemoteInvitation(LocalInvitation local) {
        this.local = local;
    }

    public String getCallerId() {
        return local.callerId;
    }

    public String getContent() {
        return local.getContent();
    }

    public String getChannelId() {
        return local.getChannelId();
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
