/*
 * Exposes one shared ImageFragment instance, created when this class is first loaded.
 */
package app.model;

public final class DefaultHolder {
    public static final ImageFragment INSTANCE_HOLDER = new ImageFragment();
}
