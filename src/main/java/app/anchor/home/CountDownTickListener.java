/*
 * Binds a countdown tick listener to the home fragment and a product sign. It declares no methods
 * of its own.
 */
package app.anchor.home;

import com.dralavia.app.view.CountDownView;

public class CountDownTickListener implements CountDownView.TickListener {

    public final HomeFragment fragment;
    public final String sign;

    public CountDownTickListener(HomeFragment fragment, String sign) {
        this.fragment = fragment;
        this.sign = sign;
    }
}
