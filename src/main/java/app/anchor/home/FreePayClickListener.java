/*
 * Click handler that asks the CallCoinsManager singleton to show its call entry over this
 * VideoCallActivity, with source "free_pay", the flag false and a null last argument.
 */
package app.anchor.home;

import android.view.View;

import app.call.CallCoinsManager;
import com.dralavia.app.home.VideoCallActivity;

public final class FreePayClickListener implements View.OnClickListener {

    public final VideoCallActivity activity;

    public FreePayClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CallCoinsManager.getInstance().showCallEntry(activity, "free_pay", false, null);
    }
}
