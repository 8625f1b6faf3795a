package com.dralavia.app.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserCache {
    @Id
    public Long id;
    public String uid;
    public String appId = "26";
    public String nickname = "";
    public String birthday = "";
    public String avatar = "";

    @Generated(hash = 1320205802)
    public UserCache(Long id, String uid, String appId, String nickname,
                     String birthday, String avatar) {
        this.id = id;
        this.uid = uid;
        this.appId = appId;
        this.nickname = nickname;
        this.birthday = birthday;
        this.avatar = avatar;
    }

    @Generated(hash = 1209827041)
    public UserCache() {
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public Long getId() {
        return this.id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
