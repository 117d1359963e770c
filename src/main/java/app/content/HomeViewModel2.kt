/*
 * Keeps the home screen's per-tab state: the selected tab, the adapters now on screen, and many
 * MutableLiveData sections that fragments observe. Many sections can be reached under several
 * getter names that return the same object. Most request methods build a first-page API request
 * with sort and paging values and send it with a result handler bound to this view model. The
 * companion's handleResponse routes multiplexed replies: it picks a branch by the request's class,
 * parses the data with that request's fromJson, and posts the result to one section chosen by the
 * request's type, sort, category or by selectedTab. Content lists are routed by selectedTab when
 * the reply arrives, so the tab should be set before its requests come back.
 */
package app.content

import app.detail4.RequestTrackingViewModel
import app.util.AppUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeBannerResponse
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APIFixedCurations
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.APIUserProfile
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDayCount
import kr.co.quasanex.youngkangapp.connection.request.WebNovelHasTagInfo
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaLabCurations
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryKidsList
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.category.APIPersonalize
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeMain
import kr.co.quasanex.youngkangapp.connection.request.curation.APICuration
import kr.co.quasanex.youngkangapp.connection.request.main.APIComingSoonCurations
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainContentsMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainHighlight
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainKeywords
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme
import kr.co.quasanex.youngkangapp.connection.request.multiplex.model.MultiplexResponse
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APILatest
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIRecentSeries
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIZzim
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse

/**
 * Every send call in this class passes the view model itself as the first argument, so requests go
 * out through this RequestTrackingViewModel. The companion functions take the instance as a
 * parameter so that result handlers outside the class can reach it.
 */
class HomeViewModel2: RequestTrackingViewModel() {
    /**
     * The tab the screen shows, RECOMMEND until setTabType changes it. requestContents sends its
     * name in uppercase as the request type. The content-list branch of handleResponse reads it
     * when the reply arrives to choose between the kids, recommend and default sections.
     */
    var selectedTab: Common.MainTabType = Common.MainTabType.RECOMMEND
    
    /**
     * The adapters now on screen. updateData redraws only adapters found in this list with
     * contains, so an adapter has to be added here before it can be refreshed through updateData.
     */
    var items: ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>> = arrayListOf()
    /**
     * The reference is val, so the list object stays the same and callers add or remove multiplex
     * requests in place.
     */
    val pendingRequests: ArrayList<APIBase.MultiplexRequest<*>> = arrayListOf()
    
    /**
     * Most sections are MutableLiveData typed Any, so observers cast what they receive. The Live
     * and Alias getters return the same object as the field. Observing any of the names registers
     * on one section, and a post through one name reaches observers of all of them.
     */
    val recommendBanners = MutableLiveData<Any>()
    val recommendBannersLive: MutableLiveData<Any> get() = recommendBanners

    val kidsBanners = MutableLiveData<Any>()
    val kidsBannersLive: MutableLiveData<Any> get() = kidsBanners

    val recommendCategories = MutableLiveData<Any>()
    val recommendCategoriesLive: MutableLiveData<Any> get() = recommendCategories
    val recommendCategoriesAlias: MutableLiveData<Any> get() = recommendCategories

    val mainContents = MutableLiveData<Any>()
    val mainContentsLive: MutableLiveData<Any> get() = mainContents

    val challenges = MutableLiveData<Any>()
    val challengesLive: MutableLiveData<Any> get() = challenges

    val commentRecommendList = MutableLiveData<Any>()
    val commentRecommendListLive: MutableLiveData<Any> get() = commentRecommendList
    val commentRecommendAlias: MutableLiveData<Any> get() = commentRecommendList

    val serviceContents = MutableLiveData<Any>()
    val serviceContentsLive: MutableLiveData<Any> get() = serviceContents

    val zzimContents = MutableLiveData<Any>()
    val zzimContentsLive: MutableLiveData<Any> get() = zzimContents

    val recommendPicks = MutableLiveData<Any>()
    val recommendPicksLive: MutableLiveData<Any> get() = recommendPicks
    val recommendPicksAlias: MutableLiveData<Any> get() = recommendPicks

    val klassRecommendations = MutableLiveData<Any>()
    val klassRecommendationsLive: MutableLiveData<Any> get() = klassRecommendations
    val klassRecommendationsAlias: MutableLiveData<Any> get() = klassRecommendations
    /**
     * klassRecommendationsSource is a separate LiveData, not a getter, so it and
     * klassRecommendations hold different replies. handleResponse fills the Source one when the
     * recommendation request's item types contain "klass", and the other one otherwise.
     */
    val klassRecommendationsSource = MutableLiveData<Any>()
    val klassRecommendationsSourceAlias: MutableLiveData<Any> get() = klassRecommendationsSource

    /**
     * monthContents receives both APIMainContentsMonths replies and non-kids APIMainMonths
     * replies. Whichever arrives later replaces the earlier value for every observer of the three
     * names.
     */
    val monthContents = MutableLiveData<Any>()
    val monthContentsAlias: MutableLiveData<Any> get() = monthContents
    val monthContentsLive: MutableLiveData<Any> get() = monthContents

    val hotContents = MutableLiveData<Any>()
    val hotContentsAlias: MutableLiveData<Any> get() = hotContents
    val hotContentsLive: MutableLiveData<Any> get() = hotContents

    val newContents = MutableLiveData<Any>()
    val newContentsAlias: MutableLiveData<Any> get() = newContents
    val newContentsLive: MutableLiveData<Any> get() = newContents

    val kidsContents = MutableLiveData<Any>()
    val kidsContentsAlias: MutableLiveData<Any> get() = kidsContents
    val kidsContentsLive: MutableLiveData<Any> get() = kidsContents
    
    val kidsCategoryContents = MutableLiveData<Any>()
    val kidsCategoryContentsAlias: MutableLiveData<Any> get() = kidsCategoryContents
    
    val categoryContents2 = MutableLiveData<Any>()
    val categoryContents2Alias: MutableLiveData<Any> get() = categoryContents2
    
    val categoryContents14 = MutableLiveData<Any>()
    val categoryContents14Alias: MutableLiveData<Any> get() = categoryContents14
    
    val reserveContents1 = MutableLiveData<Any>()
    val reserveContents1Alias: MutableLiveData<Any> get() = reserveContents1
    
    val bannerContents2 = MutableLiveData<Any>()
    val bannerContents2Alias: MutableLiveData<Any> get() = bannerContents2
    
    val bannerContents3 = MutableLiveData<Any>()
    val bannerContents3Alias: MutableLiveData<Any> get() = bannerContents3
    
    val curationContents = MutableLiveData<Any>()
    val curationContentsAlias: MutableLiveData<Any> get() = curationContents

    val curationEbookContents = MutableLiveData<Any>()
    val curationEbookContentsAlias: MutableLiveData<Any> get() = curationEbookContents

    val themeContentsDefault = MutableLiveData<Any>()
    val themeContentsDefaultAlias: MutableLiveData<Any> get() = themeContentsDefault

    val themeContents110 = MutableLiveData<Any>()
    val themeContents110Alias: MutableLiveData<Any> get() = themeContents110

    val themeContents2 = MutableLiveData<Any>()
    val themeContents2Alias: MutableLiveData<Any> get() = themeContents2

    val themeContents3 = MutableLiveData<Any>()
    val themeContents3Alias: MutableLiveData<Any> get() = themeContents3

    val webNovelDayCountContents = MutableLiveData<Any>()
    val webNovelDayCountContentsAlias: MutableLiveData<Any> get() = webNovelDayCountContents

    val reserveContents2 = MutableLiveData<Any>()
    val reserveContents2Alias: MutableLiveData<Any> get() = reserveContents2

    val categoryContents6 = MutableLiveData<Any>()
    val categoryContents6Alias: MutableLiveData<Any> get() = categoryContents6

    val categoryContents7 = MutableLiveData<Any>()
    val categoryContents7Alias: MutableLiveData<Any> get() = categoryContents7

    val categoryContents3 = MutableLiveData<Any>()
    val categoryContents3Alias: MutableLiveData<Any> get() = categoryContents3

    val categoryContents4 = MutableLiveData<Any>()
    val categoryContents4Alias: MutableLiveData<Any> get() = categoryContents4

    val mainCategoryContents6 = MutableLiveData<Any>()
    val mainCategoryContents6Alias: MutableLiveData<Any> get() = mainCategoryContents6

    val mainCategoryContents7 = MutableLiveData<Any>()
    val mainCategoryContents7Alias: MutableLiveData<Any> get() = mainCategoryContents7

    val mainCategoryContents11 = MutableLiveData<Any>()
    val mainCategoryContents11Alias: MutableLiveData<Any> get() = mainCategoryContents11

    val mainCategoryContents12 = MutableLiveData<Any>()
    val mainCategoryContents12Alias: MutableLiveData<Any> get() = mainCategoryContents12

    val categoryContents11 = MutableLiveData<Any>()
    val categoryContents11Alias: MutableLiveData<Any> get() = categoryContents11

    val categoryContents12 = MutableLiveData<Any>()
    val categoryContents12Alias: MutableLiveData<Any> get() = categoryContents12

    val categoryContents5 = MutableLiveData<Any>()
    val categoryContents5Alias: MutableLiveData<Any> get() = categoryContents5

    val categoryContents8 = MutableLiveData<Any>()
    val categoryContents8Alias: MutableLiveData<Any> get() = categoryContents8

    val categoryContents9 = MutableLiveData<Any>()
    val categoryContents9Alias: MutableLiveData<Any> get() = categoryContents9

    val categoryContents10 = MutableLiveData<Any>()
    val categoryContents10Alias: MutableLiveData<Any> get() = categoryContents10

    val personalizeContents = MutableLiveData<Any>()
    val personalizeContentsAlias: MutableLiveData<Any> get() = personalizeContents

    /**
     * One of the few typed sections, so observers get a ReadingSummaryResponse without a cast. The
     * same holds for userActivityResponse and webNovelDayResponse below.
     */
    val readingSummary = MutableLiveData<ReadingSummaryResponse>()
    val readingSummaryLive: MutableLiveData<ReadingSummaryResponse> get() = readingSummary

    val userActivityResponse = MutableLiveData<UserActivityResponse>()

    /**
     * daysLive returns this same object, so observers of either name see the same web novel day
     * reply.
     */
    val webNovelDayResponse = MutableLiveData<APIWebNovelDay.Response>()

    val reserveContents3 = MutableLiveData<Any>()
    val reserveContents3Alias: MutableLiveData<Any> get() = reserveContents3

    val recommendDefaultContents = MutableLiveData<Any>()
    val recommendDefaultContentsAlias: MutableLiveData<Any> get() = recommendDefaultContents

    val kidsChildHotContents = MutableLiveData<Any>()
    val kidsChildHotContentsAlias: MutableLiveData<Any> get() = kidsChildHotContents

    val kidsOtherHotContents = MutableLiveData<Any>()
    val kidsOtherHotContentsAlias: MutableLiveData<Any> get() = kidsOtherHotContents

    val ebookHotContents = MutableLiveData<Any>()
    val ebookHotContentsAlias: MutableLiveData<Any> get() = ebookHotContents

    val kidsTabHotChildContents = MutableLiveData<Any>()
    val kidsTabHotChildContentsAlias: MutableLiveData<Any> get() = kidsTabHotChildContents

    val kidsTabHotChildrenContents = MutableLiveData<Any>()
    val kidsTabHotChildrenContentsAlias: MutableLiveData<Any> get() = kidsTabHotChildrenContents

    val audiobookHotContents = MutableLiveData<Any>()
    val audiobookHotContentsAlias: MutableLiveData<Any> get() = audiobookHotContents

    val webnovelContents = MutableLiveData<Any>()
    val webnovelContentsAlias: MutableLiveData<Any> get() = webnovelContents

    val klassContents = MutableLiveData<Any>()
    val klassContentsAlias: MutableLiveData<Any> get() = klassContents

    val kidsChildContents = MutableLiveData<Any>()
    val kidsChildContentsAlias: MutableLiveData<Any> get() = kidsChildContents

    val kidsOtherContents = MutableLiveData<Any>()
    val kidsOtherContentsAlias: MutableLiveData<Any> get() = kidsOtherContents

    val kidsTabChildContents = MutableLiveData<Any>()
    val kidsTabChildContentsAlias: MutableLiveData<Any> get() = kidsTabChildContents

    val kidsTabChildrenContents = MutableLiveData<Any>()
    val kidsTabChildrenContentsAlias: MutableLiveData<Any> get() = kidsTabChildrenContents

    val ebookContents = MutableLiveData<Any>()
    val ebookContentsAlias: MutableLiveData<Any> get() = ebookContents

    val audiobookContents = MutableLiveData<Any>()
    val audiobookContentsAlias: MutableLiveData<Any> get() = audiobookContents

    val kidsCurationContents = MutableLiveData<Any>()
    val kidsCurationContentsAlias: MutableLiveData<Any> get() = kidsCurationContents

    val themeContents1 = MutableLiveData<Any>()
    val themeContents1Alias: MutableLiveData<Any> get() = themeContents1

    val monthContentsType1 = MutableLiveData<Any>()
    val monthContentsType1Alias: MutableLiveData<Any> get() = monthContentsType1

    val comingSoonCurations = MutableLiveData<Any>()
    val comingSoonCurationsAlias: MutableLiveData<Any> get() = comingSoonCurations

    val fixedHighlightContents = MutableLiveData<Any>()
    val fixedHighlightContentsAlias: MutableLiveData<Any> get() = fixedHighlightContents

    val fixedSttContents = MutableLiveData<Any>()
    val fixedSttContentsAlias: MutableLiveData<Any> get() = fixedSttContents

    val fixedPreviewContents = MutableLiveData<Any>()
    val fixedPreviewContentsAlias: MutableLiveData<Any> get() = fixedPreviewContents

    val mainHighlightContents = MutableLiveData<Any>()
    val mainHighlightContentsAlias: MutableLiveData<Any> get() = mainHighlightContents

    val reserveContents4 = MutableLiveData<Any>()
    val reserveContents4Alias: MutableLiveData<Any> get() = reserveContents4

    val curationContents2 = MutableLiveData<Any>()
    val curationContents2Alias: MutableLiveData<Any> get() = curationContents2

    val mainKeywordContents = MutableLiveData<Any>()
    val mainKeywordContentsAlias: MutableLiveData<Any> get() = mainKeywordContents
    
    /**
     * Only assigns the field and reloads nothing. Call loadTab or the request methods afterwards
     * to fetch data for the new tab.
     */
    fun setTabType(tabType: Common.MainTabType) {
        this.selectedTab = tabType
    }
    
    /**
     * Shows loading through APIClient on the calling thread, then starts the tab's load in
     * viewModelScope. Because of that scope, the work is cancelled when the view model is cleared.
     */
    fun loadTab(tabType: Common.MainTabType) {
        APIClient.showLoading()
        // Runs on Dispatchers.IO. It builds LoadTabContentCoroutine with this view model, the tab
        // and null, and calls its invokeSuspend directly inside the launched coroutine.
        viewModelScope.launch(Dispatchers.IO) { LoadTabContentCoroutine(this@HomeViewModel2, tabType, null).invokeSuspend(Unit) }
    }
    
    /**
     * Asks for the first page of the selected tab's list in the given sort, marked as a
     * main-screen request. The reply goes to ContentsListResult together with the sort, so that
     * handler can tell the lists apart.
     */
    fun requestContents(sortType: Common.SearchSortType, category: String?) {
        APIContents.Request().apply {
            this.type = selectedTab.name.uppercase()
            this.sort = sortType
            // Page size follows the sort and the tab: DAILY_HOT gives 21 except on WEBNOVEL, NEW
            // gives 30, and any other sort gives 10. For example, DAILY_HOT on the WEBNOVEL tab
            // fails the first case and is not NEW, so it asks for 10.
            this.limit = when {
                sortType == Common.SearchSortType.DAILY_HOT && selectedTab != Common.MainTabType.WEBNOVEL -> 21
                sortType == Common.SearchSortType.NEW -> 30
                else -> 10
            }
            this.offset = 0
            this.main = true
            this.category = category
        }.send(this, ContentsListResult(this, sortType))
    }
    
    /**
     * Sets no type and no main flag, so the request carries no tab type, unlike requestContents.
     * It always asks for the first 30 items. The kids type is never written to the request; it
     * travels only with ContentsSortResult.
     */
    fun requestKidsContents(sortType: Common.SearchSortType, category: String?, kidsType: Common.KidsType) {
        APIContents.Request().apply {
            this.sort = sortType
            this.limit = 30
            this.offset = 0
            this.category = category
        }.send(this, ContentsSortResult(sortType, kidsType, this))
    }
    
    /**
     * Uses the same page-size rules as requestContents, but keys them on the recommend tab type
     * passed in instead of selectedTab. The reply goes to ContentsListCallback together with the
     * tab, sort and kids type.
     */
    fun requestRecommendContents(tabType: Common.RecommendTabType?, sortType: Common.SearchSortType, category: String?, kidsType: Common.KidsType?) {
        APIContents.Request().apply {
            // For KIDS the type field is left untouched, so the request keeps whatever default
            // APIContents.Request gives it. Any other tab writes its uppercased name, and a null
            // tab writes null.
            if (tabType != Common.RecommendTabType.KIDS) {
                this.type = tabType?.name?.uppercase()
            }
            this.sort = sortType
            // A null tab is not WEBNOVEL, so DAILY_HOT with no tab asks for 21. DAILY_HOT on the
            // WEBNOVEL tab falls through to 10.
            this.limit = when {
                sortType == Common.SearchSortType.DAILY_HOT && tabType != Common.RecommendTabType.WEBNOVEL -> 21
                sortType == Common.SearchSortType.NEW -> 30
                else -> 10
            }
            this.offset = 0
            this.main = true
            this.category = category
        }.send(this, ContentsListCallback(tabType, sortType, kidsType, this))
    }
    
    /**
     * Asks for page 1 with 20 finished items for the home profile, sorted by completion, with no
     * service type set. The reply goes to UserActivityResult.
     */
    fun requestLatest() {
        APILatest.Request().apply {
            this.page = 1
            this.limit = 20
            // "HOME".lowercase() evaluates to "home", and that is the profile name sent.
            this.profile = "HOME".lowercase()
            this.contentServiceType = null
            this.sort = Common.CompletedSortType.COMPLETION.param
            this.statusType = Common.CompletelyReadType.FINISHED
        }.send(this, UserActivityResult(this))
    }
    
    /**
     * A null week falls back to AppUtil.getTodayWeek(). The chosen week's selectIndex is what goes
     * out as the day.
     */
    fun requestWebNovelDay(week: Common.Week?) {
        APIWebNovelDay.Request().apply {
            this.day = (week ?: AppUtil.getTodayWeek()).selectIndex
        }.send(this, WebNovelDayCallback(this))
    }
    
    /**
     * Asks for the home profile's Zzim list with contentServiceType null and hands the reply to
     * UserActivityCallback.
     */
    fun requestZzim() {
        APIZzim.Request().apply {
            this.profile = "HOME".lowercase()
            this.contentServiceType = null
        }.send(this, UserActivityCallback(this))
    }
    
    /**
     * Runs loadPersonalize in viewModelScope on that scope's default main dispatcher, so unlike
     * loadTab it does not move to Dispatchers.IO.
     */
    fun refreshData() {
        viewModelScope.launch { loadPersonalize(this@HomeViewModel2) }
    }

    companion object {
        @JvmStatic
        fun requestPersonalize(viewModel: HomeViewModel2, personalize: Personalize) {
            // Asks for the first 21 personalised items for the given gender and age group, with
            // loading shown. PersonalizeContentsResult receives both the view model and the
            // Personalize.
            APIPersonalize.Request().apply {
                this.gender = personalize.gender
                this.ageGroup = personalize.ageGroup
                this.offset = 0
                this.showLoading = true
                this.limit = 21
            }.send(viewModel, PersonalizeContentsResult(viewModel, personalize))
        }

        /**
         * Nothing happens unless the reply is present, its status_code is 200 and its data is
         * present. Branches are tried in order by the request's class, and each one returns after
         * it posts, so the first match wins. Values are posted with setValue, which LiveData
         * allows only on the main thread, so callers must run this there.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleResponse(viewModel: HomeViewModel2, multiplexResponse: MultiplexResponse, request: APIBase.MultiplexRequest<*>) {
            multiplexResponse.response?.let { response ->
                if (response.status_code == 200) {
                    response.data?.let { data ->
                        if (request is APIUserProfile) {
                            Pref.welaaaAuth?.profile = (request as APIUserProfile).fromJson(data)
                            return
                        }

                        // Kids banners go to kidsBanners. Every other tab type, including a null
                        // type, goes to recommendBanners.
                        if (request is APIMainBanner.Request) {
                            when (request.type) {
                                Common.MainTabType.KIDS -> viewModel.kidsBanners.setValue(request.fromJson(data))
                                else -> viewModel.recommendBanners.setValue(request.fromJson(data))
                            }
                            return
                        }

                        // A category list is parsed once and routed first by content type, then by
                        // view type. View types that a branch does not list are parsed but never
                        // posted.
                        if (request is APICategoryList.Request) {
                            val response2: Any = request.fromJson(data)
                            when (request.contentType) {
                                Common.MainTabType.KIDS -> {
                                    // The main category list is posted without the "all" entry
                                    if (request.type != Common.CategoryViewType.MAIN) {
                                        (response2 as CategoryResponse).addAllCategory(request.type?.allCategoryCode)
                                    }

                                    // On the kids tab, BEST_SELLER goes to mainContents and the
                                    // free and weekly-free types go to the mainCategoryContents
                                    // sections. POPULAR_TODDLER and POPULAR_CHILD fill the two
                                    // header category sections, and NEW_TODDLER and NEW_CHILD fill
                                    // banner category sections A and B.
                                    when (request.type) {
                                        Common.CategoryViewType.BEST_SELLER -> viewModel.mainContents.setValue(response2)
                                        Common.CategoryViewType.FREE_ALL -> viewModel.mainCategoryContents6.setValue(response2)
                                        Common.CategoryViewType.FREE_ADULT -> viewModel.mainCategoryContents7.setValue(response2)
                                        Common.CategoryViewType.WEEKLY_FREE_ADULT -> viewModel.mainCategoryContents11.setValue(response2)
                                        Common.CategoryViewType.WEEKLY_FREE_ALL -> viewModel.mainCategoryContents12.setValue(response2)
                                        Common.CategoryViewType.POPULAR_TODDLER -> viewModel.headerCategoriesLive.setValue(response2)
                                        Common.CategoryViewType.POPULAR_CHILD -> viewModel.secondHeaderCategoriesLive.setValue(response2)
                                        Common.CategoryViewType.NEW_TODDLER -> viewModel.kidsBannerCategoriesLiveA.setValue(response2)
                                        Common.CategoryViewType.NEW_CHILD -> viewModel.kidsBannerCategoriesLiveB.setValue(response2)
                                        else -> {}
                                    }
                                }
                                // Ebook category lists always get the all entry added through
                                // addAllCategory with the view type's all-category code before
                                // they are posted. Twelve view types each map to their own
                                // section.
                                Common.MainTabType.EBOOK -> {
                                    (response2 as CategoryResponse).addAllCategory(request.type?.allCategoryCode)

                                    when (request.type) {
                                        Common.CategoryViewType.BEST_SELLER -> viewModel.recommendCategories.setValue(response2)
                                        Common.CategoryViewType.BASIC -> viewModel.categoryContents2.setValue(response2)
                                        Common.CategoryViewType.ALL -> viewModel.categoryContents3.setValue(response2)
                                        Common.CategoryViewType.ADULT -> viewModel.categoryContents4.setValue(response2)
                                        Common.CategoryViewType.FREE_BASIC -> viewModel.categoryContents5.setValue(response2)
                                        Common.CategoryViewType.FREE_ALL -> viewModel.categoryContents6.setValue(response2)
                                        Common.CategoryViewType.FREE_ADULT -> viewModel.categoryContents7.setValue(response2)
                                        Common.CategoryViewType.TEST_FREE_ADULT -> viewModel.categoryContents8.setValue(response2)
                                        Common.CategoryViewType.TEST_FREE_BASIC -> viewModel.categoryContents9.setValue(response2)
                                        Common.CategoryViewType.SERIES -> viewModel.categoryContents10.setValue(response2)
                                        Common.CategoryViewType.WEEKLY_FREE_ADULT -> viewModel.categoryContents11.setValue(response2)
                                        Common.CategoryViewType.WEEKLY_FREE_ALL -> viewModel.categoryContents12.setValue(response2)
                                        else -> {}
                                    }
                                }
                                else -> {
                                    (response2 as CategoryResponse).addAllCategory(request.type?.allCategoryCode)
                                    // Other content types handle only three view types.
                                    // BEST_SELLER shares recommendCategories with the ebook
                                    // branch, KIDS_GAME goes to kidsContents and KIDS_LEARN goes
                                    // to categoryContents14. Every other view type still passes
                                    // through addAllCategory but is not posted.
                                    if (request.type == Common.CategoryViewType.BEST_SELLER) {
                                        viewModel.recommendCategories.setValue(response2)
                                    } else if (request.type == Common.CategoryViewType.KIDS_GAME) {
                                        viewModel.kidsContents.setValue(response2)
                                    } else if (request.type == Common.CategoryViewType.KIDS_LEARN) {
                                        viewModel.categoryContents14.setValue(response2)
                                    }
                                }
                            }
                            return
                        }

                        if (request is APIMainContentsMonths.Request) {
                            viewModel.monthContents.setValue(request.fromJson(data))
                            return
                        }

                        // Kids monthly data gets its own section, monthContentsType1. Every other
                        // tab type shares monthContents with the branch above.
                        if (request is APIMainMonths.Request) {
                            if (request.type == Common.MainTabType.KIDS) {
                                viewModel.monthContentsType1.setValue(request.fromJson(data))
                            } else {
                                viewModel.monthContents.setValue(request.fromJson(data))
                            }
                            return
                        }

                        // Only banner types 2 and 3 are posted. Any other number is handled,
                        // returns, and posts nothing.
                        if (request is APIContentsBanners.Request) {
                            when (request.bannerType) {
                                2 -> viewModel.bannerContents2.setValue(request.fromJson(data))
                                3 -> viewModel.bannerContents3.setValue(request.fromJson(data))
                            }
                            return
                        }

                        // For content lists, the reply's paging fields are recomputed here before
                        // posting, so observers see an offset and a hasNext taken from this page
                        // alone.
                        if (request is APIContents.Request) {
                            val response = request.fromJson(data)
                            // A null sort counts as hot, so such a reply goes to a hot section.
                            val isHot = request.sort?.isHotSort ?: true
                            response.apply {
                                // The next page starts after the items received. A full first
                                // page of 21 items reports offset 21 and a 10-item page offset
                                // 10.
                                offset = items?.size ?: 0
                                // hasNext is a size check against 20: a full 21-item DAILY_HOT
                                // page gives true, a 30-item NEW page gives true, and a 10-item
                                // page gives false.
                                hasNext = (items?.size ?: 0) >= 20
                            }

                            // Routing uses selectedTab at reply time, not the tab the request was
                            // built for. A reply that arrives after a tab switch is routed by the
                            // new tab.
                            when (viewModel.selectedTab) {
                                Common.MainTabType.KIDS -> {
                                    // On the kids tab, only the CHILD and CHILDREN category codes
                                    // are posted, and both are compared exactly. Any other
                                    // category, or null, posts nothing.
                                    if (isHot) {
                                        if (request.category == Common.KidsType.CHILD.categoryCode) viewModel.kidsTabHotChildContents.setValue(response)
                                        else if (request.category == Common.KidsType.CHILDREN.categoryCode) viewModel.kidsTabHotChildrenContents.setValue(response)
                                    } else {
                                        if (request.category == Common.KidsType.CHILD.categoryCode) viewModel.kidsTabChildContents.setValue(response)
                                        else if (request.category == Common.KidsType.CHILDREN.categoryCode) viewModel.kidsTabChildrenContents.setValue(response)
                                    }
                                }
                                // On the recommend tab, the request's type string picks the
                                // section. A type outside the listed names posts nothing.
                                Common.MainTabType.RECOMMEND -> {
                                    when (request.type) {
                                        "KLASS" -> viewModel.klassContents.setValue(response)
                                        "KIDS" -> {
                                            val category = request.category
                                            // Here the kids split is a prefix match,
                                            // case-sensitive because ignoreCase is false. Any
                                            // category that starts with the CHILD code counts as
                                            // child; everything else, including null, counts as
                                            // other.
                                            if (category != null && category.startsWith(Common.KidsType.CHILD.categoryCode, false)) {
                                                if (isHot) viewModel.kidsChildHotContents.setValue(response)
                                                else viewModel.kidsChildContents.setValue(response)
                                            } else {
                                                if (isHot) viewModel.kidsOtherHotContents.setValue(response)
                                                else viewModel.kidsOtherContents.setValue(response)
                                            }
                                        }
                                        "EBOOK" -> {
                                            if (isHot) viewModel.ebookHotContents.setValue(response)
                                            else viewModel.ebookContents.setValue(response)
                                        }
                                        "AUDIOBOOK" -> {
                                            if (isHot) viewModel.audiobookHotContents.setValue(response)
                                            else viewModel.audiobookContents.setValue(response)
                                        }
                                        "WEBNOVEL" -> viewModel.webnovelContents.setValue(response)
                                        // A request sent without a type lands here. For example,
                                        // requestRecommendContents with a null tab writes a null
                                        // type.
                                        null -> viewModel.recommendDefaultContents.setValue(response)
                                    }
                                }
                                else -> {
                                    // Every other tab splits only into hot and new, with no
                                    // category check.
                                    if (isHot) viewModel.hotContents.setValue(response)
                                    else viewModel.newContents.setValue(response)
                                }
                            }
                            return
                        }

                        // A personalised list keeps a running offset and records which gender, age
                        // group and verification flag produced it.
                        if (request is APIPersonalize.Request) {
                            val response = request.fromJson(data)
                            response.apply {
                                // The offset advances from the parsed one. A reply reporting
                                // offset 0 with 21 items becomes 21, and the next one with 21 more
                                // becomes 42. A reply with no item list resets it to 0.
                                offset = items?.let { offset + it.size } ?: 0
                                hasNext = (items?.size ?: 0) >= 20
                                // Built from the request's own fields, so observers can tell which
                                // query the list answers.
                                personalize = Personalize(request.gender, request.ageGroup, request.isVerified)
                            }
                            viewModel.personalizeContents.setValue(response)
                            return
                        }

                        // Theme replies are split by tab type and, for ebook and web novel, by the
                        // order-number bounds the request carried.
                        if (request is APIMainTheme.Request) {
                            when (request.type) {
                                Common.MainTabType.KIDS -> viewModel.themeContents1.setValue(request.fromJson(data))
                                // Ebook themes that start at order number 110 go to
                                // themeContents110, which itemsLive exposes. All other ebook
                                // themes go to themeContents2, which topLive exposes.
                                Common.MainTabType.EBOOK -> if (request.orderNumberStart == 110) viewModel.themeContents110.setValue(request.fromJson(data)) else viewModel.themeContents2.setValue(request.fromJson(data))
                                Common.MainTabType.RECOMMEND -> viewModel.themeContents3.setValue(request.fromJson(data))
                                // Web novel themes are posted only when the end bound is 100 or
                                // the start bound is 110, checked in that order. A request
                                // matching both goes to themeContentsDefault, and one matching
                                // neither posts nothing.
                                Common.MainTabType.WEBNOVEL -> {
                                    when {
                                        request.orderNumberEnd == 100 -> viewModel.themeContentsDefault.setValue(request.fromJson(data))
                                        request.orderNumberStart == 110 -> viewModel.themeContents110.setValue(request.fromJson(data))
                                    }
                                }
                                else -> viewModel.themeContentsDefault.setValue(request.fromJson(data))
                            }
                            return
                        }

                        // Kids and ebook curation lists have their own sections. Every other tab
                        // uses curationContents, which curationLive and mainCurationLive expose.
                        if (request is APIMainCurationList.Request) {
                            when (request.type) {
                                Common.MainTabType.KIDS -> viewModel.kidsCurationContents.setValue(request.fromJson(data))
                                Common.MainTabType.EBOOK -> viewModel.curationEbookContents.setValue(request.fromJson(data))
                                else -> viewModel.curationContents.setValue(request.fromJson(data))
                            }
                            return
                        }

                        if (request is APIComingSoonCurations.Request) {
                            viewModel.comingSoonCurations.setValue(request.fromJson(data))
                            return
                        }

                        // Recent series are posted to serviceContents only for EBOOK requests.
                        // Replies for other service types are parsed and then discarded.
                        if (request is APIRecentSeries.Request) {
                            val response = request.fromJson(data)
                            if (request.contentServiceType == Common.MainTabType.EBOOK) {
                                viewModel.serviceContents.setValue(response)
                            }
                            return
                        }

                        if (request is APIZzim.Request) {
                            val response = request.fromJson(data)
                            // Posted only when the request's service type equals RECOMMEND's
                            // camelCase form. Every other Zzim reply that reaches this branch
                            // posts nothing.
                            if (request.contentServiceType == Common.MainTabType.RECOMMEND.camelCase) {
                                viewModel.recommendPicks.setValue(response)
                            }
                            return
                        }

                        if (request is APICategoryKidsList.Request) {
                            viewModel.kidsCategoryContents.setValue(request.fromJson(data))
                            return
                        }

                        // Only the reply's comment_recommend_list is posted, not the whole reply.
                        // rollingCommentsLive reads the same section.
                        if (request is APIMainComment.Request) {
                            viewModel.commentRecommendList.setValue((request.fromJson(data) as APIMainComment.Response).comment_recommend_list)
                            return
                        }

                        if (request is APIChallengeMain.Request) {
                            // A null items list is replaced by an empty list, so observers never
                            // receive null from this section.
                            viewModel.challenges.setValue((request.fromJson(data) as ChallengeBannerResponse).items ?: arrayListOf<Any>())
                            return
                        }

                        if (request is APIContentsRecommendation.Request) {
                            // The split checks the request body's recom_item_types for a "klass"
                            // entry. With it, the reply goes to klassRecommendationsSource,
                            // exposed as contentsLive; without it, the reply goes to
                            // klassRecommendations.
                            if (request.requestBody.recom_item_types.contains("klass")) {
                                viewModel.klassRecommendationsSource.setValue(request.fromJson(data))
                            } else {
                                viewModel.klassRecommendations.setValue(request.fromJson(data))
                            }
                            return
                        }

                        if (request is APIWebNovelDayCount.Request) {
                            viewModel.webNovelDayCountContents.setValue(request.fromJson(data))
                            return
                        }

                        // The lab curation branch and the fixed curation branch below write the
                        // same three sections by curation type. For each type, highlightLive,
                        // sttLive and the preview section hold whichever reply arrived last.
                        if (request is APIWelaaaLabCurations.Request) {
                            when (request.type) {
                                Common.FixedCurationType.HIGHLIGHT -> viewModel.fixedHighlightContents.setValue(request.fromJson(data))
                                Common.FixedCurationType.STT -> viewModel.fixedSttContents.setValue(request.fromJson(data))
                                Common.FixedCurationType.PREVIEW -> viewModel.fixedPreviewContents.setValue(request.fromJson(data))
                            }
                            return
                        }

                        // Same mapping as the branch above, so a reply from either request class
                        // replaces the other's value.
                        if (request is APIFixedCurations.Request) {
                            when (request.type) {
                                Common.FixedCurationType.HIGHLIGHT -> viewModel.fixedHighlightContents.setValue(request.fromJson(data))
                                Common.FixedCurationType.STT -> viewModel.fixedSttContents.setValue(request.fromJson(data))
                                Common.FixedCurationType.PREVIEW -> viewModel.fixedPreviewContents.setValue(request.fromJson(data))
                            }
                            return
                        }

                        if (request is APIMainHighlight.Request) {
                            viewModel.mainHighlightContents.setValue(request.fromJson(data))
                            return
                        }

                        if (request is APICuration.Request) {
                            viewModel.curationContents2.setValue(request.fromJson(data))
                            return
                        }

                        // The last branch. A request whose class matches none of these checks
                        // falls through all of them and posts nothing.
                        if (request is APIMainKeywords.Request) {
                            viewModel.mainKeywordContents.setValue(request.fromJson(data))
                            return
                        }
                    }
                }
            }
        }
    }

    // The recommend and kids tab lists ContentsListCallback / ContentsSortResult publish.
    val newKidsAudiobookContents = MutableLiveData<Any>()
    val newKidsEbookContents = MutableLiveData<Any>()
    val newWebNovelContents = MutableLiveData<Any>()
    val newEbookContents = MutableLiveData<Any>()
    val recommendationContents = MutableLiveData<Any>()
    val classContents = MutableLiveData<Any>()
    val webNovelContents = MutableLiveData<Any>()
    val kidsAudiobookContents = MutableLiveData<Any>()
    val kidsEbookContents = MutableLiveData<Any>()
    // The kids tab's category lists (ContentsSortResult) land in the sections the tab shows.
    val kidsDailyHot: MutableLiveData<Any> get() = kidsTabHotChildContents
    val kidsNew: MutableLiveData<Any> get() = kidsTabChildContents
    val allDailyHot: MutableLiveData<Any> get() = kidsTabHotChildrenContents
    val allNew: MutableLiveData<Any> get() = kidsTabChildrenContents

    /**
     * Alternate names for the day count and day reply sections; no new LiveData is created.
     */
    val webNovelDayCountLive: MutableLiveData<Any> get() = webNovelDayCountContents
    val daysLive: MutableLiveData<APIWebNovelDay.Response> get() = webNovelDayResponse
    /**
     * The cast is unchecked and converts nothing. An observer gets whatever was posted to
     * curationContents, and the CurationResponse type is checked only where the observer uses the
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    val curationLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse> get() = curationContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse>

    /** The web novel hashtag info, taken from the title data rather than from a request. */
    val hasTagInfoSource = MutableLiveData<WebNovelHasTagInfo?>()
    val hasTagInfoLive: MutableLiveData<WebNovelHasTagInfo?> get() = hasTagInfoSource

    /** Loads the web novels of the picked week; null means today's week. */
    fun selectWeek(week: Common.Week?) = requestWebNovelDay(week)

    // The kids tab's sections under the names KidsTabFragment observes them by (each tab has its
    // own view model, so these hold only the kids tab's replies).
    val themeContentsLive: MutableLiveData<Any> get() = themeContents1
    /**
     * Unlike the getters around them, these four category sections are separate LiveData objects.
     * They are filled only by the kids branch of the category-list handler.
     */
    val headerCategoriesLive = MutableLiveData<Any>()
    val secondHeaderCategoriesLive = MutableLiveData<Any>()
    val headerContentsLive: MutableLiveData<Any> get() = kidsTabHotChildContents
    val secondHeaderContentsLive: MutableLiveData<Any> get() = kidsTabHotChildrenContents
    val kidsBannerCategoriesLiveA = MutableLiveData<Any>()
    val kidsBannerCategoriesLiveB = MutableLiveData<Any>()
    val kidsBannerContentsLiveA: MutableLiveData<Any> get() = kidsTabChildContents
    val kidsBannerContentsLiveB: MutableLiveData<Any> get() = kidsTabChildrenContents
    val packagesLive: MutableLiveData<Any> get() = kidsCurationContents
    val categorySectionsLive: MutableLiveData<Any> get() = kidsCategoryContents

    // The ebook and audiobook tabs' sections under the names those tabs observe them by.
    @Suppress("UNCHECKED_CAST")
    val topLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse> get() = themeContents2 as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse>
    @Suppress("UNCHECKED_CAST")
    val itemsLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse> get() = themeContents110 as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse>
    val contentsLive: MutableLiveData<Any> get() = klassRecommendationsSource

    // The recommend tab's lists under the names the home screen (HomeFragment) observes them by.
    /** The top wide banners, parsed from the title data rather than requested. */
    val topWideBannerLive = MutableLiveData<APIContentsBanners.BannerArrayData>()
    /**
     * Typed views of recommend-tab lists: web novels whatever the sort, but only the hot lists for
     * ebooks and audiobooks, since ebookContentsLive reads ebookHotContents and
     * audiobookContentsLive reads audiobookHotContents.
     */
    @Suppress("UNCHECKED_CAST")
    val webNovelContentsLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse> get() = webnovelContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse>
    @Suppress("UNCHECKED_CAST")
    val ebookContentsLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse> get() = ebookHotContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse>
    @Suppress("UNCHECKED_CAST")
    val audiobookContentsLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse> get() = audiobookHotContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse>
    @Suppress("UNCHECKED_CAST")
    val klassLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse> get() = klassContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse>
    /**
     * contentsResponseLive is the personalised list, carrying the running offset and the
     * Personalize that handleResponse sets.
     */
    @Suppress("UNCHECKED_CAST")
    val contentsResponseLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse> get() = personalizeContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse>
    @Suppress("UNCHECKED_CAST")
    val highlightLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse> get() = fixedHighlightContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse>
    @Suppress("UNCHECKED_CAST")
    val sttLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse> get() = fixedSttContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse>
    /**
     * Same object as curationLive, so both names observe curationContents.
     */
    val mainCurationLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse> get() = curationLive
    val rollingCommentsLive: MutableLiveData<Any> get() = commentRecommendList

    /** Redraws the given sections that are on the screen; true when at least one of them is. */
    fun updateData(adapters: List<RecyclerView.Adapter<*>?>): Boolean {
        // Drops null slots and any adapter not currently in items, matched by equals through
        // contains.
        val shown = adapters.filterNotNull().filter { items.contains(it) }
        // notifyDataSetChanged redraws the whole adapter rather than single rows.
        shown.forEach { it.notifyDataSetChanged() }
        // For example, given one adapter that is in items and one null slot, one adapter is
        // redrawn and true comes back. A list that is all null or holds only adapters not in items
        // returns false.
        return shown.isNotEmpty()
    }

    // The recommend tab's sections the home screen observes
    val notiBannersLive = MutableLiveData<Any>()
    /**
     * webNovelBannersLive reads the recommend-tab theme section themeContents3, while the other
     * banner and section names below are standalone LiveData objects.
     */
    @Suppress("UNCHECKED_CAST")
    val webNovelBannersLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse> get() = themeContents3 as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse>
    val midBannersLive = MutableLiveData<Any>()
    val topBannersLive = MutableLiveData<Any>()
    val rollingBannersLive = MutableLiveData<Any>()
    val bannerPagerLive = MutableLiveData<Any>()
    val sectionTabsLive = MutableLiveData<Any>()
    val sectionLive = MutableLiveData<Any>()
    val categoryLive = MutableLiveData<Any>()
    val recommendEbookLive = MutableLiveData<Any>()
    // the recommend tab's kids row (KidsBannerAdapter, children): the children's popular list, which the reply handler posts as kidsOtherHotContents
    @Suppress("UNCHECKED_CAST")
    val coverLive: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse>
        get() = kidsOtherHotContents as MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse>
    // the recommend tab's highlight cards (HomeFragment's highlightBannerAdapter): the shared highlights APIMainHighlight brings
    val challengeBannerLive: MutableLiveData<Any> get() = mainHighlightContents
    // The klass tab's badge list and badge status
    val klassBadgeListLive = MutableLiveData<Any>()
    /**
     * Typed Any like most sections, so observers cast the badge list and badge status themselves.
     */
    val klassBadgeStatusLive = MutableLiveData<Any>()
}
