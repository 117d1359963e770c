/*
 * Copies a collection's elements into an object array, either a new one or a typed array the
 * caller gives. size is only a first guess. The loop grows the array when the iterator yields more
 * elements and trims it when it yields fewer.
 */
package kotlin.jvm.internal

@JvmField
val emptyObjects: Array<Any?> = arrayOfNulls(0)

@PublishedApi
internal fun Collection<*>.toObjectArray(): Array<Any?> {
    var i = size
    if (i == 0) return emptyObjects
    val iterator = iterator()
    if (!iterator.hasNext()) return emptyObjects
    var result = arrayOfNulls<Any?>(i)
    i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grows by about half: at i = 10 the new size is 31 ushr 1 = 15. A size not above i
            // means i * 3 + 1 overflowed.
            var newSize = ((i * 3 + 1) ushr 1)
            if (newSize <= i) {
                // overflow - clamp to the maximum array size, or fail if already there
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return result.copyOf(i)
        }
    }
}

@PublishedApi
internal fun Collection<*>.toTypedObjectArray(array: Array<Any?>): Array<Any?> {
    var i = size
    if (i == 0) {
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    // A given array that fits is filled in place; otherwise reflection makes a new array of its
    // component type with length i.
    var result = if (i <= array.size) array else java.lang.reflect.Array.newInstance(
        array.javaClass.componentType, i
    ) as Array<Any?>
    i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = ((i * 3 + 1) ushr 1)
            if (newSize <= i) {
                // overflow - clamp to the maximum array size, or fail if already there
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return if (result === array) {
                // As with Java's toArray(T[]), a null right after the last element marks where the
                // elements end in a larger given array.
                array[i] = null
                array
            } else {
                result.copyOf(i)
            }
        }
    }
}
