/*
 * Treats the amount by which the root layout is shorter than its root view as the keyboard height.
 * Above a third of displayHeight the keyboard counts as shown, and with chat visible the chat list
 * is moved. Otherwise onKeyboardHidden runs.
 */
package app.anchor.home;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.dralavia.app.home.VideoCallActivity;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VideoCallActivity activity;

    public KeyboardLayoutListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        VideoCallActivity activity = this.activity;
        int screenHeight = activity.rootBinding.rootLayout.getRootView().getHeight();
        int keypadHeight = screenHeight - activity.rootBinding.rootLayout.getHeight();
        int previewH = activity.displayHeight / 3;
        // Example: a root view of 2000, a layout of 1200 and a displayHeight of 2100 give 800,
        // which is above 700, so the keyboard counts as shown.
        if (keypadHeight > previewH) {
            Log.e("showkeyBoard", "showkeyBoard");
            if (activity.chatVisible) {
                activity.keyboardShown = true;
                // If the chat Y minus the keyboard height falls below minChatListY, both views go
                // to the saved screen Y. Otherwise they sit above the input layout, with t0's
                // result for 15 as the gap.
                if ((activity.chatListY - (float) keypadHeight) < activity.minChatListY) {
                    activity.binding.chatRecycler.setY(activity.chatListLocation[1]);
                    activity.binding.chatContainer.setY(activity.chatListLocation[1]);
                } else {
                    activity.binding.chatRecycler.setY(activity.binding.inputLayout.getY() - activity.binding.chatRecycler.getHeight() - f.z.s.t0(activity, 15.0f));
                    activity.binding.chatContainer.setY(activity.binding.inputLayout.getY() - activity.binding.chatContainer.getHeight() - f.z.s.t0(activity, 15.0f));
                }
            }
        } else {
            activity.onKeyboardHidden();
        }
    }
}
