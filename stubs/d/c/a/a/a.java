/*
 * Unlike vlayout's DelegateAdapter, this stub ignores both constructor arguments, and setting the
 * sections never passes their layout helpers to a layout manager, whereas vlayout hands them to
 * its VirtualLayoutManager; the stub only merges the sections' item counts, view types, bindings
 * and change events.
 */
package d.c.a.a;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vlayout's DelegateAdapter under its shrunk name: shows its section adapters one
 * after another in one RecyclerView, forwarding each section's changes at its offset. a(list)
 * sets the sections; a_2 is the section adapter, whose a() gives its layout helper.
 */
public class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SPAN = 1 << 16;

    public abstract static class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract c a();
    }

    private final List<a_2> sections = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();

    public a(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
    }

    public void a(List<? extends a_2> list) {
        for (int i = 0; i < sections.size(); i++) sections.get(i).unregisterAdapterDataObserver(observers.get(i));
        sections.clear();
        observers.clear();
        if (list != null) sections.addAll(list);
        for (a_2 section : sections) {
            RecyclerView.AdapterDataObserver observer = new SectionObserver(section);
            section.registerAdapterDataObserver(observer);
            observers.add(observer);
        }
        notifyDataSetChanged();
    }

    private int offsetOf(a_2 section) {
        int offset = 0;
        for (a_2 s : sections) {
            if (s == section) break;
            offset += s.getItemCount();
        }
        return offset;
    }

    /** The section index and the position within it. */
    private int[] locate(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int count = sections.get(i).getItemCount();
            if (position < count) return new int[]{i, position};
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (a_2 s : sections) count += s.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[0] * TYPE_SPAN + sections.get(at[0]).getItemViewType(at[1]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return sections.get(viewType / TYPE_SPAN).onCreateViewHolder(parent, viewType % TYPE_SPAN);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        sections.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int[] at = locate(position);
        sections.get(at[0]).onBindViewHolder(holder, at[1], payloads);
    }

    private class SectionObserver extends RecyclerView.AdapterDataObserver {
        private final a_2 section;

        SectionObserver(a_2 section) {
            this.section = section;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(offsetOf(section) + start, count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            notifyItemRangeChanged(offsetOf(section) + start, count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(offsetOf(section) + start, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(offsetOf(section) + start, count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            notifyDataSetChanged();
        }
    }
}
