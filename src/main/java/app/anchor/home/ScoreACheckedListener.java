/*
 * Stores "score_a" on the finish screen when this button becomes checked. Since unchecking leaves
 * selectedScore alone, the stored value comes from whichever score listener last saw a check.
 */
package app.anchor.home;

import android.widget.CompoundButton;

import com.dralavia.app.home.VideoFinishActivity;

public final class ScoreACheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoFinishActivity activity;

    public ScoreACheckedListener(VideoFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton ignored, boolean isChecked) {
        // Runs on any change; the score is stored only when checked.
        if (isChecked) {
            activity.selectedScore = "score_a";
        }
    }
}
