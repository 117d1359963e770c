/*
 * Chooses the shared ReflectionFactory once, when the class is initialized. It tries to create
 * FullReflectionFactory reflectively, and if that throws one of the caught exceptions it falls
 * back to the basic ReflectionFactory.
 */
package kotlin.jvm.internal;

import reflection.FullReflectionFactory;

public abstract class ReflectionHolder {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory instance;
        try {
            // Lets the catch below name ClassNotFoundException.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            instance = (ReflectionFactory) FullReflectionFactory.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            instance = null;
        }

        // instance is null only after a caught failure, so factory itself is never null.
        factory = instance != null ? instance : new ReflectionFactory();
    }
}
