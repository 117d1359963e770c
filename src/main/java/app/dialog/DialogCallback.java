package app.dialog;

/**
 * Button callbacks for simple dialogs.
 */
public interface DialogCallback {

    void okClick();

    /**
     * Variant for dialogs that return a text result.
     */
    void okClick(String result);

    void cancelClick();
}
