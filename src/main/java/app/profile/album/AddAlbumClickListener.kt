/*
 * Handles a tap on the album's add entry. While the open_album_tip flag (default false) is unset,
 * it shows OpenAlbumTipDialog with the profile activity as its listener. Once the flag is true, it
 * calls checkPermissionAndOpen(1003) directly. Nothing happens when the adapter has no listener,
 * and a listener of another type makes the cast throw.
 */
package app.profile.album

import android.view.View
import app.mine.dialog.OpenAlbumTipDialog
import app.core.BaseApplication
import app.core.user.UserInfo
import com.dralavia.app.mine.ProfileActivity
import app.util.AppUtils
import java.util.Objects

class AddAlbumClickListener(private val adapter: AlbumAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener?.let {
            val profileListener = it as ProfileActivity.ProfileAlbumListener
            Objects.requireNonNull(UserInfo.getInstance())
            if (!AppUtils.getBoolean(BaseApplication.instance, "open_album_tip", false)) {
                val activity = profileListener.activity
                OpenAlbumTipDialog().apply {
                    listener = activity
                    showDialog(activity, null)
                }
            } else {
                profileListener.activity.checkPermissionAndOpen(1003)
            }
        }
    }

}
