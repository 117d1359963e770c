/*
 * Routes billing listener callbacks to static GalaxyBilling handlers, passing the stored billing
 * instance along with each result. Owned-list and purchase results each go to a single handler.
 * Acknowledge results go to the connect-success handler when kind is 1 and to the purchase handler
 * for every other kind, so one class can be registered in several places with different meanings.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import java.util.ArrayList;

import iaperror.ErrorInfo;
import listeners.AcknowledgeListener;
import listeners.OwnedListListener;
import listeners.PurchaseListener;
import model.PurchaseData;

public final class GalaxyBillingListener implements OwnedListListener, AcknowledgeListener, PurchaseListener {
    public final GalaxyBilling billing;
    public final int kind;

    public GalaxyBillingListener(final GalaxyBilling billing, int kind) {
        this.kind=kind;
        this.billing = billing;
    }

    @Override
    public void onOwnedList(final ErrorInfo billingResult, final ArrayList list) {
        GalaxyBilling.billingConnectCallback(billing, billingResult, list);
    }

    @Override
    public void onAcknowledge(final ErrorInfo billingResult, final ArrayList purchases) {
        // kind is read only here; the owned-list and purchase callbacks ignore it.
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
    public void onPurchase(final ErrorInfo billingResult, final PurchaseData purchase) {
        GalaxyBilling.purchaseCallback(billing, billingResult, purchase);
    }
}
