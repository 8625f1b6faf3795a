/*
 * Covers the profile sheet of the anchor in home row 1. One test blocks her and confirms in
 * BlockTipDialog, then finds her through settings in the blacklist and removes her. The other
 * reports her with a chosen reason. Both open the sheet through openSheet and read their results
 * from the backend.
 */
package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import app.core.user.UserInfo;
import app.mine.dialog.BlockTipDialog;
import app.user.blacklist.BlacklistDialog;
import app.user.blacklist.ReportDialog;

public class BlacklistTest extends AppTest {
    @Test
    public void anAnchorBlockedFromItsProfileIsListedAndRemovedInTheBlacklist() throws Exception {
        MainActivity main = AppHost.startMain();
        AnchorHomeActivity profile = AppHost.openProfile(main, 1);
        // blocked is the backend's set for the current user, read once; the later checks see
        // blocks and unblocks through this same set.
        Set<Long> blocked = backend.userByToken(UserInfo.getInstance().getToken()).blocked;
        BlacklistDialog sheet = openSheet(profile);
        assertEquals(profile.getString(R.string.add_to_blacklist), sheet.addBlackView.getText().toString());
        sheet.addBlackView.performClick();
        AppHost.settle(500);
        // The add click only opens the confirm tip, so nothing is blocked until textC is clicked.
        assertTrue(blocked.isEmpty());
        BlockTipDialog tip = (BlockTipDialog) profile.getSupportFragmentManager().findFragmentByTag("BlockTipDialog");
        tip.binding.textC.performClick();
        AppHost.settle(1000);
        // 5002 is the id of the anchor in row 1, the one whose profile is open.
        assertTrue(blocked.contains(5002L));

        main.selectMineTab();
        AppHost.settle(500);
        main.findViewById(R.id.tv_mine_setting).performClick();
        SettingActivity settings = AppHost.follow(SettingActivity.class, 3000);
        settings.binding.rowTwo.performClick();
        BlackListActivity blacklist = AppHost.follow(BlackListActivity.class, 3000);
        AppHost.settle(1500);
        // The first blacklist row must be the blocked anchor, shown by her nickname.
        assertEquals("Anchor2", ((AnchorBean) blacklist.getAdapter().items.get(0)).getNickname());
        // The first row's remove button must unblock the anchor in the backend and empty the list.
        blacklist.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_btn).performClick();
        AppHost.settle(1000);
        assertFalse(blocked.contains(5002L));
        assertEquals(0, blacklist.getAdapter().items.size());
    }

    @Test
    public void theProfilesSheetReportsTheAnchorWithTheChosenReason() throws Exception {
        AnchorHomeActivity profile = AppHost.openProfile(AppHost.startMain(), 1);
        openSheet(profile).getView().findViewById(R.id.tv_report).performClick();
        AppHost.settle(500);
        ReportDialog report = (ReportDialog) profile.getSupportFragmentManager().findFragmentByTag("ReportDialog");
        RecyclerView reasons = report.getView().findViewById(R.id.mRecyclerView);
        // The reason at position 1 is picked; the backend must record it as "Harass me" with
        // anchor_id 5002.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        report.getView().findViewById(R.id.tv_confirm).performClick();
        AppHost.settle(1000);
        assertEquals(5002, backend.reports.get(0).get("anchor_id").getAsInt());
        assertEquals("Harass me", backend.reports.get(0).get("content").getAsString());
    }

    /**
     * Clicking the profile's right icon opens the sheet, which is found by its tag after a 1000 ms
     * settle.
     */
    private static BlacklistDialog openSheet(AnchorHomeActivity profile) throws Exception {
        profile.mainBinding.iconRight.performClick();
        AppHost.settle(1000);
        return (BlacklistDialog) profile.getSupportFragmentManager().findFragmentByTag("BlacklistDialog");
    }
}
