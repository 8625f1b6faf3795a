/*
 * Shows a reward notice that can't be cancelled by back or outside taps. Its text is filled with
 * the seconds value from the arguments, and both its close icon and its receive button only
 * dismiss it.
 */
package app.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videochat.zokapro.R;

import app.base.BaseDialogFragment;

/**
 * 免费时长奖励弹窗
 */
public class RewardDialog extends BaseDialogFragment {

    private int seconds;


    @Override
    public void onReadArguments(Bundle bundle) {
         // Defaults to 0 when the caller passes no seconds, and the text then shows 0.
         seconds = bundle.getInt("seconds", 0);
    }

    @Override
    public float getDimAmount() {
        return 0.9f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_reward_60s, container,false);
    }

    @Override
    public void onViewCreated(View view) {
        setDialogCancelable(false);
        setCanceledOnOutside(false);
         TextView freeSecondsView = view.findViewById(R.id.tv_free_seconds);
        // The string resource takes seconds as its format argument; for example, 60 fills the
        // placeholder with 60.
        freeSecondsView.setText(getString(R.string.receive_reward_seconds, seconds));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        view.findViewById(R.id.tv_receive_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });

    }


    @Override
    public void initData() {

    }
}
