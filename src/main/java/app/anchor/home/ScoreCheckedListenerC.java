/*
 * Sets selectedScore to "score_c" when its button is checked. An uncheck keeps the previous value,
 * so the score held by VideoFinishActivity is the one from the most recent check.
 */
package app.anchor.home;

import android.widget.CompoundButton;

import com.dralavia.app.home.VideoFinishActivity;

public final class ScoreCheckedListenerC implements CompoundButton.OnCheckedChangeListener {

    public final VideoFinishActivity activity;

    public ScoreCheckedListenerC(VideoFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton ignored, boolean isChecked) {
        // Runs on any change; only a check sets the score.
        if (isChecked) {
            activity.selectedScore = "score_c";
        }
    }
}
