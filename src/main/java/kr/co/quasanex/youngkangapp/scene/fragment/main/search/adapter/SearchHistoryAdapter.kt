/*
 * Shows recent searches as a single list row: a header with an empty message and a delete-all
 * button, around a nested list run by one SearchHistoryContentsAdapter. setData keeps at most ten
 * entries. It either hands the whole list to the nested adapter and rebinds, or passes only unseen
 * entries and scrolls to the top. onDelete reports a single entry to onHistoryDelete and drops it
 * here, while onDeleteAll clears both the kept list and the nested adapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding4 as SearchHistoryBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.database.SearchHistory
import kr.co.quasanex.youngkangapp.R
class SearchHistoryAdapter(
    private val context: Context,
    private val onHistoryClick: (String?) -> Unit,
    private val onHistoryDelete: (SearchHistory) -> Unit,
    private val onHistoryDeleteAll: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null after onDeleteAll, and the header treats null like empty.
     */
    private var dataList: MutableList<SearchHistory>? = ArrayList()
    private var searchHistoryContentsAdapter: SearchHistoryContentsAdapter? = null
    /**
     * Set on bind so setData can scroll the nested list; before the first bind the scroll is
     * skipped.
     */
    private var recyclerView: RecyclerView? = null

    init {
        setupAdapter()
    }

    inner class ViewHolder(val binding: SearchHistoryBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindItem() {
            // The empty message turns INVISIBLE and keeps its space, while delete-all is removed
            // with GONE.
            binding.textViewEmptyMessage.visibility =
                if (dataList.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE

            binding.textViewDeleteAll.visibility =
                if (dataList.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.textViewDeleteAll.setOnClickListener {
                onHistoryDeleteAll.invoke()
            }

            AccessibilityHelper.initAccessibilityTypeButton(
                binding.textViewDeleteAll,
                context.getString(R.string.searchHistoryDeleteAll)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The single contents adapter is attached on bind.
        if (searchHistoryContentsAdapter == null) setupAdapter()
        return ViewHolder(SearchHistoryBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).let {
            recyclerView = it.binding.rvContents
            it.binding.rvContents.apply {
                adapter = searchHistoryContentsAdapter
                layoutManager = layoutManager
            }
            it.bindItem()
        }
    }

    override fun getItemCount() = 1

    fun onDeleteAll() {
        dataList = null
        searchHistoryContentsAdapter?.onHistoryDeleteAll()
        notifyItemChanged(0)
    }

    private fun onDelete(item: SearchHistory) {
        // Matches by search_name, so the kept entry, not the passed one, is reported and removed.
        val searchHistory = dataList?.first { it.search_name == item.search_name }
        searchHistory?.let { onHistoryDelete.invoke(it) }
        dataList?.remove(searchHistory)
        // The header is rebound only when the last entry goes, to show the empty message and hide
        // delete-all.
        if(dataList?.isEmpty() == true){
            notifyItemChanged(0)
        }
    }

    fun setData(newList: List<SearchHistory>) {
        val historyList = newList as? MutableList<SearchHistory>
        // keep at most the 10 latest entries
        val latestList = historyList?.take(10)?.toMutableList()

        // A null, empty or unchanged kept list takes a full replace and a header rebind. Otherwise
        // only entries not yet kept go to setUpdate, and the header keeps its state.
        if (dataList.isNullOrEmpty() || dataList == latestList) {
            searchHistoryContentsAdapter?.setData(latestList)
            notifyItemChanged(0)
        } else {
            val newItems = latestList?.filter { dataList?.contains(it) != true } as? MutableList<SearchHistory>
            searchHistoryContentsAdapter?.setUpdate(newItems)
            recyclerView?.smoothScrollToPosition(0)
        }

        // Saved last, since the branch above compares against the previous list.
        dataList = latestList
    }

    private fun setupAdapter() {
        searchHistoryContentsAdapter = SearchHistoryContentsAdapter(context, onItemClick = {
            onHistoryClick.invoke(it.search_name)
        }, { item ->
            onDelete(item)
        })
    }

    /** The kept list, the entries' adapter and the entries' list, by the names the search home (HomeEventHandler) reads. */
    var b: MutableList<SearchHistory>?
        get() = dataList
        set(value) { dataList = value }
    val g get() = searchHistoryContentsAdapter
    val h get() = recyclerView
    /** The keyword-click and delete callbacks, by the names the history action handler reads. */
    val d get() = onHistoryClick
    val e get() = onHistoryDelete
}
