/*
 * Binds each Product to an item row showing its diamond count and display price. The row at
 * selectedPosition is highlighted with a selected background and a check mark. A click moves the
 * highlight to the tapped row, rebinds all rows, then forwards the product to the listener.
 */
package app.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavia.app.entity.Product;
import com.videochat.zokapro.R;

import app.base.BaseRecyclerAdapter;
import app.recycler.ViewHolder;

/**
 * 商品数据适配器
 */
public class ProductAdapter extends BaseRecyclerAdapter {

    /**
     * The field starts at 0, so the first row appears selected before any tap, even though no
     * listener has been told about it.
     */
    public int selectedPosition = 0;

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_popup_product;
    }

    @Override
    public void bindItem(ViewHolder h, int position) {
        TextView numText = (TextView) h.findView(R.id.tv_diamonds_num);
        TextView priceText = (TextView) h.findView(R.id.tv_diamonds_price);
        ImageView checkedImage = (ImageView) h.findView(R.id.img_item_checked);

        Product product = (Product) items.get(position);

        // For example, unit "$" and price "4.99" display as "$4.99".
        priceText.setText(String.format("%s%s", product.getDisplay_unit(), product.getDisplay_price()));
        numText.setText(String.valueOf(product.getDiamonds()));

        if (selectedPosition == position) {
            h.itemView.setBackgroundResource(R.drawable.shape_popup_item_select);
            checkedImage.setVisibility(View.VISIBLE);
        } else {
            h.itemView.setBackgroundResource(R.drawable.shape_popup_item_normal);
            checkedImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position, Object item) {

        Product product = (Product) item;

        selectedPosition = position;
        // Rebinding every row is what clears the old row's highlight. Updating only the clicked
        // row would leave two rows highlighted.
        notifyDataSetChanged();

        // With no listener set, a click changes only the highlight.
        if (listener != null) {
            listener.onItemClick(position, product);
        }
    }
}
