/*
 * Binds call records into item_call_logs rows: the caller's avatar, loaded with Glide over a
 * placeholder shape, plus name, duration, time and earned diamonds. Every row uses the same
 * layout, so bindItem overwrites each field to avoid values left over from a recycled row.
 */
package app.profile.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.dralavia.app.entity.CallRecord
import com.videochat.zokapro.R
import app.format.TimeFormatter

open class CallRecordAdapter(context: Context) : BaseRecyclerAdapter<CallRecord>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_call_logs
    }

    override fun bindItem(holder: ViewHolder, position: Int) {
        val iv_avatar = holder.getView(R.id.iv_avatar) as ImageView?
        val tv_name = holder.getView(R.id.tv_name) as TextView
        val tv_duration = holder.getView(R.id.tv_duration) as TextView
        val tv_time = holder.getView(R.id.tv_time) as TextView
        val tv_earned = holder.getView(R.id.tv_earned) as TextView
        val record = items[position]
        val context = this.context
        val avatar = record.src_avatar
        // This shared option is also written by AlbumAdapter, so it is reset here on every bind
        // before the load reads it.
        ImageLoader.requestOptions = RequestOptions().placeholder(R.drawable.shape_placeholder)
        if (context != null && iv_avatar != null) {
            try {
                if (ImageLoader.requestOptions == null) {
                    Glide.with(context).load(avatar).into(iv_avatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    val options = ImageLoader.requestOptions
                    builder.apply(options!!).into(iv_avatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tv_name.text = record.src_name
        // deduction is treated as seconds and scaled to milliseconds for formatMillis, so 90
        // becomes 90000.
        tv_duration.text = String.format("Duration %s", TimeFormatter.formatMillis(record.deduction * 1000L))
        val dateStr = record.created_at
        // With an empty created_at, tv_time is cleared so a recycled view shows no earlier time.
        if (!TextUtils.isEmpty(dateStr))
            tv_time.text = dateStr
        else
            tv_time.text = ""
        // diamonds is shown as its plain number.
        tv_earned.text = record.diamonds.toString()
    }
}
