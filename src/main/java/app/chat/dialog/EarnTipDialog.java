/*
 * Dialog fragment showing up to three lines from tips and a confirm button that dismisses it. Back
 * presses and outside touches do not cancel it, so confirm is the button provided for closing it.
 * tips must be assigned before initViews runs for its lines to appear.
 */
package app.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videochat.zokapro.R;

import app.base.BaseDialogFragment;

import java.util.List;

public class EarnTipDialog extends BaseDialogFragment {

    public List<String> tips;

    @Override
    public float getDialogWidth() {
        return 420.0F;
    }

    @Override
    public float getDialogWidthRatio() {
        return 0.88f;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_message_earn, container, false);
    }

    @Override
    public void initViews(View view) {
        setBackCancelable(false);
        setOutsideCancelable(false);
        // 初始化内容
        TextView tv_tips_1 = view.findViewById(R.id.tv_tips_1);
        TextView tv_tips_2 = view.findViewById(R.id.tv_tips_2);
        TextView tv_tips_3 = view.findViewById(R.id.tv_tips_3);
        // A null list sets no text; with two tips, tv_tips_1 and tv_tips_2 are set and tv_tips_3
        // keeps its layout text. Entries after the third are ignored.
        if (tips != null) {
            if (tips.size() > 0) {
                tv_tips_1.setText(tips.get(0));
            }
            if (tips.size() > 1) {
                tv_tips_2.setText(tips.get(1));
            }
            if (tips.size() > 2) {
                tv_tips_3.setText(tips.get(2));
            }
        }
        // 设置确认按钮
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw if the fragment's state was already
                // saved, unlike dismiss().
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyHook() {
    }
}
