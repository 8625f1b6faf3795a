/*
 * Bundles a FakeVideoData config with a list of recommended anchors; both references stay null
 * until set and are returned as is.
 */
package com.dralavia.app.entity;

import java.util.List;

public class CallForwardData {
    private FakeVideoData             config;
    private List<AnchorBean>          list;//推荐主播列表数据

    public FakeVideoData getConfig() {
        return config;
    }

    public List<AnchorBean> getList() {
        return list;
    }

    public void setConfig(FakeVideoData config) {
        this.config = config;
    }

    public void setList(List<AnchorBean> list) {
        this.list = list;
    }
}
