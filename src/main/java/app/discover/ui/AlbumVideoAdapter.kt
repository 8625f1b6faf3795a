package app.discover.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.base.BaseRecyclerAdapter
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import com.dralavia.app.entity.AlbumVideoBean
import com.videochat.zokapro.R

/**
 * A row of album covers on the anchor's profile; the item at loadingIndex (-1 for none) shows its
 * loading mark while its video starts.
 */
class AlbumVideoAdapter(context: Context?) : BaseRecyclerAdapter<AlbumVideoBean>(context) {
    var loadingIndex = -1

    override fun getLayoutId(viewType: Int): Int = R.layout.item_album_video

    override fun bindItem(holder: ViewHolder, position: Int) {
        ImageLoader.loadWithOptionsId(context, items[position].img, holder.findView<ImageView>(R.id.iv_cover), R.drawable.shape_placeholder)
        holder.findView<View>(R.id.pb_loading).visibility = if (position == loadingIndex) View.VISIBLE else View.GONE
    }

    override fun onItemClick(position: Int, data: AlbumVideoBean?) {
        listener?.onItemClick(position, data)
    }
}
