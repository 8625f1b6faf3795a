/*
 * Single-choice adapter for LanguageBean rows. selectedPosition marks one row, drawn with the
 * checked icon, while every other row gets the unchecked icon. Clicking a different row moves the
 * selection, redraws all rows and forwards the click to the listener. Clicking the already
 * selected row does nothing.
 */
package app.profile.album;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavia.app.entity.LanguageBean;
import com.videochat.zokapro.R;

import app.base.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

public class LanguageAdapter extends BaseRecyclerAdapter {
    /**
     * Starts at 0, so the first row shows as checked before any click; it is not bounds-checked
     * against the list.
     */
    public int selectedPosition = 0;

    public LanguageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_language_list;
    }

    @Override
    public void onItemClick(int position, Object item) {
        LanguageBean anchorInfo = (LanguageBean) item;
        if (selectedPosition == position) {
            // The early return also skips the listener, so re-tapping the current language sends
            // no callback.
            return;
        }
        selectedPosition = position;
        // A full refresh redraws both the previously selected row and the new one.
        notifyDataSetChanged();

        if (listener != null) listener.onItemClick(position, anchorInfo);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        TextView tvName = (TextView) holder.findView(R.id.tv_language);
        ImageView imgStatus = (ImageView) holder.findView(R.id.iv_status);
        LanguageBean anchorInfo = (LanguageBean) items.get(position);
        tvName.setText(anchorInfo.getName());
        if (selectedPosition == position) {
            imgStatus.setBackgroundResource(R.drawable.icon_state_checked);
        } else {
            imgStatus.setBackgroundResource(R.drawable.icon_state_uncheck);
        }
    }
}
