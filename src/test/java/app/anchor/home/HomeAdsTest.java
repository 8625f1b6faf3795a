/*
 * Checks the home screen's two ad placements against ads seeded once for the class. The floating
 * ad and the popup ad dialog must each open WebActivity with the ad's redirect as the url extra.
 * The popup test launches MainActivity three times to check when the popup may show.
 */
package app.anchor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.login.WebActivity;
import com.dralavia.app.main.MainActivity;
import com.google.gson.JsonObject;
import com.videochat.zokapro.R;

import app.home.dialog.AdDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;


public class HomeAdsTest extends AppTest {
    @BeforeClass
    public static void seedBackend() {
        // The same ad is stored under keys 2 and 3 of backend.ads, so both placements get the same
        // redirect. BeforeClass runs this once for every test in the class.
        JsonObject ad = new JsonObject();
        ad.addProperty("id", 1);
        ad.addProperty("title", "Offer");
        ad.addProperty("redirect", "http://127.0.0.1/offer");
        backend.ads.put(2, List.of(ad));
        backend.ads.put(3, List.of(ad));
    }

    @Test
    public void theFloatingAdShowsAndOpensItsTarget() throws Exception {
        MainActivity main = AppHost.startMain();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        assertEquals(View.VISIBLE, home.binding.relativeA.getVisibility());
        home.binding.relativeA.performClick();
        WebActivity web = AppHost.follow(WebActivity.class, 3000);
        assertEquals("http://127.0.0.1/offer", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void thePopupAdShowsFromTheSecondSightingAtMostOnceADay() throws Exception {
        MainActivity first = AppHost.startMain();
        // The first launch must not show the popup.
        assertNull(first.getSupportFragmentManager().findFragmentByTag("AdDialog"));

        // A second launch builds a new MainActivity on the same app state. Its popup is found by
        // the AdDialog tag, and clicking its image must open the redirect.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle(2000);
        AdDialog ad = (AdDialog) second.getSupportFragmentManager().findFragmentByTag("AdDialog");
        ad.getView().findViewById(R.id.iv_ad_home).performClick();
        WebActivity web = AppHost.follow(WebActivity.class, 3000);
        assertEquals("http://127.0.0.1/offer", web.getIntent().getStringExtra("url"));

        // A third launch on the same day must show no popup.
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle(2000);
        assertNull(third.getSupportFragmentManager().findFragmentByTag("AdDialog"));
    }
}
