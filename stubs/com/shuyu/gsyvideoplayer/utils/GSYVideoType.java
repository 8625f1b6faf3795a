package com.shuyu.gsyvideoplayer.utils;

/** Stand-in for GSYVideoPlayer's render and scale settings (GSYVideoPlayer is not served). */
public class GSYVideoType {
    public static final int TEXTURE = 0;
    private static int renderType = TEXTURE;
    private static int showType;

    public static int getRenderType() {
        return renderType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
