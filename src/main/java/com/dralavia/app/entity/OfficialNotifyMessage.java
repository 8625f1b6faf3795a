/*
 * Notification holder whose strings default to empty and whose two type codes default to 1.
 */
package com.dralavia.app.entity;

public class OfficialNotifyMessage {

    public int show_type = 1;
    public String text = "";
    public String image = "";
    public String redirect_content = "";
    public String redirect_url = "";
    public int redirect_type = 1;
}
