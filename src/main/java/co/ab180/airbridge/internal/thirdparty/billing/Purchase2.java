/*
 * Wraps a billing library Purchase object through reflection and exposes its raw JSON and its
 * signature by invoking the matching getters on it.
 */
package co.ab180.airbridge.internal.thirdparty.billing;

import co.ab180.airbridge.core.thirdparty.common.reflection.ReflectionException;
import co.ab180.airbridge.core.thirdparty.common.reflection.ReflectionObject;

public class Purchase2 extends ReflectionObject {
    private static final String className = "com.android.billingclient.api.Purchase";
    private static final String originalJsonMethodName = "getOriginalJson";
    private static final String signatureMethodName = "getSignature";

    public Purchase2(Object purchaseObject) throws ReflectionException {
        super(className, purchaseObject);
    }

    public String getOriginalJson() {
        // Nothing here catches failures from invokeMethod, so they reach the caller.
        // AppLinkData.getTargetUri, by contrast, turns them into null.
        return (String) invokeMethod(originalJsonMethodName);
    }

    public String getSignature() {
        return (String) invokeMethod(signatureMethodName);
    }
}
