/*
 * Callback for a gift selection, reported either as an index or as text.
 */
package app.gift.pager;

public interface GiftSelectListener {
    void onIndexSelected(int index);
    void onTextSelected(String text);
}
