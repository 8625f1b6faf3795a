package com.dralavia.app.gift.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videochat.zokapro.R;

import java.util.concurrent.LinkedBlockingQueue;

import app.core.image.ImageLoader;
import app.gift.adapter.GiftItemDiffCallback;
import app.gift.adapter.TextVisibilityAnimListener;
import app.gift.layout.anim.GiftRemoveRunnable;
import app.gift.layout.anim.GiftShowRunnable;
import app.gift.pager.anim.ScaleBounceAnimator;
import app.gift.pager.model.GiftItem;
import app.gift.pager.model.GiftItemImpl;

/**
 * The gifts flying in during a call: each gift put in giftBasket's queue shows in a free slot
 * for its duration, then fades out. The same gift again, as the diff callback decides, counts up
 * in its slot ("x2") instead of taking another.
 */
public class GiftLayout extends LinearLayout {
    public static final int SLOTS = 2;

    /** Tells whether two gifts are the same, so that the second counts up the first. */
    public interface DiffCallback<T extends GiftItem> {
        boolean areContentsSame(GiftItem dataOld, GiftItem dataNew);
    }

    /** The gifts waiting to show; a worker hands each to the layout. */
    public static class GiftBasket {
        public final LinkedBlockingQueue<GiftItem> queue = new LinkedBlockingQueue<>();
    }

    public String tag = "GiftLayout";
    public DiffCallback diffCallback;
    public AnimationSet outAnimation;
    public GiftBasket giftBasket;
    private final GiftItem[] shown = new GiftItem[SLOTS];
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScaleBounceAnimator bounce = new ScaleBounceAnimator();
    private Thread worker;

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < SLOTS; i++) addView(new FrameLayout(context));
    }

    /** Starts showing gifts: from here on, each gift put in giftBasket.queue appears. */
    public void setGiftAdapter(DiffCallback callback) {
        diffCallback = callback;
        if (giftBasket != null) return;
        giftBasket = new GiftBasket();
        startWorker();
    }

    private void startWorker() {
        worker = new Thread(() -> {
            try {
                while (true) {
                    GiftItem item = giftBasket.queue.take();
                    post(new GiftRemoveRunnable(this, item));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, tag);
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (giftBasket != null && worker == null) startWorker();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    /** Shows a gift: counts up the slot that shows the same gift, or takes a free slot. */
    public static void handleItem(GiftLayout layout, GiftItem item) {
        int free = -1;
        for (int i = 0; i < SLOTS; i++) {
            GiftItem current = layout.shown[i];
            if (current != null && layout.diffCallback != null && layout.diffCallback.areContentsSame(current, item)) {
                current.setQuantity(current.getQuantity() + 1);
                View view = ((ViewGroup) layout.getChildAt(i)).getChildAt(0);
                TextView count = view.findViewById(R.id.tv_gift_count);
                count.setText("x" + current.getQuantity());
                layout.bounce.playBounce(count);
                layout.restartTimer(i, current);
                return;
            }
            if (current == null && free == -1) free = i;
        }
        if (free == -1) {
            // Every slot is busy: the gift waits for one to free up.
            layout.giftBasket.queue.offer(item);
            return;
        }
        item.setTime(System.currentTimeMillis());
        layout.shown[free] = item;
        ViewGroup slot = (ViewGroup) layout.getChildAt(free);
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.item_gift_anim, slot, false);
        if (item instanceof GiftItemImpl) {
            GiftItemImpl gift = (GiftItemImpl) item;
            ((TextView) view.findViewById(R.id.tv_gift_name)).setText(gift.name);
            ImageLoader.loadWithoutOptions(layout.getContext(), gift.icon, (ImageView) view.findViewById(R.id.iv_gift_icon));
        }
        TextView count = view.findViewById(R.id.tv_gift_count);
        count.setText("x" + item.getQuantity());
        count.setVisibility(INVISIBLE);
        slot.addView(view);
        Animation in = AnimationUtils.loadAnimation(layout.getContext(), R.anim.gift_in);
        in.setAnimationListener(new TextVisibilityAnimListener((GiftItemDiffCallback) layout.diffCallback, count, layout.bounce));
        view.startAnimation(in);
        layout.restartTimer(free, item);
    }

    private void restartTimer(int slot, GiftItem item) {
        View view = ((ViewGroup) getChildAt(slot)).getChildAt(0);
        Runnable hide = new GiftShowRunnable(this, slot);
        view.setTag(hide);
        main.removeCallbacksAndMessages(view);
        main.postAtTime(hide, view, android.os.SystemClock.uptimeMillis() + item.getDuration());
    }

    /** Takes a gift's view off its slot once it has faded out, freeing the slot. */
    public static void removeItemView(GiftLayout layout, View view) {
        for (int i = 0; i < SLOTS; i++) {
            ViewGroup slot = (ViewGroup) layout.getChildAt(i);
            if (slot.indexOfChild(view) >= 0) {
                slot.removeView(view);
                layout.shown[i] = null;
            }
        }
    }
}
