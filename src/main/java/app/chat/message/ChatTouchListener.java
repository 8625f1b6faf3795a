/*
 * Closes whichever input panel is open when its view is touched: the audio recorder if it is
 * visible, else the keyboard helper, else it calls f.z.s.A1 and lets the touch pass on.
 */
package app.chat.message;

import android.view.MotionEvent;
import android.view.View;

import com.dralavia.app.message.ChatActivity;
import com.videochat.zokapro.R;

public class ChatTouchListener implements View.OnTouchListener {
    public final ChatActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is View.VISIBLE; the record view counts as open only when it exists and is visible.
        if (this.activity.inputBinding.audioRecordView == null || this.activity.inputBinding.audioRecordView.getVisibility() != 0) {
            if (this.activity.keyboardHelper != null && this.activity.keyboardHelper.isShowing()) {
                this.activity.keyboardHelper.dismiss();
                return true;
            }
            f.z.s.A1(this.activity);
            // Returning false leaves the event to the view's own handling; returning true consumes
            // it.
            return false;
        }
        // 8 is View.GONE; the left icon is reset to the normal voice drawable.
        this.activity.inputBinding.audioRecordView.setVisibility(8);
        this.activity.inputBinding.iconLeft.setBackgroundResource(R.drawable.icon_msg_voice_normal);
        return true;
    }

    public ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }
}
