package app.dialog;

/**
 * Button callbacks for simple dialogs. Only okClick must be given, so a lambda can stand for an
 * OK-only callback.
 */
public interface DialogCallback {

    void okClick();

    /**
     * Variant for dialogs that return a text result.
     */
    default void okClick(String result) {
    }

    default void cancelClick() {
    }
}
