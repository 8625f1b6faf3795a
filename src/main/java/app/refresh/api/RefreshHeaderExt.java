package app.refresh.api;

/**
 * 头部刷新 扩展接口
 */
public interface RefreshHeaderExt extends RefreshHeader {
}
