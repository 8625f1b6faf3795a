/*
 * Lists the current user's profile album rows from ProfileAlbumDao, followed by a trailing add
 * entry marked by imageId -999. Construction prunes rows whose local file is gone, both from the
 * list and, through DeleteAlbumTask, in the background. bindItem gives each album row a thumbnail,
 * a delete button and a preview click, and gives the add row an AddAlbumClickListener. Those
 * listeners call back into this adapter's items and listener.
 */
package app.profile.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.database.DaoProvider
import app.base.BaseRecyclerAdapter
import app.core.exec.ThreadPools
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import app.core.user.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.greenrobot.greendao.ProfileAlbumDao
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.database.entity.ProfileAlbum
import com.videochat.zokapro.R
import java.io.File
import java.util.Objects

class AlbumAdapter(context: Context?, listener: AlbumListener?) :
    BaseRecyclerAdapter<ProfileAlbum>(context) {

    interface AlbumListener

    var albums: MutableList<ProfileAlbum> = ArrayList()
    var listener: AlbumListener? = null

    override fun getLayoutId(viewType: Int): Int {
        // viewType 1 is the add placeholder reported by getItemViewType.
        if (viewType == 1) return R.layout.item_profile_album_add
        return R.layout.item_profile_album
    }

    override fun bindItem(holder: ViewHolder?, position: Int) {
        val viewType = getItemViewType(position)
        val album = items[position]
        if (viewType == 0) {
            val imageView = holder?.getView(R.id.rounded_img) as RoundedImageView?
            val delBtn: ImageView? = holder?.getView(R.id.delete_btn) as AppCompatImageView?
            val videoIcon: ImageView? = holder?.getView(R.id.video_play_btn) as AppCompatImageView?
            videoIcon?.visibility = if (album.isVideo) View.VISIBLE else View.GONE
            delBtn?.setOnClickListener(DeleteAlbumClickListener(this, position, album))
            // Prefers the remote url when it is non-empty and falls back to the local path. The
            // same value is loaded into the thumbnail and handed to the preview.
            val url = if (album.url != null && album.url?.isNotEmpty() == true) album.url else album.path
            holder?.itemView?.setOnClickListener(PhotoClickListener(album, this, url))
            val context = this.context
            // ImageLoader.requestOptions is shared with CallRecordAdapter, which sets it too, so
            // it is assigned on every bind before Glide reads it.
            ImageLoader.requestOptions = null
            if (context != null && imageView != null) {
                try {
                    if (ImageLoader.requestOptions == null) {
                        Glide.with(context).load(url).into(imageView)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(url)
                        val options = ImageLoader.requestOptions
                        builder.apply(options!!).into(imageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            holder?.itemView?.setOnClickListener(AddAlbumClickListener(this))
        }
    }

    override fun getItemCount(): Int {
        // At most six rows are shown. With six albums plus a placeholder, items holds seven
        // entries but only indexes 0 to 5 are bound.
        return if (items.size < 6) items.size else 6
    }

    override fun getItemViewType(position: Int): Int {
        val album = items[position]
        // -999 is the marker set by createAddPlaceholder.
        return if (album.imageId == -999L) 1 else 0
    }

    fun createAddPlaceholder(): ProfileAlbum {
        val placeholder = ProfileAlbum()
        placeholder.imageId = -999L
        return placeholder
    }

    init {
        Objects.requireNonNull(DaoProvider.instance)
        val user_id = UserInfo.getInstance().userId
        // Clearing the session drops cached entities, so the query returns rows as stored.
        DaoProvider.daoSession.clear()
        val list = DaoProvider.daoSession.profileAlbumDao.queryBuilder()
            .where(ProfileAlbumDao.Properties.Uid.eq(user_id)).list()
        if (list == null || list.isEmpty()) {
            add(createAddPlaceholder())
        } else {
            // 确保本地文件存在
            var size = list.size
            // Walks backwards, so removing an entry does not shift the ones still to be checked.
            while (size-- > 0) {
                val tmp = list[size]
                if (!File(tmp.path).exists()) {
                    ThreadPools.getExecutor(0)
                        .execute(DeleteAlbumTask(tmp))
                    list.remove(tmp)
                }
            }
            this.items.addAll(0, list)
            // A placeholder is appended only when fewer than six albums remain. Three albums give
            // four entries; with six albums none is added.
            if (this.getItemCount() < 6) {
                this.items.add(createAddPlaceholder())
            }
            this.notifyItemRangeInserted(0, this.getItemCount())
        }
        // Stores the constructor's listener. AddAlbumClickListener and PhotoClickListener read it
        // back through adapter.listener.
        this.listener = listener
    }
}
