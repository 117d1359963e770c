/*
 * Shows one curation section of a main tab as a RecyclerView with exactly one row.
 * onCreateViewHolder picks the section view from mainType and the tab's content type, wraps it in
 * the view_main container and records it in lastView and, for some types, currentView.
 * onBindViewHolder then pushes the adapter's contentData into that view. The setters wrap each
 * server reply in a new BannerListData, store it in contentData and notify the row, so new data
 * reaches the section only through them.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.category.ui.KidsTopBannerView
import app.databinding.FrameContainerBinding
import app.home2.HomeTabFragment
import app.home2.MainResultHandler
import app.main.section.AudiobookFooterView
import app.main.section.BannerListData
import app.main.section.ChallengeBannerView
import app.main.section.CurationViewType
import app.main.section.HighlightSection
import app.main.section.ListSection
import app.main.section.MonthSection
import app.main.section.NotiBannerView
import app.main.section.RecentPlayBannerHolder
import app.main.section.RollingBannerView
import app.main.section.RollingCommentSection
import app.main.section.SectionView
import app.main.section.WideRollingBannerView
import app.navigation.BaseFragment
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.MainTabType

/**
 * fragment is given to each section view that takes one; callback is passed to the rolling, kids
 * banner, comment, highlight, list and monthly sections.
 */
class TabContentAdapter(
    val context: Context,
    val mainTabType: Common.MainTabType,
    val mainType: CurationViewType,
    val fragment: BaseFragment,
    val callback: HomeTabFragment,
    val tabChangeListener: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until a setter runs; a bind before then hands the section an empty BannerListData
     * instead.
     */
    var contentData: BannerListData? = null
    var selectedType = mainType
    /**
     * Updated only for the rolling, kids banner, comment, highlight, list and monthly sections;
     * the other cases leave the previous value in place.
     */
    var currentView: SectionView? = null

    /** The section type under the name the tab pages set and read. */
    var viewType: CurationViewType = mainType
    /**
     * Set to every view onCreateViewHolder builds, footers included.
     */
    var lastView: SectionView? = null
    /**
     * Content type handed to each section: the recommend tab and any unmapped tab give null, while
     * EBOOK, for example, gives Common.ContentType.eBook.
     */
    val contentType = when (mainTabType) {
        MainTabType.RECOMMEND -> null
        MainTabType.KIDS -> Common.ContentType.klass
        MainTabType.EBOOK -> Common.ContentType.eBook
        MainTabType.WEBNOVEL -> Common.ContentType.webNovel
        MainTabType.AUDIOBOOK -> Common.ContentType.audiobook
        else -> null
    }

    /**
     * With getItemCount fixed at 1 this always returns 0, so onCreateViewHolder runs for that
     * single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is skipped without binding.
        val listHolder = holder as? ListViewHolder
        listHolder?.sectionView?.setData(listHolder.owner.contentData ?: BannerListData())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is chosen from mainType, fixed at construction, so assigning viewType later
        // does not change which section is built.
        val view = when (mainType) {
            CurationViewType.ROLLING -> {
                // The recommend tab gets the wide rolling banner; every other tab gets the regular
                // one.
                val view = when (mainTabType) {
                    MainTabType.RECOMMEND -> {
                        WideRollingBannerView(context, contentType, callback)
                    }

                    else -> {
                        RollingBannerView(context, contentType, callback)
                    }
                }
                view.fragment = fragment
                currentView = view
                view
            }

            CurationViewType.KIDS_TOP_BANNER -> {
                val view = KidsTopBannerView(context, contentType, callback)
                view.fragment = fragment
                currentView = view
                view
            }

            CurationViewType.COMMENTROLLING -> {
                val view = RollingCommentSection(context, contentType, callback, mainTabType)
                view.fragment = fragment
                currentView = view
                view
            }

            CurationViewType.RECENTPLAY -> {
                RecentPlayBannerHolder(context, contentType, mainType).apply {
                    this.fragment = this@TabContentAdapter.fragment
                    // Only the recommend tab is handed over; other tabs pass null
                    mainSelectedTabType = if (mainTabType == MainTabType.RECOMMEND) mainTabType else null
                }
            }

            CurationViewType.RECENTPLAY_WIDE_LIST,
            CurationViewType.RECENTPLAY_MEDIUM_LIST,
            CurationViewType.RECENTPLAY_MEDIUM_STACKED_LIST,
            CurationViewType.RECENTPLAY_SQUARE_LIST,
            CurationViewType.RECENTPLAY_MEDIUM_WIDE_LIST,
            CurationViewType.RECENTPLAY_SMALL_LIST,
            CurationViewType.RECENTPLAY_WIDE_STACKED_LIST,
            CurationViewType.RECENTPLAY_LISTEN_SMALL_LIST,
            CurationViewType.RECENTPLAY_LISTEN_WIDE_LIST -> {
                // These recent-play layouts all build RecentPlayBannerHolder with mainType; unlike
                // plain RECENTPLAY they do not set mainSelectedTabType, and neither case updates
                // currentView.
                val view = RecentPlayBannerHolder(context, contentType, mainType)
                view.fragment = fragment
                view
            }

            CurationViewType.HORIZONTAL_GRID_LIST, CurationViewType.TYPE_HIGHLIGHT -> {
                val view = HighlightSection(context, contentType, callback) {
                    return@HighlightSection
                }
                currentView = view
                view
            }

            CurationViewType.CHALLENGE -> {
                val view = ChallengeBannerView(context, contentType)
                view.fragment = fragment
                view
            }

            CurationViewType.NOTICEBANNER -> {
                val view = NotiBannerView(context, contentType, fragment.requireActivity())
                view.fragment = fragment
                view
            }

            CurationViewType.SINGLE_LIST, CurationViewType.SINGLE_WIDE_LIST, CurationViewType.TYPE_TOP_BANNER, CurationViewType.TYPE_MID_BANNER -> {
                val view = ListSection(
                    context,
                    contentType,
                    callback,
                    mainType,
                    fragment.requireActivity()
                ).apply {
                    this.fragment = this@TabContentAdapter.fragment
                }
                // Only the audiobook tab tints the list with color_F7FBE7; a SINGLE_LIST on the
                // EBOOK tab, for example, passes 0.
                val bgColor = when (mainTabType) {
                    MainTabType.AUDIOBOOK -> ContextCompat.getColor(
                        view.context,
                        R.color.color_F7FBE7
                    )

                    else -> 0
                }
                view.setupBackgroundColor(bgColor)
                currentView = view
                view
            }

            CurationViewType.SINGLE_INFO_SMALL_LIST, CurationViewType.SINGLE_INFO_WIDE_LIST,
            CurationViewType.SINGLE_WREVIEW_WIDE_LIST, CurationViewType.SINGLE_WREVIEW_BIG_LIST -> {
                // These info and review list types get the footer view, the same as the fallback
                // below.
                AudiobookFooterView(context)
            }

            CurationViewType.MONTHLY -> {
                val view = MonthSection(context, contentType, callback)
                view.fragment = fragment
                currentView = view
                // The monthly section is told the tab on every tab, whereas RECENTPLAY receives it
                // only on the recommend tab.
                view.mainSelectedTabType = mainTabType
                view
            }

            else -> {
                AudiobookFooterView(context)
            }
        }

        lastView = view
        // Inflated without attaching, because RecyclerView attaches the item view itself; the
        // section view then goes into the binding's container.
        val binding =
            DataBindingUtil.inflate<FrameContainerBinding>(
                LayoutInflater.from(context),
                R.layout.view_main,
                parent,
                false
            )
        binding.container.addView(view)
        return ListViewHolder(this, binding, view)
    }

    /**
     * One row only: the adapter carries a single section.
     */
    override fun getItemCount(): Int = 1

    /** Hands the section its server reply; the one row is rebound with it. */
    fun setItems(items: Any?) {
        // A fresh wrapper replaces the old one on every call, so earlier data is dropped rather
        // than merged.
        contentData = BannerListData().apply { data = items }
        notifyItemChanged(0)
    }

    // The home screen hands each section its reply under these names; the section keeps it as its data and redraws.
    fun setItemsAndSort(item: Any? = null, resultSet: Any? = null, banners: Any? = null) =
        setResultSet(item ?: resultSet ?: banners)

    fun setResultSet(result: Any?) {
        // Wraps the reply like setItems but rebinds through notifyDataSetChanged. A null result
        // still gives a non-null BannerListData whose data is null; for example, setItemsAndSort()
        // with no arguments ends up here with null.
        contentData = BannerListData().also { it.data = result }
        notifyDataSetChanged()
    }

    /**
     * Challenge lists take the same path as any other result.
     */
    fun setMyChallengeList(result: Any?) = setResultSet(result)

    /** Told which highlight of a section was tapped (ResultLambda kind 20); the tab page sets it. */
    var onHighlightClick: (kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight) -> Unit = {}
}
