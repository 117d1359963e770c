/*
 * Holds the state of a list screen whose contents depend on an entry point: content-type filters,
 * one sort order per list kind and a loading flag. loadPage reads the entry point, the matching
 * sort and the filters, builds one request and sends it with a callback that writes the response
 * into purchaseList. All four list kinds share that single LiveData, so each arriving page
 * replaces whatever was shown before. Filters and sorts are read when the request is sent, so they
 * must be set before loadPage is called.
 */
package app.lorsavio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import logging.AppLogger
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APILatest
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIPurchase
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIZzim
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class LorsaVioViewModel : RequestTrackingViewModel() {
    /** 공통 로딩 프로그레스 */
    private val loading = MutableLiveData(false)
    val loadingPublic = loading
    /** 진입 최초 조회 데이터 요청 객체 */
    private val entryPoint = MutableLiveData<Common.LorsaVioEntryPointType>()
    val entryPointView = entryPoint as androidx.lifecycle.LiveData<Common.LorsaVioEntryPointType>

    /**
     * Every list callback writes here, and each one stamps the page number it requested; the value
     * is replaced rather than appended to.
     */
    val purchaseList =
        MutableLiveData<UserActivityResponse>()
    val purchaseListView = purchaseList as LiveData<UserActivityResponse>

    /** 필터링 상태 */
    val contentTypeFilters = MutableLiveData(
        arrayListOf(
            Common.ContentTypeFilter.ALL
        )
    )
    val contentTypeFiltersView = contentTypeFilters as LiveData<ArrayList<Common.ContentTypeFilter>>

    /** 지금 이용중인 콘텐츠 정렬 순서 */
    val usingSort = MutableLiveData(Common.UsingSortType.LATEST)
    /** 찜 정렬 순서 */
    val zzimSort = MutableLiveData(Common.ZzimSortType.RECENT)
    /** 완독콘텐츠 정렬 순서 */
    val completedSort = MutableLiveData(Common.CompletedSortType.COMPLETION)

    /**
     * Pending requests are cancelled through the base class when the view model is discarded.
     */
    override fun onCleared() {
        requestCancelAll()
        AppLogger.log("onCleared")
    }

    /**
     * The entry point picks the request type and callback. USING and COMPLETED both use APILatest
     * and differ only in sort source and status type. PURCHASE sends no profile or sort. A null
     * entry point sends nothing.
     */
    fun loadPage(page: Int) {
        AppLogger.log("dataLoad")
        when(entryPoint.value) {
            Common.LorsaVioEntryPointType.USING -> {
                APILatest.Request().apply {
                    this.page = page
                    profile = "LORSAVIO".lowercase()
                    contentServiceType = getContentTypeParam()
                    sort = usingSort.value?.param
                    statusType = Common.CompletelyReadType.PROGRESS
                }.send(this, UsingListCallback(page, this))
            }
            Common.LorsaVioEntryPointType.COMPLETED -> {
                APILatest.Request().apply {
                    this.page = page
                    profile = "LORSAVIO".lowercase()
                    contentServiceType = getContentTypeParam()
                    sort = completedSort.value?.param
                    statusType = Common.CompletelyReadType.FINISHED
                }.send(this, CompletedListCallback(page, this))
            }
            Common.LorsaVioEntryPointType.ZZIM -> {
                APIZzim.Request().apply {
                    this.page = page
                    profile = "LORSAVIO".lowercase()
                    contentServiceType = getContentTypeParam()
                    sort = zzimSort.value?.param
                }.send(this, ZzimListCallback(page, this))
            }
            Common.LorsaVioEntryPointType.PURCHASE -> {
                APIPurchase.Request().apply {
                    contentTypes = getContentTypeParam()
                    this.page = page
                }.send(this, PurchaseListCallback(page, this))
            }
            else -> {}
        }
    }

    /**
     * When ALL is selected, it is expanded to every other filter value in enum order; otherwise
     * the selected filters are used as they are. Two selected filters are joined as "first,
     * second". An empty or null filter list yields an empty string, so the result is never null.
     */
    private fun getContentTypeParam(): String? {
        val types: ArrayList<Common.ContentTypeFilter> = if(contentTypeFilters.value?.contains(Common.ContentTypeFilter.ALL) == true) arrayListOf<Common.ContentTypeFilter>().apply {
                Common.ContentTypeFilter.values().filter {
                    it != Common.ContentTypeFilter.ALL
                }.forEach { add(it) }
        } else { contentTypeFilters.value ?: arrayListOf() }

        return types.joinToString(", ")
    }

    /**
     * True only when the latest response is page 1 and its items are null or empty; a later empty
     * page returns false.
     */
    fun isFirstPageEmpty() = purchaseListView.value?.page == 1 && purchaseListView.value?.items.isNullOrEmpty()

    /**
     * A null type changes nothing. Otherwise the list is cleared and refilled in place without
     * reassigning the value, so observers are not notified, and the next loadPage sends the single
     * mapped filter.
     */
    fun setContentType(contentType: Common.ContentType?) {
        contentType?.let {
            contentTypeFilters.value?.clear()
            contentTypeFilters.value?.add(
                when (contentType) {
                    Common.ContentType.audiobook -> Common.ContentTypeFilter.AUDIOBOOK
                    Common.ContentType.webNovel -> Common.ContentTypeFilter.WEBNOVEL
                    Common.ContentType.klass -> Common.ContentTypeFilter.KLASS
                    Common.ContentType.eBook -> Common.ContentTypeFilter.EBOOK
                }
            )
        }
    }

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }
}
