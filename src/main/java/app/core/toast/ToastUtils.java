/*
 * Shows toasts that share one custom layout, and patches each toast's internal handler by
 * reflection so exceptions during its message dispatch are printed instead of propagating. The
 * static block looks up the private fields once, and hookToast swaps the handler in each new Toast
 * before it is shown. getInstance must run first, because it inflates the shared view and the text
 * view that both show methods reuse.
 */
package app.core.toast;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.BaseApplication;

import com.library.common.R;

import java.lang.reflect.Field;

public class ToastUtils {
    public static Field mTNField = null;
    public static ToastUtils instance;

    public static TextView messageView;

    public static View toastView;

    static {
        try {
            // If either lookup fails, the exception is printed and the field stays null. hookToast
            // then hits a NullPointerException inside its own try, and the toast shows without the
            // hook.
            mTNField = Toast.class.getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Field mHandlerField = mTNField.getType().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
            handlerField = mHandlerField;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared after the static block but without an initializer, so the value assigned in that
     * block is kept.
     */
    public static Field handlerField;
    // Wraps the toast's internal handler so that exceptions thrown while dispatching are caught
    public static void hookToast(Toast toast) {
        try {
            Object mTN = mTNField.get(toast);
            Handler mHandler = (Handler) handlerField.get(mTN);
            handlerField.set(mTN, new HookHandler(mHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards each message to the toast's original handler, and catches anything thrown while the
     * message is dispatched.
     */
    public static class HookHandler extends Handler{
        public Handler original;
        public HookHandler(Handler original){
            this.original = original;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage ends in handleMessage below, so exceptions thrown by the
                // original handler land in this catch.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void handleMessage(Message msg) {
            original.handleMessage(msg);
        }
    }


    /**
     * The first call inflates the one toast view and finds its text view. Later calls reuse them,
     * so every toast shares the same view.
     */
    public static ToastUtils getInstance() {
        if (null == ToastUtils.instance) {
            ToastUtils.instance = new ToastUtils();
            toastView = LayoutInflater.from(BaseApplication.instance).inflate(R.layout.common_toast_layout, null);
            messageView = toastView.findViewById(R.id.textView);
        }

        return ToastUtils.instance;
    }

    public void showText(int resId) {
        try {
            Toast toast = new Toast(BaseApplication.instance);
            hookToast(toast);
            toast.setView(toastView);
            // Setting text on the shared view also changes a toast that is still visible with it.
            // Any failure here is printed, not thrown.
            messageView.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showTextWithDuration(String text, int duration) {
        try {
            Toast toast = new Toast(BaseApplication.instance);
            hookToast(toast);
            toast.setView(toastView);
            messageView.setText(text);
            toast.setDuration(duration);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
