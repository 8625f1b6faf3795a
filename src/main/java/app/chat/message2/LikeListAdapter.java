/*
 * Binds rows of liked or visiting anchors: avatar, country icon, name, price per minute, a
 * video-call button and a chat button. Tapping the row itself opens the anchor's profile with the
 * source "like".
 */
package app.chat.message2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseRecyclerAdapter;
import app.bootstrap.Analytics;
import app.core.image.ImageLoader;
import app.recycler.ViewHolder;

import com.dralavia.app.entity.AnchorBean;
import com.videochat.zokapro.R;

public class LikeListAdapter extends BaseRecyclerAdapter {

    public LikeListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_like_visitor;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        ImageView avatar = holder.findView(R.id.iv_avatar);
        ImageView videoCall = holder.findView(R.id.iv_video_call);
        TextView name = holder.findView(R.id.tv_name);
        TextView price = holder.findView(R.id.tv_price);
        ImageView messageChat = holder.findView(R.id.iv_message_chat);
        TextView location = holder.findView(R.id.tv_location);
        ImageView countryIcon = holder.findView(R.id.iv_country);

        // The adapter is raw, so every item must be an AnchorBean or this cast throws.
        final AnchorBean item = (AnchorBean) items.get(position);

        ImageLoader.loadWithPlaceholder(context, item.getAvatar(), avatar, R.drawable.shape_placeholder);
        ImageLoader.loadWithOptionsId(context, item.getCountry_icon(), countryIcon, R.drawable.shape_placeholder);
        name.setText(item.getNickname());

        int online = item.getOnline();
        // A price of 60 shows as "60/min".
        price.setText(String.format("%s/min", item.getPrice()));

        ((ImageView) videoCall).setOnClickListener(new LikeCallClickListener(this, item, online));
        ((ImageView) messageChat).setOnClickListener(new AnchorChatClickListener(this, item));
    }

    @Override
    public void onItemClick(int position, Object item) {
        AnchorBean anchor = (AnchorBean) item;
        Analytics.openProfile(context, anchor.getId(), "like", false);
    }
}
