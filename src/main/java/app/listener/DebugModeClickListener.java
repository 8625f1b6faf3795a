/*
 * Toggles a stored debug flag after a burst of taps on the About screen. The toggle switches the
 * user's referrer between "Organic" and "Non-Organic" and confirms the change with a short toast.
 */
package app.listener;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.dralavia.app.mine.AboutActivity;

import java.util.Objects;

import app.core.BaseApplication;
import app.core.toast.ToastUtils;
import app.core.user.UserInfo;
import app.util.AppUtils;

public final class DebugModeClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public DebugModeClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String message;
        AboutActivity aboutActivity = this.activity;
        // The array is created lazily and dropped after each toggle, so every new burst starts
        // from five zero timestamps.
        if (aboutActivity.clickTimes == null) {
            aboutActivity.clickTimes = new long[5];
        }
        long[] times = aboutActivity.clickTimes;
        // Shifts the window left by one, dropping the oldest time, so the newest tap can be
        // written into the last slot.
        System.arraycopy(times, 1, times, 0, times.length - 1);
        long[] shiftedTimes = aboutActivity.clickTimes;
        shiftedTimes[shiftedTimes.length - 1] = SystemClock.uptimeMillis();
        // five taps within two seconds toggle debug mode
        if (aboutActivity.clickTimes[0] >= SystemClock.uptimeMillis() - 2000) {
            // Example: taps at 1000, 1300, 1600, 1900 and 2400 ms leave clickTimes[0] at 1000,
            // which is within 2000 of 2400, so the flag flips and the count resets.
            aboutActivity.clickTimes = null;
            Objects.requireNonNull(UserInfo.getInstance());
            if (AppUtils.getBoolean(BaseApplication.instance, "debug_model", false)) {
                UserInfo.getInstance().setReferrer("Organic");
                Objects.requireNonNull(UserInfo.getInstance());
                AppUtils.putBoolean(BaseApplication.instance, "debug_model", false);
                aboutActivity.getApplicationContext();
                message = "Debug model cancel";
            } else {
                UserInfo.getInstance().setReferrer("Non-Organic");
                Objects.requireNonNull(UserInfo.getInstance());
                AppUtils.putBoolean(BaseApplication.instance, "debug_model", true);
                aboutActivity.getApplicationContext();
                message = "Debug model enable";
            }
            ToastUtils.getInstance().showTextWithDuration(message, Toast.LENGTH_SHORT);
        }
    }
}
