/*
 * Serves as the shared base for the home screen's tab pages: it inflates a swipe-refresh recycler,
 * builds the section adapters a tab needs from the view model's selected tab, and shows them
 * through one ConcatAdapter made of the view model's items plus a trailing rolling banner.
 * LiveData from a fragment-scoped HomeViewModel2 feeds the sections through MainResultHandler
 * kinds, and any change in the activity-scoped SelectionViewModel rebuilds the whole list. The
 * binding lives from onCreateView to onDestroyView, so observeViewModel, rebuildAdapter and
 * setupRecycler need the live view, while initAdapters needs an attached context. Clicks go
 * through navigator to detail, search, curation and web pages, and highlight sharing leaves as a
 * text intent or an image viewer, with analytics. On resume the page refreshes its rolling,
 * comment and highlight sections and re-requests the data behind the chosen activity tab.
 */
package app.home2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.main.PersonalizeSectionAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import app.content.HomeViewModel2
import app.content.RecentActivityResult
import app.content.SelectionViewModel
import app.content.StringResultCallback
import app.curation.CurationFragment
import app.databinding.SwipeRecyclerBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.detail.DetailScrollListener
import app.category.ui.KidsBannerAdapter
import app.category.ui.KidsCategoryAdapter
import app.category.ui.CategorySectionAdapter
import kids.KidsContentAdapter
import kids.KidsHeaderAdapter
import kids.KidsSectionAdapter
import app.category.ui.KidsTopBannerAdapter
import app.category.ui.PackageAdapter
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.OnTabReSelectedListener
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostSharedEpubHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.SharedEpubHighlightPostBody
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIRecentSeries
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import app.wallpaper.HeaderSpanLookup
import viewer.curation.EntryPointListener
import main.ActionSectionAdapter
import app.main.ActivityTabType as ActivityTab
import app.main.ActivityTabAdapter
import app.main.BannerPagerAdapter
import main.BasicSectionAdapter
import main.ContentGridAdapter
import app.main.CurationAdapter
import app.main.CurationHolder
import app.main.ContentHeaderAdapter
import app.main.WebNovelHeaderAdapter
import app.main.CategoryAdapter2
import app.main.HotSectionAdapter
import app.main.MainPageAdapter
import main.RecommendBannerAdapter
import main.RecommendHeaderAdapter
import main.RecommendListAdapter
import app.main.RollingBannerAdapter
import app.main.TabContentAdapter
import app.navigation.FragmentStackActivity
import app.navigation.BaseFragment
import app.search2.SearchRequest
import app.main.section.CurationViewType
import app.main.section.SectionView
import app.badge.HighlightColorSheet
import app.badge.ColorSetListener
import app.badge.ShareOptionsDialog
import app.util.AppUtil
import app.epub.viewer.ViewerActionDispatcher
import app.epub.viewer.ViewerFragment
import app.webview.PopupData
import java.util.regex.Pattern

/**
 * Subclasses supply bindPresenter and loadData and may override onPreload, observeViewModel and
 * dataReload; the final overrides here handle curation entry, highlight sharing and activity
 * results the same way for every tab page.
 */
abstract class HomeTabFragment : Fragment(), EntryPointListener, ColorSetListener, ActivityResultManager.OnActivityResultListener {
    /**
     * Scoped to this fragment, so each tab page holds its own view model, its own items and its
     * own selectedTab; selectionViewModel below is scoped to the activity and shared by the
     * fragments in it.
     */
    val homeViewModel by viewModels<HomeViewModel2>()
    private val selectionViewModel: SelectionViewModel by activityViewModels()
    /**
     * Built on first use; onViewCreated registers it as an observer of this fragment's lifecycle
     * and as the source of onResult calls, and onShareAsImage launches the tablet dialog through
     * it.
     */
    private val activityResultManager by lazy { ActivityResultManager(this) }
    val activityTabListener: (ActivityTab) -> Unit = { }

    /**
     * Set in onCreateView and cleared in onDestroyView; the many binding!! reads in this class
     * throw NullPointerException if they run outside that window.
     */
    var binding: SwipeRecyclerBinding? = null
    var dispatcher: ViewerActionDispatcher? = null
    /**
     * Must be assigned before onViewCreated for its reselect listener to be attached; the listener
     * is kept in tabReSelectedListener so onDestroyView can remove exactly that instance.
     */
    var tabLayout: TabLayout? = null
    private var tabReSelectedListener: OnTabReSelectedListener? = null
    /**
     * Supplies the content id, code, title, author and cover for buildContentData, the share text
     * and the server post; while it is null those fall back to -1 or empty strings.
     */
    var currentHighlight: Highlight? = null
    /**
     * Replaced wholesale by rebuildAdapter; setupRecycler attaches whichever instance is current
     * when it runs, and onResumeAdapter searches its child adapters by view type.
     */
    var sectionRecyclerAdapter: ConcatAdapter? = null
    /**
     * Being lateinit, reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var parentFragment: HomeFragment

    /**
     * Every section adapter field stays null until initAdapters runs, and the recommend- and
     * kids-only ones stay null on other tabs, so readers go through safe calls.
     */
    var rollingBannerAdapter: TabContentAdapter? = null
    var categoryAdapter: TabContentAdapter? = null
    var challengeBannerAdapter: TabContentAdapter? = null
    var bannerPagerAdapter: BannerPagerAdapter? = null
    var rollingCommentAdapter: TabContentAdapter? = null
    var notiBannerAdapter: TabContentAdapter? = null
    var topBannerAdapter: TabContentAdapter? = null
    var midBannerAdapter: TabContentAdapter? = null
    var recommendAdapter: TabContentAdapter? = null
    var recommendKlassAdapter: TabContentAdapter? = null
    var highlightAdapter: TabContentAdapter? = null
    var kidsTopBannerSection: TabContentAdapter? = null
    var tabRecyclerAdapter: ActivityTabAdapter? = null
    var tabSectionAdapter: HotSectionAdapter? = null
    var tabPagerAdapter: MainPageAdapter? = null
    var curationAdapter: CurationAdapter? = null
    var secondCurationAdapter: CurationAdapter? = null
    var thirdCurationAdapter: CurationAdapter? = null
    var comingSoonAdapter: CurationAdapter? = null
    var highlightCurationAdapter: CurationAdapter? = null
    var sttCurationAdapter: CurationAdapter? = null
    var previewCurationAdapter: CurationAdapter? = null
    var recommendCurationAdapter: CurationAdapter? = null
    var firstContentGridAdapter: ContentGridAdapter? = null
    var secondContentGridAdapter: ContentGridAdapter? = null
    var recommendContentGridAdapter: ContentGridAdapter? = null
    var basicSectionAdapter: BasicSectionAdapter? = null
    var actionSectionAdapter: ActionSectionAdapter? = null
    var recommendHeaderAdapter: RecommendHeaderAdapter? = null
    var recommendBannerAdapter: RecommendBannerAdapter? = null
    var recommendListAdapter: RecommendListAdapter? = null
    var mediaRouteAdapter: PersonalizeSectionAdapter? = null
    var allTabAdapter: HotSectionAdapter? = null
    var ebookTabAdapter: HotSectionAdapter? = null
    var audiobookTabAdapter: HotSectionAdapter? = null
    var kidsChildTabAdapter: HotSectionAdapter? = null
    var kidsChildrenTabAdapter: HotSectionAdapter? = null
    var webNovelTabAdapter: HotSectionAdapter? = null
    var klassTabAdapter: HotSectionAdapter? = null
    var kidsChildPageAdapter: MainPageAdapter? = null
    var kidsChildrenPageAdapter: MainPageAdapter? = null
    var ebookPageAdapter: MainPageAdapter? = null
    var audiobookPageAdapter: MainPageAdapter? = null
    var kidsChildHeaderAdapter: KidsHeaderAdapter? = null
    var kidsChildrenHeaderAdapter: KidsHeaderAdapter? = null
    var kidsBannerAdapter: KidsBannerAdapter? = null
    var kidsSectionAdapter: KidsSectionAdapter? = null
    /** The kids tab's theme section, paged four themes at a time. */
    var kidsTopBannerAdapter: KidsTopBannerAdapter? = null
    var kidsCategoryAdapter: KidsCategoryAdapter? = null
    var packageAdapter: PackageAdapter? = null
    /** The recommend tab's top-100 curation (the title data's top_100_curation_id): its cards. */
    var top100Adapter: CurationHolder? = null
    var kidsChildContentAdapter: KidsContentAdapter? = null
    var kidsChildrenContentAdapter: KidsContentAdapter? = null
    var contentHeaderAdapter: ContentHeaderAdapter? = null

    // The names the result handlers and the tab pages read these curation sections by.
    val curationAdapterTop: CurationAdapter? get() = curationAdapter
    /**
     * Both curationAdapterTop and curationAdapterRolling read the same curationAdapter, so
     * anything done through one shows in the other.
     */
    val curationAdapterRolling: CurationAdapter? get() = curationAdapter
    val curationAdapterHighlight: CurationAdapter? get() = highlightCurationAdapter
    val curationAdapterStt: CurationAdapter? get() = sttCurationAdapter
    val curationAdapterPreview: CurationAdapter? get() = previewCurationAdapter
    val recommendAdapterMain: TabContentAdapter? get() = recommendAdapter

    /** The main tab that hosts the pager, as the pager adapter or the tab page sets it; else the parent. */
    private var hostNavigator: BaseFragment? = null
    /**
     * Uses the stored host when one was set; otherwise requireParentFragment throws
     * IllegalStateException without a parent, and the cast throws ClassCastException when the
     * parent is not a BaseFragment.
     */
    var navigator: BaseFragment
        get() = hostNavigator ?: requireParentFragment() as BaseFragment
        set(value) { hostNavigator = value }

    /** The tab pages read the view model through this call. */
    fun homeViewModel(): HomeViewModel2 = homeViewModel

    companion object {
        /**
         * Computed once, when the companion object is first used, and then shared by every
         * instance.
         */
        val BANNER_MARGIN_PX = DPIUtil.shared.dp2px(30f)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        binding = SwipeRecyclerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Toggles the whole root view, not a separate spinner, so false hides the entire page with
     * GONE; while binding is null the call does nothing.
     */
    fun setProgressVisible(visible: Boolean) {
        binding?.root?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    final override fun onCurationEntry(entryType: Int, title: String?, entryPointType: Common.CurationEntryPointType) {
        // Pushes a CurationFragment for the entry onto the navigator's stack, so the curation
        // screen opens inside the hosting tab.
        navigator.navigateTo(CurationFragment(entryType, title, entryPointType))
    }

    abstract fun bindPresenter()
    abstract fun loadData()

    /** Called when the tab is selected; a page without sections of its own loads nothing. */
    open fun onPreload() {}

    /**
     * The tab is read from homeViewModel at creation, so a later change of selectedTab does not
     * reach adapters already built; requireContext throws if the fragment is detached.
     */
    fun createSectionAdapter(viewType: CurationViewType): TabContentAdapter =
        TabContentAdapter(context ?: requireContext(), homeViewModel.selectedTab, viewType, navigator, this) { }

    /**
     * Each call builds fresh instances and overwrites the fields, so anything still holding an
     * earlier instance keeps the old one; it needs an attached context and a navigator that
     * resolves.
     */
    fun initAdapters() {
        rollingBannerAdapter = createSectionAdapter(CurationViewType.TYPE_ROLLING_BANNER)
        notiBannerAdapter = createSectionAdapter(CurationViewType.TYPE_NOTI_BANNER)
        topBannerAdapter = createSectionAdapter(CurationViewType.TYPE_TOP_BANNER)
        midBannerAdapter = createSectionAdapter(CurationViewType.TYPE_MID_BANNER)
        categoryAdapter = createSectionAdapter(CurationViewType.TYPE_CATEGORY)
        challengeBannerAdapter = createSectionAdapter(CurationViewType.TYPE_CHALLENGE_BANNER)
        bannerPagerAdapter = BannerPagerAdapter(requireContext(), this)
        rollingCommentAdapter = createSectionAdapter(CurationViewType.TYPE_ROLLING_COMMENT)
        recommendAdapter = createSectionAdapter(CurationViewType.TYPE_RECOMMAND).apply {
            viewType = CurationViewType.TYPE_RECOMMAND
        }
        recommendKlassAdapter = createSectionAdapter(CurationViewType.TYPE_RECOMMAND_KLASS).apply {
            viewType = CurationViewType.TYPE_RECOMMAND_KLASS
        }
        // The navigator is resolved once here and copied into the adapter, so a later assignment
        // to navigator does not reach it.
        tabRecyclerAdapter = ActivityTabAdapter(requireContext(), activityTabListener).apply {
            setMainTabType(homeViewModel.selectedTab)
            navigator = this@HomeTabFragment.navigator
            listener = this@HomeTabFragment
        }
        tabSectionAdapter = HotSectionAdapter(requireContext(), navigator).apply {
            listener = this@HomeTabFragment
            setMainTabType(homeViewModel.selectedTab)
        }
        tabPagerAdapter = MainPageAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            mainTabType = homeViewModel.selectedTab
        }
        curationAdapter = CurationAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            viewType = CurationViewType.TYPE_CURATION
        }
        secondCurationAdapter = CurationAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            viewType = CurationViewType.TYPE_CURATION
        }
        thirdCurationAdapter = CurationAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            viewType = CurationViewType.TYPE_CURATION
        }
        comingSoonAdapter = CurationAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            viewType = CurationViewType.TYPE_COMING_SOON
        }
        // Both CategoryAdapter2 sections report entries back to this fragment as their entry point
        // listener, on every tab, together with the main tab they were built for.
        webNovelSectionAdapter = CategoryAdapter2(requireContext()).apply {
            entryPointListener = this@HomeTabFragment
            mainTabType = homeViewModel.selectedTab
        }
        webNovelBannerSection = CategoryAdapter2(requireContext()).apply {
            entryPointListener = this@HomeTabFragment
            mainTabType = homeViewModel.selectedTab
        }
        firstContentGridAdapter = ContentGridAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            setMainTabType(homeViewModel.selectedTab)
        }
        secondContentGridAdapter = ContentGridAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            setMainTabType(homeViewModel.selectedTab)
        }
        basicSectionAdapter = BasicSectionAdapter(requireContext())

        // Sections of the recommend tab; the kids tab lists its age rows (kidsChildBanner ... kidsBannerAdapterB) from them too
        if (homeViewModel.selectedTab == Common.MainTabType.RECOMMEND || homeViewModel.selectedTab == Common.MainTabType.KIDS) {
            // Built only when the selected tab is RECOMMEND or KIDS; on any other tab these
            // recommend and kids-age fields keep null.
            recommendHeaderAdapter = RecommendHeaderAdapter { }
            recommendBannerAdapter = RecommendBannerAdapter(requireContext())
            allTabAdapter = HotSectionAdapter(requireContext(), navigator).apply {
                listener = this@HomeTabFragment
                setMainTabType(homeViewModel.selectedTab)
                updateRecommendTabType(Common.RecommendTabType.ALL)
            }
            // The two MainSupplier instances differ only in their kind argument, 1 and 2; h is set
            // to this fragment after construction.
            mediaRouteAdapter = PersonalizeSectionAdapter(requireContext(), navigator, MainSupplier(this@HomeTabFragment, 1), MainSupplier(this@HomeTabFragment, 2)).apply {
                h = this@HomeTabFragment
            }
            // The child and children age sections differ only in kidsType; the getters further
            // down expose them again as kidsChildBanner and kidsChildrenBanner.
            kidsChildTabAdapter = HotSectionAdapter(requireContext(), navigator).apply {
                listener = this@HomeTabFragment
                setMainTabType(homeViewModel.selectedTab)
                updateRecommendTabType(Common.RecommendTabType.KIDS)
                kidsType = Common.KidsType.CHILD
            }
            kidsChildrenTabAdapter = HotSectionAdapter(requireContext(), navigator).apply {
                listener = this@HomeTabFragment
                setMainTabType(homeViewModel.selectedTab)
                setRecommendTabType(Common.RecommendTabType.KIDS)
                kidsType = Common.KidsType.CHILDREN
            }
            ebookTabAdapter = HotSectionAdapter(requireContext(), navigator).apply {
                listener = this@HomeTabFragment
                setMainTabType(homeViewModel.selectedTab)
                updateRecommendTabType(Common.RecommendTabType.EBOOK)
            }
            audiobookTabAdapter = HotSectionAdapter(requireContext(), navigator).apply {
                listener = this@HomeTabFragment
                setMainTabType(homeViewModel.selectedTab)
                updateRecommendTabType(Common.RecommendTabType.AUDIOBOOK)
            }
            webNovelTabAdapter = HotSectionAdapter(requireContext(), navigator).apply {
                listener = this@HomeTabFragment
                setMainTabType(homeViewModel.selectedTab)
                updateRecommendTabType(Common.RecommendTabType.WEBNOVEL)
            }
            klassTabAdapter = HotSectionAdapter(requireContext(), navigator).apply {
                listener = this@HomeTabFragment
                setMainTabType(homeViewModel.selectedTab)
                updateRecommendTabType(Common.RecommendTabType.KLASS)
            }
            // Each page adapter is set from the same main tab plus a recommend tab type and, for
            // the two kids pages, an age.
            kidsChildPageAdapter = MainPageAdapter(requireContext()).apply {
                listener = this@HomeTabFragment
                mainTabType = homeViewModel.selectedTab
                recommendTabType = Common.RecommendTabType.KIDS
                kidsType = Common.KidsType.CHILD
            }
            kidsChildrenPageAdapter = MainPageAdapter(requireContext()).apply {
                listener = this@HomeTabFragment
                mainTabType = homeViewModel.selectedTab
                recommendTabType = Common.RecommendTabType.KIDS
                kidsType = Common.KidsType.CHILDREN
            }
            ebookPageAdapter = MainPageAdapter(requireContext()).apply {
                listener = this@HomeTabFragment
                mainTabType = homeViewModel.selectedTab
                recommendTabType = Common.RecommendTabType.EBOOK
            }
            audiobookPageAdapter = MainPageAdapter(requireContext()).apply {
                listener = this@HomeTabFragment
                mainTabType = homeViewModel.selectedTab
                recommendTabType = Common.RecommendTabType.AUDIOBOOK
            }
            recommendCurationAdapter = CurationAdapter(requireContext()).apply {
                listener = this@HomeTabFragment
                viewType = CurationViewType.TYPE_CURATION
            }
            recommendContentGridAdapter = ContentGridAdapter(requireContext()).apply {
                listener = this@HomeTabFragment
                setMainTabType(homeViewModel.selectedTab)
            }
            recommendListAdapter = RecommendListAdapter(requireContext()) { }.apply {
                listener = this@HomeTabFragment
            }
        }

        // Built on every tab, unlike the block above; setFixedType ties each of these three
        // curation sections to the highlight, STT or preview kind.
        highlightCurationAdapter = CurationAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            setFixedType(Common.FixedCurationType.HIGHLIGHT)
            viewType = CurationViewType.TYPE_CURATION
        }
        sttCurationAdapter = CurationAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            setFixedType(Common.FixedCurationType.STT)
            viewType = CurationViewType.TYPE_CURATION
        }
        previewCurationAdapter = CurationAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            setFixedType(Common.FixedCurationType.PREVIEW)
            viewType = CurationViewType.TYPE_CURATION
        }
        actionSectionAdapter = ActionSectionAdapter(requireContext()) { }
        // A TabContentAdapter of the kids top banner view type, separate from kidsTopBannerAdapter
        // built further down.
        kidsTopBannerSection = createSectionAdapter(CurationViewType.TYPE_KIDS_TOP_BANNER)
        kidsCategoryAdapter = KidsCategoryAdapter(requireContext(), this).apply {
            listener = this@HomeTabFragment
        }
        packageAdapter = PackageAdapter(requireContext()).apply {
            host = this@HomeTabFragment
        }
        top100Adapter = CurationHolder(requireContext(), MainResultHandler(this, 23))  // a card's zzim adds it (kind 23)
        kidsBannerAdapter = KidsBannerAdapter(requireContext()).apply { listener = this@HomeTabFragment }
        kidsSectionAdapter = KidsSectionAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
        }
        kidsRecommendBanner = CategorySectionAdapter(requireContext()).apply {
            host = this@HomeTabFragment
        }
        kidsBannerSection = CategorySectionAdapter(requireContext()).apply {
            host = this@HomeTabFragment
        }
        // Each age gets its own content adapter and header adapter, told apart only by
        // setKidsType.
        kidsChildContentAdapter = KidsContentAdapter(requireContext(), navigator).apply {
            listener = this@HomeTabFragment
            setKidsType(Common.KidsType.CHILD)
        }
        kidsChildrenContentAdapter = KidsContentAdapter(requireContext(), navigator).apply {
            listener = this@HomeTabFragment
            setKidsType(Common.KidsType.CHILDREN)
        }
        kidsChildHeaderAdapter = KidsHeaderAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            setKidsType(Common.KidsType.CHILD)
        }
        kidsChildrenHeaderAdapter = KidsHeaderAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
            setKidsType(Common.KidsType.CHILDREN)
        }
        kidsTopBannerAdapter = KidsTopBannerAdapter(requireContext()).apply {
            listener = this@HomeTabFragment
        }
        // Built on every tab; highlightBannerAdapter further down returns this same instance.
        highlightAdapter = createSectionAdapter(CurationViewType.TYPE_HIGHLIGHT)
        // The week header only the web novel tab shows
        if (homeViewModel.selectedTab == Common.MainTabType.WEBNOVEL) contentHeaderAdapter = ContentHeaderAdapter(requireContext())
        // The hashtag keyword section; a submitted keyword runs the search kind of MainResultHandler
        if (homeViewModel.selectedTab == Common.MainTabType.WEBNOVEL) keywordAdapter = WebNovelHeaderAdapter(requireContext(), MainResultHandler(this, 24))
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they are dropped with the view, and the
     * method must run after onCreateView because reading viewLifecycleOwner before then throws;
     * open so a tab page can add or replace observers.
     */
    open fun observeViewModel() {
        homeViewModel.recommendBannersLive.observe(viewLifecycleOwner) { }

        // a tab page's line banners (type 2 above its sections, type 3 in their middle): the section is redrawn with them
        homeViewModel.bannerContents2Alias.observe(viewLifecycleOwner) { MainResultHandler(this, 11)(it); homeViewModel.updateData(listOf(topBannerAdapter)) }
        // Like the type-2 banners above it: handler kind 12 runs on the value before updateData
        // redraws midBannerAdapter, so the redraw follows the handler.
        homeViewModel.bannerContents3Alias.observe(viewLifecycleOwner) { MainResultHandler(this, 12)(it); homeViewModel.updateData(listOf(midBannerAdapter)) }

        homeViewModel.monthContentsLive.observe(viewLifecycleOwner) { }

        // a tab page's popular and new lists fill its popular section and its new-contents pager
        homeViewModel.hotContentsLive.observe(viewLifecycleOwner, MainResultHandler(this, 2))

        // The handler object itself is the Observer here, so each new value of the new-contents
        // list goes straight to MainResultHandler kind 4.
        homeViewModel.newContentsLive.observe(viewLifecycleOwner, MainResultHandler(this, 4))

        homeViewModel.recommendCategoriesLive.observe(viewLifecycleOwner) { }

        homeViewModel.challengesLive.observe(viewLifecycleOwner) { }

        homeViewModel.commentRecommendListLive.observe(viewLifecycleOwner) { }

        homeViewModel.klassRecommendationsLive.observe(viewLifecycleOwner) { }

        homeViewModel.klassRecommendationsSourceAlias.observe(viewLifecycleOwner) { }

        homeViewModel.monthContentsAlias.observe(viewLifecycleOwner) { }

        homeViewModel.kidsContentsLive.observe(viewLifecycleOwner) { }

        homeViewModel.hotContentsAlias.observe(viewLifecycleOwner) { }

        homeViewModel.zzimContentsLive.observe(viewLifecycleOwner) { }

        homeViewModel.newContentsAlias.observe(viewLifecycleOwner) { }

        homeViewModel.recommendPicksAlias.observe(viewLifecycleOwner) { }

        homeViewModel.recommendCategoriesAlias.observe(viewLifecycleOwner) { }

        homeViewModel.commentRecommendAlias.observe(viewLifecycleOwner) { }

        homeViewModel.klassRecommendationsAlias.observe(viewLifecycleOwner) { }

        // Any selection change, whatever its value, rebuilds the whole concatenated list through
        // rebuildAdapter rather than updating one section.
        selectionViewModel.selectionView.observe(viewLifecycleOwner) {
            rebuildAdapter()
        }
    }

    final override fun onResult(intent: Intent?) {
    }

    /**
     * A null category becomes an all-category whose title and name come from R.string.str_all, or
     * null if the fragment is detached. On the recommend tab the content type follows tabType,
     * elsewhere the main tab: RECOMMEND with AUDIOBOOK gives audiobook, while the KIDS main tab or
     * a null tabType gives no content type.
     */
    fun openSearchWithCategory(category: Category?, sortType: Common.SearchSortType, tabType: Common.RecommendTabType?) {
        navigator.navigateTo(SearchRequest(Common.SearchEntryPointType.CATEGORY).apply {
            this.category = category ?: Category(
                title = context?.getString(R.string.str_all),
                name = context?.getString(R.string.str_all)
            )

            val mainTabType = homeViewModel.selectedTab
            if (mainTabType == Common.MainTabType.RECOMMEND) {
                contentType = when (tabType) {
                    Common.RecommendTabType.EBOOK -> Common.ContentType.eBook
                    Common.RecommendTabType.AUDIOBOOK -> Common.ContentType.audiobook
                    Common.RecommendTabType.WEBNOVEL -> Common.ContentType.webNovel
                    Common.RecommendTabType.KLASS -> Common.ContentType.klass
                    else -> null
                }
            } else {
                contentType = when (mainTabType) {
                    Common.MainTabType.EBOOK -> Common.ContentType.eBook
                    Common.MainTabType.AUDIOBOOK -> Common.ContentType.audiobook
                    Common.MainTabType.WEBNOVEL -> Common.ContentType.webNovel
                    Common.MainTabType.KLASS -> Common.ContentType.klass
                    else -> null
                }
            }
            this.sortType = sortType
        })
    }

    /**
     * Ordinal 19 reloads the clicked category sorted by daily popularity and ordinal 20 sorted by
     * newest; any other view type does nothing. Reordering CurationViewType moves these numbers
     * and changes which branch runs.
     */
    fun onCategoryClick(category: Category, viewType: CurationViewType, tabType: Common.RecommendTabType?, kidsTabType: Common.KidsType?) {
        // The two category section view types are matched by their position in CurationViewType
        when (viewType.ordinal) {
            19 -> {
                when (homeViewModel.selectedTab) {
                    Common.MainTabType.RECOMMEND -> {
                        // On the recommend tab the recommend tab type and kids age go with the
                        // request, so the same category code loads for whichever sub-tab sent the
                        // click.
                        homeViewModel.requestRecommendContents(tabType, Common.SearchSortType.DAILY_HOT, category.code, kidsTabType)
                    }
                    Common.MainTabType.KIDS -> {
                        lifecycleScope.launch {
                            // A click without an age falls back to CHILDREN; here the request runs
                            // inside lifecycleScope, so it is cancelled when the fragment's
                            // lifecycle is destroyed.
                            homeViewModel.requestKidsContents(Common.SearchSortType.DAILY_HOT, category.code, kidsTabType ?: Common.KidsType.CHILDREN)
                        }
                    }
                    else -> {
                        homeViewModel.requestContents(Common.SearchSortType.DAILY_HOT, category.code)
                    }
                }
            }
            20 -> {
                when (homeViewModel.selectedTab) {
                    Common.MainTabType.RECOMMEND -> {
                        homeViewModel.requestRecommendContents(tabType, Common.SearchSortType.NEW, category.code, kidsTabType)
                    }
                    Common.MainTabType.KIDS -> {
                        // Same CHILDREN fallback as the daily branch, but called directly rather
                        // than inside a coroutine.
                        homeViewModel.requestKidsContents(Common.SearchSortType.NEW, category.code, kidsTabType ?: Common.KidsType.CHILDREN)
                    }
                    else -> {
                        homeViewModel.requestContents(Common.SearchSortType.NEW, category.code)
                    }
                }
            }
            else -> {
            }
        }
    }

    fun openContentDetail(content: ContentData) {
        // A content_id of 0 means the id field is used instead, so an item with content_id 0 and
        // id 42 opens detail 42.
        val contentId = if (content.content_id != 0) content.content_id else content.id
        // con_class 1 opens as klass and 2 as audiobook; 3 and any other value, such as 0 or 7,
        // open as eBook.
        val contentType = when (content.con_class) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            3 -> Common.ContentType.eBook
            else -> Common.ContentType.eBook
        }

        navigator.navigateTo(DetailFragment(contentId, contentType, null))
    }

    /** The name the activity row's click callback opens a content by. */
    fun openContent(content: ContentData) = openContentDetail(content)

    fun openQnA() {
        navigator.navigateTo(PopupData().apply {
            // The page is Common.WEB_URL with "cs/qna" appended, opened with an empty title.
            this.url = Common.WEB_URL + "cs/qna"
            this.title = ""
        })
    }

    /**
     * Returns at once for a null highlight. Otherwise it closes any open share sheet, logs the
     * share and posts it to the server when online, then hands a text built from the highlight,
     * the current title and author and an app line to the system chooser.
     */
    final override fun onShareAsText(highlight: EpubHighlight?) {
        highlight ?: return
        // Text shorter than 1000 characters is shared whole; a 1500-character highlight shares its
        // first 1000.
        val highlightText = if (highlight.content.length < 1000) {
            highlight.content
        } else {
            highlight.content.substring(0 until 1000)
        }

        // One tag may hold either sheet type, so it is looked up twice and dismissed under
        // whichever cast succeeds; a missing fragment or another type is left alone.
        parentFragmentManager.findFragmentByTag("bottom_sheet_share").let {
            val shareDialog = it as? ShareOptionsDialog
            shareDialog?.dismiss()
        }

        parentFragmentManager.findFragmentByTag("bottom_sheet_share").let {
            val shareDialog = it as? HighlightColorSheet
            shareDialog?.dismiss()
        }

        // Analytics and the server post are skipped in offline mode; the share itself still goes
        // ahead.
        if (!AppUtil.isOfflineMode()) {
            val params = TrackingLogic.getContentsProperties(buildContentData())
            // text_index carries the highlight's percent and location is fixed to main_recommend,
            // as in onShareAsImage.
            params.put("text_index", highlight.percent)
            params.put("location", "main_recommend")
            // A 60-character highlight is logged as its first 50 characters.
            params.put("text", (if (highlight.content.length > 50) highlight.content.slice(0 until 50) else highlight.content))
            TrackingLogic.logAnalyticsLogEvent("Popular_highlight_text_share_click", params)
            // The server post runs only when membership info is present; a null membership_id is
            // sent as 0 and the answer goes to a StringResultCallback.
            Common.membershipInfo?.membership_info?.let { membershipInfo ->
                APIPostSharedEpubHighlight.Request().send(homeViewModel, SharedEpubHighlightPostBody(
                                "",
                                highlight.chapterTitle,
                                highlight.content,
                                currentHighlight?.content_code ?: "",
                                currentHighlight?.content_title ?: "",
                                membershipInfo.membership_id ?: 0,
                                membershipInfo.start_at,
                                highlight.percent,
                                "TEXT_SHARE",
                                AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"),
                                membershipInfo.type_text ?: "",
                                "famous_highlight"
                        ), StringResultCallback()
                )
            }
        }

        val contentTitle = currentHighlight?.content_title
        val authorName = currentHighlight?.author_name

        // The shared text is the cut highlight, a blank line, the quoted content title and the
        // author after a dash, then the app name line and a link.
        val text = String.format("%s\n\n\"%s\"중에서\n- %s", highlightText, contentTitle, authorName) + "\n\n" + getString(R.string.app_name) + " 앱에서 확인할 수 있습니다 : \n" + "https://share.example/app"

        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        // EXTRA_TITLE carries the app name, while the chooser itself is given no title.
        sharingIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
        sharingIntent.type = "text/plain"

        this.startActivity(Intent.createChooser(sharingIntent, null))
    }

    /**
     * Handles the image share the same way up to analytics, without the server post, then shows
     * the text in a tablet dialog activity on tablets or in an overlay viewer on phones.
     */
    final override fun onShareAsImage(highlight: EpubHighlight?) {
        highlight ?: return
        parentFragmentManager.findFragmentByTag("bottom_sheet_share").let {
            val shareDialog = it as? ShareOptionsDialog
            shareDialog?.dismiss()
        }

        parentFragmentManager.findFragmentByTag("bottom_sheet_share").let {
            val shareDialog = it as? HighlightColorSheet
            shareDialog?.dismiss()
        }

        if (!AppUtil.isOfflineMode()) {
            val params = TrackingLogic.getContentsProperties(buildContentData())
            params.put("text_index", highlight.percent)
            params.put("location", "main_recommend")
            params.put("text", (if (highlight.content.length > 50) highlight.content.slice(0 until 50) else highlight.content))
            TrackingLogic.logAnalyticsLogEvent("Popular_highlight_image_share_click", params)
        }

        // Collapse runs of line breaks into one blank line
        val pattern: Pattern = Pattern.compile("(\\R)+")
        // Example: "a\r\n\n\nb" has one run of line breaks and becomes "a\n\nb". The
        // 1000-character cut applies after this, and since a single break grows to two characters
        // the cut text can differ in length from the raw one.
        var highlightText = pattern.matcher(highlight.content).replaceAll("\n\n")
        // Unlike onShareAsText, exactly 1000 characters falls into the cut branch here, which
        // keeps the same 1000 characters anyway.
        highlightText = if (highlightText.length >= 1000) {
            highlightText.substring(0 until 1000)
        } else {
            highlightText
        }

        // Tablets get EpubTabletDialogActivity through activityResultManager, with the text,
        // chapter title and percent as extras.
        if (Common.isTablet(requireContext())) {
            activityResultManager.launch(EpubTabletDialogActivity::class.java) {
                val intent = this
                intent.putExtra(Intent.EXTRA_TEXT, highlightText)
                intent.putExtra(Intent.EXTRA_TITLE, highlight.chapterTitle)
                intent.putExtra("percent", highlight.percent)
            }
        } else {
            // When the context is not a FragmentStackActivity both calls below are skipped and
            // nothing is shown.
            val fragmentActivity = context as? FragmentStackActivity
            // The mini player is hidden before the overlay opens; the overlay gets the
            // main_recommend location and the famous_highlight value the text share posts.
            fragmentActivity?.setMiniPlayerVisible(false)

            fragmentActivity?.showOverlayFragment(ViewerFragment(highlightText, "main_recommend", highlight.chapterTitle, highlight.percent, buildContentData().apply {
                // The content data from buildContentData gets the author and cover of
                // currentHighlight, with an empty author when it is null.
                author_name = currentHighlight?.author_name ?: ""
                cover_image_url = currentHighlight?.cover_image_url
            }, "famous_highlight"))
        }
    }

    /**
     * Builds a new ConcatAdapter over homeViewModel.items, appends a RollingBannerAdapter as its
     * last section and sets it on the recycler; binding!! needs the live view, which holds
     * whenever the selection observer calls it.
     */
    fun rebuildAdapter() {
        homeViewModel.let { viewModel ->
            sectionRecyclerAdapter?.notifyItemRangeRemoved(0, viewModel.items.size)
            binding!!.recyclerView.removeAllViews()
            // The DEFAULT config isolates each child adapter's view types, so two sections using
            // the same view type number do not share view holders.
            sectionRecyclerAdapter = ConcatAdapter(ConcatAdapter.Config.DEFAULT, viewModel.items).also {
                it.notifyItemRangeInserted(0, viewModel.items.size)
            }

            // The rolling banner adapter is created anew on each rebuild and sits after every view
            // model item.
            sectionRecyclerAdapter?.addAdapter(RollingBannerAdapter(context ?: requireContext(), activity, viewModel.selectedTab))
            binding!!.recyclerView.adapter = sectionRecyclerAdapter
        }
    }

    /**
     * Does nothing when the fragment is not added. It refreshes the sections whose rows are on
     * screen, then re-requests the data behind the current activity tab.
     */
    private fun onResumeAdapter() {
        if (!isAdded) return

        setProgressVisible(true)
        val curationViews = listOf(
                CurationViewType.TYPE_ROLLING_BANNER,
                CurationViewType.TYPE_ROLLING_COMMENT,
                CurationViewType.TYPE_HIGHLIGHT
        )
        // Only the rolling banner, rolling comment and highlight sections are refreshed, each
        // found as the first TabContentAdapter with that view type.
        curationViews.forEach { closedViewType ->
            val index = sectionRecyclerAdapter?.adapters?.indexOfFirst { it is TabContentAdapter && it.viewType == closedViewType } ?: 0
            // When sectionRecyclerAdapter is null the index falls back to 0, and so does the
            // position, so the first row is tried.
            if (index >= 0) {
                // The index found is that adapter's position among the concatenated adapters; the
                // item counts of the adapters before it give its item position.
                val position = sectionRecyclerAdapter?.adapters?.take(index)?.sumOf { it.itemCount } ?: index
                // Example: with child adapters holding 1, 3 and 2 items and the match at index 2,
                // the position is 1 + 3 = 4. findViewByPosition gives null for rows not laid out,
                // so off-screen sections are not refreshed.
                val vh = binding?.recyclerView?.layoutManager?.findViewByPosition(position) as? FrameLayout
                // The row must be a FrameLayout whose first child is a SectionView; any other row
                // layout is skipped by the safe casts.
                val sectionView = vh?.getChildAt(0) as? SectionView
                sectionView?.onRefresh()
            }
        }
        binding!!.recyclerView.requestLayout()
        setProgressVisible(true)
        // COMPLETE and RECENTLY_PLAYED re-request only on the recommend tab, ZZIM on every tab;
        // with no tab adapter, currentTab is null and nothing is requested.
        homeViewModel.let { viewModel ->
            when (tabRecyclerAdapter?.currentTab) {
                ActivityTab.COMPLETE -> {
                    when (viewModel.selectedTab) {
                        Common.MainTabType.RECOMMEND -> {
                            viewModel.requestLatest()
                        }
                        else -> {}
                    }
                }
                ActivityTab.RECENTLY_PLAYED -> {
                    when (viewModel.selectedTab) {
                        Common.MainTabType.RECOMMEND -> {
                            val apiRequest = APIRecentSeries.Request()
                            // The recent series request asks for PROGRESS items and sends its
                            // answer to a RecentActivityResult bound to this view model.
                            apiRequest.send(Common.CompletelyReadType.PROGRESS, viewModel, RecentActivityResult(viewModel))
                        }
                        else -> {}
                    }
                }
                ActivityTab.ZZIM -> {
                    viewModel.requestZzim()
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the binding's data-bound expressions observe LiveData with the view's lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner

        val viewBinding = binding!!
        val recyclerView = viewBinding.recyclerView
        // Only a tab layout already assigned gets the reselect listener; the listener is built on
        // this recycler view and remembered for removal.
        tabLayout?.let { tabLayout ->
            tabLayout.addOnTabSelectedListener(OnTabReSelectedListener(recyclerView).also { tabReSelectedListener = it })
        }

        recyclerView.addOnScrollListener(DetailScrollListener(this, viewBinding, 1))
        viewBinding.swipeRefresh.setOnRefreshListener {
            // The spinner is turned off at once, before dataReload runs, so it does not stay up
            // while data loads; dataReload does nothing unless a tab page overrides it.
            viewBinding.swipeRefresh.isRefreshing = false
            dataReload()
        }

        // An empty click listener still makes the view clickable, so taps on the root and on the
        // empty image are consumed there.
        binding!!.rootLayout.setOnClickListener { }

        binding!!.emptyImageView.setOnClickListener { }

        // Registered on the fragment's lifecycle, not the view's; LifecycleRegistry ignores an
        // observer already added, so a recreated view does not register it twice.
        lifecycle.addObserver(activityResultManager.apply { setOnActivityResultListener(this@HomeTabFragment) })
    }

    /**
     * Builds content data from currentHighlight for analytics and the image viewer; con_class is
     * fixed at 3, which openContentDetail would open as eBook, and with no highlight the id is -1
     * and the texts are empty.
     */
    fun buildContentData() =
           ContentData().apply {
               id = currentHighlight?.content_id ?: -1
               cid = currentHighlight?.content_code ?: ""
               title = currentHighlight?.content_title ?: ""
               category_codes = currentHighlight?.category_codes
               con_class = 3
               // The author name is written only when the new ContentData already has a teacher;
               // otherwise it is dropped.
               this.teacher?.apply {
                   name = currentHighlight?.author_name ?: ""
               }
           }

    /**
     * Walks homeViewModel.items and calls onShow on the current view of each TabContentAdapter;
     * other adapter types and adapters without a current view are skipped.
     */
    fun stopPlayers() {
        homeViewModel.items.forEach {
            (it as? TabContentAdapter)?.let { adapter ->
                adapter.currentView?.onShow()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume, including a return from a pushed screen, runs the refresh and re-request
        // pass.
        onResumeAdapter()
    }

    open fun dataReload() {
    }

    /**
     * The reselect listener is removed from the tab layout before the reference is dropped;
     * binding is cleared before stopPlayers, which reads only the view model's items.
     */
    final override fun onDestroyView() {
        tabReSelectedListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
        tabReSelectedListener = null
        binding = null
        stopPlayers()
        super.onDestroyView()
    }

    final override fun onCancel() {
    }

    /**
     * Four columns on tablets and two on phones; HeaderSpanLookup gets the column count, 3 and
     * this fragment. The adapter set here is whatever sectionRecyclerAdapter holds now, possibly
     * null until rebuildAdapter sets one.
     */
    fun setupRecycler() {
        val gridCount = if (Common.isTablet(requireContext())) 4 else 2
        val gridLayoutManager = GridLayoutManager(context, gridCount)
        gridLayoutManager.spanSizeLookup = HeaderSpanLookup(gridCount, 3, this)

        binding!!.recyclerView.let { rv ->
            rv.layoutManager = gridLayoutManager
            // The view cache holds as many rows as CurationViewType has values, so one row of each
            // section type can stay built off screen.
            rv.setItemViewCacheSize(CurationViewType.values().size)
            // setHasFixedSize tells the recycler that adapter changes do not change its own size,
            // so it skips relaying itself out on item changes.
            rv.setHasFixedSize(true)
            rv.adapter = sectionRecyclerAdapter
        }
    }

    /** The web novel tab's hashtag keyword section. */
    var keywordAdapter: WebNovelHeaderAdapter? = null

    /** The first and second theme sections of the ebook, audiobook and klass tabs. */
    var webNovelSectionAdapter: CategoryAdapter2? = null
    /**
     * Both CategoryAdapter2 sections are built in initAdapters on every tab, not only on the tabs
     * the comment above names.
     */
    var webNovelBannerSection: CategoryAdapter2? = null

    /** The second and third curation sections under the names the tab pages read them by. */
    val curationAdapterTab: CurationAdapter? get() = secondCurationAdapter
    /**
     * thirdCurationAdapter, like secondCurationAdapter, is a plain TYPE_CURATION section built on
     * every tab.
     */
    val curationAdapterNoti: CurationAdapter? get() = thirdCurationAdapter

    /** The kids tab's hot (header) and new (banner) sections for the child and children ages. */
    val kidsChildBanner: HotSectionAdapter? get() = kidsChildTabAdapter
    /**
     * These four getters return the same instances as kidsChildSortAdapter,
     * kidsChildrenSortAdapter, kidsChildAdapter and kidsChildrenAdapter below, so each pair of
     * names reaches one adapter, null outside the recommend and kids tabs.
     */
    val kidsChildrenBanner: HotSectionAdapter? get() = kidsChildrenTabAdapter
    val kidsBannerAdapterA: MainPageAdapter? get() = kidsChildPageAdapter
    val kidsBannerAdapterB: MainPageAdapter? get() = kidsChildrenPageAdapter

    /** The kids tab's age category chips. */
    var kidsRecommendBanner: CategorySectionAdapter? = null

    /** The kids tab's main category chips. */
    var kidsBannerSection: CategorySectionAdapter? = null

    /** The recommend tab's sections under the names the home screen (HomeFragment) lists them by. */
    val ebookSortAdapter: HotSectionAdapter? get() = ebookTabAdapter
    val audiobookSortAdapter: HotSectionAdapter? get() = audiobookTabAdapter
    val webNovelAdapter: HotSectionAdapter? get() = webNovelTabAdapter
    /**
     * kidsChildSortAdapter and kidsChildBanner above are the same adapter.
     */
    val kidsChildSortAdapter: HotSectionAdapter? get() = kidsChildTabAdapter
    val kidsChildrenSortAdapter: HotSectionAdapter? get() = kidsChildrenTabAdapter
    val audiobookAdapter: MainPageAdapter? get() = audiobookPageAdapter
    val kidsChildAdapter: MainPageAdapter? get() = kidsChildPageAdapter
    val kidsChildrenAdapter: MainPageAdapter? get() = kidsChildrenPageAdapter
    /**
     * klassAdapter reads recommendKlassAdapter, which initAdapters builds on every tab.
     */
    val klassAdapter: TabContentAdapter? get() = recommendKlassAdapter
    val highlightBannerAdapter: TabContentAdapter? get() = highlightAdapter
    // The Recommend page brings one theme answer, which HomeFragment hands to webNovelBannerAdapter and to no other
    // section: a second theme section stood there as an empty "Recommended themes" title.
    val webNovelCurationAdapter: CategoryAdapter2? get() = null
    /**
     * The only theme section the Recommend page fills; it is the second CategoryAdapter2 built in
     * initAdapters.
     */
    val webNovelBannerAdapter: CategoryAdapter2? get() = webNovelBannerSection

    /** An age category chip opens the category search, sorted by daily popularity. */
    fun openCategoryDetail(category: Any?) =
        openSearchWithCategory(category as Category?, Common.SearchSortType.DAILY_HOT, null)

    // The home screen's recommended ebooks grid and its section slider
    val recommendEbookAdapter: ContentGridAdapter? get() = recommendContentGridAdapter
    /**
     * sliderAdapter3 is tabSectionAdapter, the HotSectionAdapter built on every tab.
     */
    val sliderAdapter3: HotSectionAdapter? get() = tabSectionAdapter

    /** The view model posts a reply only when its status was 200, so a reply that is there has a good status. */
    fun Any?.getStatus(): Boolean = this != null

    /** Shows (true) or hides (false) the section tabs as the list scrolls (DetailScrollListener); null when no tab row is attached. */
    var sectionTabAdapter: ((Boolean) -> Unit)? = null
}

/** Opens a screen on the tab host's stack (the main tab the pager sits in). */
private fun BaseFragment.navigateTo(fragment: Fragment) = pushFragment(fragment)
