package app.refresh.api;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.api.RefreshComponent;

/**
 * Footers extend this interface, so they implement every header method. extendHeight in onReleased
 * and the other callbacks is max drag height minus header height. For example, max drag height 300
 * and header height 100 give 200. onFinish returns the time its finish animation needs.
 */
public interface RefreshHeader extends RefreshComponent {

    /**
     * 播放下拉动画
     *
     * @param percent   下拉百分比
     * @param offset    下拉偏移量
     * @param headerHeight  设定的HeaderHeight高度
     */
    void onPulling(float percent, int offset,  int headerHeight);

    /**
     * 播放释放动画
     *
     * @param percent   下拉百分比
     * @param offset    下拉偏移量
     * @param headerHeight  设定的HeaderHeight高度
     * @param extendHeight  设定的HeaderMaxDragHeight高度 - HeaderHeight高度
     */
    void onReleased(boolean isDragging, float percent, int offset, int headerHeight,  int extendHeight);

    /**
     * 准备正在刷新的动画
     */
    void onRefreshReleased(RefreshLayoutProvider layout, int headerHeight, int extendHeight);
    /**
     * 开始执行动画(展开)
     */
    void onStartAnimator(RefreshLayoutProvider layout, int headerHeight, int extendHeight);
    /**
     * 正在刷新时回调
     *
     * @param success 数据是否成功刷新或者加载
     * @param layout  刷新布局Layout
     * @return 完成动画所需要时间
     */
    int onFinish(RefreshLayoutProvider layout, boolean success);
    /**
     * 获取Header 的 View
     *
     * @return 此Header的View ， 不应该返回 null
     */
    View getView();

    /**
     * 获取变换方式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主题颜色
     *
     * @param unsafeColor 0xAARRGGBB
     */
    void setPrimaryColors(int ...unsafeColor);

    /**
     * 初始化
     *
     * @param kernel         刷新内核
     * @param headerHeight   拉伸的高度
     * @param maxDragHeight  最大拉伸的高度
     */
    void onInitialized(RefreshKernel kernel, int headerHeight, int maxDragHeight);

    /**
     * 是否支持水平拖动
     */
    boolean isSupportHorizontalDrag();
}
