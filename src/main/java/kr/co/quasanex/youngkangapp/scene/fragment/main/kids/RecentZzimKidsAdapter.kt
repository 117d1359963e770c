/*
 * A one-row adapter for a kids screen that shows a two-tab header (recent and zzim) above a
 * horizontal list of content. onCreateViewHolder inflates the layout, keeps the binding in a field
 * and builds the inner RecentZzimContentsKidsAdapter. setData then pushes a response and tab type
 * into that field and into the inner adapter. Tab taps change currentType and notify KidsListener,
 * while content taps go to MainListener. setFragment must be called before the row is created,
 * because the inner adapter copies the fragment only at creation.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressListBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

class RecentZzimKidsAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: UserActivityResponse? = null
    /**
     * Holds the one inflated binding; setData, bindButtonUI and setupTabDescription reach the
     * views through it, so calls made before onCreateViewHolder leave the views untouched.
     */
    private var binding: ProgressListBinding? = null
    private var recyclerViewAdapter: RecentZzimContentsKidsAdapter? = null

    private var fragment: WelaaaBaseFragment? = null
    private var _listener: MainListener? = null
    private var _kidsListener: KidsListener? = null

    /**
     * Shared by tab clicks, setData and the empty-text and description builders, which all branch
     * on it.
     */
    private var currentType = AdapterType.RECENT

    enum class AdapterType {
        RECENT, ZZIM
    }


    inner class ViewHolder(private val binding: ProgressListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            setupListener(binding)
            bindEmptyMessage()
            setupTabDescription()
        }
    }

    /**
     * Appends a trailing placeholder item when the list has items.
     */
    private fun addMore() {
        // Only a non-empty list gets the blank ActivityItem, so three items become four and an
        // empty list stays empty.
        if (dataList?.items.isNullOrEmpty()) return
        dataList?.items?.add(ActivityItem())
    }

    private fun setupListener(binding: ProgressListBinding) {
        binding.imageViewRecent.setOnClickListener {
            // Tapping the tab that is already selected returns before notifying, logging or
            // changing state.
            if (currentType == AdapterType.RECENT) return@setOnClickListener;
            _kidsListener?.onRecentTabClick()
            currentType = AdapterType.RECENT
            TrackingLogic.logAnalyticsLogEvent("Main_k_recently_played_tab_click", emptyMap())
            // Only the descriptions refresh here; tab images and empty text change on the next
            // setData call.
            setupTabDescription()
        }

        binding.imageViewZzim.setOnClickListener {
            if (currentType == AdapterType.ZZIM) return@setOnClickListener;
            _kidsListener?.onZzimTabClick()
            currentType = AdapterType.ZZIM
            TrackingLogic.logAnalyticsLogEvent("Main_k_zzim_tab_click", emptyMap())
            setupTabDescription()
        }
    }

    private fun setupTabDescription() {
        // The selected tab's text starts with the selection string, the other starts with ", ";
        // index 0 of 2 marks recent and index 1 marks zzim.
        val recentContentDesc = StringBuilder()
            .append(if (currentType == AdapterType.RECENT) context.getString(R.string.talk_back_selection) else "")
            .append(", ${context.getString(R.string.talk_back_recent_kids)}")
            .append(", 총 ${AccessibilityHelper.getViewPagerItemPage(2, 0)}")
            .toString()

        val zzimContentDesc = StringBuilder()
            .append(if (currentType == AdapterType.ZZIM) context.getString(R.string.talk_back_selection) else "")
            .append(", ${context.getString(R.string.title_zzim)}")
            .append(", 총 ${AccessibilityHelper.getViewPagerItemPage(2, 1)}")
            .toString()

        binding?.imageViewRecent?.contentDescription = recentContentDesc
        binding?.imageViewZzim?.contentDescription = zzimContentDesc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ProgressListBinding.inflate(LayoutInflater.from(context), parent, false)
        // Runs once per inflation, so each new holder gets a fresh inner adapter, which replaces
        // recyclerViewAdapter.
        setupRecyclerView(binding!!)
        return ViewHolder(binding!!)
    }

    /**
     * Always one row; the item list lives in the inner RecyclerView.
     */
    override fun getItemCount() = 1;

    /**
     * The cast holds because onCreateViewHolder only creates this ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as ViewHolder).bind()

    fun setData(dataList: UserActivityResponse?, adapterType: AdapterType) {
        currentType = adapterType
        this.dataList = dataList
        // addMore changes the caller's response in place, and the same object goes to the inner
        // adapter below.
        if (dataList != null) addMore()
        bindButtonUI()
        bindEmptyMessage()

        // This is checked after addMore, so a list with items also counts its extra blank item.
        binding?.layoutEmpty?.visibility =
            if (this.dataList?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
        recyclerViewAdapter?.setData(dataList, adapterType)
    }

    private fun bindButtonUI() {

        binding?.imageViewRecent?.setImageResource(
            when (currentType) {
                AdapterType.RECENT -> R.drawable.wimg_kids_tab_recent_selected
                AdapterType.ZZIM -> R.drawable.wimg_kids_tab_recent
            }
        )

        binding?.imageViewZzim?.setImageResource(
            when (currentType) {
                AdapterType.RECENT -> R.drawable.wimg_kids_tab_zzim
                AdapterType.ZZIM -> R.drawable.wimg_kids_tab_zzim_selected
            }
        )


    }


    private fun bindEmptyMessage() {
        binding?.emptyText?.text = if (currentType == AdapterType.RECENT) {
            context.getString(R.string.message_no_use_content_read)
        } else {
            context.getString(R.string.message_no_zzim_content)
        }
    }

    fun setupRecyclerView(binding: ProgressListBinding) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager

        // The lambda reads _listener at click time, so setMainListener may be called after this
        // adapter is built.
        val recentZzimContentsKidsAdapter = RecentZzimContentsKidsAdapter(context) { contentData ->
            _listener?.onContentClick(contentData)
        }.also {
            it.setFragment(fragment)
            recyclerViewAdapter = it
        }

        binding.recyclerView.adapter = recentZzimContentsKidsAdapter
    }


    fun setFragment(fragment: WelaaaBaseFragment?) {
        this.fragment = fragment
    }

    fun setMainListener(listener: MainListener) {
        this._listener = listener
    }

    fun setKidsListener(listener: KidsListener) {
        this._kidsListener = listener
    }
}
