/*
 * Adapter for an outer RecyclerView that always shows exactly one row. That row holds a horizontal
 * RecyclerView driven by a RecentZzimContentsAdapter. Data passed to setData is kept in dataList
 * and forwarded to the inner adapter in RECENT mode. Because the inner adapter is created only in
 * onCreateViewHolder, data set earlier is replayed there. Content clicks in the inner list go to
 * the MainListener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import app.databinding.BannerBinding as RecentPlayBinding
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

class RecentPlayAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var fragment: WelaaaBaseFragment? = null
    private var _listener: MainListener? = null

    /**
     * Holds the most recently inflated row; setData scrolls this binding's list.
     */
    private var binding: RecentPlayBinding? = null
    private var recyclerViewAdapter: RecentZzimContentsAdapter? = null

    private var dataList: UserActivityResponse? = null

    fun setFragment(fragment: WelaaaBaseFragment?) {
        this.fragment = fragment
    }

    fun setMainListener(listener: MainListener) {
        _listener = listener
    }

    /**
     * Appends one blank ActivityItem only when items exist and are non-empty; a null response or
     * empty list is left untouched.
     */
    fun addMore() {
        val item = dataList?.items ?: return
        if (item.isEmpty() == true) {
            return
        }
        dataList?.items?.add(ActivityItem())
    }

    override fun getItemCount(): Int {
        // The whole horizontal list lives in one outer row, so the count is fixed at 1.
        return 1
    }

    inner class ViewHolder(binding: RecentPlayBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Nothing to bind per position; content is pushed through setData instead.
         */
        fun bind() {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = RecentPlayBinding.inflate(LayoutInflater.from(context), parent, false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = layoutManager
        recyclerViewAdapter = RecentZzimContentsAdapter(context) { item: ContentData ->

            _listener?.onContentClick(item)

        }.apply {
            setMainTabType(Common.MainTabType.RECOMMEND)
            // Passes the stored fragment on, so setFragment should be called before the row is
            // created.
            fragment = this@RecentPlayAdapter.fragment
        }
        binding?.recyclerView?.adapter = recyclerViewAdapter
        // Replays data that arrived before this row existed into the new inner adapter.
        setData(dataList)
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind()
    }

    /**
     * A null response is ignored, so the previous data stays displayed.
     */
    fun setData(newItem: UserActivityResponse?) {
        if (newItem == null) {
            return
        }
        dataList = newItem
        recyclerViewAdapter?.setData(newItem, RecentZzimAdapter.AdapterType.RECENT)
        // Resets the horizontal list to its first item after each data change.
        binding?.recyclerView?.scrollToPosition(0)
    }
}
