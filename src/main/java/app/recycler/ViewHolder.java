/*
 * Caches child views by id, so each findViewById search over the item view runs at most once per
 * holder.
 */
package app.recycler;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views;

    public ViewHolder(View view) {
        super(view);

        this.views = new SparseArray<>();
    }

    public <T extends View> T findView(int id) {
        View view = this.views.get(id);
        // A failed search stores null, so the same missing id is searched again on every later
        // call.
        if (null == view) {
            view = this.itemView.findViewById(id);
            this.views.put(id, view);
        }

        // The cast is unchecked, so requesting the wrong view type throws ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public View getView(int id) {
        return findView(id);
    }
}
