/*
 * Sets up the home screen's web-novel tab. bindPresenter lists eight section adapters, and
 * loadData queues eight requests for WEBNOVEL and seeds the hashtag info. onPreload runs both only
 * on the first setup, then wires the recycler. The tab's four extra streams all go through
 * TabLiveDataObserver, one instance per kind, and each instance reads and updates this fragment's
 * adapters. The day-count branch also sets this fragment as the content header's category filter
 * and asks the view model for the default day's novels.
 */
package app.home2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.main.CategoryFilter
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.CategoryViewType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDayCount
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeMain
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainMonths

/**
 * Implements CategoryFilter so that TabLiveDataObserver can install this fragment as the content
 * header's filter.
 */
class WebNovelTabFragment(val tabArguments: MainTabFragment) : HomeTabFragment(), CategoryFilter {
    override fun bindPresenter() {
        with(homeViewModel()) {
            // Eight adapters go in, in this order, with nulls dropped. addAll appends, so this
            // runs from first setup only.
            items.addAll(arrayListOf(
                rollingBannerAdapter,
                categoryAdapter,
                challengeBannerAdapter,
                bannerPagerAdapter,
                rollingCommentAdapter,
                tabSectionAdapter,
                keywordAdapter,
                contentHeaderAdapter,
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
        // Runs on every pass past the guard so that each new view gets a recycler adapter.
        rebuildAdapter()
        setupRecycler()
        if (firstSetup) loadData()
        super.observeViewModel()
        // Kinds 0 to 3 select the observer's branch: day counts, day list, curation, hashtag info.
        // Any kind above 2 takes the hashtag branch, so these numbers must match
        // TabLiveDataObserver's when.
        homeViewModel().webNovelDayCountLive.observe(viewLifecycleOwner, Observer(TabLiveDataObserver(this, 0)))
        homeViewModel().daysLive.observe(viewLifecycleOwner, Observer(TabLiveDataObserver(this, 1)))
        homeViewModel().curationLive.observe(viewLifecycleOwner, Observer(TabLiveDataObserver(this, 2)))
        homeViewModel().hasTagInfoLive.observe(viewLifecycleOwner, Observer(TabLiveDataObserver(this, 3)))
    }

    override fun loadData() {
        with(homeViewModel()) {
            // Eight requests are queued in this order. No per-day request is among them, because
            // TabLiveDataObserver asks for the default day once the day counts arrive.
            var requests = listOf<APIBase.MultiplexRequest<*>>(
                APIMainBanner.Request().apply {
                    type = MainTabType.WEBNOVEL
                },
                APICategoryList.Request().apply {
                    type = CategoryViewType.MAIN
                    contentType = MainTabType.WEBNOVEL
                },
                APIChallengeMain.Request(),
                APIMainMonths.Request().apply {
                    // The months request is typed AUDIOBOOK and narrowed by categoryFilter, which
                    // lowercase() turns into "webnovel".
                    type = MainTabType.AUDIOBOOK
                    categoryFilter = "webNovel".lowercase()
                },
                APIMainComment.Request().apply {
                    mainTabType = MainTabType.WEBNOVEL
                },
                APICategoryList.Request().apply {
                    type = CategoryViewType.TREND
                    contentType = MainTabType.WEBNOVEL
                },
                APIContents.Request().apply {
                    // Only 10 daily-hot items are asked for in this tab.
                    limit = 10
                    type = "WEBNOVEL"
                    sort = SearchSortType.DAILY_HOT
                    main = true
                },
                APIWebNovelDayCount.Request()
            )
            pendingRequests.addAll(requests)
            loadTab(MainTabType.WEBNOVEL)
            // Hashtag info is not requested; it is copied from Common.mainTitleData and is null
            // when that is null. When observed, a null value or an empty item list makes
            // TabLiveDataObserver remove the keyword section.
            hasTagInfoSource.setValue(Common.mainTitleData?.webNovelHasTagInfo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel().apply {
            // Tags the view model with the WEBNOVEL tab type.
            setTabType(MainTabType.WEBNOVEL)
        }
        navigator = tabArguments
    }

    /** The view model that loads the web novels of the week picked in the header. */
    fun weekViewModel() = homeViewModel()
}
