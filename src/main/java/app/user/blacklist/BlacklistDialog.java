/*
 * Options dialog for a peer user, offering delete history, report, block and cancel. All four
 * actions go through one onClick switch on the view id. initWithArguments reads peerId and
 * showDelete. bindViews gets a BlackListPresenter scoped to this dialog, wires the buttons and
 * shows delete only when showDelete is set. initViews needs that presenter, so it must run after
 * bindViews; it asks the presenter's user model for the peer's block state, which
 * BlacklistStatusListener writes into blacklisted and the block button's label.
 */
package app.user.blacklist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseDialogFragment;
import app.chat.conversation.ConversationManager;
import app.core.exec.ThreadPools;
import app.core.user.UserInfo;
import app.database.cache.ConversationCache;
import app.database.cache.ExecSqlTask;
import app.database.cache.MessageRecordCache;
import app.mine.dialog.BlockTipDialog;
import app.rtc.CallManager;

import com.dralavia.app.message.ChatActivity;
import com.dralavia.app.presenter.BlackListPresenter;
import com.videochat.zokapro.R;

import androidx.lifecycle.ViewModelProvider;

public class BlacklistDialog extends BaseDialogFragment implements View.OnClickListener {
    public boolean showDelete = false;
    /**
     * Stays "" when no arguments are given. A bundle without "peerId" makes it null, and delete
     * then skips its cleanup through the isEmpty check.
     */
    public String peerId = "";
    /**
     * Stays false until the block check returns, so a tap made before the result arrives opens
     * BlockTipDialog.
     */
    public boolean blacklisted = false;
    public TextView addBlackView;
    public BlackListPresenter presenter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_delete: {
                String userId = UserInfo.getInstance().getUserId();
                // When either id is null or empty, the cleanup is skipped, but the chat screen is
                // still finished and the dialog dismissed below.
                if(!TextUtils.isEmpty(peerId) && !TextUtils.isEmpty(userId)) {
                    String channelId = ConversationManager.getInstance().channelIdOf(userId, peerId);
                    ConversationManager conversationManager = ConversationManager.getInstance();
                    // The conversation is removed from the in-memory map first, then its
                    // CONVERSATION row is deleted on the calling thread.
                    conversationManager.visibleConversations.remove(channelId);
                    String sql = "delete from CONVERSATION where channel_id = ?";
                    String[] bindArgs = new String[]{channelId};
                    ConversationCache.getInstance().session.getDatabase().execSQL(sql, bindArgs);
                    // Message records are deleted on a background executor
                    MessageRecordCache messageRecordCache = MessageRecordCache.getInstance();
                    ThreadPools.getExecutor(0)
                            .execute(new ExecSqlTask(messageRecordCache, "delete from MESSAGE_RECORD where channel_id = ?", channelId));
                    // This is posted after the conversation removal, even though the
                    // message-record deletion may still be running.
                    conversationManager.postConversationChanged();
                }
                // This only finishes the host when it is a ChatActivity; other hosts stay open.
                if(getContext() instanceof ChatActivity) {
                    ((ChatActivity) getContext()).finish();
                }
                dismiss();
                break;
            }
            case R.id.tv_report: {
                // Background takes precedence: showDelete together with background gives 3,
                // showDelete alone gives 2, and otherwise the type is 1.
                int reportType = 1;
                if (CallManager.getInstance().isInBackground()) {
                    reportType = 3;
                } else if (showDelete) {
                    reportType = 2;
                }
                ReportDialog reportDialog = new ReportDialog();
                Context context = getContext();
                Bundle bundle = new Bundle();
                bundle.putInt("type", reportType);
                bundle.putString("userId", peerId);
                // ReportDialog reads "type" and "userId" from this bundle.
                reportDialog.showInManager(context, bundle);
                dismiss();
                break;
            }
            case R.id.add_black: {
                // When already blacklisted, the presenter's toggleBlock is called directly;
                // otherwise BlockTipDialog is opened with the peer id.
                if(blacklisted) {
                    presenter.toggleBlock(peerId);
                } else {
                    BlockTipDialog blockTipDialog = new BlockTipDialog();
                    Context context = getContext();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", peerId);
                    blockTipDialog.showInManager(context, bundle);
                }

                dismissSafely();
                break;
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_prereport_layout, container, false);
    }

    @Override
    public void initViews() {
        presenter.getUserModel().checkBlock(peerId, new BlacklistStatusListener(this));
    }

    @Override
    public void initWithArguments(Bundle bundle) {
        if (bundle != null) {
            showDelete = bundle.getBoolean("showDelete");
            peerId = bundle.getString("peerId");
        }
    }

    @Override
    public void bindViews(View containerView) {
        // Scoping the presenter to this dialog ties its lifetime to the dialog fragment's
        // ViewModelStore.
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);

        View deleteHistoryView = containerView.findViewById(R.id.tv_delete);
        deleteHistoryView.setOnClickListener(this);

        addBlackView = containerView.findViewById(R.id.add_black);
        addBlackView.setOnClickListener(this);

        containerView.findViewById(R.id.tv_report).setOnClickListener(this);
        containerView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // The delete option is hidden with GONE, not INVISIBLE, so it takes no space when
        // showDelete is false.
        deleteHistoryView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }
}
