/*
 * Sets up the home screen's audiobook tab. bindPresenter puts this tab's section adapters into the
 * view model's item list, in list order and without null ones. loadData queues one request per
 * section kind and then calls loadTab for AUDIOBOOK. onPreload runs both only on the first setup,
 * then wires the recycler and the observers, so values published through the view model's LiveData
 * fill the sections. Two observers of this tab's own feed the rolling curation section and the
 * klass recommendation section.
 */
package app.home2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import kr.co.quasanex.youngkangapp.common.Common.CategoryViewType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeMain
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme

/**
 * tabArguments becomes the navigator once the view exists, in onViewCreated.
 */
class AudiobookTabFragment(val tabArguments: MainTabFragment) : HomeTabFragment() {
    override fun bindPresenter() {
        with(homeViewModel()) {
            // filterNotNull drops any of the 14 adapters that is still null, so the list holds
            // only those that exist, in this order. addAll appends, so this must run once per view
            // model, which is why onPreload calls it on first setup only.
            items.addAll(arrayListOf(
                rollingBannerAdapter,
                categoryAdapter,
                topBannerAdapter,
                bannerPagerAdapter,
                challengeBannerAdapter,
                tabSectionAdapter,
                rollingCommentAdapter,
                recommendAdapterMain,
                midBannerAdapter,
                tabPagerAdapter,
                curationAdapterRolling,
                webNovelSectionAdapter,
                recommendKlassAdapter,
                curationAdapterTab,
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
        // These two run on every pass past the guard, on first setup or for a new view, so the new
        // view's recycler gets its adapter. loadData runs only on first setup, because the
        // requests were already queued once.
        rebuildAdapter()
        setupRecycler()
        if (firstSetup) loadData()
        // The base observers come first, then this tab's two. They are bound to
        // viewLifecycleOwner, so they stop with the view and each new view registers them again.
        super.observeViewModel()
        with(homeViewModel()) {
            curationLive.observe(viewLifecycleOwner, Observer {
                // Only package_list of the curation value is used; a null adapter skips the
                // update.
                curationAdapterRolling?.setItems(it.package_list)
            })
            contentsLive.observe(viewLifecycleOwner, Observer {
                // The whole contents value goes to the klass recommendation section.
                recommendKlassAdapter?.setItems(it)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel().apply {
            // Tags the view model with the AUDIOBOOK tab type before the first preload uses it.
            setTabType(MainTabType.AUDIOBOOK)
        }
        navigator = tabArguments
    }

    override fun loadData() {
        with(homeViewModel()) {
            var mainType = MainTabType.AUDIOBOOK
            // Fifteen requests are appended to pendingRequests in this order: three category lists
            // (MAIN, TREND, NEW), two contents banners (bannerType 2 and 3), two contents lists
            // and two recommendations, plus one each of main banner, months, challenge, comment,
            // curation list and theme.
            var requests = listOf<APIBase.MultiplexRequest<*>>(
                APIMainBanner.Request().apply {
                    type = mainType
                },
                APICategoryList.Request().apply {
                    type = CategoryViewType.MAIN
                    contentType = mainType
                },
                APIContentsBanners.Request().apply {
                    type = mainType
                    bannerType = 2
                },
                APIMainMonths.Request().apply {
                    type = mainType
                },
                APIChallengeMain.Request(),
                APICategoryList.Request().apply {
                    type = CategoryViewType.TREND
                    contentType = mainType
                },
                APIContents.Request().apply {
                    // The daily-hot list asks for 21 items and the NEW-sorted list below asks for
                    // 30. Both pass the tab as the string "AUDIOBOOK" rather than as mainType.
                    limit = 21
                    type = "AUDIOBOOK"
                    sort = SearchSortType.DAILY_HOT
                    main = true
                },
                APIMainComment.Request().apply {
                    mainTabType = mainType
                },
                APIContentsRecommendation.Request().apply {
                    requestBody.apply {
                        // Recommendations are split by item type: this one asks for "audiobook",
                        // and the last request asks for "klass".
                        recom_item_types = arrayListOf("audiobook")
                    }
                },
                APIContentsBanners.Request().apply {
                    type = mainType
                    bannerType = 3
                },
                APICategoryList.Request().apply {
                    type = CategoryViewType.NEW
                    contentType = mainType
                },
                APIContents.Request().apply {
                    limit = 30
                    type = "AUDIOBOOK"
                    sort = SearchSortType.NEW
                    main = true
                },
                APIMainCurationList.Request().apply {
                    type = mainType
                },
                APIMainTheme.Request().apply {
                    type = mainType
                },
                APIContentsRecommendation.Request().apply {
                    requestBody.apply {
                        recom_item_types = arrayListOf("klass")
                    }
                },
            )
            // pendingRequests is appended to, not replaced, so a second call would queue all
            // fifteen again. onPreload calls loadData on first setup only.
            pendingRequests.addAll(requests)
            loadTab(mainType)
        }
    }
}
