/*
 * Holds the state of a content detail screen and sends its network requests, each through a
 * request object's send call with this view model and a callback built around it.
 * requestContentDetail starts a load, and ContentDetailResult is given the context and content
 * type to handle the reply. requestZzim and addMyZzim take their id from detailLiveData, so they
 * depend on a detail having been posted first. Screens observe the LiveData and StateFlow fields,
 * which the callbacks fill.
 */
package app.detail4

import kotlin.Function0
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.APIDetailZzim
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetExpiredEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

/**
 * refererType is kept privately and copied into every detail request. The base class supplies
 * requestCancelAll.
 */
class ContentDetailViewModel(refererType: String, val settingManager: EpubSettingManager, val totalLocalUseCase: TotalLocalUseCase, gthcuc: GetTotalHighlightsCountUseCase?, private val highlightsUseCase: GetEpubHighlightsUseCase, val expiredInfoUseCase: GetExpiredEpubInfoUseCase) : RequestTrackingViewModel() {
    private val refererType: String = refererType
    var job: Job? = null
    /**
     * The current detail. Its id is used by both zzim requests, and its bookType picks the
     * tracking event name.
     */
    val detailLiveData = MutableLiveData<APIDetailContent.DetailData?>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.RecommendData?>()
    val zzimStateLiveData = MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.APIContentsClip.Response?>()
    val shareLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val downloadLiveData = MutableLiveData<Any?>()
    val playLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val bookmarkLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val historyLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    private val mutableContent = MutableLiveData<ContentData?>()

    /**
     * Read-only view of mutableContent for observers.
     */
    val content: LiveData<ContentData?> = mutableContent
    val mutableZzim = MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress.Response?>()

    val zzim: MutableLiveData<kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress.Response?> = mutableZzim
    /**
     * Starts as false rather than null, so observers get a value before any reply.
     */
    val mutableFavorite = MutableLiveData<Boolean?>(false)

    val favorite: LiveData<Boolean?> = mutableFavorite
    val statusFlow: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())

    /**
     * Read-only view of statusFlow, which starts as an empty list.
     */
    val statusFlowWrapper: StateFlow<List<Any>> = statusFlow.asStateFlow()

    fun requestContentDetail(contentType: Common.ContentType, id: Int, context: Context) {
        // Called before the new request is built, so the new load starts only after
        // requestCancelAll has run.
        requestCancelAll()

        // Loading is shown here through APIClient, and showLoading on the request is set false
        // below.
        APIClient.showLoading()

        val request = APIDetailContent.Request()

        request.refererType = refererType
        request.contentType = contentType
        request.id = id
        request.showLoading = false

        request.send(this, ContentDetailResult(this, context, contentType))
    }

    fun requestZzim() {
        val request = APIDetailZzim.Request()

        // With no detail loaded, the id falls back to 0 and the request is still sent.
        request.id = detailLiveData.getValue()?.id ?: 0
        request.send(this, ZzimStateCallback(this))
    }

    fun addMyZzim(noArgCallback: Function0<Any?>) {
        val request = APILorsaVioZzimAdd.Request()
        request.id = detailLiveData.getValue()?.id ?: 0

        request.send(this, ZzimAddCallback(this, noArgCallback))

        val name: String
        // EBOOK gives "Detail_e_zzim_click". Any other bookType, or no detail at all, gives
        // "Detail_zzim_click".
        if (detailLiveData.getValue()?.bookType == Common.BookType.EBOOK) {
            name = "Detail_e_zzim_click"
        } else {
            name = "Detail_zzim_click"
        }

        // Logged right after the add request is sent, without waiting for its result. With no
        // detail, the properties come from an empty ContentData().
        TrackingLogic.logAnalyticsLogEvent(name, TrackingLogic.getContentsProperties(detailLiveData.getValue() ?: ContentData()), true)
    }

    /** The clip codes of the content that can be downloaded (DownloadClipCodeResult posts them). */
    val highlightLiveData = MutableLiveData<ArrayList<String>>()

    /** The content's most saved highlight rows, shortened to a preview (HighlightListResult sets them). */
    val highlightState = MutableStateFlow<List<kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState>>(emptyList())
}
