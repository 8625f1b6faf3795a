package app.chat.message;

import com.dralavia.app.message.ChatActivity;

public class ChatCountdownTask implements Runnable {
    public final ChatActivity activity;

    @Override
    public void run() {
        // With a countDownTime of 0, no text is set and account info is reloaded. The same happens
        // once the current time has passed countDownTime.
        if (this.activity.countDownTime != 0 && this.activity.countDownTime * 1000 > System.currentTimeMillis()) {
            long currentTime = System.currentTimeMillis();
            this.activity.binding.text.setText(f.z.s.Y0((this.activity.countDownTime * 1000) - currentTime));
        } else {
            this.activity.loadAccountInfo();
        }
    }

    public ChatCountdownTask(ChatActivity activity) {
        this.activity = activity;
    }
}
