/*
 * Checks BillingManager when the billing service cannot be reached under Robolectric. Connecting
 * leaves the client unconnected with response code 3. A purchase attempt then shows a setup
 * failure dialog instead of starting a flow, and it keeps no payload.
 */
package app.billing.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BillingManagerTest {

    @Test
    public void withoutPlayBillingTheClientStaysUnconnectedAndAPurchaseOnlyShowsTheSetupError() {
        // Clears the singleton so getInstance builds a fresh manager for this test.
        BillingManager.instance = null;
        BillingManager manager = BillingManager.getInstance();
        manager.connect();
        assertFalse(manager.client.a());
        assertEquals(3, manager.getResponseCode());

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The order id must not be kept as the pending payload when setup has failed.
        manager.launchPurchase(screen.get(), "coins_100", "order-1");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("In-App Billing Setup Failed", shadowOf(dialog).getTitle().toString());
        assertEquals("", manager.pendingPayload);
        // Takes the activity through the rest of its lifecycle so that it does not outlive the
        // test.
        screen.pause().stop().destroy();
    }
}
