/*
 * Completes a like toggle for one anchor row. On any reply or failure it removes the id from the
 * adapter's likedIds. Only on a successful reply does it flip the anchor's like state and refresh
 * that row.
 */
package app.discover.ui;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.AnchorBean;

import app.network.BaseObserver;

/** @noinspection ALL*/
public class LikeCallback extends BaseObserver<Object> {

    public final LikeAdapter adapter;
    public final int position;
    public final AnchorBean anchor;
    public final int itemPosition;

    public LikeCallback(LikeAdapter likeAdapter, int userId, AnchorBean anchor, int position) {
        this.adapter = likeAdapter;
        // The constructor's userId is stored here, and its string form is the key removed from
        // likedIds.
        this.position = userId;
        this.anchor = anchor;
        this.itemPosition = position;
    }

    @Override
    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
        adapter.likedIds.remove(position + "");
        if (objectBaseResponse.isSuccess()) {
            anchor.setLike_state(!anchor.isLike_state());
            // The non-null "" payload asks for a partial rebind of that single row.
            adapter.notifyItemChanged(itemPosition, "");
        }
    }

    @Override
    public void onFailure(Throwable e) {
        adapter.likedIds.remove(position + "");
    }
}
