/*
 * Immutable holder for a MultipleView, a RecyclerViewAtViewPager2 and a SmartRefreshLayout under a
 * LinearLayout root, each field set once from the argument of the same name.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.library.common.view.MultipleView;
import com.library.common.view.RecyclerViewAtViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MultipleListBinding
{
    @NonNull
    public final MultipleView multipleView;

    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public MultipleListBinding(
        @NonNull LinearLayout rootView,
        @NonNull MultipleView multipleView,
        @NonNull RecyclerViewAtViewPager2 recyclerView,
        @NonNull SmartRefreshLayout refreshLayout)
    {
        this.multipleView=multipleView;
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
    }

}
