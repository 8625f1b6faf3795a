/*
 * Shared, stateless click listener that switches the camera on the RTC engine held by the
 * CallManager singleton.
 */
package app.anchor.home;

import android.view.View;

import app.rtc.CallManager;

public final class CameraSwitchClickListener implements View.OnClickListener {

    public static final CameraSwitchClickListener INSTANCE = new CameraSwitchClickListener();

    @Override
    public final void onClick(View view) {
        CallManager.getInstance().rtcEngine.switchCamera();
    }
}
