/*
 * Describes one banner item, built either from a drawable resource with an optional title resource
 * and tag, or from an image URL and title, plus an int viewType taken from the banner constants.
 * getTestData builds a fixed list of local drawables, and getRandColor produces a random colour
 * string.
 */
package com.dralavia.app.entity;

import com.videochat.zokapro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataBean {

    /**
     * These banner view-type codes are stored in viewType and run from 1 to 6. A constructor that
     * does not set viewType leaves it at 0, which matches none of them.
     */
    public static final int MULTI_BANNER        =   1;
    public static final int EXCLUSIVE_BANNER    =   2;
    public static final int FREE_VIEW_BANNER    =   3;
    public static final int VIDEO_CHAT_BANNER   =   4;
    public static final int CUSTOMER_BANNER     =   5;
    public static final int UNLIMITED_BANNER    =   6;

    public String imageUrl;
    public String title;
    public int viewType;

    /**
     * These are boxed so that an unset resource, title or tag stays null rather than 0.
     */
    public Integer imageRes;
    public Integer intTitle;
    public Integer mTag;

    public DataBean(Integer imageRes, Integer intTitle, int viewType, Integer mTag) {
        this.imageRes = imageRes;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Returns a new list of five entries in fixed order. Each uses the image-only constructor, so
     * viewType is 0 and the titles and tags are null.
     */
    public static List<DataBean> getTestData(){
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.drawable.icon_multi_banner));
        list.add(new DataBean(R.drawable.icon_exclusive_banner));
        list.add(new DataBean(R.drawable.icon_free_view_banner));
        list.add(new DataBean(R.drawable.icon_video_chat_banner));
        list.add(new DataBean(R.drawable.icon_unlimited_banner));
        return list;
    }

    public DataBean(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public DataBean(String imageUrl, String title, int viewType, Integer mTag) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Builds a #RRGGBB string from three random values between 0 and 255. toHexString drops
     * leading zeros, so each part is left-padded: for example, 10 gives A, padded to 0A, while 255
     * gives FF.
     */
    public static String getRandColor() {
        Random random = new Random();
        String r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        r = r.length() == 1 ? "0" + r : r ;
        g = g.length() == 1 ? "0" + g : g ;
        b = b.length() == 1 ? "0" + b : b ;
        return "#" + r + g + b;
    }

}
