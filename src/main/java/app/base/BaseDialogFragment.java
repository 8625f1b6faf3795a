package app.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;

import f.z.s;
import io.reactivex.subjects.BehaviorSubject;

/**
 * BaseDialogFragment2 with a default for each of its hooks, so that subclasses override the hooks
 * of their kind: the content view (onCreateView(inflater, container), createContentView,
 * onCreateContentView or createView), the arguments (initWithArguments, parseArguments,
 * initArguments, readArguments, onReadArguments; onRestore and onRestoreState get the saved state),
 * the views (onViewCreated(view), bindViews, initView, initViews, setupViews), initData, the size
 * (getWidthRatio, getWidthScale, getDialogWidthRatio or a width in dp, getHeightRatio, the dim
 * amount) and the clean-up (onDismiss, onDestroyHook, releaseResources).
 */
public class BaseDialogFragment extends BaseDialogFragment2 {
    private final BehaviorSubject<FragmentEvent> lifecycleEvents = BehaviorSubject.create();

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = onCreateView(inflater, container);
        if (view == null) {
            view = onCreateContentView(inflater, container);
        }
        if (view == null) {
            view = createView(inflater, container);
        }
        return view;
    }

    @Override
    public void initWithArguments(Bundle arguments) {
        Bundle bundle = arguments != null ? arguments : new Bundle();
        parseArguments(bundle);
        initArguments(bundle);
        readArguments(bundle);
        onReadArguments(bundle);
    }

    public void parseArguments(Bundle arguments) {
    }

    public void initArguments(Bundle arguments) {
    }

    public void readArguments(Bundle arguments) {
    }

    public void onReadArguments(Bundle arguments) {
    }

    public void onRestore(Bundle savedInstanceState) {
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void bindViews(View view) {
        onViewCreated(view);
        initView(view);
        initViews(view);
    }

    public void onViewCreated(View view) {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    @Override
    public void initViews() {
        setupViews();
    }

    public void setupViews() {
    }

    public void initData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleEvents.onNext(FragmentEvent.CREATE_VIEW);
        super.onViewCreated(view, savedInstanceState);
        onRestore(savedInstanceState);
        onRestoreState(savedInstanceState);
        initData();
    }

    /** A share of the screen width; with none given, getDialogWidth() in dp, else the content's width. */
    @Override
    public float getWidthRatio() {
        float ratio = getWidthScale();
        if (ratio == 0f) {
            ratio = getDialogWidthRatio();
        }
        if (ratio == 0f && getDialogWidth() > 0f && getContext() != null) {
            ratio = s.t0(getContext(), getDialogWidth()) / (float) getResources().getDisplayMetrics().widthPixels;
        }
        return ratio == 0f ? -2f : ratio;
    }

    public float getWidthScale() {
        return 0f;
    }

    public float getDialogWidthRatio() {
        return 0f;
    }

    public float getDialogWidth() {
        return 0f;
    }

    /** A share of the screen height, or -2 for the content's height. */
    @Override
    public float getHeightRatio() {
        return -2f;
    }

    /** Dim behind the dialog; below 0 keeps the theme's. */
    public float getDimAmount() {
        return -1f;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDimAmount() >= 0 && getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.dimAmount = getDimAmount();
            getDialog().getWindow().setAttributes(params);
        }
    }

    public void onDismiss() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismiss();
    }

    public void onDestroyHook() {
    }

    public void releaseResources() {
    }

    @Override
    public void onDestroyView() {
        lifecycleEvents.onNext(FragmentEvent.DESTROY_VIEW);
        onDestroyHook();
        releaseResources();
        super.onDestroyView();
    }

    /** Ends a request when the dialog reaches the given event (DESTROY_VIEW is the one used). */
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleEvents, event);
    }

    public void setBackCancelable(boolean cancelable) {
        setDialogCancelable(cancelable);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnOutside(cancelable);
    }

    public void dismissDialog() {
        dismissSafely();
    }

    public void showDialog(FragmentActivity activity, Bundle arguments) {
        if (activity != null && !activity.isFinishing()) {
            showInManager(activity, arguments);
        }
    }
}
