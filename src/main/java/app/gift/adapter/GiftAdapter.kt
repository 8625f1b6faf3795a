/*
 * Shows gifts as grid cells with image, name and price, sized so four cells fit across the screen,
 * and highlights one selected cell. A tap moves the selection, redraws every cell and stores the
 * tapped gift on the attached listener's holder. The usable width is computed once, at
 * construction, from the display width.
 */
package app.gift.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import app.gift.pager.GridPagerBinder
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.dralavia.app.entity.GiftsBean
import com.videochat.zokapro.R

open class GiftAdapter(context: Context) :
    BaseRecyclerAdapter<GiftsBean>(context) {
    var listener2: OnGiftSelectListener? = null
    val windowManager: WindowManager
    val contentWidth: Int
    /**
     * Index of the highlighted cell; 0 marks the first gift until a tap changes it.
     */
    var selectedPosition = 0
    override fun bindItem(holder: ViewHolder, position: Int) {
        val ivGift = holder.findView<ImageView>(R.id.iv_gift)
        val tvName = holder.findView<TextView>(R.id.tv_gift_name)
        val tvPrice = holder.findView<TextView>(R.id.tv_gift_price)
        val giftsBean = items[position]
        tvName.text = giftsBean.name
        tvPrice.text = giftsBean.price.toString() + ""
        Log.i("GiftAdapter", "url=" + giftsBean.mid_pic)
        val context = this.context
        val midPic = giftsBean.mid_pic
        // The shared ImageLoader.options is replaced with the gift placeholder on every bind, so
        // the null branch runs only if placeholderRes returns null.
        ImageLoader.options = AppUtils.placeholderRes(R.drawable.icon_gift_default)
        if (context != null && ivGift != null) {
            try {
                if (ImageLoader.options == null) {
                    Glide.with(context).load(midPic).into(ivGift)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(midPic)
                    builder.apply(ImageLoader.options!!).into(ivGift)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val layoutParams1 = holder.itemView.layoutParams
        // Example: on a 1080 px wide display where 16 dp converts to 48 px, contentWidth is 1032
        // and each cell is 1032 / 4 - 16 = 242 px wide.
        layoutParams1.width = contentWidth / 4 - 16
        holder.itemView.layoutParams = layoutParams1
        // A cell is drawn as selected only when its position equals selectedPosition.
        holder.itemView.isSelected = position == selectedPosition
    }

    override fun onItemClick(position: Int, giftsBean: GiftsBean) {
        selectedPosition = position
        // Every cell is redrawn so that both the old and the new selected cell update their
        // selected state.
        notifyDataSetChanged()
        // When a listener is set, it is cast to GridPagerBinder and the tapped gift is stored on
        // its holder.
        if (listener2 != null) {
            (listener2 as GridPagerBinder).holder.selectedGift = giftsBean
        }
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_gift_list
    }

    interface OnGiftSelectListener

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // defaultDisplay.width is in pixels, so 16 dp is converted to pixels before it is
        // subtracted.
        contentWidth = windowManager.defaultDisplay.width - AppUtils.dpToPx(
            context, 16f
        )
    }
}
