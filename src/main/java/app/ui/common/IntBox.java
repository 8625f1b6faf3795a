/*
 * Mutable holder for one int; the no-argument constructor leaves value at 0.
 */
package app.ui.common;

public class IntBox {
    public int value;

    public IntBox() {}
    public IntBox(int initial) {
        this.value = initial;
    }

}
