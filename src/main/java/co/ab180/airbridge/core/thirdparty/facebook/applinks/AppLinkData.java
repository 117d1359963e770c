/*
 * Reaches the Facebook SDK's deferred app link API through reflection. fetchDeferredAppLinkData
 * builds a dynamic proxy for the SDK's completion handler interface, backed by a CompletionHandler
 * subclass, and calls the SDK's static fetch method with it. When the SDK calls back, the handler
 * wraps the returned object in AppLinkData, or passes null. getTargetUri reads the target link
 * from the wrapped object.
 */
package co.ab180.airbridge.core.thirdparty.facebook.applinks;

import android.content.Context;
import android.net.Uri;

import co.ab180.airbridge.core.thirdparty.common.reflection.ReflectionException;
import co.ab180.airbridge.core.thirdparty.common.reflection.ReflectionListener;
import co.ab180.airbridge.core.thirdparty.common.reflection.ReflectionObject;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AppLinkData extends ReflectionObject {
    private static final String className = "com.facebook.applinks.AppLinkData";
    private static final String fetchMethodName = "fetchDeferredAppLinkData";
    private static final String targetUriMethodName = "getTargetUri";

    private AppLinkData(Object appLinkData) throws ReflectionException {
        super(className, appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) throws ReflectionException {
        try {
            Class<?> parameterClass1 = Context.class;
            // Throws ClassNotFoundException when the SDK is absent, and this is rethrown as
            // ReflectionException.
            Class<?> parameterClass2 = Class.forName(CompletionHandler.className);

            // Every call on the SDK interface is routed to handler.invoke.
            Object listener = Proxy.newProxyInstance(
                    parameterClass2.getClassLoader(),
                    new Class[]{parameterClass2},
                    handler
            );
            invokeStaticMethod(
                    className,
                    fetchMethodName,
                    new Class[]{parameterClass1, parameterClass2},
                    new Object[]{context, listener}
            );
        } catch (ClassNotFoundException e) {
            throw new ReflectionException(e);
        }
    }

    public Uri getTargetUri() {
        try {
            // Any reflection failure yields null instead of an exception.
            return (Uri) invokeMethod(targetUriMethodName);
        } catch (ReflectionException ignored) {
            return null;
        }
    }

    abstract public static class CompletionHandler extends ReflectionListener {
        private static final String className = "com.facebook.applinks.AppLinkData$CompletionHandler";

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                Object appLinkData = args[0];
                AppLinkData appLink = appLinkData != null ? (new AppLinkData(appLinkData)) : null;
                if (appLink == null) {
                    onDeferredAppLinkDataFetched(null);
                } else {
                    onDeferredAppLinkDataFetched(appLink);
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        abstract public void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
