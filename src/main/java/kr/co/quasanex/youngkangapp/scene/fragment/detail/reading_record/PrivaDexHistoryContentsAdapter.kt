/*
 * Pages through reading history items, both year headers and records, by filling in the hooks of
 * WelaaaRecyclerViewAdapter. The hooks cover item count, view type, view creation, binding, and
 * the load-more request that forwards to more. readingHistories builds up across pages. setData
 * appends each new page, first dropping a year header that repeats the year already shown, then
 * calls callDiff from the end of the old data. isMore reports true only when hasNext is true.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record

import app.databinding.ReadingHistoryItemBinding as ReadingRecordHistoryRecordBinding
import app.databinding.ReadingYearBinding as ReadingRecordHistoryYearBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryItem

class PrivaDexHistoryContentsAdapter(
    private val context: Context,
    private val more: () -> Unit
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * Grows with each page and is not cleared by this adapter.
     */
    private val readingHistories = ArrayList<ReadingHistoryItem>()
    /**
     * Null until the first setData call; null counts as having no further page.
     */
    private var hasNext: Boolean? = null

    companion object {
        private const val VIEW_TYPE_YEAR = 0
        private const val VIEW_TYPE_RECORD = 1
    }

    override fun getCreateView(parent: ViewGroup): View = View(parent.context)

    override fun getOriginItemCount(): Int = readingHistories.size
    override fun sendMoreRequest(position: Int) { more() }
    override fun isMore(): Boolean = hasNext == true

    /**
     * Header items use VIEW_TYPE_YEAR, and every other item uses VIEW_TYPE_RECORD.
     */
    override fun getMultiType(position: Int): Int {
        return if (readingHistories[position].isYearType) {
            VIEW_TYPE_YEAR
        } else {
            VIEW_TYPE_RECORD
        }
    }

    /**
     * An unknown view type returns null.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            VIEW_TYPE_YEAR -> {
                val binding = ReadingRecordHistoryYearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return binding.root
            }
            VIEW_TYPE_RECORD -> {
                val binding = ReadingRecordHistoryRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return binding.root
            }
            else -> {
                null
            }
        }
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val binding = holder.binding
        // Work is dispatched on the binding's class; any other binding type is left unbound.
        when(binding) {
            is ReadingRecordHistoryYearBinding -> {
                bindYear(binding, position)
            }

            is ReadingRecordHistoryRecordBinding -> {
                bindRecord(binding, position)
            }
        }
    }

    /**
     * When the binding is null, the also/run chain skips both the assignment and
     * executePendingBindings.
     */
    private fun bindYear(binding: ReadingRecordHistoryYearBinding?, position: Int) {
        val item = readingHistories[position]
        binding?.also {
            it.item = item
        }?.run {
            executePendingBindings()
        }
    }

    private fun bindRecord(binding: ReadingRecordHistoryRecordBinding?, position: Int) {
        val item = readingHistories[position]
        binding?.also {
            it.item = item
        }?.run {
            executePendingBindings()
        }
    }

    fun setData(contents: MutableList<ReadingHistoryItem>?, hasNext: Boolean?) {

        // An empty or null page records hasNext and returns early, so a last empty page stops
        // paging.
        if (contents.isNullOrEmpty()) {
            this.hasNext = hasNext
            return
        }

        // With no data the diff starts at 0. With 10 loaded items it starts at 9, the last old
        // row, not at 10.
        val startPosition =  if (readingHistories.isEmpty()) 0 else readingHistories.size - 1

        this.hasNext = hasNext

        // Header removal changes the caller's list in place before it is appended.
        getDuplicateYearRemoveList(contents).also {
            readingHistories.addAll(it ?: emptyList())
        }

        // callDiff is deferred through WelaaaScope.onMainDelay with a zero delay instead of being
        // called inline.
        WelaaaScope.onMainDelay(block = {
            callDiff(
                position = startPosition
            )
        },durationMillis = 0)
    }

    // Drops the leading year header of a new page when it repeats the year of the last loaded item
    private fun getDuplicateYearRemoveList(contents: MutableList<ReadingHistoryItem>?): MutableList<ReadingHistoryItem>? {

        // Compares the last loaded item's year with the yearTitle of the new page's first item.
        // For example, if loading ends at 2022 and the page starts with header 2022, the header is
        // dropped and the 2022 items continue under the header already shown.
        val lastYear = readingHistories.lastOrNull()?.year
        val firstYear = contents?.firstOrNull()?.yearTitle

        // When nothing is loaded yet and the first item's yearTitle is null, both sides are null
        // and the first item is removed.
        if (lastYear== firstYear) {
            // Index 0 is removed whether or not that item is a header.
            contents?.removeAt(0)
        }

        return contents
    }
}
