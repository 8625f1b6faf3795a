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
        // Runs on any change, including unchecking; isChecked is not read.
        activity.selectedScore = "score_c";
    }
}
