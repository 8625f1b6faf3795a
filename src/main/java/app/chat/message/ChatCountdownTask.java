package app.chat.message;

import com.dralavia.app.message.ChatActivity.CountdownRunnable;

public class ChatCountdownTask implements Runnable {
    public final CountdownRunnable task;

    @Override
    public void run() {
        // With a countDownTime of 0, no text is set and account info is reloaded. The same happens
        // while the current time has not passed countDownTime.
        if (this.task.activity.countDownTime != 0 && System.currentTimeMillis() > this.task.activity.countDownTime) {
            long currentTime = System.currentTimeMillis();
            this.task.activity.binding.countdownText.setText(f.z.s.Y0((this.task.activity.countDownTime * 1000) - currentTime));
        } else {
            this.task.activity.loadAccountInfo();
        }
    }

    public ChatCountdownTask(CountdownRunnable countdownRunnable) {
        this.task = countdownRunnable;
    }
}
