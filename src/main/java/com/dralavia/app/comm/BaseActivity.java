package com.dralavia.app.comm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.library.common.structure.BaseUIPresenter;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.videochat.zokapro.R;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's screens: inflates getLayoutId(), finds the toolbar views, sets the status bar,
 * creates the presenter, then calls initViewBinding, initView and initData. With eventBusEnabled
 * set by then, the screen is registered on the EventBus until it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    public BaseUIPresenter presenter;
    public View rootView;
    public View toolbar;
    public View toolbarBackLayout;
    public ImageView toolbarBackImage;
    public TextView toolbarTitle;
    public TextView toolbarRightText;
    public boolean eventBusEnabled;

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
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);
        toolbar = findViewById(R.id.toolbar);
        toolbarBackLayout = findViewById(R.id.toolbar_back_layout);
        toolbarBackImage = findViewById(R.id.toolbar_back_image);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarRightText = findViewById(R.id.toolbar_right_text);
        if (toolbarBackLayout != null) {
            toolbarBackLayout.setOnClickListener(v -> onBackPressed());
        }
        initImmersionBar();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.view = this;
            presenter.setLifecycleOwner(this);
            getLifecycle().addObserver(presenter);
        }
        initViewBinding(rootView);
        initView(savedInstanceState);
        initData();
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
