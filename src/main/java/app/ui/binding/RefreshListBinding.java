/*
 * Immutable holder for a RecyclerViewAtViewPager2 and its SmartRefreshLayout, each set once from
 * the argument of the same name.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.library.common.view.RecyclerViewAtViewPager2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding
{
    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(
        @NonNull LinearLayout rootView,
        @NonNull RecyclerViewAtViewPager2 recyclerView,
        @NonNull SmartRefreshLayout refreshLayout)
    {
        this.recyclerView=recyclerView;
        this.refreshLayout=refreshLayout;
    }

}
