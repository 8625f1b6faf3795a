/*
 * Checks the update flow: with the backend reporting a newer latest version, the main screen shows
 * UpdateDialog, and its update button starts a view intent with a market: link for the app's
 * package.
 */
package app.main.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;


public class UpdateCheckTest extends AppTest {
    @BeforeClass
    public static void seedBackend() {
        // Set once for the class, before any test starts the app, so the version check made at
        // launch already sees 2.0.
        backend.latestVersion = "2.0";
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichOpensTheStore() throws Exception {
        MainActivity main = AppHost.startMain();
        UpdateDialog dialog = (UpdateDialog) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        assertEquals("A new version is out.", dialog.tipText.getText().toString());

        // The device has the Play Store, which takes market: links.
        ComponentName playStore = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        // Registers an activity that takes market: view intents on the shadow device, so a store
        // exists when the dialog's button asks to open one.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(playStore);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packages.addIntentFilterForActivity(playStore, market);
        dialog.getView().findViewById(R.id.btn_update).performClick();
        // getNextStartedActivity returns the intent the click started; only its action and data
        // are checked, and nothing is launched from it.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.videochat.zokapro", store.getDataString());
    }
}
