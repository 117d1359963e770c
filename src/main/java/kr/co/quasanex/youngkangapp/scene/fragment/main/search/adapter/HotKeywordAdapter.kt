/*
 * Shows the ranked popular keywords as a single list row holding two columns. setData splits the
 * list in two, builds fresh column adapters through setupAdapter, gives each adapter its half and
 * first rank, and rebinds row 0 so that bindItem attaches the new adapters. A tap in either column
 * passes the keyword to onSearchClick and logs Search_ranking_click.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlainRecyclerBinding as SearchHotKeywordBinding
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHot
import kr.co.quasanex.youngkangapp.R
class HotKeywordAdapter(
    private val context: Context,
    private val onSearchClick: (String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Runs on every setData, so each data change gets new column adapters. Those adapters do not
     * notify on their own, so attaching fresh ones on rebind is what shows the new rows.
     */
    private fun setupAdapter() {
        hotKeywordContentsStartAdapter = HotKeywordContentsAdapter(context) {
            onSearchClick.invoke(it)
            TrackingLogic.logAnalyticsLogEvent(
                "Search_ranking_click",
                mapOf("keyword" to it)
            )
        }

        hotKeywordContentsEndAdapter = HotKeywordContentsAdapter(context) {
            onSearchClick.invoke(it)
            TrackingLogic.logAnalyticsLogEvent(
                "Search_ranking_click",
                mapOf("keyword" to it)
            )
        }
    }

    inner class ViewHolder(private val binding: SearchHotKeywordBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindItem() {
            binding.list.apply {
                visibility = View.VISIBLE
                adapter = hotKeywordContentsStartAdapter
            }

            binding.rvHotKeywordEnd.apply {
                visibility = View.VISIBLE
                adapter = hotKeywordContentsEndAdapter
            }

            binding.list.post {
                binding.tvHeadline.text = context.getString(R.string.hotKeywordTitle)
                binding.viewLine.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(SearchHotKeywordBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem()
    }

    override fun getItemCount() = 1

    /**
     * Null until the first setData, so a bind before then attaches no adapters.
     */
    private var hotKeywordContentsStartAdapter: HotKeywordContentsAdapter? = null
    private var hotKeywordContentsEndAdapter: HotKeywordContentsAdapter? = null

    fun setData(newList: List<SearchHot>) {
        // The first column takes the extra item of an odd count: 7 keywords give half 4, ranks 1
        // to 4 at the start and 5 to 7 at the end. With 0 keywords both columns are empty.
        val half = if (newList.size % 2 == 0) {
            newList.size / 2
        } else {
            (newList.size / 2) + 1
        }

        val st = newList.subList(0, half)
        val end = newList.subList(half, newList.size)
        // Must run before the two setData calls below, or the halves would land in the old
        // adapters that this call replaces.
        setupAdapter()
        hotKeywordContentsStartAdapter?.setData(st, 1)
        hotKeywordContentsEndAdapter?.setData(end, half + 1)
        notifyItemChanged(0)
    }
}
