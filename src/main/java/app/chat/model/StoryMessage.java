/*
 * Pairs a message record with its story script, with selection defaulting to false and position to
 * 0.
 */
package app.chat.model;

import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.entity.StoryScript;

public class StoryMessage {

    /**
     * 是否被选中
     */
    public boolean selected;

    /**
     * 消息的下标
     */
    public int position = 0;

    /**
     * 消息记录实体类
     */
    public MessageRecord record;

    /**
     * 消息故事实体类
     */
    public StoryScript script;
}
