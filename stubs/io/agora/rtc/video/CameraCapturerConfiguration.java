/* Stand-in for the Agora RTC engine: the camera settings. */
package io.agora.rtc.video;

public class CameraCapturerConfiguration {
    /**
     * The SDK's enum also offers auto, performance and preview.
     */
    public enum CAPTURER_OUTPUT_PREFERENCE { CAPTURER_OUTPUT_PREFERENCE_MANUAL }

    public enum CAMERA_DIRECTION { CAMERA_FRONT, CAMERA_REAR }

    public final CAPTURER_OUTPUT_PREFERENCE preference;
    public final CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(CAPTURER_OUTPUT_PREFERENCE preference, CAMERA_DIRECTION cameraDirection) {
        this.preference = preference;
        this.cameraDirection = cameraDirection;
    }
}
