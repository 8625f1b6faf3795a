/* Stand-in for Agora RTM: an image message (this stand-in sends none). */
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
}
