/*
 * Abstract adapter on a_2 that keeps items in a list and inflates each row from getLayoutId using
 * the parent's context. Each row is wrapped in ViewHolder. The framework bind call is cast to the
 * typed overload, which puts an empty click listener on the row and then calls the subclass's
 * bindItem.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ViewHolder;

import d.c.a.a.a.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends a_2 {

    public Context context;
    public List<T> items = new ArrayList<>();

    public SimpleRecyclerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new ViewHolder(view);
    }

    public abstract int getLayoutId(int viewType);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addAll(Collection<T> data) {
        // Holds the list's monitor during the add. The inserted count is data.size(), so adding 2
        // to 3 items sends (3, 2).
        synchronized (this.items) {
            int size = this.items.size();
            boolean b = items.addAll(data);
            if (b) {
                notifyItemRangeInserted(size, data.size());
            }
        }
    }

    public abstract void bindItem(ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // This is set before bindItem, so a click listener that bindItem puts on itemView replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        bindItem(holder, position);
    }
}
