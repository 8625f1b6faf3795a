package app.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import f.z.s;

/**
 * Base of the app's dialogs. Subclasses override the hooks of their kind: the content view
 * (onCreateView(inflater, container), createContentView, onCreateContentView or createView), the
 * arguments (onRestore, initWithArguments, parseArguments, initArguments, readArguments,
 * onReadArguments, onRestoreState), the views (onViewCreated(view), bindViews, initView, initViews,
 * setupViews), initData, the size (a width ratio of the screen or a width in dp, a height ratio, the
 * dim amount) and the clean-up (onDismiss, onDestroyHook, releaseResources).
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
    private boolean backCancelable = true;
    private boolean outsideCancelable = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onRestore(Bundle savedInstanceState) {
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    public void initWithArguments(Bundle arguments) {
    }

    public void parseArguments(Bundle arguments) {
    }

    public void initArguments(Bundle arguments) {
    }

    public void readArguments(Bundle arguments) {
    }

    public void onReadArguments(Bundle arguments) {
    }

    public void onViewCreated(View view) {
    }

    public void bindViews(View view) {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initData() {
    }

    /** Width as a share of the screen; 0 keeps getDialogWidth() or the content's width. */
    public float getWidthRatio() {
        return 0f;
    }

    public float getWidthScale() {
        return getWidthRatio();
    }

    public float getDialogWidthRatio() {
        return getWidthScale();
    }

    /** Width in dp, used when no ratio is given; 0 keeps the content's width. */
    public float getDialogWidth() {
        return 0f;
    }

    /** Height as a share of the screen; 0 keeps the content's height. */
    public float getHeightRatio() {
        return 0f;
    }

    /** Dim behind the dialog; below 0 keeps the theme's. */
    public float getDimAmount() {
        return -1f;
    }

    public void onDismiss() {
    }

    public void onDestroyHook() {
    }

    public void releaseResources() {
    }

    public void setBackCancelable(boolean cancelable) {
        backCancelable = cancelable;
        setCancelable(cancelable);
    }

    public void setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        initWithArguments(arguments);
        parseArguments(arguments);
        initArguments(arguments);
        readArguments(arguments);
        onReadArguments(arguments);
        View view = onCreateView(inflater, container);
        if (view == null) {
            view = createContentView(inflater, container);
        }
        if (view == null) {
            view = onCreateContentView(inflater, container);
        }
        if (view == null) {
            view = createView(inflater, container);
        }
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onRestore(savedInstanceState);
        onRestoreState(savedInstanceState);
        onViewCreated(view);
        bindViews(view);
        initView(view);
        initViews(view);
        initViews();
        setupViews();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outsideCancelable);
        setCancelable(backCancelable);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        float widthRatio = getDialogWidthRatio();
        if (widthRatio > 0) {
            params.width = (int) (metrics.widthPixels * widthRatio);
        } else if (getDialogWidth() > 0) {
            params.width = s.t0(requireContext(), getDialogWidth());
        }
        if (getHeightRatio() > 0) {
            params.height = (int) (metrics.heightPixels * getHeightRatio());
        }
        if (getDimAmount() >= 0) {
            params.dimAmount = getDimAmount();
        }
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismiss();
    }

    @Override
    public void onDestroyView() {
        onDestroyHook();
        releaseResources();
        super.onDestroyView();
    }

    public void show(FragmentActivity activity, Bundle arguments) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (arguments != null) {
            setArguments(arguments);
        }
        activity.getSupportFragmentManager().beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
