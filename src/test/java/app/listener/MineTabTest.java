package app.listener;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.user.UserInfo;
import app.mine.dialog.AccountInfoDialog;
import backend.Backend;

public class MineTabTest extends AppTest {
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

    @Test
    public void accountInfoShowsTheAccountsIdAndPasswordWhichCopyPutsOnTheClipboard() throws Exception {
        MainActivity main = AppHost.startMine();
        main.findViewById(R.id.tv_mine_account_info).performClick();
        AppHost.settle(1500);
        AccountInfoDialog info = (AccountInfoDialog) main.getSupportFragmentManager().findFragmentByTag("AccountInfoDialog");
        Backend.User user = backend.userByToken(UserInfo.getInstance().getToken());
        assertEquals("User id: " + user.id, info.userIdView.getText().toString());
        assertEquals("Password: " + user.pwd, info.pwdView.getText().toString());

        info.getView().findViewById(R.id.tv_copy_pwd).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.pwd, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
