/*
 * Binds the single header row of a chat screen: the peer's avatar, country, name, age and
 * height/weight. Tapping the avatar opens the peer's profile.
 */
package app.chat.message2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.SimpleRecyclerAdapter;
import app.bootstrap.Analytics;
import app.core.image.ImageLoader;
import app.recycler.ViewHolder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dralavia.app.entity.AnchorBean;
import com.videochat.zokapro.R;

public class ChatHeaderAdapter extends SimpleRecyclerAdapter<AnchorBean> {

    public ChatHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public d.c.a.a.c a() {
        return new d.c.a.a.o.j_2();
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // getItemCount always reports one row, even when no anchor has been set. This guard keeps
        // items.get(0) from throwing on an empty list.
        if (items.size() == 0) {
            return;
        }
        final AnchorBean anchor = items.get(position);
        ImageView avatar = holder.findView(R.id.iv_peer_avatar);
        TextView name = holder.findView(R.id.tv_peer_name);
        TextView age = holder.findView(R.id.tv_remote_age);
        TextView heightWeight = holder.findView(R.id.tv_height_weight);
        RoundedImageView countryIcon = holder.findView(R.id.iv_country);
        TextView countryName = holder.findView(R.id.tv_country_name);

        ImageLoader.loadWithOptionsId(context, anchor.getAvatar(), avatar, R.drawable.shape_placeholder);
        ImageLoader.loadWithoutOptions(context, anchor.getCountry_icon(), countryIcon);

        name.setText(anchor.getNickname());
        countryName.setText(anchor.getCountry_code());

        age.setText(Analytics.formatAge(anchor.getBirthday()));
        age.setBackgroundResource(R.drawable.shape_age_bg);
        age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_girl, 0, 0, 0);
        String physical;
        // An empty height shows the fixed text "170cm/50kg". Otherwise height and weight are
        // joined with a slash, so "165cm" and "48kg" give "165cm/48kg".
        if (!TextUtils.isEmpty(anchor.getHeight())) {
            physical = String.format("%s/%s", anchor.getHeight(), anchor.getWeight());
        } else {
            physical = String.format("%s/%s", "170cm", "50kg");
        }
        heightWeight.setText(physical);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.openProfile(context, anchor.getId(), "profile_msg", true);
            }
        });
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.layout_chat_header;
    }

    /**
     * The header is always exactly one row, whatever the size of items.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
