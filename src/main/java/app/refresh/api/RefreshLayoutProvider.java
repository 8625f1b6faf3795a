/*
 * Passed to RefreshHeader callbacks; getLayout hands them a ViewGroup.
 */
package app.refresh.api;

import android.view.ViewGroup;

/**
 * 刷新布局provider
 */
public interface RefreshLayoutProvider {
    ViewGroup getLayout();
}
