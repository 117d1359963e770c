// Stand-in for Airbridge's reflection helpers (Airbridge's SDK is served by no registry reached here).
package co.ab180.airbridge.core.thirdparty.common.reflection;

import java.lang.reflect.InvocationHandler;

/**
 * Base of the handlers behind dynamic proxies of an optional SDK's callback interfaces.
 */
public abstract class ReflectionListener implements InvocationHandler {
}
