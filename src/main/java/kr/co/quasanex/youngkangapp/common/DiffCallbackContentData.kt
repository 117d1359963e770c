package kr.co.quasanex.youngkangapp.common

import androidx.recyclerview.widget.DiffUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData

/** Diff of two content lists: an item is the same content by id, and unchanged when equal. */
class DiffCallbackContentData(
    private val oldList: List<ContentData>,
    private val newList: List<ContentData>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
