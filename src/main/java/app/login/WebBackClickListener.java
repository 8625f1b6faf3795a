/*
 * Handles the web screen's back button. It steps back in the page history when goBackIfPossible
 * reports that it could, and otherwise finishes the activity after its shared transition.
 */
package app.login;

import android.view.View;

import com.dralavia.app.login.WebActivity;

public final class WebBackClickListener implements View.OnClickListener {
    public final WebActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WebActivity webActivity = this.activity;
        if (!webActivity.goBackIfPossible()) {
            webActivity.supportFinishAfterTransition();
        }
    }

    public WebBackClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }
}
