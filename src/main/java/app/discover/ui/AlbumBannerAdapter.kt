/*
 * Binds album photos into a banner carousel by loading each one into a PhotoView with Glide. When
 * showAllPreviews is true, every photo loads sharp. Otherwise positions 0 and 1 load sharp and
 * every later position loads blurred. Each bind also writes the shared ImageLoader.options field,
 * clearing it for sharp loads and setting it to the blur options for blurred ones, so other code
 * that reads that field sees whatever the last bind left there. onCreateHolder inflates the item
 * layout, which must contain the photoView id.
 */
package app.discover.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.luck.picture.lib.photoview.PhotoView
import com.dralavia.app.entity.AlbumBean
import com.videochat.zokapro.R
import com.youth.banner.adapter.BannerAdapter

import app.core.image.ImageLoader
import app.recycler.ViewHolder

import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

class AlbumBannerAdapter(list: List<AlbumBean>?) :
    BannerAdapter<AlbumBean, ViewHolder>(list) {
    /**
     * When true, the position rule is skipped and every photo is shown unblurred; it is read on
     * each bind, so a change only affects rows bound afterwards.
     */
    var showAllPreviews = false ///判断会员模糊图或清晰图是否判断

    override fun onBindView(holder: ViewHolder, data: AlbumBean, position: Int, size: Int) {
        val albumBean  = data
        val photoView = holder.getView(R.id.photoView) as PhotoView

        //模糊图需要计算判断后展示
        if (showAllPreviews){
            val context = photoView.context
            val resource = albumBean.resource
            ImageLoader.options = null
            if (context != null) {
                // A Glide failure here is only printed, so the PhotoView keeps whatever image it
                // already had.
                try {
                    Glide.with(context).load(resource).into(photoView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }else{
            //user info photo
            if (position < 2) {//前两张清晰图
                val context = photoView.context
                val resource = albumBean.resource
                ImageLoader.options = null
                if (context != null) {
                    try {
                        Glide.with(context).load(resource).into(photoView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val context = photoView.context
                val resource = albumBean.resource
                // The first argument is the blur radius and the second is the sampling factor the
                // library downsamples by before blurring.
                val blur = BlurTransformation(50, 3)
                val options: RequestOptions = RequestOptions().transform(blur)
                ImageLoader.options = options
                if (context != null) {
                    try {
                        if (options == null) {
                            Glide.with(context).load(resource).into(photoView)
                        } else {
                            val builder: RequestBuilder<Drawable> = Glide.with(context).load(resource)
                            // The options are read back from the shared ImageLoader field assigned
                            // a few lines above, not from the local variable.
                            builder.apply(ImageLoader.options!!).into(photoView)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // parent may be null here, and attachToRoot is false because the banner attaches the item
        // view itself.
        val itemView = LayoutInflater.from(parent?.getContext()).inflate(R.layout.item_photo_preview_list, parent, false)
        return ViewHolder(itemView)
    }
}
