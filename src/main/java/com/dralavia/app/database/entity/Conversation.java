package com.dralavia.app.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Conversation implements Parcelable {
    /**
     * id:          id
     * channel_id： 频道ID
     * peer_id      对方id
     * peer_name    对方昵称
     * user_id      自己id
     * unread_count 未读数
     * newest_message  最新消息内容
     * message_type 最新消息类型
     * is_strange  陌生人
     * time_stamp  最后消息时间
     * isBlock     是否屏蔽
     * first_time  最初聊天时间
     */
    @Id
    private Long id;
    private String channel_id;
    private String peer_id;
    private String peer_name;
    private String user_id;
    private int unread_count;
    private String newest_message;
    private int message_type;
    private int is_strange = 0;
    private int is_strange_notify = 0;
    private long time_stamp = System.currentTimeMillis();
    private long first_time = 0;
    private boolean isBlock = false;

    public Conversation(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        channel_id = in.readString();
        peer_id = in.readString();
        peer_name = in.readString();
        user_id = in.readString();
        unread_count = in.readInt();
        newest_message = in.readString();
        message_type = in.readInt();
        is_strange = in.readInt();
        time_stamp = in.readLong();
        is_strange_notify = in.readInt();
        first_time = in.readLong();
        isBlock = in.readByte() != 0;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    public String getChannel_id() {
        return this.channel_id;
    }

    public long getFirst_time() {
        return this.first_time;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsBlock() {
        return this.isBlock;
    }

    public int getIs_strange() {
        return this.is_strange;
    }

    public int getIs_strange_notify() {
        return this.is_strange_notify;
    }

    public int getMessage_type() {
        return this.message_type;
    }

    public String getNewest_message() {
        return this.newest_message;
    }

    public String getPeer_id() {
        return this.peer_id;
    }

    public String getPeer_name() {
        return this.peer_name;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public int getUnread_count() {
        return this.unread_count;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setFirst_time(long first_time) {
        this.first_time = first_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public void setIs_strange(int is_strange) {
        this.is_strange = is_strange;
    }

    public void setIs_strange_notify(int is_strange_notify) {
        this.is_strange_notify = is_strange_notify;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setNewest_message(String newest_message) {
        this.newest_message = newest_message;
    }

    public void setPeer_id(String peer_id) {
        this.peer_id = peer_id;
    }

    public void setPeer_name(String peer_name) {
        this.peer_name = peer_name;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Generated(hash = 268719369)
    public Conversation(Long id, String channel_id, String peer_id,
                        String peer_name, String user_id, int unread_count,
                        String newest_message, int message_type, int is_strange,
                        long time_stamp) {
        this.id = id;
        this.channel_id = channel_id;
        this.peer_id = peer_id;
        this.peer_name = peer_name;
        this.user_id = user_id;
        this.unread_count = unread_count;
        this.newest_message = newest_message;
        this.message_type = message_type;
        this.is_strange = is_strange;
        this.time_stamp = time_stamp;
    }
    @Generated(hash = 852515860)
    public Conversation() {
    }
    @Generated(hash = 1180401238)
    public Conversation(Long id, String channel_id, String peer_id,
                        String peer_name, String user_id, int unread_count,
                        String newest_message, int message_type, int is_strange,
                        int is_strange_notify, long time_stamp) {
        this.id = id;
        this.channel_id = channel_id;
        this.peer_id = peer_id;
        this.peer_name = peer_name;
        this.user_id = user_id;
        this.unread_count = unread_count;
        this.newest_message = newest_message;
        this.message_type = message_type;
        this.is_strange = is_strange;
        this.is_strange_notify = is_strange_notify;
        this.time_stamp = time_stamp;
    }
    @Generated(hash = 426691111)
    public Conversation(Long id, String channel_id, String peer_id,
                        String peer_name, String user_id, int unread_count,
                        String newest_message, int message_type, int is_strange,
                        int is_strange_notify, long time_stamp, long first_time,
                        boolean isBlock) {
        this.id = id;
        this.channel_id = channel_id;
        this.peer_id = peer_id;
        this.peer_name = peer_name;
        this.user_id = user_id;
        this.unread_count = unread_count;
        this.newest_message = newest_message;
        this.message_type = message_type;
        this.is_strange = is_strange;
        this.is_strange_notify = is_strange_notify;
        this.time_stamp = time_stamp;
        this.first_time = first_time;
        this.isBlock = isBlock;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(id);
        }
        parcel.writeString(channel_id);
        parcel.writeString(peer_id);
        parcel.writeString(peer_name);
        parcel.writeString(user_id);
        parcel.writeInt(unread_count);
        parcel.writeString(newest_message);
        parcel.writeInt(message_type);
        parcel.writeInt(is_strange);
        parcel.writeLong(time_stamp);
        parcel.writeInt(is_strange_notify);
        parcel.writeLong(first_time);
        parcel.writeByte((byte) (isBlock ? 1 : 0));
    }
}
