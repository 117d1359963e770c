/*
 * Iterates a source chosen by mode: 0 is a Sequence, 1 is an Array, and any other mode uses a
 * supplier function that returns an iterator.
 */
package app.ui.callbacks

class DispatchingIterable(
    val source: Any,
    val mode: Int
) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> {
        return when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (source as Sequence<Any?>).iterator()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (source as Array<Any?>).iterator()
            }
            else -> {
                // Calls the supplier on each iterator() call and wraps the iterator it returns.
                @Suppress("UNCHECKED_CAST")
                WrappingIterator((source as () -> Any?)() as Iterator<Any?>)
            }
        }
    }
}
