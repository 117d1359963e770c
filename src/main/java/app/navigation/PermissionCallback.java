/*
 * Callback pair that reports the outcome of a permission request as success or failure.
 */
package app.navigation;

public interface PermissionCallback {
    void onPermissionSuccess();

    void onPermissionFail();
}
