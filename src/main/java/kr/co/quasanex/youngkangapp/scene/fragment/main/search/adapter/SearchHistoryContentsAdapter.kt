/*
 * Shows recent search keywords in a list, where tapping a keyword forwards it to the onItemClick
 * callback and logs an analytics event, and the delete button removes that row. All rows come from
 * one nullable mutable list. setData replaces that list, setUpdate merges new entries into it, and
 * items lets callers read or swap it. setUpdate puts new entries first, drops earlier rows with
 * the same search_name and trims the list to ten, notifying each change separately.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExtendedImageTextBinding as ItemSearchHistoryBinding
import kr.co.quasanex.youngkangapp.common.database.SearchHistory
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class SearchHistoryContentsAdapter(
    private val context: Context,
    private val onItemClick: (SearchHistory) -> Unit,
    private val onDelete: (SearchHistory) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: MutableList<SearchHistory>? = mutableListOf()

    inner class ViewHolder(private val binding: ItemSearchHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: SearchHistory, position: Int) {
            binding.apply {
                keywordText.text = item.search_name
                keywordText.setOnClickListener {
                    onItemClick.invoke(item)

                    TrackingLogic.logAnalyticsLogEvent("Search_recent_keyword_click", mapOf("keyword" to item.search_name))
                }
                deleteButton.setOnClickListener {
                    onHistoryDelete(item)
                }
            }
        }
    }

    private fun onHistoryDelete(item: SearchHistory) {
        // The index is read before the removal below, because removing shifts later rows and
        // notifyItemRemoved needs the old position.
        val itemIndex = dataList?.indexOfFirst { it.search_name == item.search_name } ?: -1

        onDelete.invoke(item)

        dataList?.remove(item)

        notifyItemRemoved(itemIndex)
    }

    fun onHistoryDeleteAll() {
        // Without a notify call, getItemCount reports 0 only on the next layout, and setUpdate
        // leaves the list untouched until setData supplies a new one.
        dataList = null
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder is the only place holders are made.
        val viewHolder = holder as ViewHolder
        val item = dataList?.get(position)
        item?.let {
            viewHolder.bindItem(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    fun setData(newList: MutableList<SearchHistory>?) {
        dataList = newList
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    /**
     * 중복글 발생 여부 체크
     */
    private fun checkSameData(oldDataList: MutableList<SearchHistory>?, newDataList: MutableList<SearchHistory>?): Boolean {
        val oldFirstData = oldDataList?.firstOrNull()
        val newFirstData = newDataList?.firstOrNull()
        // Returns true only when the new list has exactly one entry whose search_name matches the
        // first old entry. For example, old [a, b] and new [a] gives true, so the update is
        // skipped, while new [a, c] gives false.
        return !(newDataList?.size != 1 || oldFirstData?.search_name != newFirstData?.search_name)
    }

    fun setUpdate(newList: MutableList<SearchHistory>?) {
        // 최대 10개까지만 추출
        val limitedList = newList?.take(10)?.toMutableList()

        // 중복 확인
        if (!checkSameData(dataList, limitedList)) {
            // Each new item removes at most one earlier row, the first with the same search_name.
            limitedList?.forEach { item ->
                // 기존에 저장된 동일 search_name 제거
                val itemIndex = dataList?.indexOfFirst { it.search_name == item.search_name } ?: -1
                if (itemIndex >= 0) {
                    dataList?.removeAt(itemIndex)
                    notifyItemRemoved(itemIndex)
                }
            }

            // 신규 데이터를 0번 위치에 전체 추가
            limitedList?.let {
                if (it.isNotEmpty()) {
                    // Example: with 9 rows and 3 new distinct entries, this makes 12 rows, and the
                    // trim below then removes rows 10 and 11 (count 2).
                    dataList?.addAll(0, it)
                    notifyItemRangeInserted(0, it.size)
                }
            }

            // 전체 리스트 크기 제한 (10개 초과 시 나머지 제거)
            dataList?.let { list ->
                if (list.size > 10) {
                    val removeCount = list.size - 10
                    list.subList(10, list.size).clear()
                    notifyItemRangeRemoved(10, removeCount)
                }
            }
        }
    }

    /** The shown entries, as the search home (HomeEventHandler) edits them in place. */
    var items: MutableList<SearchHistory>?
        get() = dataList
        set(value) { dataList = value }
}
