/*
 * Closes WebPayActivity when the view this listener is attached to is clicked.
 */
package app.pay;

import android.view.View;

import com.dralavia.app.purchase.WebPayActivity;

public final class WebPayCloseListener implements View.OnClickListener {
    public final WebPayActivity activity;

    public WebPayCloseListener(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
