/*
 * Holds a pwd string and a long id, each with a plain getter and setter.
 */
package com.dralavia.app.entity;

public class PwdData {
    private String pwd;
    private long id;

    public long getId() {
        return id;
    }

    public String getPwd() {
        return pwd;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
