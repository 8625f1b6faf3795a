/*
 * Receives the outcome of loading gifts: either the gift list or a failure.
 */
package app.gift.pager;

import com.dralavia.app.entity.GiftsBean;

import java.util.List;

public interface GiftsLoadListener {
    void onSuccess(List<GiftsBean> gifts);
    void onFailure();
}
