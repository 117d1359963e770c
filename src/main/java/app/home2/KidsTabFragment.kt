/*
 * Builds the kids home tab on the shared home view model. On first preload it creates and
 * registers the section adapters, queues seventeen API requests and starts the kids load. It then
 * wires fourteen LiveData streams to TabDataObserver branches, which fill or remove those
 * sections. A later preload with a fresh view reuses the existing items and only rebuilds the
 * recycler and the observers. onViewCreated sets the tab type and the navigator; onPreload does
 * neither.
 */
package app.home2

import android.os.Bundle
import app.profile.ProfileObserverAdapter
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryKidsList
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme

/**
 * The MainTabFragment given at construction becomes the navigator once the view is created.
 */
class KidsTabFragment(val tabArgs: MainTabFragment) : HomeTabFragment() {

    // region [ Initialization ]

    override fun bindPresenter() {
        // Section adapters are gathered in a fixed order, and filterNotNull drops any that are
        // still null, so items only receives adapters that exist.
        val flat = listOf(
            kidsTopBannerSection,
            kidsBannerSection,
            kidsCategoryAdapter,
            kidsRecommendBanner,
            topBannerAdapter,
            kidsChildBanner,
            kidsChildrenBanner,
            kidsBannerAdapterA,
            kidsBannerAdapterB,
            midBannerAdapter,
            kidsTopBannerAdapter,
            packageAdapter
        )
        // addAll appends rather than replaces, so a second call would duplicate sections;
        // onPreload calls this only while items is empty.
        homeViewModel.items.addAll(flat.filterNotNull())
    }

    override fun loadData() {
        val kidsType = Common.MainTabType.KIDS

        // The banner, month, theme and curation requests carry the tab type directly, and the
        // category lists carry it as contentType. The contents requests narrow by kids category
        // code instead, and curationReq is sent with nothing set.
        val bannerReq = APIMainBanner.Request(); bannerReq.type = kidsType
        val categoryReq = APICategoryList.Request(); categoryReq.type = Common.CategoryViewType.MAIN; categoryReq.contentType = kidsType
        val curationReq = APICategoryKidsList.Request()
        val monthReq = APIMainMonths.Request(); monthReq.type = kidsType
        // The two contents-banner requests differ only in bannerType: 2 here and 3 further down.
        val contentsBannerReq = APIContentsBanners.Request(); contentsBannerReq.type = kidsType; contentsBannerReq.bannerType = 2
        // The next eight requests come in category/contents pairs. The popular pairs sort by
        // DAILY_HOT with a limit of 21, the new pairs sort by NEW with a limit of 30, and each
        // kind alternates between the CHILD and CHILDREN category codes.
        val categoryReq2 = APICategoryList.Request(); categoryReq2.contentType = kidsType; categoryReq2.type = Common.CategoryViewType.POPULAR_TODDLER
        val contentsReq2 = APIContents.Request(); contentsReq2.sort = Common.SearchSortType.DAILY_HOT; contentsReq2.limit = 21; contentsReq2.category = Common.KidsType.CHILD.categoryCode; contentsReq2.main = true
        val categoryReq3 = APICategoryList.Request(); categoryReq3.contentType = kidsType; categoryReq3.type = Common.CategoryViewType.POPULAR_CHILD
        val contentsReq3 = APIContents.Request(); contentsReq3.sort = Common.SearchSortType.DAILY_HOT; contentsReq3.limit = 21; contentsReq3.category = Common.KidsType.CHILDREN.categoryCode; contentsReq3.main = true
        val categoryReq4 = APICategoryList.Request(); categoryReq4.contentType = kidsType; categoryReq4.type = Common.CategoryViewType.NEW_TODDLER
        val contentsReq4 = APIContents.Request(); contentsReq4.sort = Common.SearchSortType.NEW; contentsReq4.limit = 30; contentsReq4.category = Common.KidsType.CHILD.categoryCode; contentsReq4.main = true
        val categoryReq5 = APICategoryList.Request(); categoryReq5.contentType = kidsType; categoryReq5.type = Common.CategoryViewType.NEW_CHILD
        val contentsReq5 = APIContents.Request(); contentsReq5.sort = Common.SearchSortType.NEW; contentsReq5.limit = 30; contentsReq5.category = Common.KidsType.CHILDREN.categoryCode; contentsReq5.main = true
        val contentsBannerReq2 = APIContentsBanners.Request(); contentsBannerReq2.type = kidsType; contentsBannerReq2.bannerType = 3
        val themeReq = APIMainTheme.Request(); themeReq.type = kidsType
        val curationReq2 = APIMainCurationList.Request(); curationReq2.type = kidsType
        // This month request uses the EBOOK tab type, unlike the KIDS month request above.
        val monthReq2 = APIMainMonths.Request(); monthReq2.type = Common.MainTabType.EBOOK

        // The list order is the order in which the requests are appended to pendingRequests.
        val requests = mutableListOf<APIBase.MultiplexRequest<*>>(
            bannerReq, categoryReq, curationReq, monthReq, contentsBannerReq,
            categoryReq2, contentsReq2, categoryReq3, contentsReq3, categoryReq4, contentsReq4, categoryReq5, contentsReq5,
            contentsBannerReq2, themeReq, curationReq2, monthReq2
        )

        homeViewModel.pendingRequests.addAll(requests)
        // All seventeen requests are queued on the view model before loadTab is called with the
        // kids type.
        homeViewModel.loadTab(kidsType)
    }

    override fun onPreload() {
        // A non-empty item list means adapters and requests already exist, so a new view only sets
        // up the recycler and the observers again, without adding items or reloading; a view
        // already set up (the tab selected again), or no view yet, is left as it is.
        val firstSetup = homeViewModel.items.isEmpty()
        if (!firstSetup && (binding == null || binding?.recyclerView?.adapter != null)) return
        // Adapters are created and registered only here, so items never gains a second copy of the
        // sections.
        if (firstSetup) {
            initAdapters()
            bindPresenter()
        }
        rebuildAdapter()
        setupRecycler()
        // Requests are queued only on first setup, so a recreated view does not queue the
        // seventeen requests a second time.
        if (firstSetup) loadData()
        // The base class's shared observers are attached before the kids-specific ones below.
        super.observeViewModel()

        val vm = homeViewModel
        // Each stream is observed with the view lifecycle owner, so its observer ends with the
        // view and is attached afresh for each new view. The second TabDataObserver argument picks
        // the branch that handles the value; for example, 0 fills or removes the top banner
        // section.
        vm.kidsBannersLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 0)))
        // Kind numbers do not follow stream order. Main contents go to 9, month contents to 10,
        // theme to 11, and the two header category streams to 12 and 13.
        vm.mainContentsLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 9)))
        vm.monthContentsLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 10)))
        vm.themeContentsLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 11)))
        vm.headerCategoriesLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 12)))
        vm.secondHeaderCategoriesLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 13)))
        vm.headerContentsLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 1)))
        vm.secondHeaderContentsLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 2)))
        vm.kidsBannerCategoriesLiveA.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 3)))
        vm.kidsBannerCategoriesLiveB.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 4)))
        vm.kidsBannerContentsLiveA.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 5)))
        vm.kidsBannerContentsLiveB.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 6)))
        vm.packagesLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 7)))
        vm.categorySectionsLive.observe(viewLifecycleOwner, ProfileObserverAdapter(26, TabDataObserver(this, 8)))
    }

    // endregion

    // region [ Life Cycle Events ]

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared view model is switched to the kids tab type each time a view is created.
        homeViewModel.setTabType(Common.MainTabType.KIDS)
        navigator = tabArgs
    }

    // endregion
}
