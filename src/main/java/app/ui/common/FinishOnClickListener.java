/*
 * Click listener that closes the given BaseActivity by calling finish when a view it is attached
 * to is clicked.
 */
package app.ui.common;

import android.view.View;

import com.dralavia.app.comm.BaseActivity;

public class FinishOnClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public FinishOnClickListener(BaseActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
