package com.library.common.structure;

/**
 * A presenter with a view: the screen sets view, and the screen's requests go through
 * loadData() and clearRequest().
 */
public class BaseUIPresenter<V> extends BasePresenter {
    public V view;

    public void clearRequest() {
    }

    public void loadData() {
    }
}
