/*
 * Shows report reasons as a single-choice list of strings. The row at selectedIndex gets the
 * checked icon and every other row gets the unchecked one. A click moves the selection and redraws
 * the list.
 */
package app.discover.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.videochat.zokapro.R;

import app.base.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

public class ReportReasonAdapter extends BaseRecyclerAdapter {

    /**
     * Starts at 0, so the first reason is selected before any click.
     */
    public int selectedIndex = 0;

    public ReportReasonAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_report_list;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        TextView textView = (TextView) holder.findView(R.id.report_text);
        ImageView iv = (ImageView) holder.findView(R.id.iv_checked);
        textView.setText((String) this.items.get(position));
        if (selectedIndex == position) {
            iv.setBackgroundResource(R.drawable.icon_state_checked);
        } else {
            iv.setBackgroundResource(R.drawable.icon_state_uncheck);
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        String text = (String) item;
        selectedIndex = position;
        // A full refresh is used so that both the previously selected row and the newly selected
        // row are redrawn.
        notifyDataSetChanged();
    }
}
