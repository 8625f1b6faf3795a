/*
 * Lazily creates one shared MessageRecordCache on the DaoProvider session and reads a
 * conversation's message records in pages of twenty, newest first.
 */
package app.database.cache;

import com.greenrobot.greendao.DaoSession;
import com.greenrobot.greendao.MessageRecordDao;
import com.dralavia.app.database.entity.MessageRecord;

import org.greenrobot.greendao.query.QueryBuilder;

import app.chat.conversation.ConversationManager;
import app.core.user.UserInfo;
import app.database.DaoProvider;

import java.util.List;
import java.util.Objects;

public class MessageRecordCache
{
    public static MessageRecordCache instance;

    public final DaoSession session;

    public MessageRecordCache()
    {
        Objects.requireNonNull(DaoProvider.getInstance());
        session = DaoProvider.daoSession;
    }

    public static MessageRecordCache getInstance()
    {
        if (instance == null)
            instance = new MessageRecordCache();
        return instance;
    }

    //获取消息，每页20条
    public List<MessageRecord> loadMessages(String targetId, int page)
    {
        String userId  = UserInfo.getInstance().getUserId();
        // Messages are matched by the channel ConversationManager returns for the current user and
        // targetId.
        String channel = ConversationManager.getInstance().channelIdOf(userId, targetId);
        // Pages start at 0: page 0 returns rows 0 to 19, page 2 skips 40 rows and returns the next
        // 20. Exceptions are not caught here and reach the caller.
        QueryBuilder<MessageRecord> builder = session.getMessageRecordDao().queryBuilder()
                .where(MessageRecordDao.Properties.Channel_id.eq(channel))
                .orderDesc(MessageRecordDao.Properties.Time_stamp).offset(page * 20).limit(20);
        return builder.list();
    }
}
