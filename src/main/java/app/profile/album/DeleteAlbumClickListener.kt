/*
 * Deletes one album entry when its delete button is tapped. The entry at the bound index is
 * removed from the adapter and passed to DeleteAlbumTask in the background. An add placeholder is
 * then appended if none remains. For example, deleting one of six albums with no placeholder
 * leaves five albums plus the add entry.
 */
package app.profile.album

import android.view.View
import app.core.exec.ThreadPools
import com.dralavia.app.database.entity.ProfileAlbum

class DeleteAlbumClickListener(
    private val adapter: AlbumAdapter,
    private val index: Int,
    private val album: ProfileAlbum
) : View.OnClickListener {

    override fun onClick(v: View) {
        val target = adapter.items[index]
        ThreadPools.getExecutor(0).execute(DeleteAlbumTask(target))
        adapter.albums.remove(target)
        adapter.remove(index)

        var addItem = false
        var size = adapter.items.size
        // Scans backwards and stops at the first -999 entry.
        while (size-- > 0) {
            val tmp = adapter.items[size]
            if (tmp.imageId == -999L) {
                addItem = true
                break
            }
        }
        // put the "add" entry back when it is no longer in the list
        if (!addItem) {
            adapter.add(adapter.createAddPlaceholder())
        }
    }

}
