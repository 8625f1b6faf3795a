package app.chat.conversation;

import com.greenrobot.greendao.ConversationDao;
import com.greenrobot.greendao.MessageRecordDao;
import com.dralavia.app.database.entity.Conversation;
import com.dralavia.app.database.entity.MessageRecord;

import app.chat.model.ConversationChangedEvent;
import app.config.AppConfig;
import app.core.exec.ThreadPools;
import app.core.user.UserInfo;
import app.database.cache.ConversationCache;
import app.database.cache.ExecSqlTask;
import app.database.cache.MessageRecordCache;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 会话及消息记录的管理类
 */
public class ConversationManager {

    /**
     * Keyed by channel id. Filled from the cache on construction, updated only by
     * saveConversation, and read for unread counts.
     */
    public Map<String, Conversation> conversationMap;
    public static ConversationManager instance;
    public int maxVisible;
    public int visibleCount;
    public List<Conversation> visibleConversations;
    public List<Conversation> hiddenConversations;

    {
        conversationMap = new HashMap<>();
        hiddenConversations = new ArrayList<>();
        visibleConversations = new ArrayList<>();
        visibleCount = 0;
        // loadConversations promotes at most this many conversations whose is_strange is not 2 to
        // visible on each load.
        maxVisible = 5;
        final ConversationCache cache = ConversationCache.getInstance();
        List<Conversation> conversations = cache.loadConversations();
        if (conversations != null && conversations.size() > 0) {
            for (Conversation conversation : conversations) {
                conversationMap.put(conversation.getChannel_id(), conversation);
            }
        }
    }

    // 获得Singleton
    public static ConversationManager getInstance() {
        // Lazy singleton. The first call loads every cached conversation into conversationMap.
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }

        return instance;
    }

    public final void postConversationChanged() {
        ConversationChangedEvent changedEvent = new ConversationChangedEvent();
        EventBus.getDefault().post(changedEvent);
    }

    /**
     * Counts conversations with is_strange_notify == 1, stopping at the limit. With limit 5: five
     * such give 6 > 5, true; four give 5 > 5, false. Sorting does not change the count. An empty
     * cache returns false.
     */
    public boolean isStrangeLimitReached() {
        int limit = this.maxVisible;
        final ConversationCache cache = ConversationCache.getInstance();
        List<Conversation> strangeConversations = cache.loadConversations();
        if (strangeConversations != null && strangeConversations.size() != 0) {
            Comparator<Conversation> comparator = new Comparator<Conversation>() {
                @Override
                public int compare(Conversation o1, Conversation o2) {
                    if (o1 == null || o2 == null) return 0;
                    return Long.compare(o2.getTime_stamp(), o1.getTime_stamp());
                }
            };
            Collections.sort(strangeConversations, comparator);
        } else {
            return false;
        }
        int count = 0;
        for (Conversation conversation : strangeConversations) {
            if (conversation.getIs_strange_notify() != 1) continue;
            if (count >= limit) break;
            ++count;
        }
        return ++count > limit;
    }

    /**
     * The conversation row is deleted right away, but its messages are deleted on a background
     * executor, so they may still exist when the change event posts.
     */
    public void deleteConversation(Conversation conversation) {
        visibleConversations.remove(conversation);
        final ConversationCache cache = ConversationCache.getInstance();
        if (conversation != null) {
            cache.session.getConversationDao().delete(conversation);
        }

        final MessageRecordCache recordCache = MessageRecordCache.getInstance();
        String sql = "delete from MESSAGE_RECORD where channel_id = ?";
        ThreadPools.getExecutor(0).execute(new ExecSqlTask(recordCache, sql, conversation.getChannel_id()));

        postConversationChanged();
    }

    /**
     * 构建一个会话数据对象：isSentMsg表示是当前用户
     * 发送的消息，而不是接收到的消息，用于
     * 处理是否为陌生消息问题
     */
    public Conversation buildConversation(
            final MessageRecord message,
            final boolean isSentMsg,
            final boolean read) {
        String srcId = message.getSender_id();
        String srcName = message.getSender_name();
        String destId = message.getReceiver_id();
        String destName = message.getReceiver_name();
        Conversation conversation = new Conversation();
        // Throws NumberFormatException unless both ids parse as int.
        String channelID = channelIdOf(srcId, destId);
        // Sent messages and messages from the unsetValue sender are always marked 2 with notify 1.
        if (isSentMsg) {
            conversation.setPeer_name(destName);
            conversation.setPeer_id(destId);
            conversation.setUser_id(srcId);
            conversation.setIs_strange(2);
            conversation.setIs_strange_notify(1);

        } else {
            conversation.setPeer_name(srcName);
            conversation.setPeer_id(srcId);
            conversation.setUser_id(destId);
            if (srcId.equals(AppConfig.getInstance().unsetValue)) {
                conversation.setIs_strange(2);
                conversation.setIs_strange_notify(1);
            } else {
                final ConversationCache conversationCache = ConversationCache.getInstance();
                List<Conversation> origins = conversationCache.session.getConversationDao()
                        .queryBuilder()
                        .where(ConversationDao.Properties.Channel_id.eq(channelID))
                        .orderDesc(ConversationDao.Properties.Time_stamp)
                        .list();
                Conversation origin;
                // Only the newest stored conversation for this channel counts as the origin.
                if (origins != null && origins.size() > 0) {
                    origin = origins.get(0);
                } else {
                    origin = null;
                }

                if (origin != null) {
                    // The stored row of the channel is replaced, not joined by another one.
                    conversation.setId(origin.getId());
                    // 继承旧会话的首次时间
                    if (origin.getFirst_time() == 0) {
                        // first_time is in seconds, while time_stamp below is in milliseconds. An
                        // origin whose first_time is 0 gets the current time.
                        conversation.setFirst_time(System.currentTimeMillis() / 1000L);
                    } else {
                        conversation.setFirst_time(origin.getFirst_time());
                    }

                    // 找到一个真正属于当前用户的消息记录
                    final MessageRecordCache recordCache = MessageRecordCache.getInstance();
                    String selfId = UserInfo.getInstance().getUserId();

                    List<MessageRecord> myselfRecords = recordCache.session.getMessageRecordDao().queryBuilder()
                            .where(MessageRecordDao.Properties.Channel_id.eq(channelID))
                            .where(MessageRecordDao.Properties.Sender_id.eq(selfId))
                            .orderDesc(MessageRecordDao.Properties.Time_stamp).limit(1).list();

                    // Any message this user sent in the channel marks the conversation 2.
                    // Otherwise it stays 0 and keeps the origin's notify flag.
                    if (myselfRecords != null && myselfRecords.size() != 0) {
                        // 已经回复过，不再是Strange
                        conversation.setIs_strange(2);
                        conversation.setIs_strange_notify(1);
                    } else {
                        // 还没有回复过
                        conversation.setIs_strange(0);
                        conversation.setIs_strange_notify(origin.getIs_strange_notify());
                    }

                } else {

                    // With no origin, is_strange and is_strange_notify keep the entity defaults.
                    conversation.setFirst_time(System.currentTimeMillis() / 1000L);
                }
            }
        }

        conversation.setMessage_type(message.getMessage_type());
        conversation.setChannel_id(channelID);
        conversation.setNewest_message(message.getMessage_content());
        conversation.setTime_stamp(System.currentTimeMillis());

        if (!read) {
            // The count only grows from what was last passed to saveConversation. Two unsaved
            // builds both give 1. A read message leaves unread_count at its default.
            int count = 1;
            if (conversationMap.containsKey(channelID)) {
                count = conversationMap.get(channelID).getUnread_count() + 1;
            }
            conversation.setUnread_count(count);
        }
        return conversation;
    }

    public MessageRecord buildMessage(
            final String content,
            final String srcId,
            final String destId,
            final String srcName,
            final String destName
    ) {
        final MessageRecord message = new MessageRecord();
        message.setMessage_id(UUID.randomUUID().toString());
        message.setChannel_id(channelIdOf(srcId, destId));
        message.setSender_id(srcId);
        message.setReceiver_id(destId);
        message.setMessage_content(content);
        message.setReceiver_name(destName);
        message.setSender_name(srcName);
        message.setApp_id(26);
        // Milliseconds, like the conversation time_stamp.
        message.setTime_stamp(System.currentTimeMillis());
        return message;
    }

    /**
     * 生成消息对应的ID
     */
    public String channelIdOf(final String srcId, final String destId) {
        final String channelId;
        // The smaller numeric id goes first, so ("12","7") and ("7","12") give the same channel.
        if (Integer.parseInt(srcId) < Integer.parseInt(destId)) {
            channelId = AppUtils.appendTriple(srcId, "", destId).toString();
        } else {
            channelId = AppUtils.appendTriple(destId, "", srcId).toString();
        }
        return channelId;
    }
    /**
     * 加载会话列表：
     * （1）若当前存在strange，则会添加一个“Stranger messages”伪会话，
     * 其未读数为所有strange会话未读消息的总和
     */
    public List<Conversation> loadConversations() {

        // Reset on every load, so promotion is counted again from zero.
        visibleCount = 0;
        final ConversationCache conversationCache = ConversationCache.getInstance();
        List<Conversation> conversations = conversationCache.loadConversations();
        if (conversations == null || conversations.size() == 0) return null;

        Comparator<Conversation> comparator = new ConversationFirstTimeComparator(this);

        // Oldest first_time first, so the earliest conversations are the ones promoted while
        // hidden ones fill up with the rest.
        Collections.sort(conversations, comparator);
        hiddenConversations.clear();
        visibleConversations.clear();
        for (Conversation conversation : conversations) {
            if (conversation.getIs_strange() != 2) {
                if (visibleCount < maxVisible) {
                    ++visibleCount;
                    // 设置为可见
                    conversation.setIs_strange(2);
                    visibleConversations.add(0, conversation);
                } else {
                    hiddenConversations.add(0, conversation);
                }
            } else {
                if (conversation.getPeer_id().equals(AppConfig.getInstance().unsetValue))
                    visibleConversations.add(0, conversation);
                else visibleConversations.add(conversation);
            }
        }



        // Both lists are re-sorted newest first, which discards the insertion order used above.
        Collections.sort(hiddenConversations, new ConversationRecencyComparator(this));
        Collections.sort(visibleConversations, new ConversationRecencyComparator(this));

        for (Conversation conversation : visibleConversations) {
            if (conversation.getPeer_id().equals(AppConfig.getInstance().unsetValue)) {
                // 该对方的会话放在最前面
                visibleConversations.remove(conversation);
                visibleConversations.add(0, conversation);
                break;
            }
        }

        if (hiddenConversations.size() > 0) {
            // After the sort, index 0 is the newest hidden conversation, so the pseudo entry shows
            // its channel, peer, time and text.
            Conversation conversation = hiddenConversations.get(0);
            Conversation strange = new Conversation();
            strange.setChannel_id(conversation.getChannel_id());
            strange.setIs_strange(0);
            strange.setMessage_type(conversation.getMessage_type());
            strange.setPeer_id(conversation.getPeer_id());
            strange.setPeer_name("Stranger messages");
            strange.setTime_stamp(conversation.getTime_stamp());
            strange.setNewest_message(conversation.getNewest_message());
            strange.setUnread_count(getStrangerUnreadCount());

            if (visibleConversations.size() > 0) {
                Conversation first = visibleConversations.get(0);
                // An unsetValue peer keeps first place, and the pseudo entry goes second.
                if (first.getPeer_id().equals(AppConfig.getInstance().unsetValue)) {
                    visibleConversations.add(1, strange);
                } else visibleConversations.add(0, strange);
            } else visibleConversations.add(0, strange);
        }
        return visibleConversations;
    }

    public String getLastExtraIdFrom(String userId) {
        final MessageRecordCache recordCache = MessageRecordCache.getInstance();
        String selfId = UserInfo.getInstance().getUserId();
        String channelId = ConversationManager.getInstance().channelIdOf(selfId, userId);
        List<MessageRecord> records = recordCache.session.getMessageRecordDao().queryBuilder()
                .where(MessageRecordDao.Properties.Channel_id.eq(channelId))
                .where(MessageRecordDao.Properties.Sender_id.eq(userId))
                .orderDesc(MessageRecordDao.Properties.Time_stamp).limit(1).list();
        // Returns "" when that user has sent nothing in the channel.
        if (records == null || records.size() == 0) return "";
        return records.get(0).getExtra_id();
    }

    /**
     * Sums the hiddenConversations from the last loadConversations call.
     */
    public int getStrangerUnreadCount() {
        int count = 0;
        for (Conversation conversation : hiddenConversations) {
            count += conversation.getUnread_count();
        }
        return count;
    }

    public int getUnreadCountExcludingStrangers() {
        loadConversations();
        int count = 0;
        for (Conversation conversation : visibleConversations) {
            count += conversation.getUnread_count();
        }

        // The visible list includes the pseudo entry, which carries the stranger total. With real
        // visible 3 and stranger 4, 7 − 4 = 3.
        return count - getStrangerUnreadCount();
    }

    public void saveConversation(Conversation conversation) {
        if (conversation != null) {
            final ConversationCache conversationCache = ConversationCache.getInstance();
            conversationCache.session.getConversationDao().insertOrReplace(conversation);
            // Clearing the session's cached entities makes later queries read fresh rows.
            conversationCache.session.clear();
            conversationMap.put(conversation.getChannel_id(), conversation);
            postConversationChanged();
        }
    }

    public void saveMessage(final MessageRecord message) {
        if (message != null) {
            final MessageRecordCache messageRecordCache = MessageRecordCache.getInstance();
            // Writes the message only; it posts no event and does not touch any conversation.
            messageRecordCache.session.getMessageRecordDao().insertOrReplace(message);
        }
    }
}
