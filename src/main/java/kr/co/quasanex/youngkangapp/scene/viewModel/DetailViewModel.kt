/*
 * Backs a content detail screen. loadDetailContent fetches the detail record and, on success,
 * stores it in detailData and starts the dependent loads (favourite state, popular highlights,
 * play permission, similar items, chapters, reading summary, and downloadable clips when allowed).
 * Every other request reads its id, code or cid from detailData, so those calls need a loaded
 * detail first. Otherwise they send 0 or an empty code, or return without sending. Results reach
 * the screen through LiveData fields and one StateFlow. Favourite toggling, highlight saving and
 * shared-highlight posting also act on the same loaded detail.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.APIDetailZzim
import kr.co.quasanex.youngkangapp.connection.request.APIDownloadAbleClipCodeList
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimDelete
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingSummary
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubPermissions
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostSharedEpubHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.APIRecordFamousHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.connection.request.epub.SharedEpubHighlightPostBody
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.toEpubHotHighlightChildRecordUiState

/**
 * refererType is passed into every detail request. The settings manager supplies the current
 * highlight type. The use cases read stored highlights to pick the next highlight order.
 */
class DetailViewModel(
    private var refererType: String,
    private val settingManager: EpubSettingManager,
    private val getTotalHighlightsCountUseCase: GetTotalHighlightsCountUseCase,
    private val insertEpubHighlightUseCase: InsertEpubHighlightUseCase,
    private val getEpubHighlightsUseCase: GetEpubHighlightsUseCase,
) : WelaaaBaseViewModel() {
    /**
     * Holds the loaded detail and is the source of ids, codes and cover URLs for every later
     * request. It is also exposed as liveData and detailLiveData.
     */
    val detailData = MutableLiveData<APIDetailContent.DetailData>()
    /**
     * No code in this class writes this field.
     */
    val recommendData = MutableLiveData<RecommendData>()
    /**
     * Filled only by loadSeries and also exposed as errorLiveData.
     */
    val seriesData = MutableLiveData<RecommendData>()
    /**
     * Set by loadChapter only when the response is non-null, so a failed or empty reload keeps the
     * previous chapter list.
     */
    val chapterData = MutableLiveData<APIContentsClip.Response>()
    val permissionData = MutableLiveData<EpubPermissionData>()
    val downloadButtonType = MutableLiveData<Common.ButtonType>()
    /**
     * Receives the clips field of the downloadable-clip response, typed as Any.
     */
    val originalDownloadAvailableClipList = MutableLiveData<Any>()
    /**
     * Filled by loadRecommend and also exposed as recommendLiveData.
     */
    val similarData = MutableLiveData<APIContentsRecommendSimilar.RecommendResponse>()

    /**
     * Nullable on purpose: loadReadingSummary writes null on failure so observers can tell that no
     * summary is available.
     */
    val readingSummary = MutableLiveData<ReadingSummaryResponse?> ()

    /**
     * Written by loadPlayProgress when isUpdate is false. The public field and progressLiveData
     * are read-only views of it.
     */
    private val _playProgress = MutableLiveData<APIContentsProgress.Response>()
    val playProgress: LiveData<APIContentsProgress.Response> = _playProgress

    /**
     * Written by loadPlayProgress when isUpdate is true. This keeps an explicit refresh apart from
     * the first progress load.
     */
    private val _updateProgress = MutableLiveData<APIContentsProgress.Response>()
    val updateProgress: LiveData<APIContentsProgress.Response> = _updateProgress

    /**
     * Starts as false. loadZzim can set it to null when the response is null, and the add and
     * delete calls set it to true or false.
     */
    private val _isZzim = MutableLiveData<Boolean?>(false)
    val isZzim: LiveData<Boolean?> = _isZzim

    /**
     * Popular highlights for the screen. loadHotHighlight replaces the whole list on each
     * successful response.
     */
    private val _hotHighlights = MutableStateFlow<List<EpubHotHighlightChildRecordUiState>>(emptyList())
    val hotHighlights: StateFlow<List<EpubHotHighlightChildRecordUiState>> =
        _hotHighlights.asStateFlow()

    /**
     * Turns the callback-based upload into a suspending call. It returns true when onSuccess runs,
     * even if the body is null, and false when onFailure runs. The isActive checks stop a resume
     * after the caller's coroutine has been cancelled.
     */
    private suspend fun internalUpLoadHighlight(highlight: EpubHighlight): Boolean = suspendCancellableCoroutine {
        APIPostHighlight.Request().send(
            this,
            highlight.toEpubHighlightDto(),
            object : APIClient.Result<EpubHighlightDto> {
                override fun onSuccess(code: Int, response: EpubHighlightDto?) {
                    if (it.isActive) it.resume(true)
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    if (it.isActive) it.resume(false)
                    return true
                }
            })
    }

    /**
     * Asks for the downloadable clip codes of the loaded content, using id 0 when no detail is
     * loaded. It runs only from loadDetailContent when the download status is ALL or the book is
     * an ebook.
     */
    private fun loadDownloadAbleClip() {
        val request = APIDownloadAbleClipCodeList.Request().apply {
            contentId = detailData.value?.id ?: 0
        }
        request.send(this, object : APIClient.Result<APIDownloadAbleClipCodeList.Response?> {
            override fun onSuccess(code: Int, response: APIDownloadAbleClipCodeList.Response?) {
                // A null body leaves the previous clip list in place.
                if (response == null) return

                originalDownloadAvailableClipList.value = response.clips
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Uses the loaded content code, or an empty string when no detail is loaded. The result lands
     * in permissionData, which is also read as epubPermissionLiveData and shareLiveData.
     */
    private fun loadPlayPermission() {
        APIEpubPermissions.Request().run {
            code = detailData.value?.code ?: ""
            showLoading = false
            send(this@DetailViewModel, object : APIClient.Result<EpubPermissionData?> {
                override fun onSuccess(code: Int, response: EpubPermissionData?) {
                    if (response == null) return
                    permissionData.value = response
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
        }
    }

    private fun loadRecommend(contentType: Common.ContentType) {
        APIContentsRecommendSimilar.Request().apply {
            // The item type is the enum name in lower case, so ContentType.audiobook becomes
            // "audiobook".
            item_type = contentType.name.lowercase()
            item_id = detailData.value?.id.toString()
            send(this@DetailViewModel, object : APIClient.Result<APIContentsRecommendSimilar.RecommendResponse?> {
                override fun onSuccess(
                    code: Int,
                    response: APIContentsRecommendSimilar.RecommendResponse?
                ) {
                    if (response == null) return
                    similarData.value = response
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
        }
    }

    /** The app layer's popular-highlight row (epub.ui's copy of the state) saved as this screen's own is. */
    fun insertHighlight(state: epub.ui.EpubHotHighlightChildRecordUiState, onSuccess: () -> Unit, onFailed: () -> Unit) =
        insertHighlight(
            EpubHotHighlightChildRecordUiState(state.index, state.content, state.saveCountText, state.percent, state.startOffset, state.endOffset,
                state.chapter, state.page, state.href, state.clipCode, state.chapterTitle, state.highlightId, viewType = state.viewType),
            onSuccess, onFailed
        )

    /**
     * Saves a popular highlight as one of the user's own highlights and reports the result through
     * exactly one of the two callbacks. When no detail is loaded or the app is offline, it returns
     * early and neither callback runs.
     */
    fun insertHighlight(
        state: EpubHotHighlightChildRecordUiState,
        onSuccess: () -> Unit,
        onFailed: () -> Unit
    ) {
        // The content cid becomes the highlight's content reference, so nothing is saved before
        // the detail has loaded.
        val id = (detailData.value?.cid ?: return)
        if (Utils.isOffLineMode()) return

        viewModelScope.launch {
            // The new highlight goes after the user's existing highlights on the same clip and
            // page. For example, stored orders 1, 2 and 5 give a maximum of 5, so the new order is
            // 6. With no stored highlights the maximum falls back to 0 and the order is 1.
            val order = getEpubHighlightsUseCase(
                state.clipCode,
                state.page,
                Pref.welaaaUserId
            ).maxByOrNull { it.order }?.order ?: 0
            // Gets a fresh random UUID and the highlight type currently chosen in settings. Its
            // timestamp uses the pattern yyyy-MM-dd HH:mm:ss, formatted with the device's default
            // time zone.
            val highlight = EpubHighlight(
                Pref.welaaaUserId,
                order + 1,
                UUID.randomUUID().toString(),
                id,
                "",
                state.content,
                settingManager.highlightType.value,
                state.startOffset,
                state.endOffset,
                state.percent,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    System.currentTimeMillis()
                ),
                state.chapter,
                state.page,
                state.href,
                state.chapterTitle,
                state.clipCode,
            )
            // Suspends until the server answers, so the callbacks run inside viewModelScope after
            // the upload finishes.
            val result = internalUpLoadHighlight(highlight)
            if (result) {
                onSuccess.invoke()
            } else {
                onFailed.invoke()
            }
        }
    }

    /**
     * Loads the content's clip list without the loading indicator.
     */
    fun loadChapter() {
        val request = APIContentsClip.Request()
        request.content_id = detailData.value?.id ?: 0
        // Web novels ask for the newest clips first, and every other category asks for the oldest
        // first.
        request.order = if (detailData.value?.main_category == Common.MainType.WEBNOVEL) Common.OrderType.newer else Common.OrderType.older
        request.showLoading = false
        request.send(this, object : APIClient.Result<APIContentsClip.Response?> {
            override fun onSuccess(code: Int, response: APIContentsClip.Response?) {
                if (response == null) return
                chapterData.value = response
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Entry point of the screen. It cancels earlier requests before showing the global loading
     * indicator and sending the detail request, so older responses cannot overwrite the new
     * content's data.
     */
    fun loadDetailContent(contentType: Common.ContentType, contentId: Int, showLoading: Boolean = false) {
        requestCancelAll()
        APIClient.showLoading()
        val request = APIDetailContent.Request()
        request.refererType = refererType
        request.contentType = contentType
        request.id = contentId
        request.showLoading = showLoading
        request.send(this, object : APIClient.Result<APIDetailContent.DetailData?> {
            override fun onSuccess(code: Int, response: APIDetailContent.DetailData?) {
                // A null body leaves detailData unchanged, and none of the dependent loads start.
                if (response == null) return
                // detailData must be set before the loaders below run, because each of them reads
                // its id, code or cid from it.
                detailData.value = response
                downloadButtonType.value = detailData.value?.download_all_status
                val value =
                    downloadButtonType.value == Common.ButtonType.ALL || response.bookType == Common.BookType.EBOOK
                if (value) {
                    loadDownloadAbleClip()
                }
                loadZzim()
                loadHotHighlight()
                loadPlayPermission()
                // Web novels get audiobook recommendations, and every other type gets
                // recommendations of its own type.
                loadRecommend(if (contentType == Common.ContentType.webNovel) Common.ContentType.audiobook else contentType)
                loadChapter()

                loadReadingSummary(response.id.toLong())
            }

            override fun onFailure(code: Int, message: String): Boolean {
                // Hides the loading indicator on any failure. A 404 also shows a not-found
                // snackbar, and that branch returns true, while other codes return false.
                APIClient.hideLoading()
                return when (code) {
                    404 -> {
                        val snackBar = WelaaaSnackBar.make(R.string.detail_content_not_found)
                        snackBar.show()
                        return true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * Fetches the most-saved highlights for the loaded content, passing "save_count" as the sort
     * key.
     */
    fun loadHotHighlight() {
        viewModelScope.launch {
            // With no cid loaded, the coroutine ends without sending anything.
            APIRecordFamousHighlight.Request().send(
                this@DetailViewModel,
                detailData.value?.cid ?: return@launch,
                "",
                "save_count",
                object : APIClient.Result<List<EpubHighlightDto>?> {
                    override fun onSuccess(code: Int, response: List<EpubHighlightDto>?) {
                        response ?: return
                        // With six or more records only the first three are shown, followed by a trailing placeholder item
                        _hotHighlights.value = if (response.size >= 6) {
                            buildList {
                                addAll(
                                    response
                                        .take(3)
                                        .mapIndexed { index, dto ->
                                            dto.toEpubHotHighlightChildRecordUiState(
                                                index,
                                                true,
                                                detailData.value?.bestUrl
                                            )
                                        }
                                )
                                // A placeholder item closes the shortened list. It has index -1,
                                // empty text and viewType 1, which tells it apart from the record
                                // rows. For example, 8 records give 4 items: records 0 to 2 and
                                // then this placeholder.
                                add(EpubHotHighlightChildRecordUiState(-1, "", "", 0, viewType = 1))
                            }
                        } else {
                            // With fewer than six records, all of them are shown. For example, 5
                            // records give 5 items indexed 0 to 4.
                            response.mapIndexed { index, dto ->
                                dto.toEpubHotHighlightChildRecordUiState(
                                    index,
                                    true,
                                    detailData.value?.bestUrl
                                )
                            }
                        }
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }

                }
            )

        }
    }

    /**
     * Fetches reading progress for the loaded content code. isUpdate sends the result to
     * updateProgress instead of playProgress.
     */
    fun loadPlayProgress(isUpdate: Boolean = false) {
        viewModelScope.launch {
            // Waits half a second before hiding the loading indicator and sending the request.
            delay(500L)
            APIClient.hideLoading()
            val request = APIContentsProgress.Request()
            request.contentCode = detailData.value?.code
            request.send(this@DetailViewModel, object : APIClient.Result<APIContentsProgress.Response?> {
                override fun onSuccess(code: Int, response: APIContentsProgress.Response?) {
                    if (response == null) return
                    if (isUpdate) {
                        _updateProgress.value = response
                    } else {
                        _playProgress.value = response
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    // Failures are not posted to either progress field, so observers keep their
                    // last value.
                    return true
                }
            })
        }.invokeOnCompletion { cause ->
            if (cause != null) {
                // Hides the loading indicator when the coroutine ends with a cause, which covers
                // cancellation during the delay.
                APIClient.hideLoading()
            }
        }
    }

    /**
     * The summary is posted even when it is null. When present, it gets the detail's bestUrl as
     * its cover image.
     */
    fun loadReadingSummary(contentId: Long) {
        APIReadingSummary.Request().send(contentId, this, object : APIClient.Result<ReadingSummaryResponse?> {
            override fun onSuccess(code: Int, response: ReadingSummaryResponse?) {
                response?.cover_image_url = detailData.value?.bestUrl
                readingSummary.value = response
            }

            override fun onFailure(code: Int, message: String): Boolean {
                readingSummary.value = null
                return false
            }
        })
    }

    /**
     * Loads the series items for the loaded content. Web novels are requested as audiobooks, and
     * the same type string is used for both the recommended type and the reference type.
     */
    fun loadSeries(contentType: Common.ContentType) {
        val type = when (contentType) {
            Common.ContentType.webNovel -> Common.ContentType.audiobook.name.lowercase()
            else -> contentType.name.lowercase()
        }
        APIContentsRecommendation.Request().run {
            requestBody.recom_item_types = arrayListOf(type)
            requestBody.ref_item_id = detailData.value?.id ?: 0
            requestBody.ref_item_type = type
            requestBody.is_series = true
            send(this@DetailViewModel, object : APIClient.Result<RecommendData?> {
                override fun onSuccess(code: Int, response: RecommendData?) {
                    if (response == null) return
                    seriesData.value = response
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
        }
    }

    /**
     * Reads whether the loaded content is marked as a favourite. A null response sets isZzim to
     * null.
     */
    fun loadZzim() {
        val request = APIDetailZzim.Request()
        request.id = detailData.value?.id ?: 0
        request.send(this, object : APIClient.Result<APIDetailZzim.Response?> {
            override fun onSuccess(code: Int, response: APIDetailZzim.Response?) {
                _isZzim.value = response?.is_zzim
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Adds the content to favourites. On success it shows a snackbar whose action runs the
     * callback, sets isZzim to true and raises the stored zzim_count by one.
     */
    fun onZzimAdd(callback: () -> Unit) {
        val request = APILorsaVioZzimAdd.Request()
        request.id = detailData.value?.id ?: 0
        request.send(this, object : APIClient.Result<APILorsaVioZzimAdd.Response?> {
            override fun onSuccess(code: Int, response: APILorsaVioZzimAdd.Response?) {
                val snackBar = WelaaaSnackBar.make(R.string.zzim_added)
                snackBar.setAction("취소") {
                    callback.invoke()
                }
                snackBar.show()
                _isZzim.value = true
                // Changes the count in place on the current detail object without posting
                // detailData again, so observers see the new count only when they read the object
                // again.
                detailData.value?.meta?.zzim_count = (detailData.value?.meta?.zzim_count ?: 0) + 1
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return true
            }
        })

        // Logged right after the request is sent, without waiting for the response, so a failed
        // add is still logged. Ebooks use a separate event name.
        TrackingLogic.logAnalyticsLogEvent(
            if (detailData.value?.bookType == Common.BookType.EBOOK) "Detail_e_zzim_click"
            else "Detail_zzim_click",
            TrackingLogic.getContentsProperties(detailData.value ?: ContentData()),
            true
        )
    }

    /**
     * Mirrors onZzimAdd for removal: it sets isZzim to false and lowers zzim_count by one. This
     * path logs no analytics event.
     */
    fun onZzimDelete(callback: () -> Unit) {
        val request = APILorsaVioZzimDelete.Request()
        request.id = detailData.value?.id ?: 0
        request.send(this, object : APIClient.Result<APILorsaVioZzim.Response?> {
            override fun onSuccess(code: Int, response: APILorsaVioZzim.Response?) {
                val snackBar = WelaaaSnackBar.make(R.string.zzim_removed)
                snackBar.setAction("취소") {
                    callback.invoke()
                }
                snackBar.show()
                _isZzim.value = false
                // Subtracts one from the stored count, starting from 0 when no count is stored, so
                // the result can go below zero.
                detailData.value?.meta?.zzim_count = (detailData.value?.meta?.zzim_count ?: 0) - 1
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return true
            }
        })
    }

    /**
     * Posts a shared highlight together with the membership details. A missing membership id is
     * sent as 0, a missing type text as an empty string, and the share time uses the pattern
     * yyyy-MM-dd HH:mm.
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
        // The send result is not used: onSuccess is empty and no state changes either way.
        APIPostSharedEpubHighlight.Request()
            .send(
                this,
                SharedEpubHighlightPostBody(
                    clipCode,
                    chapterTitle,
                    sentence,
                    bookId,
                    contentTitle,
                    membershipInfo.membership_id ?: 0,
                    membershipInfo.start_at,
                    percent,
                    shareType,
                    Utils.longToDateString(sharedAt, "yyyy-MM-dd HH:mm"),
                    membershipInfo.type_text ?: "",
                    logType
                ),
                object : APIClient.Result<String?> {
                    override fun onSuccess(code: Int, response: String?) {

                    }

                    override fun onFailure(code: Int, message: String): Boolean = false

                }
            )
    }

    // The names the app-layer pieces of the detail screen (app/detail*) read these by.
    val liveData: MutableLiveData<APIDetailContent.DetailData>
        get() = detailData
    /**
     * Another name for detailData; writes through it change detailData.
     */
    val detailLiveData: MutableLiveData<APIDetailContent.DetailData>
        get() = detailData
    /**
     * Same LiveData as permissionData and shareLiveData.
     */
    val epubPermissionLiveData: MutableLiveData<EpubPermissionData>
        get() = permissionData
    /**
     * Same LiveData as similarData, filled by loadRecommend.
     */
    val recommendLiveData: MutableLiveData<APIContentsRecommendSimilar.RecommendResponse>
        get() = similarData
    /**
     * Same LiveData as permissionData; there is no separate share data.
     */
    val shareLiveData: MutableLiveData<EpubPermissionData>
        get() = permissionData
    /**
     * Read-only view of playProgress, so updates posted to updateProgress do not reach it.
     */
    val progressLiveData: LiveData<APIContentsProgress.Response>
        get() = playProgress
    /** The series of the content (the app layer's view model keeps it under this name). */
    val errorLiveData: MutableLiveData<RecommendData>
        get() = seriesData
    /** Shows (true) or hides (false) the detail's loading progress; DetailCallback hides it once the permission arrives. */
    val progressTrigger = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
}
