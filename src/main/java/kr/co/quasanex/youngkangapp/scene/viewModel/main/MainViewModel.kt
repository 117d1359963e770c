/*
 * Loads the sections of a tabbed main screen from the server and publishes each section into its
 * own LiveData for the screen to observe. In the batch path, callers queue requests in mainApis
 * and call loadMultiplexApis, which sends them together. Each returned MultiplexResponse is paired
 * back to its request by getMatchedEndpoint, and setApiResponse picks the target LiveData from the
 * request's type and its tab or sort fields. The other load methods each send one request and
 * publish its result directly. The mutable mainTabType steers request limits and response routing,
 * so it must hold the intended tab both when a request is built and when its response arrives.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeBannerResponse
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APIFixedCurations
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIMainComment
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd
import kr.co.quasanex.youngkangapp.connection.request.APIUserProfile
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDayCount
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaLabCurations
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryKidsList
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.category.APIPersonalize
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeMain
import kr.co.quasanex.youngkangapp.connection.request.curation.APICuration
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostSharedEpubHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.SharedEpubHighlightPostBody
import kr.co.quasanex.youngkangapp.connection.request.main.APIComingSoonCurations
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainContentsMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainHighlight
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainKeywords
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainMonths
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme
import kr.co.quasanex.youngkangapp.connection.request.multiplex.APIMultiplex
import kr.co.quasanex.youngkangapp.connection.request.multiplex.model.MultiplexResponse
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APILatest
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIRecentSeries
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIZzim
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.connection.model.challenge.Challenge
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.connection.request.WebNovelHasTagInfo
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse as Top100CurationResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.HighlightResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.KeywordItem
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.SectionInfo
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import kr.co.quasanex.youngkangapp.R
import java.net.HttpURLConnection

class MainViewModel : WelaaaBaseViewModel() {

    /**
     * The JVM names are changed because the property's default accessors would have the same JVM
     * signatures as the explicit getMainTabType and setMainTabType functions below, and the class
     * would not compile.
     */
    @get:JvmName("currentMainTabType") @set:JvmName("changeMainTabType")
    var mainTabType: Common.MainTabType = Common.MainTabType.RECOMMEND

    /**
     * Only this class can reassign the list, which refresh() does, but holders of the reference
     * can still add and remove adapters in the current list.
     */
    var adapters = ArrayList<RecyclerView.Adapter<*>>()
        private set

    /**
     * Requests waiting for the next loadMultiplexApis call. Each response that getMatchedEndpoint
     * pairs with a request removes that request, so after a batch only unanswered requests remain
     * here.
     */
    var mainApis = mutableListOf<APIBase.MultiplexRequest<*>>()
        private set

    // Finds the pending request whose path matches the response and removes it from the list
    fun getMatchedEndpoint(
        requests: MutableList<APIBase.MultiplexRequest<*>>,
        apiResponse: MultiplexResponse
    ): APIBase.MultiplexRequest<*>? {

        // The key is the request path with its query appended, compared with the path echoed in
        // the response. A null response path or a different query means no match. With two
        // identical queued requests, find returns the first one and removal lets a second
        // identical response pair with the next one.
        return requests.find { (it.requestPath + it.requestQuery == apiResponse.request?.path) }
            .also { if (it != null) requests.remove(it) }
    }

    /**
     * Wraps the callback-based profile request as a suspend call running on the IO dispatcher. It
     * returns null on failure or on an empty body, so callers treat null as "no personalization".
     * Each resume is guarded by isActive, so a cancelled wait is not resumed.
     */
    suspend fun loadUserProfile(): Personalize? {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Personalize?> { cont ->
                APIUserProfile().send(this@MainViewModel, null, object :
                    APIClient.Result<Pref.Profile> {
                    override fun onSuccess(code: Int, response: Pref.Profile?) {
                        // A successful call with a null body resumes with null, as the failure
                        // path does.
                        response ?: run {
                            if (cont.isActive) cont.resume(null)
                            return
                        }
                        // A missing age is mapped as if it were 30, so such users still get an age
                        // group instead of null.
                        if (cont.isActive) cont.resume(
                            Personalize(
                                Common.Gender.getGender(response.gender),
                                Common.AgeGroup.getAgeGroup(response.age ?: 30),
                                response.is_verified
                            )
                        )
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        if (cont.isActive) cont.resume(null)
                        return false
                    }
                })
            }
        }
    }

    /**
     * Publishes one multiplex response to the LiveData that matches its request. The checks run in
     * order, and the first request type that matches parses the data, stores it and returns. A
     * response whose type and fields select no target is parsed and then dropped. Exceptions from
     * parsing or casting propagate to the caller.
     */
    fun <T> setApiResponse(apiResponse: MultiplexResponse, endpoint: APIBase.MultiplexRequest<T>) {

        // Anything other than status 200, including a missing status, leaves every LiveData
        // unchanged, so observers keep their previous value.
        if (apiResponse.response?.status_code?.toInt() != HttpURLConnection.HTTP_OK) return

        val data = apiResponse.response?.data ?: return

        // The profile is written into the stored auth object rather than a LiveData, and only when
        // that object exists.
        if (endpoint is APIUserProfile) {
            Pref.welaaaAuth?.run { profile = (endpoint.fromJson(data)) }
            return
        }

        // Only the KIDS tab gets its own banner LiveData. Every other tab type, including a null
        // one, shares the rolling banner.
        if (endpoint is APIMainBanner.Request) {
            when (endpoint.type) {
                Common.MainTabType.KIDS -> _kidsTopBanner
                else -> _rollingTopBanner
            }.value = endpoint.fromJson(data)
            return
        }

        // Before publishing, each category list gets an entry built from the view type's
        // allCategoryCode. The exception is the KIDS tab's MAIN list, which is published as
        // received. Any view type not listed for the tab resolves to null, and ?.value then skips
        // the store.
        if (endpoint is APICategoryList.Request) {
            val response = endpoint.fromJson(data)
            when (endpoint.contentType) {
                Common.MainTabType.RECOMMEND -> {
                    response.addAllCategory(endpoint.type?.allCategoryCode)
                    when (endpoint.type) {
                        Common.CategoryViewType.MAIN -> _category
                        Common.CategoryViewType.BEST -> _allCategoryHot
                        Common.CategoryViewType.POPULAR_EBOOK -> _ebookCategoryHot
                        Common.CategoryViewType.POPULAR_AUDIOBOOK -> _audiobookCategoryHot
                        Common.CategoryViewType.POPULAR_WEBNOVEL -> _webNovelCategoryHot
                        Common.CategoryViewType.POPULAR_TODDLER -> _recommendChildCategoryHot
                        Common.CategoryViewType.POPULAR_CHILD -> _recommendChildrenCategoryHot
                        Common.CategoryViewType.POPULAR_CLASS -> _klassCategoryHot
                        Common.CategoryViewType.NEW_EBOOK -> _ebookCategoryNew
                        Common.CategoryViewType.NEW_AUDIOBOOK -> _audiobookCategoryNew
                        Common.CategoryViewType.NEW_TODDLER -> _recommendChildCategoryNew
                        Common.CategoryViewType.NEW_CHILD -> _recommendChildrenCategoryNew
                        else -> null
                    }
                }
                Common.MainTabType.KIDS -> {
                    if (endpoint.type != Common.CategoryViewType.MAIN) {
                        response.addAllCategory(endpoint.type?.allCategoryCode)
                    }
                    when (endpoint.type) {
                        Common.CategoryViewType.MAIN -> _kidsCategory
                        Common.CategoryViewType.POPULAR_TODDLER -> _childCategoryHot
                        Common.CategoryViewType.POPULAR_CHILD -> _childrenCategoryHot
                        Common.CategoryViewType.NEW_TODDLER -> _childCategoryNew
                        Common.CategoryViewType.NEW_CHILD -> _childrenCategoryNew
                        else -> null
                    }
                }
                else -> {
                    response.addAllCategory(endpoint.type?.allCategoryCode)
                    when (endpoint.type) {
                        Common.CategoryViewType.MAIN -> _category
                        Common.CategoryViewType.TREND -> _categoryHot
                        Common.CategoryViewType.NEW -> _categoryNew
                        else -> null
                    }
                }
            }?.value = response
            return
        }

        // This request and a non-KIDS APIMainMonths request both write _month, so whichever
        // response is processed last wins.
        if (endpoint is APIMainContentsMonths.Request) {
            _month.value = endpoint.fromJson(data)
            return
        }

        if (endpoint is APIMainMonths.Request) {
            when (endpoint.type) {
                Common.MainTabType.KIDS -> _todayKids
                else -> _month
            }.value = endpoint.fromJson(data)
            return
        }

        // Only banner types 2 and 3 have targets here. Any other value resolves to null and the
        // parsed banners are discarded.
        if (endpoint is APIContentsBanners.Request) {
            when (endpoint.bannerType) {
                2 -> _topLineBanner
                3 -> _midLineBanner
                else -> null
            }?.value = endpoint.fromJson(data)
            return
        }

        if (endpoint is APIContents.Request) {
            val response = endpoint.fromJson(data)
            // A request without a sort counts as a hot sort, so its response lands in a hot
            // LiveData.
            val isHotSort = endpoint.sort?.isHotSort ?: true

            response.run {
                // The next page starts after the items received (these requests start at 0), and
                // a page counts as having more items once it holds at least 20; for example 20
                // items gives hasNext true and 19 gives false.
                offset = items?.size ?: 0
                hasNext = (items?.size ?: 0) >= 20
            }

            // Routing uses the view model's current mainTabType, not a tab stored on the request.
            // A tab change between sending and receiving therefore sends the response to the new
            // tab's LiveData.
            when (mainTabType) {
                Common.MainTabType.KIDS -> {
                    if (isHotSort) {
                        when (endpoint.category) {
                            Common.KidsType.CHILD.categoryCode -> _childHot
                            Common.KidsType.CHILDREN.categoryCode -> _childrenHot
                            else -> null
                        }
                    } else {
                        when (endpoint.category) {
                            Common.KidsType.CHILD.categoryCode -> _childNew
                            Common.KidsType.CHILDREN.categoryCode -> _childrenNew
                            else -> null
                        }
                    }
                }
                Common.MainTabType.RECOMMEND -> {
                    // Within the recommend tab the request's type string picks the target.
                    // WEBNOVEL and KLASS ignore the sort, a null type means the all-content list,
                    // and any other string is dropped.
                    when (endpoint.type) {
                        "EBOOK" -> if (isHotSort) _ebookHot else _ebookNew
                        "AUDIOBOOK" -> if (isHotSort) _audiobookHot else _audiobookNew
                        "WEBNOVEL" -> _webNovelHot
                        "KLASS" -> _klassHot
                        "KIDS" -> {
                            // A category string that contains the CHILD code goes to the child
                            // lists. A null category or any other string goes to the children
                            // lists.
                            val isChild = endpoint.category?.contains(Common.KidsType.CHILD.categoryCode) == true
                            if (isChild) {
                                if (isHotSort) _recommendChildHot else _recommendChildNew
                            } else {
                                if (isHotSort) _recommendChildrenHot else _recommendChildrenNew
                            }
                        }
                        null -> _allHot
                        else -> null
                    }
                }
                else -> {
                    if (isHotSort) _hot else _new
                }
            }?.value = response

            return
        }

        // Personalized pages carry their paging state and the personalization values they were
        // requested with.
        if (endpoint is APIPersonalize.Request) {
            val response = endpoint.fromJson(data)

            response.run {
                // Inside run, offset means the offset already in the parsed response. For example,
                // a parsed offset of 0 with 21 items gives 21, and null items give 0.
                offset = items?.let { it.size + offset } ?: 0
                hasNext = (items?.size ?: 0) >= 20
                // The request's verification flag is stored with the list, so
                // checkChangeVerification can later tell whether it was fetched unverified.
                personalize = Personalize(endpoint.gender, endpoint.ageGroup, endpoint.isVerified)
            }

            _personalize.value = response
            return
        }


        // Theme requests for the KIDS, RECOMMEND and KLASS tabs and for unlisted tabs each map to
        // one LiveData. The EBOOK tab splits into two sections by order range.
        if (endpoint is APIMainTheme.Request) {
            when (endpoint.type) {
                Common.MainTabType.KIDS -> {
                    _themeKids.value = endpoint.fromJson(data)
                    return
                }
                Common.MainTabType.RECOMMEND -> {
                    _themeRecommend.value = endpoint.fromJson(data)
                    return
                }
                Common.MainTabType.KLASS -> {
                    _themeKlass.value = endpoint.fromJson(data)
                    return
                }
                Common.MainTabType.EBOOK -> {

                    // An EBOOK theme request ending at order 100 fills the first theme section.
                    // One starting at 110 fills the second. A request matching neither stores
                    // nothing here and continues to the remaining type checks.
                    when (endpoint.orderNumberEnd) {
                        100 -> {
                            _theme.value = endpoint.fromJson(data)
                            return
                        }
                    }

                    when (endpoint.orderNumberStart) {
                        110 -> {
                            _themeSecond.value = endpoint.fromJson(data)
                            return
                        }
                    }
                }
                else -> {
                    _theme.value = endpoint.fromJson(data)
                    return
                }
            }

        }

        if (endpoint is APIMainCurationList.Request) {
            when (endpoint.type) {
                Common.MainTabType.KIDS -> {
                    _kidsCurationList.value = endpoint.fromJson(data)
                }
                Common.MainTabType.EBOOK -> {
                    _ebookCuration.value = endpoint.fromJson(data)
                }
                else -> {
                    _curation.value = endpoint.fromJson(data)
                }
            }
            return
        }

        if (endpoint is APIComingSoonCurations.Request) {
            _audiobookComingSoon.value = endpoint.fromJson(data)
            return
        }

        if (endpoint is APIRecentSeries.Request) {
            val response = endpoint.fromJson(data)

            // Recent-series responses are stored only for the RECOMMEND service type. Others are
            // parsed and dropped.
            if (endpoint.contentServiceType == Common.MainTabType.RECOMMEND) {
                _recommendRecent.value = response
            }
            return
        }

        if (endpoint is APIZzim.Request) {
            val response = endpoint.fromJson(data)
            // This request's service type is a string, so it is compared with the camel-case form
            // of RECOMMEND rather than with the enum itself.
            if (endpoint.contentServiceType == Common.MainTabType.RECOMMEND.camelCase) {
                _recommendZzim.value = response
            }

            return
        }

        if (endpoint is APICategoryKidsList.Request) {
            _categoryAgeKids.value = endpoint.fromJson(data)
            return
        }

        if (endpoint is APIMainComment.Request) {
            // The parsed value is cast to the comment response to take its list. A value of
            // another type throws ClassCastException to the caller.
            _comment.value = (endpoint.fromJson(data) as APIMainComment.Response).comment_recommend_list
            return
        }

        if (endpoint is APIChallengeMain.Request) {
            val response = (endpoint.fromJson(data) as ChallengeBannerResponse)
            // A missing item list becomes an empty list, so observers always receive a non-null
            // list.
            _challengeBanner.value = response.items ?: arrayListOf()
            return
        }

        if (endpoint is APIContentsRecommendation.Request) {
            // A recommendation request whose item types include "klass" fills the klass section.
            // Every other request fills the audiobook section.
            if (endpoint.requestBody.recom_item_types.contains("klass")) {
                _recommendKlass.value = endpoint.fromJson(data)
            } else {
                _recommendAudiobook.value = endpoint.fromJson(data)
            }
            return
        }

        if (endpoint is APIWebNovelDayCount.Request) {
            _webNovelDay.value = endpoint.fromJson(data)
            return
        }

        if (endpoint is APIWelaaaLabCurations.Request) {
            // The when has no else branch because it is an expression feeding .value, so it must
            // cover every FixedCurationType. A new entry needs a branch here and in the
            // fixed-curation check below.
            when (endpoint.type) {
                Common.FixedCurationType.HIGHLIGHT -> _labHighlightCurationList
                Common.FixedCurationType.STT -> _labSttCurationList
                Common.FixedCurationType.PREVIEW -> _previewCurationList
            }.value = endpoint.fromJson(data)

            return
        }

        if (endpoint is APIFixedCurations.Request) {
            // Fixed curations share the same three LiveData as the lab curations, so the later
            // response of the same type overwrites the earlier one.
            when (endpoint.type) {
                Common.FixedCurationType.HIGHLIGHT -> _labHighlightCurationList
                Common.FixedCurationType.STT -> _labSttCurationList
                Common.FixedCurationType.PREVIEW -> _previewCurationList
            }.value = endpoint.fromJson(data)

            return
        }

        if (endpoint is APIMainHighlight.Request) {
            _highlight.value = endpoint.fromJson(data)
            return
        }

        if (endpoint is APICuration.Request) {
            _top100Curation.value = endpoint.fromJson(data)
            return
        }

        if (endpoint is APIMainKeywords.Request) {
            _keywords.value = endpoint.fromJson(data)
            return
        }
    }


    /**
     * Adds the content id through the add request and shows a confirmation snackbar on any
     * successful call, whatever the body holds. Failure shows nothing here.
     */
    fun addZzim(contentId: Int) {
        APILorsaVioZzimAdd.Request().apply {
            id = contentId
        }.send(this, object : APIClient.Result<APILorsaVioZzimAdd.Response> {
            override fun onSuccess(code: Int, response: APILorsaVioZzimAdd.Response?) {
                WelaaaSnackBar.make(R.string.zzimAdded).show()
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Reloads personalized content when the current list was fetched as unverified, or there is no
     * list yet, while the stored profile now reports verified. A verified list or an unverified
     * profile triggers nothing.
     */
    fun checkChangeVerification() {
        val isVerified = (personalize.value as ContentsResponse?)?.personalize?.isVerified ?: false
        if (!isVerified && (Pref.welaaaAuth?.profile?.is_verified == true)) {
            loadPersonalize()
        }
    }

    /**
     * Returns the same value as reading the property, for callers using a plain getter call.
     */
    fun getMainTabType(): Common.MainTabType = mainTabType

    /**
     * Fetches a hot or new content page for the current tab and optional category. The page size
     * depends on the sort: daily hot outside WEBNOVEL asks for 21, new asks for 30, and anything
     * else, including daily hot on WEBNOVEL, asks for 10. A null offset starts at 0.
     */
    fun loadCategoryContents(sort: Common.SearchSortType, categoryCode: String?, offset: Int?) {
        APIContents.Request().apply {
            // The content type sent is the current tab's enum name in upper case.
            type = mainTabType.name.uppercase()
            this.sort = sort

            this.limit = if (sort == Common.SearchSortType.DAILY_HOT && mainTabType != Common.MainTabType.WEBNOVEL) {
                21
            } else if (sort == Common.SearchSortType.NEW) {
                30
            } else {
                10
            }
            this.offset = offset ?: 0
            this.main = true
            this.category = categoryCode

        }.send(this, object : APIClient.Result<ContentsResponse?> {
            override fun onSuccess(code: Int, response: ContentsResponse?) {
                response ?: return
                response.run {
                    // The response offset is set to the number of items received, not the request
                    // offset plus that count. For example, a request at offset 20 that receives 21
                    // items stores 21.
                    this.offset = items?.size ?: 0
                    // On WEBNOVEL hasNext is always false. Elsewhere, 20 or more items mean
                    // another page, so 21 gives true and 19 gives false.
                    hasNext = (items?.size ?: 0) >= 20 && mainTabType != Common.MainTabType.WEBNOVEL

                    // The last page of a daily hot list gets a footer item
                    if (items?.isNotEmpty() == true &&
                        hasNext.not() &&
                        mainTabType != Common.MainTabType.WEBNOVEL &&
                        sort == Common.SearchSortType.DAILY_HOT) {
                        // The footer entry is added after hasNext is computed, so it never counts
                        // toward the 20-item threshold.
                        items?.add(Contents(is_support_footer = true))
                    }
                }

                // Only daily hot and new results are published. postValue lets this callback run
                // on any thread, and results of other sorts are discarded.
                when (sort) {
                    Common.SearchSortType.DAILY_HOT -> _hot.postValue(response)
                    Common.SearchSortType.NEW -> _new.postValue(response)
                    else -> ""
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }


    /**
     * Fetches up to 30 items from offset 0 for one kids group, with no content type set. The sort
     * and kidsType pick the target: daily hot goes to the hot list, and every other sort goes to
     * the new list.
     */
    fun loadCategoryContentsKids(sort: Common.SearchSortType, categoryCode: String?, kidsType: Common.KidsType) {
        APIContents.Request().apply {
            this.sort = sort

            this.limit = 30
            this.offset = 0

            this.category = categoryCode

        }.send(this, object : APIClient.Result<ContentsResponse?> {
            override fun onSuccess(code: Int, response: ContentsResponse?) {
                response ?: return

                response.run {
                    offset = items?.size ?: 0
                    // As in the other content loaders, 20 or more items count as having another
                    // page, and the footer is added only to a non-empty last page of a daily hot
                    // list.
                    hasNext = (items?.size ?: 0) >= 20

                    if (items?.isNotEmpty() == true &&
                        hasNext.not() &&
                        sort == Common.SearchSortType.DAILY_HOT) {
                        items?.add(Contents(is_support_footer = true))
                    }
                }

                // This when is an expression feeding .value and has no else, so it must have a
                // branch for every KidsType value.
                when (kidsType) {
                    Common.KidsType.CHILD -> {
                        if (sort == Common.SearchSortType.DAILY_HOT) {
                            _childHot
                        } else {
                            _childNew
                        }
                    }

                    Common.KidsType.CHILDREN -> {
                        if (sort == Common.SearchSortType.DAILY_HOT) {
                            _childrenHot
                        } else {
                            _childrenNew
                        }
                    }
                }.value = response
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Sends every queued request in mainApis as one multiplex call from an IO coroutine, with the
     * loading indicator shown until the callback ends in success or failure. Requests must be
     * queued before this call. Responses with no matching request are skipped.
     */
    fun loadMultiplexApis(tabType: Common.MainTabType) {
        APIClient.showLoading()

        viewModelScope.launch(Dispatchers.IO) {
            APIMultiplex.Request().send(this@MainViewModel.mainApis, this@MainViewModel, tabType, object : APIClient.Result<List<MultiplexResponse>> {
                override fun onSuccess(code: Int, response: List<MultiplexResponse>?) {
                    response?.forEach { eachResult ->
                        getMatchedEndpoint(mainApis, eachResult)?.let {
                            // Each response is handled in its own try, so a response that fails to
                            // parse or route does not stop the rest from being published or the
                            // loading indicator from being hidden.
                            try {
                                setApiResponse(eachResult, it)
                            } catch (e: Exception) {
                            }
                        }

                    }

                    APIClient.hideLoading()
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    APIClient.hideLoading()
                    return false
                }

            })
        }
    }

    /**
     * Builds the notice banner list from the JSON string cached in Common.mainTitleData and posts
     * it. Missing data, a result that is not a list, or a parse exception all post an empty banner
     * holder, so observers always receive a value.
     */
    fun loadNotiBanner() {
        val temp = APIContentsBanners.BannerArrayData()
        val bannerList = try {
            Common.mainTitleData?.main_top_wide_banner_v2?.let {
                it.toJsonModel<List<APIMainBanner.BannerData>>(
                    object : TypeToken<List<APIMainBanner.BannerData>>() {}.type
                ) as? List<APIMainBanner.BannerData>
            } ?: listOf<APIMainBanner.BannerData>()
        } catch (e: Exception) {
            listOf<APIMainBanner.BannerData>()
        }
        temp.banners.addAll(bannerList)
        _notiLineBanner.postValue(temp)
    }

    /**
     * Loads the profile and then the first personalized page, one after the other. The async block
     * is awaited at once, so there is no concurrency. If the profile fails to load, no
     * personalized request is sent.
     */
    fun loadPersonalize() {
        viewModelScope.launch {
            val profile = async {
                loadUserProfile()
            }.await()

            profile?.let { p ->
                loadPersonalizeContents(p, 0)
            }
        }
    }

    /**
     * Requests 21 personalized items starting at offset, with the loading indicator enabled, and
     * publishes the page with the personalization it was fetched for.
     */
    fun loadPersonalizeContents(personalize: Personalize, offset: Int = 0) {
        APIPersonalize.Request()
            .apply {
                this.gender = personalize.gender
                this.ageGroup = personalize.ageGroup
                this.offset = offset
                this.showLoading = true
                this.limit = 21
            }
            .send(this,
                object : APIClient.Result<ContentsResponse?> {
                    override fun onSuccess(code: Int, response: ContentsResponse?) {
                        response?.run {
                            hasNext = (items?.size ?: 0) >= 20
                            // Here offset means this method's parameter, because a parameter takes
                            // precedence over the response's member inside run. For example, a
                            // request at 21 that receives 21 items stores 42, and hasNext is true
                            // since 21 is at least 20.
                            this.offset = items?.let { it.size + offset } ?: 0
                            this.personalize = personalize
                            _personalize.value = this
                        }
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                })
    }

    /**
     * Fetches the first 20 finished items for the home profile across all service types, sorted by
     * completion. Only a non-null response is posted.
     */
    fun loadRecommendCompleted() {
        APILatest.Request().apply {
            page = 1
            limit = 20
            profile = "HOME".lowercase()
            contentServiceType = null
            sort = Common.CompletedSortType.COMPLETION.param
            statusType = Common.CompletelyReadType.FINISHED
        }.send(this, object : APIClient.Result<UserActivityResponse?> {
            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                response?.let { _recommendCompleted.postValue(it) }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Unlike the multiplex path, this in-progress request posts its response to _recommendRecent
     * without checking any service type.
     */
    fun loadRecommendRecent() {
        APIRecentSeries.Request().send(
            Common.CompletelyReadType.PROGRESS,
            this,
            object : APIClient.Result<UserActivityResponse?> {
                override fun onSuccess(code: Int, response: UserActivityResponse?) {
                    response?.let { _recommendRecent.postValue(it) }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
    }

    /**
     * Loads a hot or new list for one recommend sub-tab. The page size rules match
     * loadCategoryContents but are keyed on tabType. The content type stays unset for the KIDS
     * sub-tab and for a null tabType, so those requests are narrowed only by category.
     */
    fun loadRecommendTabContents(tabType: Common.RecommendTabType?, sort: Common.SearchSortType, categoryCode: String?, kidsType: Common.KidsType?) {
        APIContents.Request().apply {

            if (tabType != Common.RecommendTabType.KIDS) {
                type = tabType?.name?.uppercase()
            }

            this.sort = sort
            this.limit = if (sort == Common.SearchSortType.DAILY_HOT && tabType != Common.RecommendTabType.WEBNOVEL) {
                21
            } else if (sort == Common.SearchSortType.NEW) {
                30
            } else {
                10
            }
            this.offset = 0
            this.main = true
            this.category = categoryCode
        }.send(this, object : APIClient.Result<ContentsResponse?> {
            override fun onSuccess(code: Int, response: ContentsResponse?) {
                response ?: return
                response.run {
                    offset = items?.size ?: 0
                    hasNext = (items?.size ?: 0) >= 20 && tabType != Common.RecommendTabType.WEBNOVEL

                    if (items?.isNotEmpty() == true &&
                        hasNext.not() &&
                        tabType != Common.RecommendTabType.WEBNOVEL &&
                        sort == Common.SearchSortType.DAILY_HOT) {
                        items?.add(Contents(is_support_footer = true))
                    }
                }
                // For the new sort, only the EBOOK, AUDIOBOOK and KIDS sub-tabs have targets.
                // Every other sort is treated as hot. A KIDS sub-tab without a kidsType resolves
                // to null and the result is dropped.
                if (sort == Common.SearchSortType.NEW) {
                    when (tabType) {
                        Common.RecommendTabType.EBOOK -> _ebookNew
                        Common.RecommendTabType.AUDIOBOOK -> _audiobookNew
                        Common.RecommendTabType.KIDS -> {
                            when (kidsType) {
                                Common.KidsType.CHILD -> _recommendChildNew
                                Common.KidsType.CHILDREN -> _recommendChildrenNew
                                else -> null
                            }
                        }
                        else -> null
                    }
                } else {
                    when (tabType) {
                        Common.RecommendTabType.ALL -> _allHot
                        Common.RecommendTabType.EBOOK -> _ebookHot
                        Common.RecommendTabType.AUDIOBOOK -> _audiobookHot
                        Common.RecommendTabType.WEBNOVEL -> _webNovelHot
                        Common.RecommendTabType.KLASS -> _klassHot
                        Common.RecommendTabType.KIDS -> {
                            when (kidsType) {
                                Common.KidsType.CHILD -> _recommendChildHot
                                Common.KidsType.CHILDREN -> _recommendChildrenHot
                                else -> null
                            }
                        }
                        else -> null
                    }
                }?.postValue(response)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * With no day given, the current day of the week is used. Its selectIndex is what the request
     * sends.
     */
    fun loadWebNovelDay(selectDay: Common.Week?) {
        APIWebNovelDay.Request().apply {
            this.day = (selectDay ?: Utils.currentDayOfWeek()).selectIndex
        }.send(this, object : APIClient.Result<APIWebNovelDay.Response?> {
            override fun onSuccess(code: Int, response: APIWebNovelDay.Response?) {
                response?.let { _webNovelDayList.postValue(it) }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    fun loadWebNovelKeywords() {
        // Copies the hashtag info cached in Common.mainTitleData with no network call. When that
        // data is missing, observers receive null.
        _webNovelHasTagInfo.value = Common.mainTitleData?.webNovelHasTagInfo
    }

    /**
     * Fetches the home profile's list across all service types and sets it with value rather than
     * postValue, so this callback must run on the main thread.
     */
    fun loadZzim() {
        APIZzim.Request().apply {
            profile = "HOME".lowercase()
            contentServiceType = null
        }.send(this, object : APIClient.Result<UserActivityResponse?> {
            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                response?.let { _recommendZzim.value = it }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    fun refresh() {
        // The list is replaced rather than cleared, so code still holding the old list keeps its
        // adapters.
        adapters = arrayListOf()
    }

    /**
     * Sends one shared-highlight record and ignores the result. A missing membership id is sent as
     * 0 and a missing membership type text as an empty string. The share time is formatted as
     * "yyyy-MM-dd HH:mm". The body's arguments are positional, so their order must match
     * SharedEpubHighlightPostBody's parameters.
     */
    fun sendSharedEpubHighlight(
        membershipInfo: MembershipDetailData,
        bookId: String,
        chapterTitle: String,
        contentTitle: String,
        clipCode: String,
        percent: Int,
        shareType: String,
        sharedAt: Long,
        sentence: String,
        logType: String
    ) {
        val userMembershipId = membershipInfo.membership_id ?: 0
        val membershipStartAt = membershipInfo.start_at
        val sharedAtStr = Utils.longToDateString(sharedAt, "yyyy-MM-dd HH:mm")
        val membershipTypeStr = membershipInfo.type_text ?: ""

        APIPostSharedEpubHighlight.Request().send(
            this,
            SharedEpubHighlightPostBody(
                clipCode,
                chapterTitle,
                sentence,
                bookId,
                contentTitle,
                userMembershipId,
                membershipStartAt,
                percent,
                shareType,
                sharedAtStr,
                membershipTypeStr,
                logType
            ),
            object : APIClient.Result<String?> {
                override fun onSuccess(code: Int, response: String?) {
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
    }

    /**
     * Assigning here changes where later APIContents responses are routed in setApiResponse, and
     * which type and limit loadCategoryContents sends.
     */
    fun setMainTabType(type: Common.MainTabType) {
        mainTabType = type
    }

    /**
     * Pairs a section type with its data, which may be null, in a new SectionInfo.
     */
    fun setSectionInfo(mainType: MainType, any: Any?): SectionInfo {
        return SectionInfo().apply {
            this.sectionType = mainType
            this.sectionData = any
        }
    }

    /**
     * Each section keeps a private mutable LiveData and exposes only the read-only view, typed
     * with the response its request parses.
     */
    private val _rollingTopBanner = MutableLiveData<ArrayList<APIMainBanner.BannerData>>()
    val rollingTopBanner: LiveData<ArrayList<APIMainBanner.BannerData>>
        get() = _rollingTopBanner

    private val _kidsTopBanner = MutableLiveData<ArrayList<APIMainBanner.BannerData>>()
    val kidsTopBanner: LiveData<ArrayList<APIMainBanner.BannerData>>
        get() = _kidsTopBanner

    private val _category = MutableLiveData<CategoryResponse>()
    val category: LiveData<CategoryResponse>
        get() = _category

    private val _kidsCategory = MutableLiveData<CategoryResponse>()
    val kidsCategory: LiveData<CategoryResponse>
        get() = _kidsCategory

    private val _challengeBanner = MutableLiveData<ArrayList<Challenge>>()
    val challengeBanner: LiveData<ArrayList<Challenge>>
        get() = _challengeBanner

    private val _comment = MutableLiveData<ArrayList<APIMainComment.CommentRecommend>>()
    val comment: LiveData<ArrayList<APIMainComment.CommentRecommend>>
        get() = _comment

    private val _recommendRecent = MutableLiveData<UserActivityResponse>()
    val recommendRecent: LiveData<UserActivityResponse>
        get() = _recommendRecent

    private val _recommendCompleted = MutableLiveData<UserActivityResponse>()
    val recommendCompleted: LiveData<UserActivityResponse>
        get() = _recommendCompleted

    private val _recommendZzim = MutableLiveData<UserActivityResponse>()
    val recommendZzim: LiveData<UserActivityResponse>
        get() = _recommendZzim

    private val _kidsZzim = MutableLiveData<UserActivityResponse>()
    private val kidsZzim: LiveData<UserActivityResponse>
        get() = _kidsZzim

    private val _zzim = MutableLiveData<UserActivityResponse>()
    private val zzim: LiveData<UserActivityResponse>
        get() = _zzim

    private val _recommendAudiobook = MutableLiveData<RecommendData>()
    val recommendAudiobook: LiveData<RecommendData>
        get() = _recommendAudiobook

    private val _recommendKlass = MutableLiveData<RecommendData>()
    val recommendKlass: LiveData<RecommendData>
        get() = _recommendKlass

    private val _month = MutableLiveData<MonthResponse>()
    /**
     * Filled by both APIMainContentsMonths and non-KIDS APIMainMonths responses.
     */
    val month: LiveData<MonthResponse>
        get() = _month

    private val _hot = MutableLiveData<ContentsResponse>()
    /**
     * Written by the multiplex path for tabs other than KIDS and RECOMMEND, and by
     * loadCategoryContents for the daily hot sort.
     */
    val hot: LiveData<ContentsResponse>
        get() = _hot

    private val _new = MutableLiveData<ContentsResponse>()
    /**
     * Written by the multiplex path for non-hot sorts on tabs other than KIDS and RECOMMEND, and
     * by loadCategoryContents for the NEW sort.
     */
    val new: LiveData<ContentsResponse>
        get() = _new

    private val _categoryHot = MutableLiveData<CategoryResponse>()
    val categoryHot: LiveData<CategoryResponse>
        get() = _categoryHot

    private val _categoryAgeKids = MutableLiveData<List<Category?>>()
    val categoryAgeKids: LiveData<List<Category?>>
        get() = _categoryAgeKids

    private val _categoryNew = MutableLiveData<CategoryResponse>()
    val categoryNew: LiveData<CategoryResponse>
        get() = _categoryNew

    private val _notiLineBanner = MutableLiveData<APIContentsBanners.BannerArrayData>()
    /**
     * Filled only by loadNotiBanner, which always posts a holder, possibly with no banners.
     */
    val notiLineBanner: LiveData<APIContentsBanners.BannerArrayData>
        get() = _notiLineBanner

    private val _topLineBanner = MutableLiveData<APIContentsBanners.BannerArrayData>()
    val topLineBanner: LiveData<APIContentsBanners.BannerArrayData>
        get() = _topLineBanner

    private val _midLineBanner = MutableLiveData<APIContentsBanners.BannerArrayData>()
    val midLineBanner: LiveData<APIContentsBanners.BannerArrayData>
        get() = _midLineBanner

    private val _curation = MutableLiveData<CurationResponse>()
    val curation: LiveData<CurationResponse>
        get() = _curation

    private val _ebookCuration = MutableLiveData<CurationResponse>()
    val ebookCuration: LiveData<CurationResponse>
        get() = _ebookCuration

    private val _theme = MutableLiveData<ThemeResponse>()
    val theme: LiveData<ThemeResponse>
        get() = _theme

    private val _themeSecond = MutableLiveData<ThemeResponse>()
    val themeSecond: LiveData<ThemeResponse>
        get() = _themeSecond

    private val _themeRecommend = MutableLiveData<ThemeResponse>()
    val themeRecommend: LiveData<ThemeResponse>
        get() = _themeRecommend

    private val _themeKlass = MutableLiveData<ThemeResponse>()
    val themeKlass: LiveData<ThemeResponse>
        get() = _themeKlass

    private val _webNovelDay = MutableLiveData<APIWebNovelDayCount.Response>()
    val webNovelDay: LiveData<APIWebNovelDayCount.Response>
        get() = _webNovelDay

    private val _webNovelDayList = MutableLiveData<APIWebNovelDay.Response>()
    val webNovelDayList: LiveData<APIWebNovelDay.Response>
        get() = _webNovelDayList

    private val _allCategoryHot = MutableLiveData<CategoryResponse>()
    val allCategoryHot: LiveData<CategoryResponse>
        get() = _allCategoryHot

    private val _recommendChildCategoryHot = MutableLiveData<CategoryResponse>()
    val recommendChildCategoryHot: LiveData<CategoryResponse>
        get() = _recommendChildCategoryHot

    private val _recommendChildrenCategoryHot = MutableLiveData<CategoryResponse>()
    val recommendChildrenCategoryHot: LiveData<CategoryResponse>
        get() = _recommendChildrenCategoryHot

    private val _ebookCategoryHot = MutableLiveData<CategoryResponse>()
    val ebookCategoryHot: LiveData<CategoryResponse>
        get() = _ebookCategoryHot

    private val _audiobookCategoryHot = MutableLiveData<CategoryResponse>()
    val audiobookCategoryHot: LiveData<CategoryResponse>
        get() = _audiobookCategoryHot

    private val _childCategoryHot = MutableLiveData<CategoryResponse>()
    val childCategoryHot: LiveData<CategoryResponse>
        get() = _childCategoryHot

    private val _childrenCategoryHot = MutableLiveData<CategoryResponse>()
    val childrenCategoryHot: LiveData<CategoryResponse>
        get() = _childrenCategoryHot

    private val _childCategoryNew = MutableLiveData<CategoryResponse>()
    val childCategoryNew: LiveData<CategoryResponse>
        get() = _childCategoryNew

    private val _childrenCategoryNew = MutableLiveData<CategoryResponse>()
    val childrenCategoryNew: LiveData<CategoryResponse>
        get() = _childrenCategoryNew

    private val _recommendChildCategoryNew = MutableLiveData<CategoryResponse>()
    val recommendChildCategoryNew: LiveData<CategoryResponse>
        get() = _recommendChildCategoryNew

    private val _recommendChildrenCategoryNew = MutableLiveData<CategoryResponse>()
    val recommendChildrenCategoryNew: LiveData<CategoryResponse>
        get() = _recommendChildrenCategoryNew

    private val _webNovelCategoryHot = MutableLiveData<CategoryResponse>()
    val webNovelCategoryHot: LiveData<CategoryResponse>
        get() = _webNovelCategoryHot

    private val _klassCategoryHot = MutableLiveData<CategoryResponse>()
    val klassCategoryHot: LiveData<CategoryResponse>
        get() = _klassCategoryHot

    private val _ebookCategoryNew = MutableLiveData<CategoryResponse>()
    val ebookCategoryNew: LiveData<CategoryResponse>
        get() = _ebookCategoryNew

    private val _audiobookCategoryNew = MutableLiveData<CategoryResponse>()
    val audiobookCategoryNew: LiveData<CategoryResponse>
        get() = _audiobookCategoryNew

    private val _personalize = MutableLiveData<ContentsResponse>()
    /**
     * Written by both the multiplex path and loadPersonalizeContents, and read by
     * checkChangeVerification to compare verification state.
     */
    val personalize: LiveData<ContentsResponse>
        get() = _personalize

    private val _allHot = MutableLiveData<ContentsResponse>()
    /**
     * Receives RECOMMEND-tab content with no type, from the multiplex path, and ALL sub-tab hot
     * results from loadRecommendTabContents.
     */
    val allHot: LiveData<ContentsResponse>
        get() = _allHot

    private val _recommendChildHot = MutableLiveData<ContentsResponse>()
    val recommendChildHot: LiveData<ContentsResponse>
        get() = _recommendChildHot

    private val _recommendChildrenHot = MutableLiveData<ContentsResponse>()
    val recommendChildrenHot: LiveData<ContentsResponse>
        get() = _recommendChildrenHot

    private val _ebookHot = MutableLiveData<ContentsResponse>()
    val ebookHot: LiveData<ContentsResponse>
        get() = _ebookHot

    private val _childHot = MutableLiveData<ContentsResponse>()
    val childHot: LiveData<ContentsResponse>
        get() = _childHot

    private val _childrenHot = MutableLiveData<ContentsResponse>()
    val childrenHot: LiveData<ContentsResponse>
        get() = _childrenHot

    private val _audiobookHot = MutableLiveData<ContentsResponse>()
    val audiobookHot: LiveData<ContentsResponse>
        get() = _audiobookHot

    private val _webNovelHot = MutableLiveData<ContentsResponse>()
    val webNovelHot: LiveData<ContentsResponse>
        get() = _webNovelHot

    private val _klassHot = MutableLiveData<ContentsResponse>()
    val klassHot: LiveData<ContentsResponse>
        get() = _klassHot

    private val _recommendChildNew = MutableLiveData<ContentsResponse>()
    val recommendChildNew: LiveData<ContentsResponse>
        get() = _recommendChildNew

    private val _recommendChildrenNew = MutableLiveData<ContentsResponse>()
    val recommendChildrenNew: LiveData<ContentsResponse>
        get() = _recommendChildrenNew

    private val _childNew = MutableLiveData<ContentsResponse>()
    val childNew: LiveData<ContentsResponse>
        get() = _childNew

    private val _childrenNew = MutableLiveData<ContentsResponse>()
    val childrenNew: LiveData<ContentsResponse>
        get() = _childrenNew

    private val _ebookNew = MutableLiveData<ContentsResponse>()
    val ebookNew: LiveData<ContentsResponse>
        get() = _ebookNew

    private val _audiobookNew = MutableLiveData<ContentsResponse>()
    val audiobookNew: LiveData<ContentsResponse>
        get() = _audiobookNew

    private val _kidsCurationList = MutableLiveData<CurationResponse>()
    val kidsCurationList: LiveData<CurationResponse>
        get() = _kidsCurationList

    private val _themeKids = MutableLiveData<ThemeResponse>()
    val themeKids: LiveData<ThemeResponse>
        get() = _themeKids

    private val _todayKids = MutableLiveData<MonthResponse>()
    val todayKids: LiveData<MonthResponse>
        get() = _todayKids

    private val _audiobookComingSoon = MutableLiveData<CurationResponse>()
    val audiobookComingSoon: LiveData<CurationResponse>
        get() = _audiobookComingSoon

    private val _labHighlightCurationList = MutableLiveData<CurationResponse>()
    /**
     * Shared by lab and fixed curation responses of the HIGHLIGHT type. The STT and preview lists
     * below are shared the same way.
     */
    val labHighlightCurationList: LiveData<CurationResponse>
        get() = _labHighlightCurationList

    private val _labSttCurationList = MutableLiveData<CurationResponse>()
    val labSttCurationList: LiveData<CurationResponse>
        get() = _labSttCurationList

    private val _previewCurationList = MutableLiveData<CurationResponse>()
    val previewCurationList: LiveData<CurationResponse>
        get() = _previewCurationList

    private val _highlight = MutableLiveData<HighlightResponse>()
    val highlight: LiveData<HighlightResponse>
        get() = _highlight

    private val _webNovelHasTagInfo = MutableLiveData<WebNovelHasTagInfo>()
    /**
     * May hold null when the cached main title data was absent at load time.
     */
    val webNovelHasTagInfo: LiveData<WebNovelHasTagInfo>
        get() = _webNovelHasTagInfo

    private val _top100Curation = MutableLiveData<Top100CurationResponse>()
    val top100Curation: LiveData<Top100CurationResponse>
        get() = _top100Curation

    private val _keywords = MutableLiveData<List<KeywordItem>>()
    val keywords: LiveData<List<KeywordItem>>
        get() = _keywords
}
