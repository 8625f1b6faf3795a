/* Stand-in for Agora RTM: a file message (this stand-in sends none). */
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
}
