/*
 * Drives the Lorsavio home screen. Its init block sends every remote request, and each request
 * carries a callback object that writes the result into one of this class's MutableLiveData
 * fields, which are paired with read-only LiveData for observers. A coroutine in the same block
 * builds a separate list from content stored on the device. The requests are independent, so no
 * order between their answers is assumed.
 */
package app.lorsavio.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.detail4.RequestTrackingViewModel
import app.util.AppUtil
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common.CompletedSortType
import kr.co.quasanex.youngkangapp.common.Common.CompletelyReadType
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.ContentTypeFilter
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeMain
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APILatest
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIPurchase
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIRecentSeries
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIZzim
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingDetails
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingSummary
import kr.co.quasanex.youngkangapp.connection.model.challenge.Challenge
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

class LorsaVioViewModel : RequestTrackingViewModel() {
    /**
     * Built on first use, which happens only inside the init coroutine and only when the app is
     * not in offline mode.
     */
    private val epubInfoUseCase by lazy { GetEpubInfoListUseCase(EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.appContext))) }

    // 로컬 콘텐츠 정보로 목록 표시용 ActivityItem 생성
    private fun createActivityItem(id: String, title: String, imageUrl: String, contentType: ContentType?): ActivityItem {
        // The same id fills both cid and code, and only these fields are set before the content is
        // wrapped in an ActivityItem.
        val content = ContentData().apply {
            cid = id
            code = id
            this.title = title
            this.contentType = contentType
            cover_image_info = ImageInfo(url = imageUrl)
        }
        return ActivityItem(content = content)
    }

    val profile = MutableLiveData<Profile>()
    val profileData: LiveData<Profile> = profile

    val readingSummary = MutableLiveData<ReadingSummaryResponse>()
    val readingSummaryData: LiveData<ReadingSummaryResponse> = readingSummary

    val challengeBanner = MutableLiveData<Challenge>()
    val challengeBannerData: LiveData<Challenge> = challengeBanner

    val readingDetail = MutableLiveData<ReadingDetailResponse>()
    val readingDetailData: LiveData<ReadingDetailResponse> = readingDetail

    val recentSeries = MutableLiveData<UserActivityResponse>()
    val recentSeriesData: LiveData<UserActivityResponse> = recentSeries

    val zzim = MutableLiveData<UserActivityResponse>()
    val zzimData: LiveData<UserActivityResponse> = zzim

    /**
     * Asks for up to 20 finished items of the lorsavio profile, sorted by completion;
     * LatestActivityCallback writes the answer to latest.
     */
    fun loadLatest() =
        APILatest.Request().apply {
            profile = "LORSAVIO".lowercase()
            sort = CompletedSortType.COMPLETION.param
            statusType = CompletelyReadType.FINISHED
            limit = 20
        }.send(this, LatestActivityCallback(this))

    val latest = MutableLiveData<UserActivityResponse>()
    val latestData: LiveData<UserActivityResponse> = latest

    /**
     * Requests purchases for every content type filter except ALL; PurchaseCallback trims the
     * answer to 20 items before storing it.
     */
    fun loadPurchases() =
        APIPurchase.Request().apply {
            // Joins the remaining entries with a comma and a space, e.g. filters X, ALL, Y give
            // "X, Y".
            contentTypes = ContentTypeFilter.entries.filter { it != ContentTypeFilter.ALL }.joinToString(", ")
        }.send(this, PurchaseCallback(this))

    val purchase = MutableLiveData<UserActivityResponse>()
    val purchaseData: LiveData<UserActivityResponse> = purchase

    /**
     * Up to 20 zzim items with no service-type restriction; ZzimCallback stores them and
     * recomputes hasContent.
     */
    fun loadZzim() =
        APIZzim.Request().apply {
            profile = "LORSAVIO".lowercase()
            contentServiceType = null
            limit = 20
        }.send(this, ZzimCallback(this))

    /**
     * Filled only by the init coroutine below, never by a network callback.
     */
    val localContent = MutableLiveData<UserActivityResponse>()
    val localContentData: LiveData<UserActivityResponse> = localContent

    /**
     * Written by both RecentSeriesCallback and ZzimCallback from whatever recentSeries and zzim
     * hold at that moment.
     */
    val hasContent = MutableLiveData<Boolean>()
    val hasContentData: LiveData<Boolean> = hasContent

    /**
     * Runs after every field above it has been initialized, so keep it last; if it were moved
     * higher, it would send requests whose callbacks target fields that are not yet set.
     */
    init {
        val profileIdx = Pref.welaaaUserId.toInt()
        APIProfileInfo.Request().send(profileIdx, this, ProfileCallback(this))

        APIMyReadingSummary.Request().send(this, ReadingSummaryCallback(this))
        APIChallengeMain.Request().send(this, ChallengeBannerCallback(this))
        APIMyReadingDetails.Request().send(this, ReadingDetailCallback(this), PeriodType.CUMULATIVE) //누적
        APIRecentSeries.Request().send(
            CompletelyReadType.PROGRESS,
            this,
            RecentSeriesCallback(this)
        ) //progress

        loadZzim()
        loadLatest()
        loadPurchases()

        viewModelScope.launch {
            // Offline mode skips eBooks entirely; otherwise the epub list is reversed, and a null
            // list from the use case becomes empty.
            val eBookList = if (!AppUtil.isOfflineMode()) epubInfoUseCase.invoke()?.asReversed()?.map {
                createActivityItem(it.bookId, it.title, it.imageUrl, ContentType.eBook)
            } ?: emptyList() else emptyList()

            // Keeps non-eBook local contents that have at least one offline-available clip,
            // reverses them, and maps their type by dbParamName, which yields null when nothing
            // matches; a missing title or image path becomes an empty string.
            val filteredList = TotalLocalUseCase.getLocalContentListMultiUseCase.invoke(ContentType.values().filter { it != ContentType.eBook })
                .filter { TotalLocalUseCase.getLocalClipListUseCase.invoke(it.contentCode, isAsc = false, offLineAvailable = true).isNotEmpty() }.asReversed().map { content ->
                createActivityItem(content.contentCode, content.title ?: "", content.contentImagePath ?: "",
                    ContentType.values().find { it.dbParamName == content.contentType })
            }
            // Local clip contents come before eBooks and the total is capped at 20, e.g. 15 clip
            // contents and 10 eBooks give all 15 plus the first 5 eBooks.
            localContent.value = UserActivityResponse().apply {
                items = ArrayList(filteredList.plus(eBookList).take(20))
            }
        }
    }
}
