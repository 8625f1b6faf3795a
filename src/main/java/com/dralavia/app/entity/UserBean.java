/*
 * Plain data holder for one user's profile: identity, display fields, a nested LocationBean and
 * several int codes, with no logic beyond getters and setters. Nothing is checked on set, so
 * nulls, empty strings and any int values are stored as given.
 */
package com.dralavia.app.entity;

public class UserBean {

    private long id;
    private String nickname;
    private int gender;
    private String introduction;
    private String avatar;
    private String avatar_verify;
    /**
     * birthday and vip_expire_at are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    private String birthday;
    /**
     * Stays null until setLocation is called; getLocation returns that same reference, so changes
     * made through it show up in this bean.
     */
    private LocationBean location;
    private int type;
    /**
     * status and role start at 1, unlike the other int fields which start at 0, so a bean that is
     * never set reports 1 for both.
     */
    private int status =1;
    private int role =1;
    /**
     * There is no setter for vip_state, so code that uses only the setters leaves it at 0.
     */
    private int vip_state;
    private int login_type;


    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_verify() {
        return avatar_verify;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public LocationBean getLocation() {
        return location;
    }

    public int getLogin_type() {
        return login_type;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getVip_state() {
        return vip_state;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_verify(String avatar_verify) {
        this.avatar_verify = avatar_verify;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after the methods but an ordinary instance field like the rest; it defaults to 0,
     * and vip_expire_at defaults to null.
     */
    private int recovery;

    public int getRecovery() {
        return recovery;
    }

    public void setRecovery(int recovery) {
        this.recovery = recovery;
    }

    private String vip_expire_at;

    public String getVip_expire_at() {
        return vip_expire_at;
    }

    public void setVip_expire_at(String vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }
}
