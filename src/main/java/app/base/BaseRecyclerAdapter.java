/*
 * Generic RecyclerView adapter base that keeps items in a list and inflates a layout for each row
 * from the id the subclass returns. Each row is wrapped in ViewHolder. On every bind it attaches
 * new click and long-click listeners that capture the bound position and route back to onItemClick
 * or onItemLongClick with the item at that index. Subclasses supply getLayoutId and bindItem, and
 * the mutators change the list and then send the matching notify call.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    public interface ItemActionCallback<T> {
        public void onItemClick(int position, T model);
    }

    public final Context context;
    public final LayoutInflater inflater;

    public final List<T> items = new ArrayList<>();
    public ItemActionCallback<T> listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void add(T item) {
        int previousSize = items.size();
        // A null item is ignored. Otherwise the range starts at the old size with a count of one,
        // so 3 items become 4 and the call is notifyItemRangeInserted(3, 1).
        if (item == null || !items.add(item)) return;
        notifyItemRangeInserted(previousSize, getItemCount() - previousSize);
    }

    public void addAll(Collection<T> item) {
        int previousSize = items.size();
        // An empty collection makes addAll return false, so nothing is notified. Adding 2 to 3
        // items sends (3, 2).
        if (!items.addAll(item)) return;
        notifyItemRangeInserted(previousSize, getItemCount() - previousSize);
    }

    /** Replaces the items with the given ones. */
    public void setNewData(Collection<T> data) {
        items.clear();
        // A null argument just empties the list.
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        // The third argument is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void remove(int position) {
        // After removing index 1 from 5 items, the count is 4 and rows 1 to 3 are rebound with (1,
        // 3), so their captured click positions shift down. Removing the last row makes position
        // equal the count and skips this step.
        items.remove(position);
        notifyItemRemoved(position);
        if (position != getItemCount()) {
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        // The cast holds because onCreateViewHolder only builds app.recycler.ViewHolder instances.
        ViewHolder h = (ViewHolder) holder;
        // Fresh listeners are made on each bind because the position they capture is only valid
        // until the rows shift.
        h.itemView.setOnClickListener(new ItemClickListener(this, p));
        h.itemView.setOnLongClickListener(new ItemLongClickListener(this, p));
        bindItem(h, p);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindItem(ViewHolder holder, int position);

    /**
     * Both hooks do nothing by default; subclasses override them to react to taps.
     */
    public void onItemClick(int position, T model) {
        // Override may be
    }

    public void onItemLongClick(int position, T model) {
        // Override may be
    }
}
