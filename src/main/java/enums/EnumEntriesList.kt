/*
 * Read-only list over an enum's entries array that answers contains and indexOf in constant time
 * by ordinal instead of scanning; the suppression allows use of internal stdlib members. Since
 * each constant appears once, lastIndexOf equals indexOf. When serialized, writeReplace
 * substitutes an EnumEntriesSerialized holding the array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(val entries: Array<E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        // getOrNull turns an ordinal beyond the array into false instead of throwing.
        return entries.getOrNull(element.ordinal) == element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // An entry's ordinal is its index in the entries array
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
