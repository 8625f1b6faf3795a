package com.dralavia.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.anchor.home.AnchorListFragment;
import app.anchor.home.HomeFragment;
import app.core.user.UserInfo;
import backend.Backend;

public class AnchorProfileTest extends AppTest {
    @Test
    public void aHomeRowOpensTheProfileWhereLikeToggles() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        AppHost.settle(3000);
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        popular.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        AnchorHomeActivity profile = AppHost.follow(AnchorHomeActivity.class, 3000);
        AppHost.settle(2000);
        assertEquals("Anchor2", profile.contentBinding.tvAnchorName.getText().toString());
        assertEquals("10", profile.contentBinding.likeCountText.getText().toString());

        profile.contentBinding.likeButton.performClick();
        AppHost.settle(1500);
        assertTrue(backend.userByToken(UserInfo.getInstance().getToken()).liked.contains(5002L));
        assertEquals("11", profile.contentBinding.likeCountText.getText().toString());
    }

    @Test
    public void aLockedPhotoOfTheProfileIsUnlockedWhenTheBalanceAllows() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        backend.userByToken(UserInfo.getInstance().getToken()).diamonds = 100;
        AppHost.settle(2000);
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        popular.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AnchorHomeActivity profile = AppHost.follow(AnchorHomeActivity.class, 3000);
        AppHost.settle(2000);
        profile.contentBinding.rcAnchorImg.findViewHolderForAdapterPosition(2).itemView.performClick();

        PhotoPreviewActivity preview = AppHost.follow(PhotoPreviewActivity.class, 3000);
        AppHost.settle(500);
        assertEquals(android.view.View.VISIBLE, preview.binding.tvUnlock.getVisibility());
        preview.binding.tvUnlock.performClick();
        AppHost.settle(2000);
        assertTrue(preview.albumsUnlocked);
        assertEquals(100 - Backend.ALBUM_PRICE, backend.userByToken(UserInfo.getInstance().getToken()).diamonds);
    }
}
