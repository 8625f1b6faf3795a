/*
 * Shows up to six recommended anchors in a three-column grid and lets the user greet them all in
 * one tap. The anchor list arrives as a Parcelable argument, is trimmed to six in initData and
 * handed to NewUserAdapter. The say-hi button then builds, saves and files one text message and
 * one conversation per shown anchor through ConversationManager. Back presses and outside taps are
 * disabled, so the close and say-hi buttons are the only exits.
 */
package app.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.app.database.entity.Conversation;
import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.entity.AnchorListData;
import com.dralavia.app.home.dialog.NewUserDialog$3;
import com.dralavia.app.report.DataReportUtil;
import com.videochat.zokapro.R;

import app.base.BaseDialogFragment;
import app.bootstrap.Analytics;
import app.chat.conversation.ConversationManager;
import app.core.user.UserInfo;
import app.discover.ui.NewUserAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐主播打招呼弹窗
 */
public class NewUserDialog extends BaseDialogFragment {

    public NewUserAdapter adapter;
    public RecyclerView anchorList;
    public AnchorListData anchorData;

    public NewUserDialog() {
        new com.google.gson.Gson();
    }


    @Override
    public void onReadArguments(Bundle bundle) {
        // Stays null when the bundle has no such entry, in which case initData returns and the
        // grid stays empty.
        anchorData = bundle.getParcelable("anchorList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_new_user, container,false);
    }


    @Override
    public float getDimAmount() {
        return -1.0f;
    }

    @Override
    public void onViewCreated(View rootView) {
        // With both cancel paths off, the user must choose close or say-hi, and each of those logs
        // its own analytics event.
        this.setDialogCancelable(false);
        setCanceledOnOutside(false);
        anchorList = rootView.findViewById(R.id.rv_anchor);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        anchorList.setLayoutManager(layoutManager);
        adapter = new NewUserAdapter(getContext());
        anchorList.setAdapter(adapter);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("maybe_you_like_close&&关闭推荐弹窗");
                dismissSafely();
            }
        });
        rootView.findViewById(R.id.tv_say_hi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
                // Reads what the adapter holds rather than anchorData, so greetings go to exactly
                // the anchors on screen.
                List<AnchorBean> anchorList = adapter.items;
                if (anchorList != null && anchorList.size() > 0) {
                    // Caps the count at six to match initData; for example 4 items give a size of
                    // 4, and 9 give 6.
                    int size = anchorList.size() < 6 ? anchorList.size() : 6;
                    // Greeting i goes to anchor i, so sayHiList must hold at least size entries.
                    ArrayList sayHiList = new NewUserDialog$3(NewUserDialog.this);
                    for (int i = 0; i < size; i++) {
                        AnchorBean anchor = anchorList.get(i);
                        MessageRecord data = ConversationManager
                                .getInstance().buildMessage((String) sayHiList.get(i), UserInfo.getInstance().getUserId(), anchor.getId() + "",
                                        UserInfo.getInstance().getName(), anchor.getNickname());
                        // Each record gets message type 1 before it is saved and used to build its
                        // conversation.
                        data.setMessage_type(1);
                        DataReportUtil.reportChatSend("text", "sayhai");
                        ConversationManager.getInstance().saveMessage(data);
                        // The conversation is built from the message just saved, one per anchor,
                        // in list order.
                        Conversation conversation = ConversationManager.getInstance().buildConversation(data, true, true);
                        ConversationManager.getInstance().saveConversation(conversation);
                    }
                }
                // Logged even when the list was empty and nothing was sent.
                Analytics.logEvent("maybe_you_like_sayhi&&推荐弹窗发送sayhi");
            }
        });

    }


    @Override
    public void initData() {
        if (anchorData == null) return;
        adapter.clear();
        List<AnchorBean> anchorList = anchorData.getList();
        // For example, 10 anchors show the first 6, and 3 anchors show all 3.
        adapter.addAll(anchorList.size() > 6 ? anchorList.subList(0, 6) : anchorList);
    }
}
