/*
 * Shows one row holding a tab strip over a horizontal list that RecentZzimContentsAdapter fills;
 * the tabs are recent and zzim, plus a leading completed tab only when mainTabType is RECOMMEND.
 * Control leaves through onTabSelected, which reports the tab's AdapterType to tabSelectedListener
 * and shows the progress bar. Data comes back through setData, which passes the response to the
 * inner adapter and hides the progress bar via load(). The inflated binding lives in a field, so
 * setData, load and setTabIndex act on the view only after onCreateViewHolder has run. mainTabType
 * and fragment must be set before that, because creation reads them.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import app.databinding.ProgressListBinding as RecentZzimLayoutBinding
import app.databinding.TwoLabelBinding as TabItemBinding

import kr.co.quasanex.youngkangapp.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

class RecentZzimAdapter(
    private val context: Context,
    private val tabSelectedListener: ((AdapterType) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binding of the single inflated row; null until onCreateViewHolder, and replaced each time it
     * runs.
     */
    private var binding: RecentZzimLayoutBinding? = null

    // 탭 인디케이터용 Binding
    private var bindingRecentTab: TabItemBinding? = null
    /**
     * Filled by createTabView for each tab type; bindingCompletedTab stays null unless the
     * completed tab exists. getTabBinding reads these to recolor tabs.
     */
    private var bindingCompletedTab: TabItemBinding? = null
    private var bindingZzimTab: TabItemBinding? = null

    /**
     * Created in onCreateViewHolder. setData forwards to it only when it is non-null, so data
     * given earlier waits in dataList and is pushed at creation.
     */
    private var recyclerViewAdapter: RecentZzimContentsAdapter? = null

    /**
     * Last response given to setData; null and an empty items list both count as empty.
     */
    private var dataList : UserActivityResponse? = null
    /**
     * Changed only by setData, not by tab taps, so it names the type of the data shown and picks
     * the empty-state text.
     */
    var currentType: AdapterType = AdapterType.RECENT
        private set
    /**
     * Read at creation to decide the tab count, titles, analytics names and heights, and copied
     * into the inner adapter then; a later change does not reach an existing view or the inner
     * adapter.
     */
    var mainTabType: MainTabType = MainTabType.AUDIOBOOK

    /**
     * Copied into the inner adapter once, when the view holder is created.
     */
    @JvmField var fragment: WelaaaBaseFragment? = null

    /**
     * The inner click lambda reads this on every click, so a listener set after creation still
     * receives clicks.
     */
    private var _listener: MainListener? = null
    // _listener가 private 입니다. setMainListener 이용해주세요

    private val hasCompletedTab: Boolean
        get() = mainTabType == MainTabType.RECOMMEND

    /**
     * False until one fetch-triggering selection has run, which keeps that first automatic or
     * programmatic selection out of analytics.
     */
    private var isTabSelectedBinding = false
    /**
     * True only when the completed tab exists. It swallows the selection TabLayout makes on its
     * own when the first tab is added, so that tab requests no fetch.
     */
    private var skipInitialAutoSelectFetch = false

    private lateinit var tabSelectedCallback: TabLayout.OnTabSelectedListener

    /**
     * Order matters: the listener is registered before any tab is added so the automatic first
     * selection reaches it. Custom views are attached only after all tabs exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        binding = RecentZzimLayoutBinding.inflate(inflater, parent, false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = layoutManager
        recyclerViewAdapter = RecentZzimContentsAdapter(context, { content: ContentData ->
            _listener?.onContentClick(content)
        }).apply {
            this.mainTabType = this@RecentZzimAdapter.mainTabType
            this.fragment = this@RecentZzimAdapter.fragment
        }
        binding?.recyclerView?.adapter = recyclerViewAdapter

        // Pushes data held from before creation into the new inner adapter; isCallBind true keeps
        // it from calling notifyItemChanged(0) while the holder is still being built.
        setData(dataList, AdapterType.RECENT, true)

        tabSelectedCallback = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val index = tab.position
                val tabType = getAdapterTypeAt(index)

                // Consumed once: it only recolors the tab, with no callback, loading state or
                // analytics.
                if (skipInitialAutoSelectFetch) {
                    skipInitialAutoSelectFetch = false
                    bindSelectedTab(index)
                    return
                }

                // Reports the type to the constructor callback. The view stays in the loading
                // state until setData runs load().
                tabSelectedListener?.invoke(tabType)

                loading()

                // Event name chosen by tab and main tab. Main tab types not listed give an empty
                // name, and an empty name is not logged.
                val sbAnalytics = when (tabType) {
                    AdapterType.COMPLETED -> "Main_r_complete_tab_click"
                    AdapterType.RECENT -> when (mainTabType) {
                        MainTabType.RECOMMEND -> "Main_r_recently_played_tab_click"
                        MainTabType.EBOOK -> "Main_e_recently_played_tab_click"
                        MainTabType.AUDIOBOOK -> "Main_a_recently_played_tab_click"
                        MainTabType.WEBNOVEL -> "Main_w_recently_played_tab_click"
                        MainTabType.KLASS -> "Main_c_recently_played_tab_click"
                        else -> ""
                    }

                    AdapterType.ZZIM -> when (mainTabType) {
                        MainTabType.RECOMMEND -> "Main_r_zzim_tab_click"
                        MainTabType.EBOOK -> "Main_e_zzim_tab_click"
                        MainTabType.AUDIOBOOK -> "Main_a_zzim_tab_click"
                        MainTabType.WEBNOVEL -> "Main_w_zzim_tab_click"
                        MainTabType.KLASS -> "Main_c_zzim_tab_click"
                        else -> ""
                    }
                }

                // Example without the completed tab: the automatic selection of index 0 runs while
                // isTabSelectedBinding is false, so it requests RECENT but logs nothing. Every
                // later selection is logged.
                if (isTabSelectedBinding && sbAnalytics.isNotEmpty()) {
                    TrackingLogic.logAnalyticsLogEvent(sbAnalytics, mapOf())
                }

                // 탭의 선택 표시를 설정한다.
                bindSelectedTab(index)
                isTabSelectedBinding = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Returns the tab being left to the gray text and count colors.
                bindUnSelectedTab(tab?.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }

        // Trace with RECOMMEND: adding the first tab auto-selects index 0 (COMPLETED), and the
        // skip flag swallows it. After the custom views exist, select() on index 1 unselects
        // COMPLETED and selects RECENT, which requests RECENT without logging. Without the
        // completed tab the flag is false, and the automatic selection of index 0 requests RECENT
        // itself.
        binding?.recentZzimTab?.let { tabLayout ->
            skipInitialAutoSelectFetch = hasCompletedTab
            tabLayout.addOnTabSelectedListener(tabSelectedCallback)
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.addTab(tabLayout.newTab())
            if (hasCompletedTab) tabLayout.addTab(tabLayout.newTab())

            for (index in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(index)?.let { tab ->
                    tab.customView = createTabView(tabLayout.context, index, null)
                }
            }

            if (hasCompletedTab) {
                tabLayout.getTabAt(getTabIndex(AdapterType.RECENT))?.select()
            }
        }


        // Fixed dp heights converted to pixels: EBOOK 220, RECOMMEND 236, all others 168. Both the
        // message area and the progress bar get this height, so the loading and empty states fill
        // the same space.
        val height = when (mainTabType) {
            MainTabType.WEBNOVEL -> DPIUtil.shared.dp2px(168f)
            MainTabType.EBOOK -> DPIUtil.shared.dp2px(220f)
            MainTabType.AUDIOBOOK -> DPIUtil.shared.dp2px(168f)
            MainTabType.KLASS -> DPIUtil.shared.dp2px(168f)
            MainTabType.RECOMMEND -> DPIUtil.shared.dp2px(236f)
            else -> DPIUtil.shared.dp2px(168f)
        }.toInt()

        binding?.constraintLayoutMessage?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.height = height
        }
        binding?.progressBar?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.height = height
        }
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind()
    }

    override fun getItemCount(): Int {
        // Always one row: the whole tab-and-list section.
        return 1
    }

    inner class ViewHolder(private val binding: RecentZzimLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Calls load(), then sets the message visibility again by the same rule: visible when
         * items are null or empty.
         */
        fun bind() {
            load()

            // 콘텐츠 데이터 없음 문구 설정
            binding.constraintLayoutMessage.visibility = if (dataList?.items?.isNullOrEmpty() == false) View.GONE else View.VISIBLE
            bindContentsEmptyMessage()
        }
    }

    fun setFragment(fragment: WelaaaBaseFragment?) {
        this.fragment = fragment
    }

    fun setMainListener(listener: MainListener) {
        _listener = listener
    }

    /**
     * Selecting a different tab runs onTabSelected and so requests data. Selecting the tab already
     * selected reaches onTabReselected, which does nothing. getTabIndex turns a type into the
     * index.
     */
    fun setTabIndex(index: Int) {
        binding?.recentZzimTab?.getTabAt(index)?.select()
    }

    /**
     * Stores the type and data and forwards both to the inner adapter if it exists; load() then
     * hides the progress bar and sets the empty state. Null data, when not called from creation,
     * also asks RecyclerView to rebind row 0.
     */
    fun setData(newItem: UserActivityResponse?, adapterType: AdapterType, isCallBind: Boolean = false) {
        currentType = adapterType
        dataList = newItem

        recyclerViewAdapter?.let { recyclerAdapter ->
            recyclerAdapter.setData(newItem, adapterType)
        }
        if (dataList == null && !isCallBind) {
            this@RecentZzimAdapter.notifyItemChanged(0)
        }

        load()
    }

    /**
     * Appends one blank ActivityItem only when the held list already has items; no notify call is
     * made here.
     */
    fun addMore() {
        if (dataList?.items.isNullOrEmpty()) return

        dataList?.items?.add(ActivityItem())
    }

    /**
     * Does nothing before the view exists. Shows the message when items are null or empty, hides
     * the progress bar, refreshes the empty text and scrolls recentZzimRecyclerview back to the
     * start.
     */
    fun load() {
        binding?.let {
            it.constraintLayoutMessage.visibility = if (dataList?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
            it.progressBar.visibility = View.GONE
            bindContentsEmptyMessage()
            it.recentZzimRecyclerview.scrollToPosition(0)

        }
    }

    /**
     * Only index 0 starts in the selected colors, matching the tab TabLayout selects first; with
     * RECOMMEND that is COMPLETED until RECENT is selected right after. A null count hides the
     * count text for COMPLETED and RECENT, while ZZIM keeps its layout visibility. The binding is
     * stored by type so selection changes can recolor it later.
     */
    private fun createTabView(context: Context, index: Int, count: String?): View {
        val tabType = getAdapterTypeAt(index)
        val isSelected = index == 0

        val textColor = if (isSelected) R.color.color_484F56 else R.color.color_8C909D
        val countColor = if (isSelected) R.color.color_484F56 else R.color.color_D2D7DE

        val tabBinding = TabItemBinding.inflate(LayoutInflater.from(context), null, false).also {
            it.tabMenuText.text = getTabTitle(tabType)
            it.textViewCount.text = count
            if (tabType != AdapterType.ZZIM) {
                it.textViewCount.visibility = if(count != null) View.VISIBLE else View.GONE
            }

            it.tabMenuText.setTextColor(ContextCompat.getColor(context, textColor))
            it.textViewCount.setTextColor(ContextCompat.getColor(context, countColor))
        }

        when (tabType) {
            AdapterType.COMPLETED -> bindingCompletedTab = tabBinding
            AdapterType.RECENT -> bindingRecentTab = tabBinding
            AdapterType.ZZIM -> bindingZzimTab = tabBinding
        }

        return tabBinding.root
    }

    /**
     * Titles from Common.mainTitleData win, with string resources as the fallback. KIDS and any
     * main tab not listed get an empty title.
     */
    private fun getTabTitle(adapterType: AdapterType): String {
        return when (adapterType) {
            AdapterType.COMPLETED -> {
                context.getString(R.string.completed_tab_title)
            }

            AdapterType.RECENT -> {
                when (mainTabType) {
                    MainTabType.WEBNOVEL -> {
                        Common.mainTitleData?.v2_webnovel_app_recent_play ?: context.getString(R.string.recent_title)
                    }
                    MainTabType.AUDIOBOOK -> {
                        Common.mainTitleData?.v2_adb_app_recent_play ?: context.getString(R.string.recent_title)
                    }
                    MainTabType.KLASS -> {
                        Common.mainTitleData?.v2_cls_app_recent_play ?: context.getString(R.string.recent_title)
                    }
                    MainTabType.EBOOK -> {
                        Common.mainTitleData?.ebook_app_recent_play ?: context.getString(R.string.recent_title_all)
                    }
                    MainTabType.KIDS -> {
                        ""
                    }
                    MainTabType.RECOMMEND -> {
                        Common.mainTitleData?.main_app_recent_play ?: context.getString(R.string.recent_title_all)
                    }
                    else -> ""
                }
            }

            AdapterType.ZZIM -> {
                when (mainTabType) {
                    MainTabType.WEBNOVEL -> {
                        Common.mainTitleData?.webnovel_app_zzim ?: context.getString(R.string.zzim_title)
                    }
                    MainTabType.AUDIOBOOK -> {
                        Common.mainTitleData?.v2_adb_app_zzim ?: context.getString(R.string.zzim_title)
                    }
                    MainTabType.KLASS -> {
                        Common.mainTitleData?.v2_cls_app_zzim ?: context.getString(R.string.zzim_title)
                    }
                    MainTabType.EBOOK -> {
                        Common.mainTitleData?.ebook_app_zzim ?: context.getString(R.string.zzim_title)
                    }
                    MainTabType.KIDS -> {
                        ""
                    }
                    MainTabType.RECOMMEND -> {
                        Common.mainTitleData?.main_app_zzim ?: context.getString(R.string.zzim_title)
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * Recolors through getTabBinding, so a position whose tab binding is not created yet is
     * ignored; this happens for the automatic first selection, before createTabView runs.
     */
    private fun bindSelectedTab(position: Int?) {
        val bindingTab = getTabBinding(position)
        bindingTab?.tabMenuText?.setTextColor(ContextCompat.getColor(context, R.color.color_484F56))
        bindingTab?.textViewCount?.setTextColor(ContextCompat.getColor(context, R.color.color_484F56))
    }

    private fun bindUnSelectedTab(position: Int?) {
        val bindingTab = getTabBinding(position)
        bindingTab?.tabMenuText?.setTextColor(ContextCompat.getColor(context, R.color.color_8C909D))
        bindingTab?.textViewCount?.setTextColor(ContextCompat.getColor(context, R.color.color_D2D7DE))
    }

    private fun getTabBinding(position: Int?): TabItemBinding? {
        val tabMenuType = getAdapterTypeAt(position ?: return null)
        return when (tabMenuType) {
            AdapterType.COMPLETED -> bindingCompletedTab
            AdapterType.RECENT -> bindingRecentTab
            AdapterType.ZZIM -> bindingZzimTab
        }
    }

    /**
     * Maps a position to a type; the completed tab shifts the others right by one. Positions out
     * of range fall back to RECENT, e.g. position 2 without the completed tab.
     */
    private fun getAdapterTypeAt(position: Int): AdapterType {
        if (hasCompletedTab) {
            return when (position) {
                0 -> AdapterType.COMPLETED
                1 -> AdapterType.RECENT
                2 -> AdapterType.ZZIM
                else -> AdapterType.RECENT
            }
        } else {
            return when (position) {
                0 -> AdapterType.RECENT
                1 -> AdapterType.ZZIM
                else -> AdapterType.RECENT
            }
        }
    }

    /**
     * Inverse of getAdapterTypeAt. Without the completed tab, COMPLETED has no tab of its own and
     * maps to 0, the RECENT index.
     */
    fun getTabIndex(type: AdapterType): Int {
        return if (hasCompletedTab) {
            when (type) {
                AdapterType.COMPLETED -> 0
                AdapterType.RECENT -> 1
                AdapterType.ZZIM -> 2
            }
        } else {
            when (type) {
                AdapterType.COMPLETED -> 0
                AdapterType.RECENT -> 0
                AdapterType.ZZIM -> 1
            }
        }
    }

    /**
     * Shown from onTabSelected until load() hides the progress bar again.
     */
    private fun loading() {
        binding?.let {
            it.constraintLayoutMessage.visibility = View.GONE
            it.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Follows currentType, so the text matches the data last given to setData, not the tab just
     * tapped.
     */
    private fun bindContentsEmptyMessage() {
        binding?.emptyText?.text = when (currentType) {
            AdapterType.RECENT -> {
                when (mainTabType) {
                    MainTabType.RECOMMEND -> context.getString(R.string.no_contents_all_title)
                    MainTabType.EBOOK -> context.getString(R.string.no_contents_all_title)
                    MainTabType.KIDS -> context.getString(R.string.no_contents_all_title)
                    else -> context.getString(R.string.no_contents_message)
                }
            }
            AdapterType.COMPLETED -> context.getString(R.string.complete_contents_message)
            AdapterType.ZZIM -> context.getString(R.string.no_zzim_contents_message)
        }
    }

    /**
     * Declaration order does not set tab positions; getAdapterTypeAt and getTabIndex hold that
     * mapping.
     */
    enum class AdapterType {
        COMPLETED,
        RECENT,
        ZZIM
    }
}
