/*
 * LiveData observer that shows the unread message count on the bottom navigation badge. Counts
 * above zero are shown, capped at "99+", and zero or negative counts hide the badge.
 */
package app.account;

import android.view.View;

import com.dralavia.app.main.MainActivity;

import androidx.lifecycle.Observer;

public final class MessageBadgeObserver implements Observer {
    public final MainActivity activity;

    @Override
    final public void onChanged(Object number) {
        // The value must be an Integer: any other type fails this cast, and null fails on
        // unboxing.
        int count = (Integer) number;
        // Example: 99 and 150 both show "99+", 98 shows "98", and 0 or -1 clears and hides the
        // badge.
        if (count >= 99) {
            activity.navBinding.tvUnreadCount.setVisibility(View.VISIBLE);
            activity.navBinding.tvUnreadCount.setText("99+");
        } else if (count > 0) {
            activity.navBinding.tvUnreadCount.setText(String.valueOf(count));
            activity.navBinding.tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            activity.navBinding.tvUnreadCount.setText("");
            activity.navBinding.tvUnreadCount.setVisibility(View.GONE);
        }
    }

    public MessageBadgeObserver(MainActivity activity) {
        this.activity = activity;
    }
}
