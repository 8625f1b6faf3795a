/*
 * Shows a countdown as three digit fields separated by two colon fields in a horizontal
 * LinearLayout, driven by a CountDownTimer subclass. startTimer builds a TickTimer whose
 * constructor fills the fields at once. Each tick then rewrites the digits from
 * AppUtils.splitDuration and, when a listener is set, saves the remaining time to the UserInfo
 * singleton under the listener's sign. On finish the digits read 00, the listener's countdown view
 * is hidden and zero is saved.
 */
package com.dralavia.app.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anchor.home.CountDownTickListener;
import app.core.user.UserInfo;

import app.util.AppUtils;

public class CountDownView extends LinearLayout {

    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;
    public TextView firstColonView;
    public TextView secondColonView;
    /**
     * Must be a CountDownTickListener: the timer callbacks cast it to that type, so any other
     * TickListener throws ClassCastException on the first tick.
     */
    public TickListener tickListener;
    /**
     * The running timer; replaced by startTimer and cleared by cancelTimer.
     */
    public TickTimer timer;

    public CountDownView(Context context) {
        super(context);
        this.initViews(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    public final void initViews(Context context) {
        // -2 is LayoutParams.WRAP_CONTENT for both width and height; this single params object is
        // shared by all five children, which is why adjustColonMargins copies it before changing
        // margins.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        this.setGravity(Gravity.CENTER);
        this.hourView = new TextView(context);
        this.firstColonView = new TextView(context);
        this.minuteView = new TextView(context);
        this.secondColonView = new TextView(context);
        this.secondView = new TextView(context);
        this.hourView.setGravity(17);
        this.minuteView.setGravity(17);
        this.secondView.setGravity(17);
        // The order of addView sets the on-screen order hour, colon, minute, colon, second; the
        // colon text itself is only set when a TickTimer is built.
        this.addView(this.hourView, layoutParams);
        this.addView(this.firstColonView, layoutParams);
        this.addView(this.minuteView, layoutParams);
        this.addView(this.secondColonView, layoutParams);
        this.addView(this.secondView, layoutParams);
    }

    public void adjustColonMargins() {
        if (this.firstColonView != null) {
            // A copy of the params shared since initViews, so the 5px margins apply to the
            // colons only. The values are raw pixels, not dp.
            LayoutParams params = new LayoutParams((LayoutParams)this.firstColonView.getLayoutParams());
            params.setMargins(5, 0, 5, 5);
            this.firstColonView.setLayoutParams(params);
            // Both colons share the one copied params object, so they always carry the same
            // margins.
            this.secondColonView.setLayoutParams(params);
        }

    }

    public void startTimer(long millisInFuture, long countDownInterval) {
        // The TickTimer constructor writes the starting time before start(), so the display is
        // filled at once rather than at the first tick. CountDownTimer posts its callbacks through
        // a Handler made on the calling thread, so this must run on a thread with a Looper,
        // normally the UI thread.
        this.timer = new CountDownView.TickTimer(millisInFuture, countDownInterval);
        this.timer.start();
    }

    public void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            // Nulling the field makes repeated calls no-ops.
            this.timer = null;
        }

    }

    public void setOnTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    /**
     * Applies to the three digit fields only; the colons keep their own background.
     */
    public void setTextBg(int resId) {
        if (this.hourView != null) {
            this.hourView.setBackgroundResource(resId);
            this.minuteView.setBackgroundResource(resId);
            this.secondView.setBackgroundResource(resId);
        }

    }

    public void setTextColonColor(int color) {
        if (this.firstColonView != null) {
            this.firstColonView.setTextColor(color);
            this.secondColonView.setTextColor(color);
        }

    }

    public void setTextColonSize(float sp) {
        if (this.firstColonView != null) {
            this.firstColonView.setTextSize(sp);
            this.secondColonView.setTextSize(sp);
        }

    }

    public void setTextColor(int color) {
        if (this.hourView != null) {
            this.hourView.setTextColor(color);
            this.minuteView.setTextColor(color);
            this.secondView.setTextColor(color);
        }

    }

    /**
     * TextView.setTextSize(float) treats the value as sp, matching the parameter name; colons are
     * sized separately by setTextColonSize.
     */
    public void setTextSize(float sp) {
        if (this.hourView != null) {
            this.hourView.setTextSize(sp);
            this.minuteView.setTextSize(sp);
            this.secondView.setTextSize(sp);
        }

    }

    public interface TickListener {
    }

    public class TickTimer extends CountDownTimer {

        /**
         * An inner, non-static class, so it can reach the enclosing view's fields.
         */
        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            if (CountDownView.this.hourView != null) {
                // splitDuration must return at least three strings; entries 0, 1 and 2 go to the
                // hour, minute and second fields in that order.
                String[] parts = AppUtils.splitDuration(millisInFuture);
                CountDownView.this.hourView.setText(parts[0]);
                CountDownView.this.minuteView.setText(parts[1]);
                CountDownView.this.secondView.setText(parts[2]);
                CountDownView.this.firstColonView.setText(":");
                CountDownView.this.secondColonView.setText(":");
            }
        }

        @Override
        public void onFinish() {
            if (CountDownView.this.hourView != null) {
                CountDownView.this.hourView.setText("00");
                CountDownView.this.minuteView.setText("00");
                CountDownView.this.secondView.setText("00");
            }
            if (CountDownView.this.tickListener != null) {
                CountDownTickListener listener = (CountDownTickListener) CountDownView.this.tickListener;
                // Reaches into the listener's fragment binding to hide the countdown; INVISIBLE
                // keeps its layout space, unlike GONE.
                listener.fragment.binding.countDownView.setVisibility(INVISIBLE);
                // Stores 0 under this listener's sign, the same key onTick writes to.
                UserInfo.getInstance().setCountTime(0L,listener.sign);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (CountDownView.this.hourView != null) {
                String[] parts = AppUtils.splitDuration(millisUntilFinished);
                CountDownView.this.hourView.setText(parts[0]);
                CountDownView.this.minuteView.setText(parts[1]);
                CountDownView.this.secondView.setText(parts[2]);
            }
            if (CountDownView.this.tickListener != null) {
                CountDownTickListener listener = (CountDownTickListener) CountDownView.this.tickListener;
                // Less than one second left is stored as zero
                millisUntilFinished = millisUntilFinished < 1000 ? 0 : millisUntilFinished;
                // For example a tick at 650 ms saves 0, while one at 1200 ms saves 1200 unchanged.
                UserInfo.getInstance().setCountTime(millisUntilFinished,listener.sign);

            }

        }


    }
}
