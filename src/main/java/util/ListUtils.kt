package util

/**
 * List helpers in the call form the screens use (index first for getOrNull); each is the Kotlin
 * collection function of the same name.
 */
object ListUtils {
    /** The element at [index], or null when [index] is outside [list]. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    @JvmStatic
    fun <T> lastOrNull(list: List<T>): T? = list.lastOrNull()

    /** The last element; throws NoSuchElementException when [list] is empty. */
    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()

    /** A new read-only list holding the elements of [collection]. */
    @JvmStatic
    fun <T> toList(collection: Iterable<T>): List<T> = collection.toList()
}
