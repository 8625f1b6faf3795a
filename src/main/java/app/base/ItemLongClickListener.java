/*
 * Long-click handler that passes the item at the captured position to the adapter's
 * onItemLongClick.
 */
package app.base;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseRecyclerAdapter adapter;
    public final int position;

    public ItemLongClickListener(final BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.onItemLongClick(position, adapter.items.get(position));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
