package app.listener

/**
 * Told of a view's new visibility (View.VISIBLE, INVISIBLE or GONE). It is itself the function the
 * reader's visibility-tracking layouts take, so it can be set on them directly.
 */
interface VisibilityListener : (Int) -> Unit {
    fun onVisibilityChanged(visibility: Int)

    override fun invoke(visibility: Int) = onVisibilityChanged(visibility)
}
