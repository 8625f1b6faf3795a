/*
 * Treats two gift items as the same when both their position and their gift id match, ignoring
 * quantity and time.
 */
package app.gift.adapter;

import com.dralavia.app.gift.view.GiftLayout;

import app.gift.pager.model.GiftItem;
import app.gift.pager.model.GiftItemImpl;

public class GiftItemDiffCallback implements GiftLayout.DiffCallback<GiftItemImpl> {
    @Override
    public boolean areContentsSame(GiftItem dataOld, GiftItem dataNew) {
        // Both casts throw ClassCastException for a GiftItem that is not a GiftItemImpl.
        GiftItemImpl oldData = (GiftItemImpl) dataOld;
        GiftItemImpl newData = (GiftItemImpl) dataNew;
        return oldData.position == newData.position && oldData.giftId == newData.giftId;
    }
}
