/*
 * A token listener that only passes an invalid-token event to Analytics.handleTokenInvalid.
 */
package app.bootstrap;

import com.dralavia.app.JannuApp;

import app.network.TokenListener;

public class StartupTask extends TokenListener {
    public StartupTask(JannuApp application) {
    }

    @Override // app.network.TokenListener
    public void onTokenInvalid() {
        Analytics.handleTokenInvalid();
    }
}
