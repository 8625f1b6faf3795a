/*
 * Wraps a RecyclerView item view and binds its BannerBinding once, when the holder is created.
 */
package app.discover.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.BannerBinding

class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: BannerBinding = BannerBinding.bind(view)
}
