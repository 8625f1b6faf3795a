/*
 * Stand-in for the Agora RTC engine (its SDK loads Android-only native libraries): the members the
 * app calls. It grows with the call screens.
 */
package io.agora.rtc;

public abstract class RtcEngine {
    private static RtcEngine instance;

    /** Releases the engine; the next create() makes a new one. */
    public static synchronized void destroy() {
        instance = null;
    }
}
