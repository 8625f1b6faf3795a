/*
 * Plain gift entry whose fields are public and also reachable through the GiftItem getters.
 * Quantity starts at 1, setSlot discards its argument, and items sort by time with the earliest
 * first.
 */
package app.gift.pager.model;

public class GiftItemImpl implements GiftItem, Cloneable {

    public int giftId;
    public int position;
    public String name;
    public String icon;
    public int flag;
    public long duration;
    public long time;

    public int quantity = 1;

    public GiftItemImpl() {
        super();
    }

    public GiftItemImpl(int giftId, int position, String name, String icon, long duration) {
        super();
        this.giftId = giftId;
        this.position = position;
        this.name = name;
        this.icon = icon;
        this.duration = duration;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }


    @Override
    public void setSlot(int slot) {

    }

    @Override
    public int getGiftId() {
        return this.giftId;
    }

    @Override
    public Object clone() {
        GiftItemImpl copy;
        try {
            // Object.clone makes a shallow copy, so the copy shares the name and icon String
            // references. Since the class implements Cloneable, the catch branch is not reached.
            copy = (GiftItemImpl) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
        return copy;
    }

    @Override
    public int compareTo(GiftItem obj) {
        GiftItem givenObject = obj;
        // Long.compare avoids the overflow that a subtraction of longs could cause. An item at
        // time 100 sorts before one at time 200.
        return Long.compare(this.time, givenObject.getTime());
    }
}
