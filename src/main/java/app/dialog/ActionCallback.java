/*
 * Hooks a dialog reports to for confirm, cancel and dismiss.
 */
package app.dialog;

public interface ActionCallback {

    void onConfirm();

    void onCancel();

    void onDismiss();
}
