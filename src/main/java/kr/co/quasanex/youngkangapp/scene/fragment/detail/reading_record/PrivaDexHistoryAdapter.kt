/*
 * Wraps a nested RecyclerView inside a single row and forwards history pages to the inner
 * PrivaDexHistoryContentsAdapter, which does the paging. The inner adapter is created in
 * onCreateViewHolder, and the more callback is passed through to it. Before each page is
 * forwarded, setReadingHistory runs it through addYearHeader to add year header items.
 * setReadingHistory must not be called before the row's view holder exists, because until then the
 * inner adapter is null and the page is dropped.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record

import app.databinding.PagerListBinding as ReadingRecordHistoryBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryItem
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryResponse

/**
 * Single-row wrapper whose row hosts an inner list; paging is delegated to
 * PrivaDexHistoryContentsAdapter.
 */
class PrivaDexHistoryAdapter(
    private val context: Context,
    private val more: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until onCreateViewHolder runs, and replaced each time a new view holder is created.
     */
    private var privaDexHistoryContentsAdapter: PrivaDexHistoryContentsAdapter? = null

    inner class ViewHolder(private val binding: ReadingRecordHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Left empty because the row's content comes entirely from the inner adapter set up in
         * onCreateViewHolder.
         */
        fun bindItem() {

        }
    }

    /**
     * Each call builds a new inner adapter, so pages held by an earlier one are not carried over.
     */
    private fun setupAdapter(binding: ReadingRecordHistoryBinding) {
        privaDexHistoryContentsAdapter = PrivaDexHistoryContentsAdapter(context) {
            more()
        }
        binding.recyclerView.also {
            it.adapter = privaDexHistoryContentsAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    // Inserts a year header item before the first item and wherever the year changes
    private fun addYearHeader(contents: MutableList<ReadingHistoryItem>)
        : MutableList<ReadingHistoryItem> {
        if (contents.isEmpty()) {
            return contents
        }

        val sortedContents = mutableListOf<ReadingHistoryItem>()
        var lastYear = contents.firstOrNull()?.year
        // For example, items with years 2023, 2023, 2022 become [header 2023, item, item, header
        // 2022, item].
        contents.forEachIndexed { index, readingHistoryItem ->
            if (index == 0) {
                // The first header takes the first item's year, which may be null.
                sortedContents.add(
                    ReadingHistoryItem(
                        isYearType = true,
                        yearTitle = lastYear
                    )
                )
            }

            // After an item with a null year, lastYear is null, so the next item gets no header
            // even if its year differs.
            if (lastYear != null && lastYear != readingHistoryItem.year) {
                sortedContents.add(
                    ReadingHistoryItem(
                        isYearType = true,
                        yearTitle = readingHistoryItem.year
                    )
                )
            }

            sortedContents.add(readingHistoryItem)
            lastYear = readingHistoryItem.year
        }
        return sortedContents
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ReadingRecordHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        // Set up here rather than on bind, so the inner adapter is created once per view holder.
        setupAdapter(binding)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = 1

    fun setReadingHistory(readingHistory: ReadingHistoryResponse) {
        val sortedList = addYearHeader(readingHistory.items)
        // The safe call discards the page when the inner adapter has not been created yet.
        privaDexHistoryContentsAdapter?.setData(sortedList, readingHistory.has_next)
    }
}
