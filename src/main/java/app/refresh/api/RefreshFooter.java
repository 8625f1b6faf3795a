/*
 * A refresh header that also takes a no-more-data flag and returns a boolean.
 */
package app.refresh.api;

public interface RefreshFooter extends RefreshHeader {
    boolean setNoMoreData(boolean noMoreData);
}
