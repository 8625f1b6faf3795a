/*
 * Stand-in for the Agora RTC engine (its SDK loads Android-only native libraries). Engines of this
 * process that join the same channel see each other: each hears onJoinChannelSuccess, then
 * onUserJoined and onUserOffline for the others, on the main looper. Video is not rendered; the
 * settings are kept so that they can be read.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
    static final Map<String, List<RtcEngine>> channels = new ConcurrentHashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static RtcEngine instance;

    /**
     * The stub calls only onJoinChannelSuccess, onUserJoined and onUserOffline on this handler;
     * the SDK also reports network quality every two seconds and connection state changes to it.
     */
    private final IRtcEngineEventHandler handler;
    public String channel;
    public int uid;
    public int channelProfile;
    public boolean dualStream;
    public boolean videoEnabled;
    public boolean previewing;
    public boolean frontCamera = true;
    public boolean localAudioMuted;
    public int recordingVolume = 100;
    public int playbackVolume = 100;
    public VideoEncoderConfiguration encoderConfiguration;
    public CameraCapturerConfiguration cameraConfiguration;
    public VideoCanvas localCanvas;
    public final Map<Integer, VideoCanvas> remoteCanvases = new ConcurrentHashMap<>();

    RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Takes no notice of the context or app ID and never throws, whereas the SDK's create declares
     * Exception.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    /** Releases the engine: it leaves its channel. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        List<RtcEngine> members = channels.computeIfAbsent(channelName, name -> new CopyOnWriteArrayList<>());
        int me = uid;
        main.post(() -> handler.onJoinChannelSuccess(channelName, me, 0));
        for (RtcEngine other : members) {
            int them = other.uid;
            main.post(() -> other.handler.onUserJoined(me, 0));
            main.post(() -> handler.onUserJoined(them, 0));
        }
        members.add(this);
        return 0;
    }

    /**
     * Posts nothing to this engine's own handler, whereas the SDK reports onLeaveChannel to it.
     */
    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        List<RtcEngine> members = channels.get(channel);
        if (members != null) {
            members.remove(this);
            int me = uid;
            for (RtcEngine other : members) {
                main.post(() -> other.handler.onUserOffline(me, 0));
            }
        }
        channel = null;
        previewing = false;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStream = enabled;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration configuration) {
        cameraConfiguration = configuration;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }
}
