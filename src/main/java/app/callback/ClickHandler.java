package app.callback;

/**
 * Implemented by a binding whose layout binds onClick: ClickListener calls it with its number.
 */
public interface ClickHandler {
    void _internalCallbackOnClick(int sourceId);
}
