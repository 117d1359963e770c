/*
 * Single-method dismiss callback, so a lambda can implement it.
 */
package app.dialog;

public interface DismissListener {

    void onDismiss();
}
