/*
 * Gives every subclass one fixed onCreate sequence. It inflates the layout from getLayoutId,
 * caches the optional toolbar and status views, applies the status bar, builds and attaches the
 * presenter, then runs initViewBinding, initView and initData in that order. EventBus registration
 * comes after those hooks, and onDestroy unregisters whenever the screen is registered. The
 * toolbar and status fields are null on layouts without those ids.
 */
package com.dralavia.app.comm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.library.common.rx.RxLifecycleActivity;
import com.library.common.structure.BaseUIPresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.videochat.zokapro.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: inflates getLayoutId(), finds the toolbar views, sets the status bar,
 * creates the presenter, then calls initViewBinding, initView and initData. With eventBusEnabled
 * set by then, the screen is registered on the EventBus until it is destroyed.
 */
public abstract class BaseActivity extends RxLifecycleActivity {
    public BaseUIPresenter presenter;
    public View rootView;
    public View toolbar;
    public View toolbarBackLayout;
    public ImageView toolbarBackImage;
    public TextView toolbarTitle;
    public TextView toolbarRightText;
    public ImageView toolbarRightImage;
    /** The peer's online state under the title, on the screens that show one. */
    public View statusLayout;
    public ImageView statusImage;
    public TextView statusText;
    public boolean eventBusEnabled;
    /**
     * The activity itself, typed as the Rx lifecycle provider for code that binds streams to this
     * screen's events.
     */
    public final LifecycleProvider<ActivityEvent> lifecycleProvider = this;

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

    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, then set as the content view and kept as rootView for
        // initViewBinding.
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);
        toolbar = findViewById(R.id.toolbar);
        toolbarBackLayout = findViewById(R.id.toolbar_back_layout);
        toolbarBackImage = findViewById(R.id.toolbar_back_image);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarRightText = findViewById(R.id.toolbar_right_text);
        toolbarRightImage = findViewById(R.id.toolbar_right_image);
        statusLayout = findViewById(R.id.status_layout);
        statusImage = findViewById(R.id.status_img);
        statusText = findViewById(R.id.status_tv);
        // The back layout is optional. When present, a tap routes to onBackPressed, so a subclass
        // that overrides onBackPressed also changes the toolbar back tap.
        if (toolbarBackLayout != null) {
            toolbarBackLayout.setOnClickListener(v -> onBackPressed());
        }
        initImmersionBar();
        // createPresenter runs before the init hooks, so initView and initData can already use
        // presenter. The default returns null, and attach is then skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initViewBinding(rootView);
        initView(savedInstanceState);
        initData();
        // eventBusEnabled is read only after initData, so a subclass must set it in a hook or
        // earlier; setting it later never registers. The isRegistered check avoids the exception
        // EventBus throws on registering the same subscriber twice.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters regardless of eventBusEnabled, so a screen registered by any path is cleaned
        // up before the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
