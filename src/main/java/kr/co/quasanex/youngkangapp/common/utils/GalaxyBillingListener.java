package kr.co.quasanex.youngkangapp.common.utils;

import java.util.ArrayList;

/**
 * One listener serves several billing callbacks. Only h depends on kind: kind 1 routes to the
 * connect-success handler, and any other kind routes to purchase handling.
 */
public final class GalaxyBillingListener implements J8.b_2, J8.a_2, J8.c_2 {
    public final GalaxyBilling billing;
    public final int kind;

    public GalaxyBillingListener(final GalaxyBilling billing, int kind) {
        this.kind=kind;
        this.billing = billing;
    }

    @Override
    public void a(final N8.a_2 billingResult, final ArrayList list) {
        GalaxyBilling.billingConnectCallback(billing, billingResult, list);
    }

    @Override
    public void h(final N8.a_2 billingResult, final ArrayList purchases) {
        switch(this.kind){
            case 1:
                GalaxyBilling.billingConnectSuccessCallback(billing, billingResult, purchases);
                return;
            default:
                GalaxyBilling.handlePurchaseCallback(billing, billingResult, purchases);
                return;
        }
    }

    @Override
    public void k(final N8.a_2 billingResult, final N8.c_2 purchase) {
        GalaxyBilling.purchaseCallback(billing, billingResult, purchase);
    }
}
