/*
 * Builds a home screen's recommend tab as one recycler made of many section adapters, whose data
 * and pending requests live in homeViewModel. On the first view, onPreload creates the adapters,
 * registers them as items and sets up the recycler. It then calls loadData, which queues one batch
 * of API requests for the tab, publishes the top wide banners and starts loading. Every view
 * registers LiveData observers that hand each result to its adapter and, for some sections, ask
 * the view model to refresh those items. onResume reloads the tab or re-sends the reading summary
 * request when stored state shows the screen is out of date.
 */
package app.home2

import android.os.Bundle
import android.view.View
import app.content.BannerListType
import app.content.ReadingSummaryResult
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaLabCurations
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.curation.APICuration
import kr.co.quasanex.youngkangapp.connection.request.main.APIComingSoonCurations
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainContentsMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainHighlight
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainKeywords
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIRecentSeries
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIZzim
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingSummary

/**
 * The host is kept so onViewCreated can assign it to navigator before any adapter or request is
 * set up.
 */
class HomeFragment(val host: MainTabFragment) : HomeTabFragment() {
    /**
     * Appends the adapters to the view model's item list in this order, which is the order the
     * sections are registered. filterNotNull drops any adapter left null by initAdapters, so the
     * list never holds null entries. Each call appends again, which is why onPreload calls this
     * only while the list is empty.
     */
    override fun bindPresenter() {
        homeViewModel.items.addAll(arrayListOf(
            kidsBannerAdapter,
            bannerPagerAdapter,
            allTabAdapter,
            tabRecyclerAdapter,
            top100Adapter,
            ebookSortAdapter,
            audiobookAdapter,
            highlightBannerAdapter,
            topBannerAdapter,
            curationAdapterStt,
            curationAdapterHighlight,
            rollingCommentAdapter,
            recommendEbookAdapter,
            audiobookSortAdapter,
            webNovelAdapter,
            curationAdapterTop,
            mediaRouteAdapter,
            midBannerAdapter,
            kidsChildSortAdapter,
            kidsChildAdapter,
            kidsChildrenSortAdapter,
            kidsChildrenAdapter,
            klassAdapter,
            klassTabAdapter,
            webNovelCurationAdapter,
            notiBannerAdapter,
            webNovelBannerAdapter,
            sliderAdapter3
        ).filterNotNull())
    }

    /**
     * Builds the whole request batch for the recommend tab, replaces the pending queue with it,
     * publishes the top wide banners at once, and then hands loading to the view model.
     */
    override fun loadData() {
        // The id is stored as text: "123" gives 123, while a missing or non-numeric value gives
        // null, and then the curation request below is left out.
        val top100CurationId = Common.mainTitleData?.top_100_curation_id?.let { number ->
            number.toIntOrNull()
        }
        val tabType = Common.MainTabType.RECOMMEND
        // The element type is nullable so the conditional top 100 entry can sit in the list as
        // null. The entries come in a fixed order, and most category list requests are followed by
        // the contents request they describe.
        val requests = mutableListOf<APIBase.MultiplexRequest<*>?>(
            APIMainBanner.Request().apply {
                type = tabType
                dimension = "8:9"
            },
            APIMainKeywords.Request(),
            if (top100CurationId == null) {
                null
            } else {
                APICuration.Request().apply {
                    id = top100CurationId.toInt()
                }
            },
            APIMainHighlight.Request(),
            APIMainContentsMonths.Request(),
            APIContentsBanners.Request().apply {
                type = tabType
                // Two banner requests go out for this tab, and this number (2 here, 3 further
                // down) is the only field that tells them apart.
                bannerType = 2
            },
            APIRecentSeries.Request(),
            APIZzim.Request().apply {
                // The lowercase call turns the literal into "home", and the service type is set to
                // null explicitly.
                profile = "HOME".lowercase()
                this.contentServiceType = null
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.BEST
                contentType = tabType
            },
            APIMainComment.Request().apply {
                mainTabType = tabType
            },
            APIContents.Request().apply {
                limit = 21
                this.sort = Common.SearchSortType.DAILY_HOT
                this.offset = 0
                main = true
            },
            APIComingSoonCurations.Request().apply {
                contentType = Common.ContentType.audiobook
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_EBOOK
                contentType = tabType
            },
            APIContents.Request().apply {
                limit = 21
                type = "EBOOK"
                this.sort = Common.SearchSortType.DAILY_HOT
                this.offset = 0
                main = true
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_AUDIOBOOK
                contentType = tabType
            },
            APIContents.Request().apply {
                limit = 21
                type = "AUDIOBOOK"
                this.sort = Common.SearchSortType.DAILY_HOT
                this.offset = 0
                main = true
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_TODDLER
                contentType = tabType
            },
            APIContents.Request().apply {
                limit = 21
                type = "KIDS"
                this.sort = Common.SearchSortType.DAILY_HOT
                this.offset = 0
                // Both KIDS requests share type and sort and differ only in category: the CHILD
                // code here and the CHILDREN code in the next one.
                category = Common.KidsType.CHILD.categoryCode
                main = true
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_CHILD
                contentType = tabType
            },
            APIContents.Request().apply {
                limit = 21
                type = "KIDS"
                this.sort = Common.SearchSortType.DAILY_HOT
                this.offset = 0
                category = Common.KidsType.CHILDREN.categoryCode
                main = true
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_WEBNOVEL
                contentType = tabType
            },
            APIContents.Request().apply {
                // The web novel list asks for 10 items, where the other daily hot lists ask for
                // 21.
                limit = 10
                type = "WEBNOVEL"
                this.sort = Common.SearchSortType.DAILY_HOT
                this.offset = 0
                main = true
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.POPULAR_CLASS
                contentType = tabType
            },
            APIContents.Request().apply {
                limit = 21
                type = "KLASS"
                this.sort = Common.SearchSortType.DAILY_HOT
                this.offset = 0
                main = true
            },
            APIContentsBanners.Request().apply {
                type = tabType
                bannerType = 3
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_EBOOK
                contentType = tabType
            },
            APIContents.Request().apply {
                // The "new" lists ask for 30 items sorted by NEW, against 21 for the daily hot
                // lists.
                limit = 30
                type = "EBOOK"
                this.sort = Common.SearchSortType.NEW
                this.offset = 0
                main = true
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_AUDIOBOOK
                contentType = tabType
            },
            APIContents.Request().apply {
                limit = 30
                type = "AUDIOBOOK"
                this.sort = Common.SearchSortType.NEW
                this.offset = 0
                main = true
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_TODDLER
                contentType = tabType
            },
            APIContents.Request().apply {
                limit = 30
                type = "KIDS"
                this.sort = Common.SearchSortType.NEW
                this.offset = 0
                category = Common.KidsType.CHILD.categoryCode
                main = true
            },
            APICategoryList.Request().apply {
                type = Common.CategoryViewType.NEW_CHILD
                contentType = tabType
            },
            APIContents.Request().apply {
                limit = 30
                type = "KIDS"
                this.sort = Common.SearchSortType.NEW
                this.offset = 0
                category = Common.KidsType.CHILDREN.categoryCode
                main = true
            },
            APIMainCurationList.Request().apply {
                type = tabType
            },
            APIMainTheme.Request().apply {
                type = tabType
            },
            APIWelaaaLabCurations.Request().apply {
                contentType = tabType
                type = Common.FixedCurationType.HIGHLIGHT
            },
            APIWelaaaLabCurations.Request().apply {
                // Only the STT request sets AUDIOBOOK as its content type; the highlight request
                // above uses the tab type.
                contentType = Common.MainTabType.AUDIOBOOK
                type = Common.FixedCurationType.STT
            }
        )
        // Clearing first makes a repeated call replace the queue instead of growing it.
        // filterNotNull removes the skipped top 100 entry, so without a valid id the queue holds
        // one request fewer.
        homeViewModel.pendingRequests.clear()
        homeViewModel.pendingRequests.addAll(requests.filterNotNull())
        // The tab type is set before the banners are published and before loadTab runs for the
        // same tab.
        homeViewModel.setTabType(tabType)
        var topWideBanners: List<APIMainBanner.BannerData> = emptyList()
        // The container is built even when the title data has no banner JSON, so observers then
        // get an empty banner list, not a missing value.
        val bannerData = APIContentsBanners.BannerArrayData()
        // The top wide banners come as JSON in the title data; a parse failure leaves them empty
        try {
            Common.mainTitleData?.main_top_wide_banner_v2?.let { json ->
                val parsed: List<APIMainBanner.BannerData>? = json.toJsonModel(BannerListType().type)
                if (parsed != null) {
                    topWideBanners = parsed
                }
            }
        } catch (e: Exception) {
        }
        bannerData.banners.addAll(topWideBanners)
        // setValue delivers the banners right away, before loadTab starts any of the queued
        // requests.
        homeViewModel.topWideBannerLive.setValue(bannerData)
        homeViewModel.loadTab(tabType)
        // The personalized section is loaded apart from the batch, from the user's profile.
        homeViewModel.refreshData()
    }

    /**
     * Order matters here: the adapters must exist before bindPresenter reads them, and the
     * recycler is rebuilt and set up before data loads. Observers are registered last; LiveData
     * still delivers the latest value to each one once the view lifecycle is active.
     */
    override fun onPreload() {
        // A non-empty item list means adapters and requests already exist, so a new view only sets
        // up the recycler and the observers again, without adding items or reloading; a view
        // already set up (the tab selected again), or no view yet, is left as it is.
        val firstSetup = homeViewModel.items.isEmpty()
        if (!firstSetup && (binding == null || binding?.recyclerView?.adapter != null)) {
            return
        }
        if (firstSetup) {
            // initAdapters comes first because bindPresenter adds whichever adapter fields are set
            // at that point and drops the ones still null.
            initAdapters()
            bindPresenter()
        }
        rebuildAdapter()
        setupRecycler()
        if (firstSetup) {
            loadData()
        }
        // The base class registers its own observers before the home-specific ones below.
        super.observeViewModel()
        // The adapters are filled only when a summary brings both series and summary. updateData
        // is still called for both adapters when either part is null.
        homeViewModel.readingSummaryLive.observe(viewLifecycleOwner) { readingSummary ->
            readingSummary?.let {
                val series = it.series
                val summary = it.summary
                if (series != null && summary != null) {
                    rollingCommentAdapter?.setItemsAndSort(item = summary)
                    mediaRouteAdapter?.setTrackedItem(series)
                }
                homeViewModel.updateData(
                    listOf(
                        rollingCommentAdapter,
                        mediaRouteAdapter
                    )
                )
            }
        }
        // This observer and a few others (zzim, kids, challenges, highlight, STT, rolling
        // comments, contents, section) pass the value on without checking getStatus.
        homeViewModel.serviceContentsLive.observe(viewLifecycleOwner) { contents -> bannerPagerAdapter?.setMyCurationHeader(contents) }
        homeViewModel.zzimContentsLive.observe(viewLifecycleOwner) { zzims ->
            bannerPagerAdapter?.setMyZzim(zzims)
        }
        // For observers that check getStatus, a false status drops the response, and the adapter
        // keeps whatever it showed before.
        homeViewModel.recommendPicksLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                bannerPagerAdapter?.setRecommendHeader(response)
            }
        }
        homeViewModel.klassRecommendationsLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                klassAdapter?.setItemsAndSort(resultSet = response)
            }
        }
        homeViewModel.monthContentsLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                tabRecyclerAdapter?.monthList = response
                // The slider gets the tab adapter only when updateData returns true. The section
                // tabs observer below follows the same pattern after updating the slider's item
                // instead.
                if (homeViewModel.updateData(listOf(tabRecyclerAdapter))) {
                    sliderAdapter3?.setTabAdapter(tabRecyclerAdapter)
                }
            }
        }
        homeViewModel.recommendDefaultContentsAlias.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                bannerPagerAdapter?.setHot21List(ebooks = response)
            }
        }
        homeViewModel.newContentsLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                bannerPagerAdapter?.setNew30List(result = response)
            }
        }
        homeViewModel.kidsContentsLive.observe(viewLifecycleOwner) { response ->
            bannerPagerAdapter?.setToddler21List(response, true)
        }
        homeViewModel.webNovelContentsLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                webNovelAdapter?.setItemsAndSort(ebooks = response)
            }
        }
        homeViewModel.ebookContentsLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                bannerPagerAdapter?.setDailyHot21List(ebooks = response)
            }
        }
        homeViewModel.audiobookContentsLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                bannerPagerAdapter?.setAudiobookHot21List(ebooks = response)
            }
        }
        // Challenge results update midBannerAdapter without a status check, and midBannersLive
        // below feeds the same adapter with banner data.
        homeViewModel.challengesLive.observe(viewLifecycleOwner) { response ->
            midBannerAdapter?.setMyChallengeList(result = response)
            homeViewModel.updateData(listOf(midBannerAdapter))
        }
        homeViewModel.notiBannersLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                notiBannerAdapter?.setItemsAndSort(banners = response)
            }
        }
        homeViewModel.klassLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                klassTabAdapter?.setItemsAndSort(resultSet = response)
            }
        }
        homeViewModel.webNovelBannersLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                webNovelBannerAdapter?.setResultSet(result = response)
            }
        }
        homeViewModel.midBannersLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                midBannerAdapter?.setResultSet(result = response)
            }
        }
        homeViewModel.highlightLive.observe(viewLifecycleOwner) { fixedCurationContents ->
            fixedCurationContents.setType(Common.FixedCurationType.HIGHLIGHT)
            curationAdapterHighlight?.setItemsAndSort(list = fixedCurationContents)
            homeViewModel.updateData(listOf(curationAdapterHighlight))
        }
        homeViewModel.sttLive.observe(viewLifecycleOwner) { fixedCurationContents ->
            fixedCurationContents.setType(Common.FixedCurationType.STT)
            curationAdapterStt?.setItemsAndSort(list = fixedCurationContents)
            homeViewModel.updateData(listOf(curationAdapterStt))
        }
        homeViewModel.rollingCommentsLive.observe(viewLifecycleOwner) { response ->
            rollingCommentAdapter?.setResultSet(result = response)
            homeViewModel.updateData(listOf(rollingCommentAdapter))
        }
        homeViewModel.contentsResponseLive.observe(viewLifecycleOwner) { contentsResponse ->
            mediaRouteAdapter?.setContentItems(contentsResponse)
            homeViewModel.updateData(listOf(mediaRouteAdapter))
        }
        // A successful top banner response first goes to both curation adapters through
        // updatePosition, and only then to topBannerAdapter.
        homeViewModel.topBannersLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                curationAdapterStt?.updatePosition(response)
                curationAdapterHighlight?.updatePosition(response)
                topBannerAdapter?.setResultSet(result = response)
            }
        }
        homeViewModel.rollingBannersLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                rollingBannerAdapter?.setResultSet(result = response)
            }
        }
        homeViewModel.bannerPagerLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                bannerPagerAdapter?.setResultSet(result = response)
            }
        }
        homeViewModel.sectionTabsLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                tabRecyclerAdapter?.setResultSet(result = response)
                if (homeViewModel.updateData(listOf(sliderAdapter3))) {
                    sliderAdapter3?.setTabAdapter(tabRecyclerAdapter)
                }
            }
        }
        homeViewModel.sectionLive.observe(viewLifecycleOwner) { response ->
            sliderAdapter3?.setResultSet(result = response)
        }
        homeViewModel.curationContents2.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                top100Adapter?.setResultSet(result = response)
            }
        }
        // ebookSortAdapter takes category results through setResultSet and recommended ebooks
        // through setItemsAndSort, so two streams fill the same adapter.
        homeViewModel.categoryLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                ebookSortAdapter?.setResultSet(result = response)
            }
        }
        homeViewModel.recommendEbookLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                ebookSortAdapter?.setItemsAndSort(item = response)
            }
        }
        homeViewModel.coverLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                kidsBannerAdapter?.setResultSet(result = response)
            }
        }
        homeViewModel.challengeBannerLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                highlightBannerAdapter?.setResultSet(result = response)
            }
        }
        homeViewModel.mainCurationLive.observe(viewLifecycleOwner) { response ->
            if (response.getStatus()) {
                curationAdapterTop?.setResultSet(result = response)
            }
        }
    }

    /**
     * A missing response or missing personalize data counts as unverified. The tab reloads only
     * when the last response was unverified but the stored profile now says verified, for example
     * after verification finished while the screen was paused.
     */
    override fun onResume() {
        super.onResume()
        val currentContentsResponse = homeViewModel.contentsResponseLive.value
        val isVerified = currentContentsResponse?.personalize?.isVerified ?: false
        if (!isVerified) {
            val isProfileVerified = Pref.welaaaAuth?.profile?.is_verified == true
            if (isProfileVerified) {
                // Reloads the tab the view model has selected, not a fixed type.
                homeViewModel.loadTab(homeViewModel.selectedTab)
            }
        }
        val curReadingSummary = homeViewModel.readingSummaryLive.value
        // The summary is fetched again only once a summary has been received before. The result
        // goes back through ReadingSummaryResult, which is bound to the view model.
        if (curReadingSummary != null) {
            APIMyReadingSummary.Request().send(homeViewModel, ReadingSummaryResult(homeViewModel))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab type is set before onPreload runs, and loadData sets it again on the first
        // setup.
        homeViewModel.setTabType(tabType = Common.MainTabType.RECOMMEND)
        // navigator is assigned before onPreload, so the adapters and observers created there
        // already see the host.
        navigator = host
        onPreload()
    }
}
