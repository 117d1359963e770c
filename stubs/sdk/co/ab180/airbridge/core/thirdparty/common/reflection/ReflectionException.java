// Stand-in for Airbridge's reflection helpers (Airbridge's SDK is served by no registry reached here).
package co.ab180.airbridge.core.thirdparty.common.reflection;

/**
 * A reflective lookup or call on an optional SDK failed; the cause says why.
 */
public class ReflectionException extends Exception {
    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
