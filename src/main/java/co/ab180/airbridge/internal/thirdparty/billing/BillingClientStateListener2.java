/*
 * Reflective adapter for the billing library's client state listener. A dynamic proxy for that
 * interface forwards its calls here, and invoke dispatches by method name: to
 * onServiceDisconnected, or to onSetupFinished after wrapping the first argument in
 * BillingResult2.
 */
package co.ab180.airbridge.internal.thirdparty.billing;

import co.ab180.airbridge.core.thirdparty.common.reflection.ReflectionListener;

import java.lang.reflect.Method;

public abstract class BillingClientStateListener2 extends ReflectionListener {
    static final String className = "com.android.billingclient.api.BillingClientStateListener";
    private static final String setupFinishedMethodName = "onBillingSetupFinished";
    private static final String disconnectedMethodName = "onBillingServiceDisconnected";

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            if (method.getName().equals(disconnectedMethodName)) {
                onServiceDisconnected();
            }
            // A null billing result skips onSetupFinished entirely, and calls to any other method
            // do nothing. Exceptions, including those from the subclass callbacks, are printed and
            // swallowed, and null goes back to the proxy caller.
            if (method.getName().equals(setupFinishedMethodName)) {
                Object billingResultObject = args[0];
                BillingResult2 billingResult = billingResultObject != null ? new BillingResult2(billingResultObject) : null;
                if (billingResult != null) {
                    onSetupFinished(billingResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public abstract void onSetupFinished(BillingResult2 billingResult);

    public abstract void onServiceDisconnected();
}
