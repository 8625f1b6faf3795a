package com.dralavia.app.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Objects;

@Entity
public class MessageRecord {
    /**
     * message_id: message id
     * sender_id: Sender ID
     * receiver_id Recipient ID
     * channel_id  Target channel
     */
    @Id
    private Long id;
    private String message_id;
    private int app_id;
    private String channel_id;
    private String sender_id;
    private String receiver_id;
    private String media_url;
    private float audio_duration;
    private String file_path;
    private String sender_name;
    private String receiver_name;
    private String message_content;
    private String message_translate;
    private String scene;
    private String gift_content;
    private String extra_id;
    private long time_stamp;
    private int message_type;
    private boolean auto = false;
    public MessageRecord() {
    }

    @Override
    public String toString() {
        return "MessageRecord{" +
                "id=" + id +
                ", message_id='" + message_id + '\'' +
                ", app_id='" + app_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", sender_id='" + sender_id + '\'' +
                ", receiver_id='" + receiver_id + '\'' +
                ", media_url='" + media_url + '\'' +
                ", audio_duration=" + audio_duration +
                ", file_path='" + file_path + '\'' +
                ", sender_name='" + sender_name + '\'' +
                ", receiver_name='" + receiver_name + '\'' +
                ", message_content='" + message_content + '\'' +
                ", gift_content='" + gift_content + '\'' +
                ", time_stamp=" + time_stamp +
                ", message_type=" + message_type +
                '}';
    }

    @Generated(hash = 933960905)
    public MessageRecord(Long id, String message_id, int app_id,
                         String channel_id, String sender_id, String receiver_id, String media_url,
                         float audio_duration, String file_path, String sender_name,
                         String receiver_name, String message_content, String message_translate,
                         String gift_content, String extra_id, long time_stamp,
                         int message_type, boolean auto, String scene) {
        this.id = id;
        this.message_id = message_id;
        this.app_id = app_id;
        this.channel_id = channel_id;
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.media_url = media_url;
        this.audio_duration = audio_duration;
        this.file_path = file_path;
        this.sender_name = sender_name;
        this.receiver_name = receiver_name;
        this.message_content = message_content;
        this.message_translate = message_translate;
        this.gift_content = gift_content;
        this.extra_id = extra_id;
        this.time_stamp = time_stamp;
        this.message_type = message_type;
        this.auto = auto;
        this.scene = scene;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageRecord)) return false;
        MessageRecord record = (MessageRecord) o;
        return Objects.equals(getMessage_id(), record.getMessage_id());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getMessage_id());
    }

    public void copyRecord(MessageRecord record) {
        setMedia_url(record.getMedia_url());
        setFile_path("");
        setApp_id(record.getApp_id());
        setTime_stamp(record.getTime_stamp());
        setGift_content(record.getGift_content());
        setSender_name(record.getSender_name());
        setSender_id(record.getSender_id());
        setReceiver_name(record.getReceiver_name());
        setReceiver_id(record.getReceiver_id());
        setMessage_content(record.getMessage_content());
        setChannel_id(record.getChannel_id());
        setAudio_duration(record.getAudio_duration());
        setMessage_id(record.getMessage_id());
        setAuto(record.isAuto());
        setMessage_type(record.getMessage_type());
        setExtra_id(record.getExtra_id());
    }

    public int getApp_id() {
        return this.app_id;
    }

    public float getAudio_duration() {
        return this.audio_duration;
    }

    public boolean getAuto() {
        return this.auto;
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public String getExtra_id() {
        return this.extra_id;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public String getGift_content() {
        return this.gift_content;
    }

    public Long getId() {
        return this.id;
    }

    public String getMedia_url() {
        return this.media_url;
    }

    public String getMessage_content() {
        return this.message_content;
    }

    public String getMessage_id() {
        return this.message_id;
    }

    public String getMessage_translate() {
        return this.message_translate;
    }

    public int getMessage_type() {
        return this.message_type;
    }

    public String getReceiver_id() {
        return this.receiver_id;
    }

    public String getReceiver_name() {
        return this.receiver_name;
    }

    public String getScene() {
        return this.scene;
    }

    public String getSender_id() {
        return this.sender_id;
    }

    public String getSender_name() {
        return this.sender_name;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setAudio_duration(float audio_duration) {
        this.audio_duration = audio_duration;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setExtra_id(String extra_id) {
        this.extra_id = extra_id;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setGift_content(String gift_content) {
        this.gift_content = gift_content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_translate(String message_translate) {
        this.message_translate = message_translate;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public boolean isAuto() {
        return auto;
    }
}
