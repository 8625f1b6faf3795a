/*
 * Describes one banner item either by image URL and text title or by resource IDs for image,
 * optional background and string title, plus a view type and optional tag. Each constructor fills
 * one of these shapes and leaves the other fields null. Static factories build fixed lists of
 * resource-based items, and a helper makes random hex color strings.
 */
package com.dralavia.app.entity;

import com.videochat.zokapro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VipBannerDataBean {
    /**
     * viewType is the only field that every constructor sets.
     */
    public int viewType;
    public String imageUrl;
    /**
     * Boxed Integer fields stay null when the chosen constructor does not set them, so an item
     * built from a URL has a null imageRes and the reverse.
     */
    public Integer imageRes;
    public String title;
    public Integer intTitle;
    public Integer mTag;
    public Integer imageResBg;

    public VipBannerDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * Resource counterpart of the URL-and-tag constructor; imageResBg stays null.
     */
    public VipBannerDataBean(Integer imageRes, Integer intTitle, int viewType, Integer tag) {
        this.imageRes = imageRes;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = tag;
    }

    public VipBannerDataBean(String imageUrl, String title, int viewType, Integer tag) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.mTag = tag;
    }

    /**
     * Argument order is image, background, title, viewType, tag; the Integer arguments share a
     * type, so swapping them still compiles and only shows up as wrong images or text.
     */
    public VipBannerDataBean(Integer imageRes, Integer imageResBg, Integer intTitle, int viewType, Integer mTag) {
        this.imageRes = imageRes;
        this.imageResBg = imageResBg;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Builds a new list on each call holding four items from the five-argument constructor; their
     * view types are 1, 3, 2 and 1, so two items share type 1.
     */
    public static List<VipBannerDataBean> getTestData() {
        List<VipBannerDataBean> listData = new ArrayList<>();
        listData.add(new VipBannerDataBean(R.drawable.icon_call_host, R.drawable.icon_call_host_bg, R.string.string_call_host, 1, R.string.string_call_host_tag));
        listData.add(new VipBannerDataBean(R.drawable.icon_exclusive_vip, R.drawable.icon_exclusive_vip_bg, R.string.string_vip_flag, 3, R.string.string_vip_flag_tag));
        listData.add(new VipBannerDataBean(R.drawable.icon_free_view_album, R.drawable.icon_free_view_album_bg, R.string.string_free_albums, 2, R.string.string_free_albums_tag));
        listData.add(new VipBannerDataBean(R.drawable.icon_unlimited_message, R.drawable.icon_unlimited_message_bg, R.string.string_unlimited_message, 1, R.string.string_unlimited_message_tag));

        return listData;
    }

    /**
     * Same pattern as getTestData but with five items and different background drawables; the
     * first item passes one string resource as both title and tag.
     */
    public static List<VipBannerDataBean> getTestVipPopData() {
        List<VipBannerDataBean> listData = new ArrayList<>();
        listData.add(new VipBannerDataBean(R.drawable.icon_bug_to_chart, R.drawable.icon_buy_to_chart_bg, R.string.string_buy_to_chart, 1, R.string.string_buy_to_chart));
        listData.add(new VipBannerDataBean(R.drawable.icon_call_host, R.drawable.icon_video_chart_bg, R.string.string_call_host, 1, R.string.string_call_host_tag));
        listData.add(new VipBannerDataBean(R.drawable.icon_exclusive_vip, R.drawable.icon_exclusive_vip_pop_bg, R.string.string_vip_flag, 3, R.string.string_vip_flag_tag));
        listData.add(new VipBannerDataBean(R.drawable.icon_free_view_album, R.drawable.icon_free_view_bg, R.string.string_free_albums, 2, R.string.string_free_albums_tag));
        listData.add(new VipBannerDataBean(R.drawable.icon_unlimited_message, R.drawable.icon_unlitmited_message_pop_bg, R.string.string_unlimited_message, 1, R.string.string_unlimited_message_tag));

        return listData;
    }

    /**
     * Returns "#RRGGBB" in upper-case hex, drawing each channel from 0 to 255 with a new Random on
     * each call; for example channels 10, 255 and 0 become "A", "FF" and "0", then are padded to
     * "#0AFF00".
     */
    public static String getRandColor() {
        Random random = new Random();
        String r, g, b;
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        // toHexString gives a single digit below 16, so the zero pad keeps each channel at two
        // characters and the result at seven.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        return "#" + r + g + b;
    }
}
