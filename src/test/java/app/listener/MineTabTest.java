/*
 * Checks that the Mine tab shows the current user's wallet balance and id, read from the backend
 * after a launch from the splash screen.
 */
package app.listener;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.user.UserInfo;

public class MineTabTest extends AppTest {
    @Test
    public void theMineTabShowsTheUsersCoinsAndId() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        // The balance is changed on the backend's record after login but before the tab opens, so
        // 120 only shows if opening the tab fetches the wallet again.
        backend.userByToken(UserInfo.getInstance().getToken()).diamonds = 120;
        main.selectMineTab();
        AppHost.settle(2000);
        MineFragment mine = (MineFragment) main.getFragments().get(2);
        assertEquals("MY COINS: 120", mine.getWalletBinding().textOne.getText().toString());
        assertEquals("ID:" + UserInfo.getInstance().getUserId(), mine.getUserInfoBinding().infoText.getText().toString());
    }
}
