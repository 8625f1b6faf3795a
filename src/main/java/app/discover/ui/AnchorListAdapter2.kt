/*
 * Shows a list of countries, each with a name and an icon, and highlights the row at
 * selectedPosition. Clicking a different row stores the new position. If listener3 is set, the
 * click then reaches the HomeFragment through a cast to CountryPresenterCallback, updates its
 * country or language header, reloads the list on the current pager page and hides the country
 * list. notifyDataSetChanged then rebinds every row, so only the new selection keeps the checked
 * style.
 */
package app.discover.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.base.BaseRecyclerAdapter
import app.core.image.ImageLoader
import app.anchor.home.AnchorListFragment
import app.anchor.home.CountryPresenterCallback
import app.anchor.home.DiscoverFragment
import app.anchor.home.HomeFragment
import app.recycler.ViewHolder
import app.util.AppUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.dralavia.app.entity.CountryBean
import com.videochat.zokapro.R


/**
 * 国家的
 */
class AnchorListAdapter2(context: Context?) : BaseRecyclerAdapter<CountryBean>(context) {
    /**
     * When non-null, this must also be a CountryPresenterCallback, or the cast in onItemClick
     * throws ClassCastException.
     */
    var listener3: CountrySelectListener? = null
    /**
     * Starts at 0, so the first country is highlighted until the user picks another one.
     */
    var selectedPosition = 0
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_country
    }

    override fun bindItem(viewHolder: ViewHolder, position: Int) {
        val tvCountry = viewHolder.getView(R.id.tv_name) as TextView
        val imageView = viewHolder.getView(R.id.iv_country_icon) as ImageView
        val countryBean = items[position]
        tvCountry.text = countryBean.getName().trim()
        val context = this.context
        val icon = countryBean.getIcon()
        // Placeholder options are put into the shared ImageLoader field before each load and read
        // back just below, so another adapter's options cannot leak into this icon.
        ImageLoader.options = AppUtils.placeholderRes(R.drawable.shape_placeholder)
        if (context != null && imageView != null) {
            try {
                if (ImageLoader.options == null) {
                    Glide.with(context).load(icon).into(imageView)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(icon)
                    builder.apply(ImageLoader.options!!).into(imageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only one row can match selectedPosition, so exactly one row gets the white-on-checked
        // style and every other row is reset to normal, including recycled views.
        if (selectedPosition == position) {
            tvCountry.setTextColor(ContextCompat.getColor(this.context,R.color.white))
            tvCountry.setBackgroundResource(R.drawable.shape_country_checked)
        } else {
            tvCountry.setTextColor(ContextCompat.getColor(this.context,R.color.black2))
            tvCountry.setBackgroundResource(R.drawable.shape_country_normal)
        }
    }

    override fun onItemClick(position: Int, countryBean: CountryBean) {
        // Tapping the row that is already selected does nothing: no header change, no reload and
        // no rebind.
        if (selectedPosition != position) {
            selectedPosition = position
            val listener = listener3
            if (null != listener) {
                val fragment: HomeFragment = (listener as CountryPresenterCallback).fragment
                val code = countryBean.getCode()
                // An empty or null code stands for no country filter, so the header shows the
                // language filter icon instead of a country name.
                if (TextUtils.isEmpty(code)) {
                    fragment.binding.ivLanguageFilter.visibility = View.VISIBLE
                    fragment.binding.tvCountryName.visibility = View.GONE
                    fragment.binding.ivLanguageFilter.setImageResource(R.drawable.ic_language_filter)
                } else {
                    fragment.binding.ivLanguageFilter.visibility = View.GONE
                    fragment.binding.tvCountryName.visibility = View.VISIBLE
                    fragment.binding.tvCountryName.text = countryBean.getName()
                }
                // 按当前页刷新对应列表
                val currentItem = fragment.binding.viewPager.currentItem
                // Page 0 reloads its AnchorListFragment by setting countryCode and then triggering
                // autoRefresh, and page 1 passes the code to DiscoverFragment. Any other page, for
                // example currentItem 2, reloads nothing and only has the list hidden.
                if (currentItem != 0) {
                    if (currentItem == 1) {
                        (fragment.fragments[currentItem] as DiscoverFragment).refreshByCountry(code)
                    }
                } else {
                    val listFragment = fragment.fragments[currentItem] as AnchorListFragment
                    listFragment.countryCode = code
                    listFragment.binding.refreshLayout.autoRefresh()
                }
                fragment.binding.countryList.visibility = View.GONE
            }
            // Runs whenever the selection changes, even with no listener, so the old row loses its
            // highlight.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Has no members; the adapter only ever uses the listener through the cast to
     * CountryPresenterCallback.
     */
    interface CountrySelectListener
}
