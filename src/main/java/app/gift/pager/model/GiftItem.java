/*
 * Contract for a gift entry with id, position, quantity, time and duration, ordered through
 * Comparable.
 */
package app.gift.pager.model;

public interface GiftItem extends Comparable<GiftItem> {

    int getPosition();
    long getTime();
    void setTime(long time);
    int getQuantity();
    void setQuantity(int quantity);
    long getDuration();
    void setSlot(int slot);
    int getGiftId();

}
