/*
 * Sets up the home screen's e-book tab in the same way as the audiobook tab. bindPresenter lists
 * the tab's section adapters in the view model's items without null ones, and loadData queues
 * fifteen requests and calls loadTab for EBOOK. onPreload runs both only on the first setup, then
 * rebuilds the recycler and registers observers for each new view. Besides the base observers,
 * three LiveData streams feed webNovelSectionAdapter, curationAdapterNoti and
 * webNovelBannerSection, so those sections show data only once the view model publishes topLive,
 * curationEbookContents and itemsLive.
 */
package app.home2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import kr.co.quasanex.youngkangapp.common.Common.CategoryViewType
import kr.co.quasanex.youngkangapp.common.Common.FixedCurationType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APIFixedCurations
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaLabCurations
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse

/**
 * tabArguments becomes the navigator in onViewCreated.
 */
class EbookTabFragment(val tabArguments: MainTabFragment) : HomeTabFragment() {
    override fun bindPresenter() {
        with(homeViewModel()) {
            // Fifteen adapters go in, in this order, and filterNotNull drops any that is still
            // null. addAll appends, so this runs once per view model, from first setup only.
            items.addAll(arrayListOf(
                rollingBannerAdapter,
                categoryAdapter,
                topBannerAdapter,
                bannerPagerAdapter,
                tabSectionAdapter,
                rollingCommentAdapter,
                webNovelSectionAdapter,
                curationAdapterRolling,
                curationAdapterPreview,
                curationAdapterHighlight,
                midBannerAdapter,
                tabPagerAdapter,
                curationAdapterTab,
                webNovelBannerSection,
                curationAdapterNoti,
            ).filterNotNull())
        }
    }

    override fun onPreload() {
        // A non-empty item list means adapters and requests already exist, so a new view only sets
        // up the recycler and the observers again, without adding items or reloading; a view
        // already set up (the tab selected again), or no view yet, is left as it is.
        val firstSetup = homeViewModel().items.isEmpty()
        if (!firstSetup && (binding == null || binding?.recyclerView?.adapter != null))
            return
        if (firstSetup) {
            initAdapters()
            bindPresenter()
        }
        // Runs on every pass past the guard, so each new view gets a recycler adapter. The data
        // load stays first-setup only.
        rebuildAdapter()
        setupRecycler()
        if (firstSetup) loadData()
        // Base observers come first, then this tab's three. All are bound to viewLifecycleOwner,
        // so each new view registers them anew.
        super.observeViewModel()
        with(homeViewModel()) {
            topLive.observe(viewLifecycleOwner, Observer {
                // The whole topLive value goes to webNovelSectionAdapter.
                webNovelSectionAdapter?.setItems(it)
            })
            // The tab's curation reply (APIMainCurationList) fills its last curation section.
            curationEbookContents.observe(viewLifecycleOwner, Observer {
                // A null value gives null packages. A non-null value of another type throws
                // ClassCastException, because the cast uses as and not as?.
                val packages = (it as CurationResponse?)?.package_list
                curationAdapterNoti?.apply {
                    // With 6 packages, contentCount is 6 and all 6 are set. With a null value,
                    // contentCount is 0 and setItems gets null. isMore is set to true in both
                    // cases.
                    contentCount = packages?.size ?: 0
                    isMore = true
                    setItems(packages)
                }
            })
            itemsLive.observe(viewLifecycleOwner, Observer {
                // itemsLive's value is handed to init on the banner section rather than to
                // setItems.
                webNovelBannerSection?.init(it)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel().apply {
            // Tags the view model with the EBOOK tab type.
            setTabType(MainTabType.EBOOK)
        }
        navigator = tabArguments
    }

    override fun loadData() {
        with(homeViewModel()) {
            // Fifteen requests are queued in this order: three category lists (MAIN, TREND, NEW),
            // two contents banners (bannerType 2 and 3), two contents lists, two themes, and one
            // each of main banner, months, comment, curation list, lab curation and fixed
            // curation.
            var requests = listOf<APIBase.MultiplexRequest<*>>(
                APIMainBanner.Request().apply {
                    type = MainTabType.EBOOK
                },
                APICategoryList.Request().apply {
                    type = CategoryViewType.MAIN
                    contentType = MainTabType.EBOOK
                },
                APIContentsBanners.Request().apply {
                    type = MainTabType.EBOOK
                    bannerType = 2
                },
                APIMainMonths.Request().apply {
                    type = MainTabType.EBOOK
                },
                APICategoryList.Request().apply {
                    type = CategoryViewType.TREND
                    contentType = MainTabType.EBOOK
                },
                APIContents.Request().apply {
                    // 21 daily-hot items here and 30 newest below. The tab is passed as the string
                    // "EBOOK".
                    limit = 21
                    type = "EBOOK"
                    sort = SearchSortType.DAILY_HOT
                    main = true
                },
                APIMainComment.Request().apply {
                    mainTabType = MainTabType.EBOOK
                },
                APIMainTheme.Request().apply {
                    type = MainTabType.EBOOK
                    // The two theme requests differ only in their bounds: this one sets
                    // orderNumberEnd = 100, the later one sets orderNumberStart = 110, and neither
                    // sets the other bound.
                    orderNumberEnd = 100
                },
                APIContentsBanners.Request().apply {
                    type = MainTabType.EBOOK
                    bannerType = 3
                },
                APICategoryList.Request().apply {
                    type = CategoryViewType.NEW
                    contentType = MainTabType.EBOOK
                },
                APIContents.Request().apply {
                    limit = 30
                    type = "EBOOK"
                    sort = SearchSortType.NEW
                    main = true
                },
                APIMainCurationList.Request().apply {
                    type = MainTabType.EBOOK
                },
                APIMainTheme.Request().apply {
                    type = MainTabType.EBOOK
                    orderNumberStart = 110
                },
                APIWelaaaLabCurations.Request().apply {
                    // This request is typed RECOMMEND, not EBOOK, and asks for the HIGHLIGHT
                    // curation. The fixed curation below asks for EBOOK's PREVIEW.
                    contentType = MainTabType.RECOMMEND
                    type = FixedCurationType.HIGHLIGHT
                },
                APIFixedCurations.Request().apply {
                    contentType = MainTabType.EBOOK
                    type = FixedCurationType.PREVIEW
                }
            )
            // This appends to pendingRequests, so a second call would queue these again. onPreload
            // calls loadData on first setup only.
            pendingRequests.addAll(requests)
            loadTab(MainTabType.EBOOK)
        }
    }
}
