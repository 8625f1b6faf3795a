/*
 * Click handler that hands the adapter its item at the captured position through onItemClick.
 */
package app.base;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter adapter;
    public final int position;

    public ItemClickListener(final BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only an empty list is guarded; the position must still be less than the current size.
        if (adapter.items.size() == 0) return;
        adapter.onItemClick(position, adapter.items.get(position));
    }
}
