package app.anchor.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dralavia.app.AppHost;
import com.dralavia.app.login.WebActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend().start();
        JsonObject ad = new JsonObject();
        ad.addProperty("id", 1);
        ad.addProperty("title", "Offer");
        ad.addProperty("redirect", "http://127.0.0.1/offer");
        backend.ads.put(2, List.of(ad));
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Before
    public void prepare() {
        AppHost.prepare();
    }

    @Test
    public void theFloatingAdShowsAndOpensItsTarget() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        AppHost.settle(2000);
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        assertEquals(View.VISIBLE, home.binding.relativeA.getVisibility());
        home.binding.relativeA.performClick();
        WebActivity web = AppHost.follow(WebActivity.class, 3000);
        assertEquals("http://127.0.0.1/offer", web.getIntent().getStringExtra("url"));
    }
}
