/*
 * Exercises AnchorHomeActivity opened from home rows: liking the anchor, unlocking a locked photo
 * with enough coins, and playing an album video in place. Each test starts the app through
 * AppHost, so each profile comes from the local Backend's anchors. Each test checks both the
 * screen and the backend's record of the user.
 */
package com.dralavia.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.core.user.UserInfo;
import backend.Backend;

public class AnchorProfileTest extends AppTest {
    @Test
    public void aHomeRowOpensTheProfileWhereLikeToggles() throws Exception {
        AnchorHomeActivity profile = AppHost.openProfile(AppHost.startMain(), 1);
        assertEquals("Anchor2", profile.contentBinding.tvAnchorName.getText().toString());
        // Row 1 is Anchor2 with 10 likes; the like must add 5002 to the user's liked set and raise
        // the count shown to 11.
        assertEquals("10", profile.contentBinding.likeCountText.getText().toString());

        profile.contentBinding.likeButton.performClick();
        AppHost.settle(1500);
        assertTrue(backend.userByToken(UserInfo.getInstance().getToken()).liked.contains(5002L));
        assertEquals("11", profile.contentBinding.likeCountText.getText().toString());
    }

    @Test
    public void aLockedPhotoOfTheProfileIsUnlockedWhenTheBalanceAllows() throws Exception {
        MainActivity main = AppHost.startMain();
        // Set after start but before the profile opens, so the unlock sees 100 coins; the balance
        // must then drop by exactly Backend.ALBUM_PRICE.
        backend.userByToken(UserInfo.getInstance().getToken()).diamonds = 100;
        AnchorHomeActivity profile = AppHost.openProfile(main, 1);
        profile.contentBinding.rcAnchorImg.findViewHolderForAdapterPosition(2).itemView.performClick();

        PhotoPreviewActivity preview = AppHost.follow(PhotoPreviewActivity.class, 3000);
        AppHost.settle(500);
        assertEquals(android.view.View.VISIBLE, preview.binding.tvUnlock.getVisibility());
        preview.binding.tvUnlock.performClick();
        AppHost.settle(2000);
        assertTrue(preview.albumsUnlocked);
        assertEquals(100 - Backend.ALBUM_PRICE, backend.userByToken(UserInfo.getInstance().getToken()).diamonds);
    }

    @Test
    public void anAlbumVideoOfTheProfilePlaysInPlaceWhenTapped() throws Exception {
        AnchorHomeActivity profile = AppHost.openProfile(AppHost.startMain(), 0);
        assertEquals(2, profile.albumAdapter.items.size());
        RecyclerView videos = profile.findViewById(R.id.albumRecyclerView);
        // Position 1 is the album's second item; it must become the adapter's loading index, and
        // its URL, album-5001-2, must become the main player's.
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.settle(500);
        assertEquals(1, profile.albumAdapter.getLoadingIndex());
        assertTrue(profile.contentBinding.mainVideoPlayer.mUrl.endsWith("/media/album-5001-2.mp4"));
    }
}
