package app.anchor.home;

import android.widget.CompoundButton;

import com.dralavia.app.home.VideoFinishActivity;

public final class ScoreBCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoFinishActivity activity;

    public ScoreBCheckedListener(VideoFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton ignored, boolean isChecked) {
        // Runs on any change, including unchecking; only a check stores the score.
        if (isChecked) {
            activity.selectedScore = "score_b";
        }
    }
}
