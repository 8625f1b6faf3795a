/*
 * Non-cancellable offer dialog for a new-user pack. initWithArguments stores the "source"
 * argument. bindViews looks up the coin, discount, title, price and countdown views, sizes the
 * countdown text and attaches NewUserPackCloseListener and BuyPackClickListener. initViews asks
 * CallCoinsManager to load the default product and hands it a PackDataCallback built with this
 * dialog. Its state is held in public fields so that those helper classes can read the source and
 * reach the views.
 */
package app.pay.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialogFragment;
import app.call.CallCoinsManager;

import com.dralavia.app.entity.Payment;
import com.dralavia.app.entity.Product;
import com.dralavia.app.view.CountDownView;
import com.videochat.zokapro.R;

import java.util.ArrayList;
import java.util.List;

public class NewUserPackDialog extends BaseDialogFragment {

    public ImageView topBgImage;
    public TextView coinText;
    public TextView offText;
    public TextView originPriceText;
    public TextView buyPriceText;
    /**
     * Read by NewUserPackCloseListener to decide whether to post its event. It is null when the
     * argument is missing.
     */
    public String source;
    public TextView titleText;
    public Button buyButton;
    public ImageButton closeButton;
    public List<Payment> payments;
    public CountDownView countDownView;
    /**
     * Starts as an empty list, not null, so code that reads it before any product arrives sees no
     * items.
     */
    public List<Product> products = new ArrayList<>();
    public int packIndex = 1;

    @Override
    public void initViews() {
        // Loading starts only from here, and the callback receives this dialog so it can reach the
        // views bound in bindViews.
        CallCoinsManager.getInstance().loadDefaultProduct(new PackDataCallback(this));
    }

    @Override
    public void initWithArguments(Bundle bundle) {
        // The bundle must be non-null because getString is called on it directly. A missing
        // "source" key leaves source null.
        source = bundle.getString("source");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_new_user_pack, container, false);
    }

    @Override
    public void bindViews(View parent) {
        setDialogCancelable(false);
        setCanceledOnOutside(false);
        topBgImage = parent.findViewById(R.id.iv_new_pack_top_bg);
        coinText = parent.findViewById(R.id.tv_new_pack_coin);
        offText = parent.findViewById(R.id.tv_new_pack_off);
        titleText = parent.findViewById(R.id.tv_new_pack_title);
        buyButton = parent.findViewById(R.id.btn_new_pack_buy);
        closeButton = parent.findViewById(R.id.btn_new_pack_close);
        countDownView = parent.findViewById(R.id.count_down_view);
        buyPriceText = parent.findViewById(R.id.tv_newpack_buy_price);
        originPriceText = parent.findViewById(R.id.tv_newpack_origin_price);

        // The countdown gets its text size and colon size first, then its colon margins are
        // adjusted.
        countDownView.setTextSize(16);
        countDownView.setTextColonSize(24);
        countDownView.adjustColonMargins();

        // Each listener gets this dialog, so it can dismiss it and read its public fields.
        closeButton.setOnClickListener(new NewUserPackCloseListener(this));
        buyButton.setOnClickListener(new BuyPackClickListener(this));
    }

    @Override
    public float getHeightRatio() {
        return 0.88f;
    }
}
