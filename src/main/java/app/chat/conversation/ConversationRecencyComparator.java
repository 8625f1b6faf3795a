/*
 * Orders conversations newest first by time_stamp; each argument is cast, and a null on either
 * side compares equal.
 */
package app.chat.conversation;

import com.dralavia.app.database.entity.Conversation;

import java.util.Comparator;

/**
 * 按会话时间降序排序
 */
public class ConversationRecencyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        final var conv1 = (Conversation) o1;
        final var conv2 = (Conversation) o2;
        if (conv1 == null || conv2 == null) return 0;
        // Arguments are swapped for descending order: conv1 at 100 and conv2 at 200 give 1, so
        // conv1 sorts later.
        return Long.compare(conv2.getTime_stamp(), conv1.getTime_stamp());
    }

    public ConversationRecencyComparator(ConversationManager owner) {
    }
}
