package app.listener;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.user.UserInfo;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend().start();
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
    public void theMineTabShowsTheUsersCoinsAndId() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        backend.userByToken(UserInfo.getInstance().getToken()).diamonds = 120;
        main.selectMineTab();
        AppHost.settle(2000);
        MineFragment mine = (MineFragment) main.getFragments().get(2);
        assertEquals("MY COINS: 120", mine.getWalletBinding().textOne.getText().toString());
        assertEquals("ID:" + UserInfo.getInstance().getUserId(), mine.getUserInfoBinding().infoText.getText().toString());
    }
}
