/*
 * Holds the current outgoing and incoming call invitations.
 */
package app.rtc;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

public class InvitationHolder {
    public LocalInvitation localInvitation;
    public RemoteInvitation remoteInvitation;
}
