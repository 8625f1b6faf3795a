/*
 * A Runnable that replays a pull-down on a SmartRefreshLayout already in the Refreshing state. It
 * stops any animator left in T0, moves I0 to PullDownToRefresh, then animates an int from l toward
 * s0 scaled by percent, passing each value to I0's b. The new animator lives in T0 while it runs.
 * Its end listener clears T0 and, if D0 is set, goes through ReleaseToRefresh to
 * setStateRefreshing; otherwise it goes to None.
 */
package app.refresh.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.refresh.util.RefreshDimension;

public class RefreshAnimationTask implements Runnable {
    public final boolean stayRefreshing;
    public final int duration;
    public final float percent;
    public final SmartRefreshLayout refreshLayout;

    public RefreshAnimationTask(SmartRefreshLayout smartRefreshLayout, float percent, int duration, boolean stayRefreshing) {
        this.refreshLayout = smartRefreshLayout;
        this.percent = percent;
        this.duration = duration;
        this.stayRefreshing = stayRefreshing;
    }

    @Override
    public void run() {
        // A task that runs after refreshing has ended changes nothing.
        if (refreshLayout.K0 != RefreshState.Refreshing) {
            return;
        }
        //时长设为0再取消,结束回调据此跳过
        if (refreshLayout.T0 != null) {
            refreshLayout.T0.setDuration(0);
            refreshLayout.T0.cancel();
            refreshLayout.T0 = null;
        }
        refreshLayout.t = refreshLayout.getMeasuredWidth() / 2f;
        ((SmartRefreshLayout.k_2) refreshLayout.I0).c(RefreshState.PullDownToRefresh);
        // The end value is truncated: s0 = 200 with percent 0.55 gives 110, and s0 = 199 gives 109
        // (109.45).
        refreshLayout.T0 = ValueAnimator.ofInt(refreshLayout.l, (int) (refreshLayout.s0 * percent));
        refreshLayout.T0.setDuration(duration);
        refreshLayout.T0.setInterpolator(new RefreshDimension(0));
        refreshLayout.T0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values from an animator whose T0 has been cleared are dropped.
                if (refreshLayout.T0 != null && refreshLayout.D0 != null) {
                    ((SmartRefreshLayout.k_2) refreshLayout.I0).b((Integer) animation.getAnimatedValue(), true);
                }
            }
        });
        refreshLayout.T0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after cancel(), so the zero duration set above
                // is what separates a cancel from a finished run.
                if (animation != null && animation.getDuration() == 0) {
                    return;
                }
                refreshLayout.T0 = null;
                if (refreshLayout.D0 != null) {
                    if (refreshLayout.J0 != RefreshState.ReleaseToRefresh) {
                        ((SmartRefreshLayout.k_2) refreshLayout.I0).c(RefreshState.ReleaseToRefresh);
                    }
                    refreshLayout.setStateRefreshing(!stayRefreshing);
                } else {
                    ((SmartRefreshLayout.k_2) refreshLayout.I0).c(RefreshState.None);
                }
            }
        });
        refreshLayout.T0.start();
    }
}
