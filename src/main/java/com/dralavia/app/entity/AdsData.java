package com.dralavia.app.entity;

import java.util.List;

/** The ads of one placement. */
public class AdsData {
    public List<AdsBean> list;

    public List<AdsBean> getList() {
        return list;
    }

    /** The home banner asks for its placement only, so its ads are the whole list. */
    public List<AdsBean> getHomeBannerAds() {
        return list;
    }

    /** The same for the message banner's placement. */
    public List<AdsBean> getMsgBannerAds() {
        return list;
    }
}
