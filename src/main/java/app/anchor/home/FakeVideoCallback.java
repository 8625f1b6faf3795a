/*
 * Payment listener for VipPayDialog that keeps a reference to a FakeVideoSession.
 */
package app.anchor.home;

import app.pay.VipPayDialog;

public class FakeVideoCallback implements VipPayDialog.PaymentListener {

    public final FakeVideoSession holder;

    public FakeVideoCallback(FakeVideoSession h) { holder = h; }
}
