/*
 * Confirmation dialog for toggling a user's block. It inflates its layout into a TitleBinding and
 * fails fast if any of its four child views is missing. It fills the content text with one of two
 * HTML tips, chosen by whether CallManager reports the app in the background, and attaches the
 * confirm and cancel handlers. The confirm handler reads userId and the presenter built from a
 * ViewModelProvider, so both must be set before the user taps. initData uses binding, so
 * onCreateView must have run first.
 */
package app.mine.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavia.app.presenter.BlackListPresenter;
import com.videochat.zokapro.R;

import app.base.BaseDialogFragment;
import app.core.BaseApplication;
import app.rtc.CallManager;
import app.ui.binding.TitleBinding;

import androidx.lifecycle.ViewModelProvider;

public class BlockTipDialog extends BaseDialogFragment {
    /**
     * Set only by onCreateView after every required view is found; initData dereferences it.
     */
    public TitleBinding binding;
    /**
     * The "userId" argument; the confirm button sends whatever value this holds.
     */
    public String userId = "";
    /**
     * Read by BlockConfirmClickListener on confirm, so it must be assigned before the button is
     * tapped.
     */
    public BlackListPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the container argument is ignored and no parent layout
        // params apply to the root.
        View view = inflater.inflate(R.layout.dialog_block_tip, null, false);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.content_tv;
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        if (contentTv != null) {
            // Each found view advances missingId to the next lookup. For example, if content_tv
            // and ll_bottom exist but tv_cancel does not, the exception names tv_cancel.
            missingId = R.id.ll_bottom;
            LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            if (llBottom != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                if (tvCancel != null) {
                    missingId = R.id.tv_confirm;
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
                    if (tvConfirm != null) {
                        // Assumes the layout's root is a RelativeLayout; any other root type
                        // throws ClassCastException here.
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new TitleBinding(root, contentTv, llBottom, tvCancel, tvConfirm);
                        return root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void initData() {

        binding.textC.setOnClickListener(new BlockConfirmClickListener(this));
        binding.textB.setOnClickListener(new DismissClickListener(this));
        Spanned spanned = null;

        // Background state picks the tip: blacklist_tip_2 when in background, otherwise
        // blacklist_tip_1 formatted with a colored SETTING font tag. Html.fromHtml turns that
        // markup into styled text.
        if (CallManager.getInstance().isInBackground()) {
            spanned = Html.fromHtml(BaseApplication.instance.getString(R.string.blacklist_tip_2));
        } else {
            spanned = Html.fromHtml(BaseApplication.instance.getString(R.string.blacklist_tip_1,"<font color=#353BFD>SETTING</font>"));
        }
        binding.textA.setText(spanned);
    }

    @Override
    public void onViewCreated(View view) {
        // Scoped to this fragment, so the same presenter instance is returned for the fragment's
        // ViewModelStore.
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);
    }

    @Override
    public void onReadArguments(Bundle savedInstanceState) {
        // Bundle.getString returns null when the key is absent, which replaces the empty default
        // with null.
        userId = savedInstanceState.getString("userId");
    }

    @Override
    public float getWidthRatio() {
        return 0.90f;
    }
}
