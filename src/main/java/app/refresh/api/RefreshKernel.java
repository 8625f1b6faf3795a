package app.refresh.api;

/**
 * 刷新内核
 */
public interface RefreshKernel {
}
