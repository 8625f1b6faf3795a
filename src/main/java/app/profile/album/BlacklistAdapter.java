/*
 * Recycler adapter that binds each AnchorBean's avatar, country icon, country name and nickname
 * into item_blacklist rows. Each row's remove button gets a BlockClickListener carrying this
 * adapter, the bound position and the anchor. That listener removes the row and asks the shared
 * BlackListPresenter to toggle that user's block.
 */
package app.profile.album;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.presenter.BlackListPresenter;
import com.videochat.zokapro.R;

import app.base.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.recycler.ViewHolder;

/**
 * 黑名单列表
 */
public class BlacklistAdapter extends BaseRecyclerAdapter {
    /**
     * May be null; BlockClickListener checks it and then only removes the row locally.
     */
    public BlackListPresenter presenter;

    public BlacklistAdapter(Context context, BlackListPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_blacklist;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast throws ClassCastException if the list holds anything other than AnchorBean.
        AnchorBean anchorInfo = (AnchorBean) item;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        RoundedImageView ivAvatar = (RoundedImageView) holder.findView(R.id.iv_avatar);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        RoundedImageView ivCountryImg = (RoundedImageView) holder.findView(R.id.country_img);
        TextView tvCountryName = (TextView) holder.findView(R.id.tv_country_name);
        TextView btnBlock = (AppCompatTextView) holder.findView(R.id.remove_btn);

        AnchorBean anchorInfo = (AnchorBean) items.get(position);
        // Both images fall back to the same placeholder shape while loading or when the URL is
        // missing.
        ImageLoader.loadWithPlaceholder(context, anchorInfo.getAvatar(), ivAvatar, R.drawable.shape_placeholder);
        ImageLoader.loadWithPlaceholder(context, anchorInfo.getCountry_icon(), ivCountryImg, R.drawable.shape_placeholder);
        // A null location shows an empty country name instead of throwing.
        tvCountryName.setText(anchorInfo.getLocation() == null ? "" : anchorInfo.getLocation().getCountry_name());
        tvName.setText(anchorInfo.getNickname());
        // A new listener is created on every bind and captures the position as of this bind; the
        // click later removes by that index.
        btnBlock.setOnClickListener(new BlockClickListener(this, position, anchorInfo));

    }
}
