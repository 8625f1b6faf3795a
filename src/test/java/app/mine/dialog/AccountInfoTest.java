/*
 * Opens the account info dialog from the Mine tab and checks that it shows the backend account's
 * id and password, and that the copy button puts that password on the system clipboard.
 */
package app.mine.dialog;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;

import app.core.user.UserInfo;
import backend.Backend;

public class AccountInfoTest extends AppTest {
    @Test
    public void accountInfoFromTheMineTabShowsTheAccountsIdAndPasswordWhichCopyPutsOnTheClipboard() throws Exception {
        MainActivity main = AppHost.startMine();
        main.findViewById(R.id.tv_mine_account_info).performClick();
        AppHost.settle(1500);
        AccountInfoDialog info = (AccountInfoDialog) main.getSupportFragmentManager().findFragmentByTag("AccountInfoDialog");
        // The expected values come from the backend's record for the current token, not from
        // literals, so they follow whatever account the launch created.
        Backend.User user = backend.userByToken(UserInfo.getInstance().getToken());
        assertEquals("User id: " + user.id, info.userIdView.getText().toString());
        assertEquals("Password: " + user.pwd, info.pwdView.getText().toString());

        info.getView().findViewById(R.id.tv_copy_pwd).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must hold the password text alone, without the
        // "Password: " label.
        assertEquals(user.pwd, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
