package com.library.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state view of a list: loading, or an empty/error notice with an image, a text and a retry
 * link that calls the listener.
 */
public class MultipleView extends LinearLayout {
    public interface OnRetryListener {
        void onRetry();
    }

    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final TextView noticeText;
    public final TextView retryText;
    private OnRetryListener listener;

    public MultipleView(Context context) {
        this(context, null);
    }

    public MultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        noticeText = new TextView(context);
        noticeText.setGravity(Gravity.CENTER);
        retryText = new TextView(context);
        retryText.setText("Retry");
        retryText.setGravity(Gravity.CENTER);
        retryText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
        addView(progressBar);
        addView(imageView);
        addView(noticeText);
        addView(retryText);
        progressBar.setVisibility(GONE);
        retryText.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }

    /** Shows the empty state (true) or the error state (false), which offers the retry link. */
    public void setEmpty(boolean empty) {
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        noticeText.setVisibility(VISIBLE);
        retryText.setVisibility(empty ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    /** Leaving loading offers the retry link where a retry listener is set, as the error state does. */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        imageView.setVisibility(loading ? GONE : VISIBLE);
        noticeText.setVisibility(loading ? GONE : VISIBLE);
        retryText.setVisibility(!loading && listener != null ? VISIBLE : GONE);
        if (loading) {
            setVisibility(VISIBLE);
        }
    }

    public void setImageViewResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setNoticeText(int resId) {
        noticeText.setText(resId);
    }

    public void showRetryText(boolean show) {
        retryText.setVisibility(show ? VISIBLE : GONE);
    }
}
