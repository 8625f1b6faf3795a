package app.script;

/**
 * 页面标题的宿主
 */
public interface PagerHost {

}
