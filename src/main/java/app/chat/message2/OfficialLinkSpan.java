/*
 * A clickable text span for a link inside an official chat message. It draws the link in pink with
 * no underline and opens it in an external viewer.
 */
package app.chat.message2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dralavia.app.entity.OfficialChatMessage;
import com.videochat.zokapro.R;

public class OfficialLinkSpan extends ClickableSpan {

    public final ChatMessageAdapter adapter;
    public final OfficialChatMessage.ReplaceBean bean;

    public OfficialLinkSpan(ChatMessageAdapter adapter, OfficialChatMessage.ReplaceBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        // Redirect type 2 makes the span a no-op. Every other type opens bean.redirect as it
        // stands, without formatting.
        if (bean.redirect_type != 2) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = bean.redirect;
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link style first, and the next two lines override its
        // color and underline.
        super.updateDrawState(ds);
        ds.setColor(adapter.context.getResources().getColor(R.color.pink));
        ds.setUnderlineText(false);
    }
}
