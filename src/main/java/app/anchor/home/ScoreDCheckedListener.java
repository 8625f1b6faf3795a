package app.anchor.home;

import android.widget.CompoundButton;

import com.dralavia.app.home.VideoFinishActivity;

public final class ScoreDCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoFinishActivity activity;

    public ScoreDCheckedListener(VideoFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton ignored, boolean isChecked) {
        // Runs on any change, including unchecking; isChecked is not read.
        activity.selectedScore = "score_d";
    }
}
