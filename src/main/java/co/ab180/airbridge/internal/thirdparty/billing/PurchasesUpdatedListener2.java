/*
 * Reflective adapter for the billing library's purchases-updated listener. A proxy forwards the
 * callback here, and invoke rebuilds its arguments as a BillingResult2 and a list of Purchase2
 * before calling onPurchasesUpdated.
 */
package co.ab180.airbridge.internal.thirdparty.billing;

import co.ab180.airbridge.core.thirdparty.common.reflection.ReflectionListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class PurchasesUpdatedListener2 extends ReflectionListener {
    static final String className = "com.android.billingclient.api.PurchasesUpdatedListener";

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            Object billingResultObject = args[0];
            BillingResult2 billingResult = billingResultObject != null ? new BillingResult2(billingResultObject) : null;

            List<Purchase2> purchases = null;
            // The purchase list is optional. A missing second argument, or one that is not a List,
            // leaves purchases null. Null entries are dropped, so [p1, null, p2] becomes two
            // Purchase2 objects.
            Object purchasesObject = args.length > 1 ? args[1] : null;
            if (purchasesObject instanceof List<?>) {
                purchases = new ArrayList<>();
                for (Object obj : (List<?>) purchasesObject) {
                    if (obj == null) continue;
                    purchases.add(new Purchase2(obj));
                }
            }

            // With no billing result there is no callback. Any exception, including one from
            // wrapping a purchase, is printed and drops the whole update.
            if (billingResult != null) {
                onPurchasesUpdated(billingResult, purchases);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public abstract void onPurchasesUpdated(BillingResult2 billingResult, List<Purchase2> purchases);
}
