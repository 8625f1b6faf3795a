/*
 * Orders conversations oldest first by first_time; each argument is cast, so a non-Conversation
 * throws, and a null on either side compares equal.
 */
package app.chat.conversation;

import com.dralavia.app.database.entity.Conversation;

import java.util.Comparator;

/**
 * 按会话添加顺序排序
 */
public class ConversationFirstTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        final var conv1 = (Conversation) o1;
        final var conv2 = (Conversation) o2;
        if (conv1 == null || conv2 == null) return 0;
        // For example, first_time 100 against 200 gives -1, placing 100 first.
        return Long.compare(conv1.getFirst_time(), conv2.getFirst_time());
    }

    public ConversationFirstTimeComparator(ConversationManager owner) {
    }
}
