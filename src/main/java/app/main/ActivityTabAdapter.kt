package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressListBinding
import app.databinding.TabListBinding
import app.databinding.TwoLabelBinding
import app.databinding.TwoTextBinding2
import app.detail4.ResultLambda
import app.home2.HomeTabFragment
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

/** The lists of the user's activity row on a home tab: completed, recently played and wish list. */
enum class ActivityTabType { COMPLETE, RECENTLY_PLAYED, ZZIM }

/**
 * The user's activity row of a home tab: a strip of tabs (completed on the recommend tab only,
 * recently played, wish list) over a horizontal list of the chosen list's contents. It shows one
 * row; [itemClickHandler] hears which list a tab asks for and loads it, and [setData] shows it.
 */
class ActivityTabAdapter(
    val context: Context,
    val itemClickHandler: ((ActivityTabType) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The binding of the one row, once it is created. */
    var binding: TabListBinding? = null

    private var completedTabBinding: TwoTextBinding2? = null
    private var recentTabBinding: TwoTextBinding2? = null
    private var zzimTabBinding: TwoTextBinding2? = null

    private var contentsAdapter: ActivityAdapter? = null
    private var response: UserActivityResponse? = null

    /** The list the row shows now. */
    var currentTab: ActivityTabType = ActivityTabType.RECENTLY_PLAYED
        private set

    private var tabType: MainTabType = MainTabType.AUDIOBOOK
    val mainTabType: MainTabType get() = tabType

    var navigator: BaseFragment? = null
    var listener: HomeTabFragment? = null

    /** The tab page that opens a tapped content. */
    val homeFragment: HomeTabFragment? get() = listener

    /**
     * True while the first selection, made by the row itself on the recommend tab, is pending: it
     * only recolours the tab and loads nothing (TabSelectedListener clears it).
     */
    var isRecommendTab = false

    /** False until the first selection has passed, so the automatic one is not logged. */
    var isReady = false

    private val hasCompletedTab: Boolean
        get() = tabType == MainTabType.RECOMMEND

    fun setMainTabType(mainTabType: MainTabType) {
        tabType = mainTabType
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowBinding = ProgressListBinding.inflate(LayoutInflater.from(context), parent, false)
        binding = rowBinding
        rowBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        contentsAdapter = ActivityAdapter(context, ResultLambda(this, 24)).apply {
            tabType = this@ActivityTabAdapter.tabType
            listener = navigator
        }
        rowBinding.recyclerView.adapter = contentsAdapter
        setData(response, currentTab)

        rowBinding.tabLayout.let { tabLayout ->
            isRecommendTab = hasCompletedTab
            tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.addTab(tabLayout.newTab())
            if (hasCompletedTab) tabLayout.addTab(tabLayout.newTab())
            for (index in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(index)?.customView = createTabView(index)
            }
            // With three tabs the completed list is first; the row opens on recently played.
            if (hasCompletedTab) tabLayout.getTabAt(getTabIndex(ActivityTabType.RECENTLY_PLAYED))?.select()
        }

        // The message and the progress bar take the height of the content row of this tab, so the
        // row keeps its height while it loads or is empty.
        val height = when (tabType) {
            MainTabType.EBOOK -> DPIUtil.shared.dp2px(220f)
            MainTabType.RECOMMEND -> DPIUtil.shared.dp2px(236f)
            else -> DPIUtil.shared.dp2px(168f)
        }.toInt()
        rowBinding.constraintLayoutMessage.updateLayoutParams<ConstraintLayout.LayoutParams> { this.height = height }
        rowBinding.progressBar.updateLayoutParams<ConstraintLayout.LayoutParams> { this.height = height }
        return OwnedBindingHolder(this, rowBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        load()
    }

    /** Shows [newItem] as the list of [tab]; a null list shows the empty message. */
    fun setData(newItem: UserActivityResponse?, tab: ActivityTabType) {
        currentTab = tab
        response = newItem
        contentsAdapter?.apply {
            filterType = when (tab) {
                ActivityTabType.COMPLETE -> ActivityFilter.COMPLETED
                ActivityTabType.RECENTLY_PLAYED -> ActivityFilter.RECENT
                ActivityTabType.ZZIM -> ActivityFilter.ZZIM
            }
            response = newItem
            notifyDataSetChanged()
        }
        load()
    }

    /** Hides the progress bar and shows the empty message when the list has no items. */
    private fun load() {
        binding?.let {
            it.constraintLayoutMessage.visibility = if (response?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
            it.constraintLayoutMessage.text = emptyMessage()
            it.progressBar.visibility = View.GONE
            it.recyclerView.scrollToPosition(0)
        }
    }

    private fun emptyMessage(): String = when (currentTab) {
        ActivityTabType.RECENTLY_PLAYED -> when (tabType) {
            MainTabType.RECOMMEND, MainTabType.EBOOK, MainTabType.KIDS -> context.getString(R.string.no_contents_all_title)
            else -> context.getString(R.string.no_contents_message)
        }
        ActivityTabType.COMPLETE -> context.getString(R.string.complete_contents_message)
        ActivityTabType.ZZIM -> context.getString(R.string.no_zzim_contents_message)
    }

    private fun createTabView(index: Int): View {
        val tab = getTabTypeAtIndex(index)
        // The first tab starts selected; the selection listener recolours tabs from then on.
        val selected = index == 0
        val tabBinding = TwoLabelBinding.inflate(LayoutInflater.from(context), null, false).also {
            // The first text is the tab's title and the second its count, which the row does not show.
            it.firstTextView.text = getTabTitle(tab)
            it.secondTextView.visibility = View.GONE
            it.firstTextView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.color_222222 else R.color.color_BBBBBB))
            it.secondTextView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.color_222222 else R.color.color_555555))
        }
        when (tab) {
            ActivityTabType.COMPLETE -> completedTabBinding = tabBinding
            ActivityTabType.RECENTLY_PLAYED -> recentTabBinding = tabBinding
            ActivityTabType.ZZIM -> zzimTabBinding = tabBinding
        }
        return tabBinding.root
    }

    private fun getTabTitle(tab: ActivityTabType): String = when (tab) {
        ActivityTabType.COMPLETE -> context.getString(R.string.completed_tab_title)
        ActivityTabType.RECENTLY_PLAYED -> when (tabType) {
            MainTabType.WEBNOVEL -> Common.mainTitleData?.v2_webnovel_app_recent_play ?: context.getString(R.string.recent_title)
            MainTabType.AUDIOBOOK -> Common.mainTitleData?.v2_adb_app_recent_play ?: context.getString(R.string.recent_title)
            MainTabType.KLASS -> Common.mainTitleData?.v2_cls_app_recent_play ?: context.getString(R.string.recent_title)
            MainTabType.EBOOK -> Common.mainTitleData?.ebook_app_recent_play ?: context.getString(R.string.recent_title_all)
            MainTabType.RECOMMEND -> Common.mainTitleData?.main_app_recent_play ?: context.getString(R.string.recent_title_all)
            else -> ""
        }
        ActivityTabType.ZZIM -> when (tabType) {
            MainTabType.WEBNOVEL -> Common.mainTitleData?.webnovel_app_zzim ?: context.getString(R.string.zzim_title)
            MainTabType.AUDIOBOOK -> Common.mainTitleData?.v2_adb_app_zzim ?: context.getString(R.string.zzim_title)
            MainTabType.KLASS -> Common.mainTitleData?.v2_cls_app_zzim ?: context.getString(R.string.zzim_title)
            MainTabType.EBOOK -> Common.mainTitleData?.ebook_app_zzim ?: context.getString(R.string.zzim_title)
            MainTabType.RECOMMEND -> Common.mainTitleData?.main_app_zzim ?: context.getString(R.string.zzim_title)
            else -> ""
        }
    }

    /** The label binding of the tab at [position]; none for a null position. */
    fun getTabBinding(position: Int?): TwoTextBinding2? = when (getTabTypeAtIndex(position ?: return null)) {
        ActivityTabType.COMPLETE -> completedTabBinding
        ActivityTabType.RECENTLY_PLAYED -> recentTabBinding
        ActivityTabType.ZZIM -> zzimTabBinding
    }

    /**
     * With the completed tab the order is completed, recently played, wish list; without it,
     * recently played, wish list. Any other index is recently played.
     */
    fun getTabTypeAtIndex(position: Int): ActivityTabType =
        if (hasCompletedTab) {
            when (position) {
                0 -> ActivityTabType.COMPLETE
                2 -> ActivityTabType.ZZIM
                else -> ActivityTabType.RECENTLY_PLAYED
            }
        } else {
            if (position == 1) ActivityTabType.ZZIM else ActivityTabType.RECENTLY_PLAYED
        }

    fun getTabIndex(tab: ActivityTabType): Int =
        if (hasCompletedTab) {
            when (tab) {
                ActivityTabType.COMPLETE -> 0
                ActivityTabType.RECENTLY_PLAYED -> 1
                ActivityTabType.ZZIM -> 2
            }
        } else {
            if (tab == ActivityTabType.ZZIM) 1 else 0
        }

    /** The month list and the tab reply the home screen hands over; each redraws the row. */
    var monthList: Any? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    @JvmField var resultSet: Any? = null

    fun setResultSet(result: Any?) {
        resultSet = result
        notifyDataSetChanged()
    }
}
