package app.listener;

import com.dralavia.app.database.entity.ProfileAlbum;
import com.dralavia.app.mine.ProfileActivity;

import app.core.user.UserInfo;
import app.database.DaoProvider;
import app.profile.album.AlbumAdapter;

/**
 * Saves the photos added on the profile screen to the local album table under the user's id;
 * removed ones are deleted from it when they are removed.
 */
public class SaveProfileAlbumsRunnable implements Runnable {
    public final ProfileActivity activity;

    public SaveProfileAlbumsRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumAdapter adapter = activity.albumAdapter;
        if (adapter == null) return;
        String uid = UserInfo.getInstance().getUserId();
        for (ProfileAlbum album : adapter.getAlbums()) {
            album.setUid(uid);
            DaoProvider.instance.getProfileAlbumDao().insertOrReplace(album);
        }
    }
}
