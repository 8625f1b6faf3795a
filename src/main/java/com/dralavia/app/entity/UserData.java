/*
 * Bundles a token string, a register flag and a nested UserBean with numeric totals (diamonds,
 * calls, connected, duration, earned), each read and written through plain getters and setters
 * with no checks.
 */
package com.dralavia.app.entity;

public class UserData {

    private String token;
    private boolean register;
    /**
     * Held by reference: getUser returns this same UserBean, so edits through it change this
     * object's contents.
     */
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public boolean isRegister() {
        return register;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    private int diamonds;

    private int total_calls;

    private int total_connected;

    private int total_duration;

    /**
     * earned is a float while the other totals are ints, so it can hold fractions subject to float
     * rounding; all numbers default to 0 and register to false.
     */
    private float earned;

    public int getDiamonds() {
        return diamonds;
    }

    public float getEarned() {
        return earned;
    }

    public int getTotal_calls() {
        return total_calls;
    }

    public int getTotal_connected() {
        return total_connected;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setEarned(float earned) {
        this.earned = earned;
    }

    public void setTotal_calls(int total_calls) {
        this.total_calls = total_calls;
    }

    public void setTotal_connected(int total_connected) {
        this.total_connected = total_connected;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }
}
