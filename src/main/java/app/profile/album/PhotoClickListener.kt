/*
 * Opens a tapped album entry: videos go to VideoPlayerActivity, and photos go to
 * PhotoPreviewActivity as a one-item album list. Both paths need the adapter's listener to be a
 * ProfileActivity.ProfileAlbumListener, whose activity starts the screen. With no listener the tap
 * does nothing.
 */
package app.profile.album

import android.content.Context
import android.content.Intent
import android.view.View
import app.core.BaseApplication
import app.core.user.UserInfo
import app.util.AppUtils
import com.dralavia.app.database.entity.ProfileAlbum
import com.dralavia.app.entity.AlbumBean
import com.dralavia.app.home.PhotoPreviewActivity
import com.dralavia.app.message.VideoPlayerActivity
import com.dralavia.app.mine.ProfileActivity

class PhotoClickListener(
    private val album: ProfileAlbum,
    private val adapter: AlbumAdapter,
    private val url: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (album.isVideo) {
            adapter.listener?.let {
                val context: Context = (it as ProfileActivity.ProfileAlbumListener).activity
                val url2 = AppUtils.concat("file://", url)
                val intent = Intent(context, VideoPlayerActivity::class.java)
                intent.putExtra("url", url2)
                context.startActivity(intent)
            }
        } else {
            adapter.listener?.let {
                val profileListener = it as ProfileActivity.ProfileAlbumListener
                val imgList = ArrayList<AlbumBean>()
                val item = AlbumBean()
                // parseInt throws NumberFormatException when userId is not a decimal integer.
                item.user_id = Integer.parseInt(UserInfo.getInstance().userId)
                item.resource = url
                item.state = 0
                imgList.add(item)
                // The intent is built from the application context but started from the profile
                // activity.
                val intent = Intent(BaseApplication.instance, PhotoPreviewActivity::class.java)
                intent.putParcelableArrayListExtra("album", imgList)
                profileListener.activity.startActivity(intent)
            }
        }
    }

}
