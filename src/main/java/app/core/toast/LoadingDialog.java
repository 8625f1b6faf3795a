/*
 * Shows a modal loading message that back presses and taps outside cannot dismiss. The message
 * comes from the "text" argument, or from the default loading string when that argument is absent
 * or empty. initArguments fills text, and initView later copies it into the layout's TextView.
 */
package app.core.toast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseDialogFragment;

import com.library.common.R;

public class LoadingDialog extends BaseDialogFragment {
    public TextView loadingText;

    public String text = "";

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.loading_layout, container, false);
    }

    @Override
    public void initView(View view) {
        setBackCancelable(false);
        setOutsideCancelable(false);
        this.loadingText = view.findViewById(R.id.tv_loading);
        this.loadingText.setText(this.text);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // The default only covers a missing key, so the check below also replaces a stored null or
        // empty string with the loading text.
        this.text = bundle.getString("text", getString(R.string.loading));
        if (TextUtils.isEmpty(this.text)) {
            this.text = getString(R.string.loading);
        }
    }

    @Override
    public float getDimAmount() {
        return 0.9F;
    }


}
