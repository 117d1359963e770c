package app.support

/**
 * Exposes an array as an iterator; it walks the array itself, not a copy.
 */
class ArrayIteratorAdapter(array: Array<Any?>) : Iterator<Any?> {

    @JvmField
    val source: Iterator<Any?> = array.iterator()

    override fun hasNext(): Boolean {
        return source.hasNext()
    }

    override fun next(): Any? {
        return source.next()
    }
}
