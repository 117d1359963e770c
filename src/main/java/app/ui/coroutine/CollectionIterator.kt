/*
 * Iterates over the children of a ViewGroup, the items of a list or the elements of an array, as
 * chosen by kind, with index as the shared cursor; only the ViewGroup form supports remove.
 */
package app.ui.coroutine

import android.view.ViewGroup
import java.util.NoSuchElementException

class CollectionIterator : MutableIterator<Any?> {

    /**
     * 인덱스 탐색용 변수
     */
    var index = 0

    /**
     * 관리 대상 요소
     */
    val source: Any

    /**
     * 관리 대상의 종류 (0: ViewGroup, 1: 리스트, 그 외: 배열)
     */
    val kind: Int

    constructor(source: Any, kind: Int) {
        this.kind = kind
        this.source = source
    }

    /**
     * An array source gets kind 2, which, like any value other than 0 or 1, is read as an array.
     */
    constructor(array: Array<Any?>) : this(array, 2)

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < (source as ViewGroup).childCount
            1 -> index < (source as AbstractList<*>).size
            else -> index < (source as Array<*>).size
        }
    }

    override fun next(): Any? {
        when (kind) {
            0 -> {
                // getChildAt returns null past the last child, which is turned into
                // IndexOutOfBoundsException.
                return (source as ViewGroup).getChildAt(index++)
                    ?: throw IndexOutOfBoundsException()
            }
            1 -> {
                if (!hasNext()) throw NoSuchElementException()
                return (source as AbstractList<*>)[index++]
            }
            else -> try {
                val value = (source as Array<*>)[index++]
                return value
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Steps the cursor back so a failed read leaves index at the array's size.
                index--
                throw NoSuchElementException(e.message)
            }
        }
    }

    override fun remove() {
        when (kind) {
            // Removes the child returned by the last next and pulls index back: after reading
            // child 2 (index 3) it removes at 2, and the next call returns the child that was at
            // 3.
            0 -> (source as ViewGroup).removeViewAt(--index)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
