/*
 * Hooks a sheet reports to for its primary button, secondary button and dismissal.
 */
package app.dialog;

public interface SheetCallback {

    void onPrimaryClick();

    void onSecondaryClick();

    void onDismiss();
}
