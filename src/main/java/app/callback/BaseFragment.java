/*
 * Sets a fixed setup order for subclasses. onCreateView inflates the layout, attaches the
 * presenter and binds views, and onViewCreated then runs initView followed by initData. Subclasses
 * override only the hooks they need, and the default hooks do nothing.
 */
package app.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.common.structure.BaseUIPresenter;

import app.core.rx.LifecycleFragment;

/**
 * Base of the list fragments: inflates getLayoutId(), creates the presenter (its view is this
 * fragment), then calls initViewBinding, initView and initData.
 */
public abstract class BaseFragment extends LifecycleFragment {
    public BaseUIPresenter presenter;

    public abstract int getLayoutId();

    public BaseUIPresenter createPresenter() {
        return null;
    }

    public void initViewBinding(View view) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The presenter is created and attached before initViewBinding, so the binding hook can
        // already use it. A null from createPresenter skips attach.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initViewBinding(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData();
    }
}
