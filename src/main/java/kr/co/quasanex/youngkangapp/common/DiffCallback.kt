/*
 * Gives DiffUtil the sizes of two lists and their item comparisons, using isSameClosure for both
 * item identity and contents when one is given, and equals otherwise.
 */
package kr.co.quasanex.youngkangapp.common

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<T>(
    private val oldList: ArrayList<T>,
    val newList: ArrayList<T>,
    private val isSameClosure: ((oldItem: T, newItem: T) -> Boolean)? = null,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // E.g. with a closure that compares ids, two items with equal ids but different text count
        // as the same item and as having the same contents.
        return isSameClosure?.invoke(oldList[oldItemPosition], newList[newItemPosition])
            ?: (oldList[oldItemPosition] == newList[newItemPosition])
    }

    @Suppress("NAME_SHADOWING")
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isSameClosure?.invoke(oldList[oldItemPosition], newList[newItemPosition])
            ?: (oldList[oldItemPosition] == newList[newItemPosition])
    }
}
