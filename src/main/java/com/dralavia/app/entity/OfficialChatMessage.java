/*
 * Holds a text plus ReplaceBean entries, each with content, a redirect value and an int redirect
 * type.
 */
package com.dralavia.app.entity;

import java.util.List;

public class OfficialChatMessage {

    public String text;
    public List<ReplaceBean> replace;

    public class ReplaceBean {
        public String content;
        public String redirect;
        public int redirect_type;
    }
}
