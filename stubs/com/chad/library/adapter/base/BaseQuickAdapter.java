/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (no served version has this API), with the members
 * the app calls under their shrunk names: l the items, a(recyclerView) binds the adapter to a list,
 * b the item click listener (b_2.a(adapter, view, position)); subclasses fill each row in convert.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface b_2 {
        void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    private final int layoutResId;
    public List<T> l;
    public b_2 b;
    public Context mContext;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.l = data == null ? new ArrayList<>() : data;
    }

    /** Replaces the data and redraws the list. */
    public void setNewData(List<T> data) {
        l = data == null ? new java.util.ArrayList<>() : data;
        notifyDataSetChanged();
    }

    protected abstract void convert(K holder, T item);

    public void a(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        return l.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (b != null && at != RecyclerView.NO_POSITION) {
                b.a(this, v, at);
            }
        });
        convert(holder, l.get(position));
    }
}
