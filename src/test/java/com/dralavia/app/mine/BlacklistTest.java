package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;

import app.anchor.home.AnchorListFragment;
import app.anchor.home.HomeFragment;
import app.core.user.UserInfo;
import app.mine.dialog.BlockTipDialog;
import app.user.blacklist.BlacklistDialog;

public class BlacklistTest extends AppTest {
    @Test
    public void anAnchorBlockedFromItsProfileIsListedAndRemovedInTheBlacklist() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        AppHost.settle(3000);
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        popular.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AnchorHomeActivity profile = AppHost.follow(AnchorHomeActivity.class, 3000);
        AppHost.settle(1000);
        Set<Long> blocked = backend.userByToken(UserInfo.getInstance().getToken()).blocked;

        profile.mainBinding.iconRight.performClick();
        AppHost.settle(1000);
        BlacklistDialog sheet = (BlacklistDialog) profile.getSupportFragmentManager().findFragmentByTag("BlacklistDialog");
        assertEquals(profile.getString(R.string.add_to_blacklist), sheet.addBlackView.getText().toString());
        sheet.addBlackView.performClick();
        AppHost.settle(500);
        assertTrue(blocked.isEmpty());
        BlockTipDialog tip = (BlockTipDialog) profile.getSupportFragmentManager().findFragmentByTag("BlockTipDialog");
        tip.binding.textC.performClick();
        AppHost.settle(1000);
        assertTrue(blocked.contains(5002L));

        main.selectMineTab();
        AppHost.settle(500);
        main.findViewById(R.id.tv_mine_setting).performClick();
        SettingActivity settings = AppHost.follow(SettingActivity.class, 3000);
        settings.binding.rowTwo.performClick();
        BlackListActivity blacklist = AppHost.follow(BlackListActivity.class, 3000);
        AppHost.settle(1500);
        assertEquals("Anchor2", ((AnchorBean) blacklist.getAdapter().items.get(0)).getNickname());
        blacklist.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_btn).performClick();
        AppHost.settle(1000);
        assertFalse(blocked.contains(5002L));
        assertEquals(0, blacklist.getAdapter().items.size());
    }
}
