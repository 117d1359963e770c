/*
 * Forwards the Play Billing client's two callbacks to static methods of GoogleBilling, passing the
 * stored GoogleBilling first. Purchase updates and the user's choice of alternative billing both
 * go through here, so one object can be registered for both roles.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.UserChoiceBillingListener;
import com.android.billingclient.api.UserChoiceDetails;

import java.util.List;

public final class BillingUpdateListener implements PurchasesUpdatedListener, UserChoiceBillingListener {
    /**
     * Receives every forwarded callback; it is set once at construction.
     */
    public final GoogleBilling billing;

    public BillingUpdateListener(GoogleBilling googleBilling) {
        this.billing = googleBilling;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        GoogleBilling.onPurchasesUpdated(this.billing, billingResult, list);
    }

    @Override
    public final void userSelectedAlternativeBilling(UserChoiceDetails userChoiceDetails) {
        GoogleBilling.onUserChoiceSelected(this.billing, userChoiceDetails);
    }
}
