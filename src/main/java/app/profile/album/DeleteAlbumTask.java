/*
 * Runnable that deletes one ProfileAlbum through DaoProvider's album DAO, then calls clear on the
 * provider. A null album deletes nothing.
 */
package app.profile.album;

import app.database.DaoProvider;
import app.database.cache.SessionHolder;
import com.dralavia.app.database.entity.ProfileAlbum;

import java.util.Objects;

public final class DeleteAlbumTask implements Runnable {
    public final ProfileAlbum album;

    @Override
    public final void run() {
        ProfileAlbum album = this.album;
        // Throws NullPointerException if SessionHolder.holder is unset, even when album is null.
        Objects.requireNonNull(SessionHolder.holder);
        if (album != null) {
            DaoProvider.instance.getProfileAlbumDao().delete(album);
            // clear follows only a real delete, never the null path.
            DaoProvider.instance.clear();
        }
    }

    public DeleteAlbumTask(ProfileAlbum album) {
        this.album = album;
    }
}
