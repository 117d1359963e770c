/*
 * Builds the klass home tab on the shared home view model. On first preload it creates and
 * registers eleven section adapters, queues twelve requests and starts the klass load. A later
 * preload with a new view only rebuilds the recycler and the observers. Besides the base
 * observers, two badge streams are bound through BadgeStatusBinder with kinds 0 and 1.
 */
package app.home2

import android.os.Bundle
import app.profile.ProfileObserverAdapter
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeMain
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme

/**
 * tabArgs becomes the navigator when the view is created.
 */
class KlassTabFragment(val tabArgs: MainTabFragment) : HomeTabFragment() {

    // region [ Initialization ]

    override fun bindPresenter() {
        // Null adapters are dropped, and the rest are appended in this order to the shared items
        // list; appending twice would duplicate them.
        val flat = listOf(
            rollingBannerAdapter,
            categoryAdapter,
            challengeBannerAdapter,
            tabSectionAdapter,
            rollingCommentAdapter,
            recommendKlassAdapter,
            midBannerAdapter,
            tabPagerAdapter,
            curationAdapterRolling,
            webNovelSectionAdapter,
            curationAdapterTab
        )
        homeViewModel.items.addAll(flat.filterNotNull())
    }

    override fun loadData() {
        val klassType = Common.MainTabType.KLASS

        val bannerReq = APIMainBanner.Request(); bannerReq.type = klassType
        val categoryReq = APICategoryList.Request(); categoryReq.type = Common.CategoryViewType.MAIN; categoryReq.contentType = klassType
        // The challenge request is sent with no tab type set.
        val challengeReq = APIChallengeMain.Request()
        // TREND categories are followed by a DAILY_HOT contents request with a limit of 21. NEW
        // categories are followed by a NEW contents request with a limit of 30.
        val categoryReq2 = APICategoryList.Request(); categoryReq2.type = Common.CategoryViewType.TREND; categoryReq2.contentType = klassType
        // The contents requests name the tab with the string "KLASS" in type, not with the
        // tab-type constant used elsewhere.
        val contentsReq = APIContents.Request(); contentsReq.limit = 21; contentsReq.type = "KLASS"; contentsReq.sort = Common.SearchSortType.DAILY_HOT; contentsReq.main = true
        val commentReq = APIMainComment.Request(); commentReq.mainTabType = klassType
        // The recommendation request is limited to the "klass" item type through its request body.
        val recommendReq = APIContentsRecommendation.Request(); recommendReq.requestBody.recom_item_types = listOf("klass")
        val contentsBannerReq = APIContentsBanners.Request(); contentsBannerReq.type = klassType; contentsBannerReq.bannerType = 3
        val categoryReq3 = APICategoryList.Request(); categoryReq3.type = Common.CategoryViewType.NEW; categoryReq3.contentType = klassType
        val contentsReq2 = APIContents.Request(); contentsReq2.limit = 30; contentsReq2.type = "KLASS"; contentsReq2.sort = Common.SearchSortType.NEW; contentsReq2.main = true
        val curationReq = APIMainCurationList.Request(); curationReq.type = klassType
        // Sets count to 10, which the kids tab leaves unset on its theme request.
        val themeReq = APIMainTheme.Request(); themeReq.type = klassType; themeReq.count = 10

        val requests = mutableListOf<APIBase.MultiplexRequest<*>>(
            bannerReq, categoryReq, challengeReq, categoryReq2,
            contentsReq, commentReq, recommendReq, contentsBannerReq, categoryReq3, contentsReq2, curationReq, themeReq
        )

        homeViewModel.pendingRequests.addAll(requests)
        // All twelve requests are queued on the view model before loadTab is called with the klass
        // type.
        homeViewModel.loadTab(klassType)
    }

    override fun onPreload() {
        // A non-empty item list means adapters and requests already exist, so a new view only sets
        // up the recycler and the observers again, without adding items or reloading; a view
        // already set up (the tab selected again), or no view yet, is left as it is.
        val firstSetup = homeViewModel.items.isEmpty()
        if (!firstSetup && (binding == null || binding?.recyclerView?.adapter != null)) return
        // Only first setup adds adapters and, below, queues requests, so a recreated view neither
        // duplicates sections nor sends the batch again.
        if (firstSetup) {
            initAdapters()
            bindPresenter()
        }
        rebuildAdapter()
        setupRecycler()
        if (firstSetup) loadData()
        super.observeViewModel()
        val vm = homeViewModel
        // Both badge streams share the first argument 27 and use the view lifecycle owner, so they
        // detach with the view and are attached again for each new view.
        vm.klassBadgeListLive.observe(viewLifecycleOwner, ProfileObserverAdapter(27, BadgeStatusBinder(this, 0)))
        vm.klassBadgeStatusLive.observe(viewLifecycleOwner, ProfileObserverAdapter(27, BadgeStatusBinder(this, 1)))
    }

    // endregion

    // region [ Life Cycle Events ]

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel.setTabType(Common.MainTabType.KLASS)
        navigator = tabArgs
    }

    // endregion
}
