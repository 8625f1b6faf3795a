/*
 * Puts "score_d" into the finish screen's selectedScore on a check. Unchecking is ignored, so the
 * value set by the latest checked score button survives.
 */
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
        // Runs on any change; only checking D stores its score.
        if (isChecked) {
            activity.selectedScore = "score_d";
        }
    }
}
