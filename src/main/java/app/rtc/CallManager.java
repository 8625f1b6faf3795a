/*
 * Lazily created singleton that owns the video engine, the messaging client and the messaging
 * client's call manager. All three are wired to one RtmEventDispatcher, so every callback reaches
 * the same listener list and the same set of tracked peers. The constructor fully configures the
 * engine before it creates the messaging client. Any setup exception is rethrown as
 * IllegalStateException, which leaves instance null, so the next getInstance call tries again.
 */
package app.rtc;

import android.util.Log;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;

import app.config.AppConfig;
import app.rtc.event.RtmEventDispatcher;
import app.core.BaseApplication;

public class CallManager {
    public static CallManager instance;
    /**
     * Read by the dispatcher, which opens a story call only while this is false.
     */
    public boolean inCall;
    /**
     * Holds the pending invitations; the dispatcher stores each incoming invitation here.
     */
    public InvitationHolder invitations;
    public RtcEngine rtcEngine;
    public RtmCallManager rtmCallManager;
    public RtmClient rtmClient;
    public RtmEventDispatcher eventHandler;

    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing first is required, because addActivePeer only adds to an empty list. For example,
     * with [A] tracked, resetCaller("B") leaves [B].
     */
    public void resetCaller(String peerId) {
        this.eventHandler.activePeers.clear();
        this.eventHandler.addActivePeer(peerId);
    }

    /**
     * Returns true while the dispatcher tracks at least one peer; app visibility is not consulted.
     */
    public boolean isInBackground() {
        return this.eventHandler.hasActiveCalls();
    }

    public CallManager() {
        try {
            this.invitations = new InvitationHolder();
            // The configured apiKey is the app ID for both the video engine and the messaging
            // client.
            String appID = AppConfig.getInstance().apiKey;
            this.eventHandler = new RtmEventDispatcher();
            RtcEngine engine = RtcEngine.create(BaseApplication.instance, appID, this.eventHandler);
            this.rtcEngine = engine;
            // Engine setup: dual stream on, video enabled, recording and playback volume set to
            // 200, and 640x480 at 15 fps in fixed portrait orientation.
            engine.setChannelProfile(0);
            this.rtcEngine.enableDualStreamMode(true);
            this.rtcEngine.enableVideo();
            this.rtcEngine.adjustRecordingSignalVolume(200);
            this.rtcEngine.adjustPlaybackSignalVolume(200);
            this.rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            RtmClient client = RtmClient.createInstance(BaseApplication.instance, appID, this.eventHandler);
            this.rtmClient = client;
            RtmCallManager rtmCallManager = this.rtmClient.getRtmCallManager();
            this.rtmCallManager = rtmCallManager;
            // Invitation events go to the same dispatcher as client and engine events.
            rtmCallManager.setEventListener(this.eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("calltrace", "RTM SDK init fatal error!");
            throw new IllegalStateException("RTM SDK init fatal error!", e);
        }
    }
}
