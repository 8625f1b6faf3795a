/*
 * Lists chat messages with their text and, when the layout has a translation view, a translation.
 * Missing translations are requested through Translator. The TranslateResultCallback then posts
 * code 1001 back to this adapter's handler, and handleMessage refreshes the row so it binds again.
 * The row layout depends on whether the current user sent the message.
 */
package app.chat.message2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseRecyclerAdapter;
import app.chat.translate.Translator;
import app.core.exec.WeakCallbackHandler;
import app.core.user.UserInfo;
import app.recycler.ViewHolder;

import com.dralavia.app.database.entity.MessageRecord;
import com.videochat.zokapro.R;

import io.reactivex.disposables.Disposable;

public class ChatMessageAdapter2 extends BaseRecyclerAdapter<MessageRecord> implements Handler.Callback {

    public final WeakCallbackHandler handler = new WeakCallbackHandler(this);
    /**
     * Read once when the adapter is built, so later changes to the current user are not reflected
     * in getItemViewType.
     */
    public final String selfId = UserInfo.getInstance().getUserId();
    public Disposable disposable;
    public OnItemClickListener itemClickListener;

    public ChatMessageAdapter2(Context context) {
        super(context);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        TextView contentView = holder.findView(R.id.tv_message_content);
        TextView translate = holder.findView(R.id.tv_message_translate);

        MessageRecord message = items.get(position);
        contentView.setText(message.getMessage_content());

        // Only layouts that contain tv_message_translate get a translation; other layouts skip
        // this block.
        if (translate != null) {
            // When the translation is empty, "loading" is shown and a request is sent. If the text
            // is still empty when the row binds again, another request goes out.
            if (TextUtils.isEmpty(message.getMessage_translate())) {
                translate.setText(R.string.loading);
                String content = message.getMessage_content();
                TranslateResultCallback callback = new TranslateResultCallback(this, position);
                Translator.getInstance().translateMessage(message, content, true, callback);
            } else {
                translate.setText(message.getMessage_translate());
            }
        }

        // Clicks are forwarded only when a listener has been set. The field is read when the click
        // happens, so the listener can be set or cleared after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener listener = itemClickListener;
                if (listener != null) {
                    listener.handleMessageClick();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        MessageRecord message = items.get(position);
        // Messages from the current user are type 0, all others type 1. A sender id of null falls
        // into type 1.
        if (selfId.equals(message.getSender_id())) {
            return 0;
        }
        return 1;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1001: translation finished, refresh the row in arg1
        if (msg.what == 1001) {
            int pos = msg.arg1;
            notifyItemChanged(pos);
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId(int position) {
        // The value 0 matches the view type that getItemViewType gives for the user's own
        // messages.
        if (position == 0) {
            return R.layout.item_video_message_me;
        } else {
            return R.layout.item_video_message_other;
        }
    }

    public interface OnItemClickListener {
        void handleMessageClick();
    }
}
