/*
 * Passes the gift list response to the repository's listener, first caching the list on the
 * repository so both hold the same reference. A non-success reply, missing data and a network
 * error all end in onFailure. With no listener set, nothing is cached or reported.
 */
package app.gift.pager;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.GiftsData;

import app.network.BaseObserver;

public class GiftsRequestCallback extends BaseObserver<GiftsData> {

    public final GiftRepository owner;

    public GiftsRequestCallback(GiftRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse<GiftsData> response) {
        if (response.isSuccess()) {
            GiftsData data = response.getData();
            if (owner.callback != null) {
                if (data != null) {
                    owner.gifts = data.getGifts();
                    owner.callback.onSuccess(owner.gifts);
                } else {
                    owner.callback.onFailure();
                }
            }
        } else {
            if (owner.callback != null) {
                owner.callback.onFailure();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (owner.callback != null) {
            owner.callback.onFailure();
        }
    }
}
