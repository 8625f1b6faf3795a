/*
 * Fills the home screen's discount banner from loaded product data. The banner shows only when the
 * first product carries non-empty discount text and is hidden otherwise. When that product's sign
 * still has time left in UserInfo, a white countdown runs beside the text. The banner's click
 * handler is attached only on this shown path.
 */
package app.anchor.home;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dralavia.app.entity.Product;
import com.dralavia.app.entity.ProductData;

import java.util.List;

import app.core.user.UserInfo;
import app.call.ProductCallback;

public class ProductDataCallback implements ProductCallback {

    public final HomeFragment fragment;

    public ProductDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductLoaded(ProductData product) {
        Activity activity = fragment.getActivity();
        // A fragment without an activity is detached, so the binding is left untouched.
        if (activity == null) {
            return;
        }
        if (product == null) {
            fragment.binding.discountLayout.setVisibility(View.GONE);
        } else {
            List list = product.getList();
            if (list != null && list.size() > 0) {
                // The banner is shown first, then hidden again below if the first product is null
                // or has no discount.
                fragment.binding.discountLayout.setVisibility(View.VISIBLE);
                Product first = (Product) list.get(0);
                if (first == null) {
                    fragment.binding.discountLayout.setVisibility(View.GONE);
                } else {
                    String discount = first.getDiscount();
                    if (TextUtils.isEmpty(discount)) {
                        fragment.binding.discountLayout.setVisibility(View.GONE);
                    } else {
                        // Each space becomes a line break, so "50% OFF" is drawn on two lines.
                        String text = discount.replace(" ", "\n");
                        fragment.binding.discountText.setText(text);
                        fragment.binding.countDownView.setTextSize(10.0F);
                        fragment.binding.countDownView.setTextColonSize(10.0F);
                        String sign = first.getSign();
                        fragment.binding.countDownView.setOnTickListener(new CountDownTickListener(fragment, sign));
                        // cancelTimer runs on every load before a new timer may start, including
                        // loads that end with the countdown hidden.
                        fragment.binding.countDownView.cancelTimer();
                        long countDown = UserInfo.getInstance().getCountTime(sign);
                        // With 90,000 left, the view is shown at size 11 and started with a step
                        // of 1000. Zero or less hides it and leaves the size 10 set above.
                        if (countDown > 0L) {
                            fragment.binding.countDownView.setVisibility(View.VISIBLE);
                            fragment.binding.countDownView.setTextSize(11.0F);
                            fragment.binding.countDownView.setTextColonSize(11.0F);
                            fragment.binding.countDownView.setTextColonColor(Color.parseColor("#FFFFFF"));
                            fragment.binding.countDownView.setTextColor(Color.parseColor("#FFFFFF"));
                            fragment.binding.countDownView.startTimer(countDown, 1000L);
                        } else {
                            fragment.binding.countDownView.setVisibility(View.GONE);
                        }
                        fragment.binding.discountLayout.setOnClickListener(new FreeTalkClickListener(fragment));
                    }
                }
            } else {
                fragment.binding.discountLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEmpty() {
    }
}
