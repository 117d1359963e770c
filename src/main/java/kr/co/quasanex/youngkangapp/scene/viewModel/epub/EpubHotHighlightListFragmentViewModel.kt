/*
 * Backs a screen that lists popular highlights for one EPUB clip and lets the reader copy one into
 * their own highlights. getHotHighlightList fetches the list from the server and turns each item
 * into a UI state held in a StateFlow. moreText, speak, stop and resetTTSInfoList replace items by
 * their position to change display and TTS flags. The two insertHighlight variants give the copy
 * the next free order on its clip and page, then either upload only that highlight and report
 * through callbacks, or save it locally and upload the page's full list. A request counter makes
 * sure only the latest fetch writes to the list.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.model.epub.ViewUserContentsBody
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostSharedEpubHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.APIRecordFamousHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.SharedEpubHighlightPostBody
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.toEpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * contentData may be null; contentItem covers that case, and the use cases read and write the
 * user's stored highlights.
 */
class EpubHotHighlightListFragmentViewModel(
    private val epubManager: EpubManager,
    private val contentData: ContentData?,
    private val epubSettingManager: EpubSettingManager,
    private val getTotalHighlightsCountUseCase: GetTotalHighlightsCountUseCase,
    private val getEpubHighlightsUseCase: GetEpubHighlightsUseCase,
    private val insertEpubHighlightUseCase: InsertEpubHighlightUseCase,
) : WelaaaBaseViewModel() {

    /**
     * Each item's index field is its position in this list, and the index-based updaters depend on
     * that match.
     */
    private val _hotHighlights: MutableStateFlow<List<EpubHotHighlightChildRecordUiState>> = MutableStateFlow(emptyList())

    val hotHighlights: StateFlow<List<EpubHotHighlightChildRecordUiState>> = _hotHighlights.asStateFlow()

    /**
     * Each fetch takes the next value. A callback applies its response only if no newer fetch
     * started: fetch A gets 1, fetch B gets 2, and A's late reply sees 1 != 2 and is dropped.
     */
    private var hotHighlightsRequestId = 0


    /**
     * Starts empty and changes only through sortBy. getHotHighlightList takes its order as a
     * parameter and does not read this value.
     */
    private val _sortBy: MutableStateFlow<String> = MutableStateFlow("")

    val sortBy: StateFlow<String> = _sortBy.asStateFlow()

    var selectedHighlightId:String = ""

    /**
     * Falls back to a new default ContentData when none was injected, so callers never get null.
     */
    val contentItem: ContentData get() {
        return contentData?: ContentData()
    }

    val settingManager: EpubSettingManager get() {
        return epubSettingManager
    }

    /**
     * Uploads every highlight of one page in a single request. It suspends until either callback
     * fires and ignores which one did, so callers just wait for the attempt. In offline mode it
     * returns at once without a request.
     */
    private suspend fun internalUpLoadHighlight(page: Int, bookId: String, clipCode: String, newList: List<EpubHighlight>) {
        if (Utils.isOffLineMode()) return

        suspendCancellableCoroutine { con ->
            APIPostViewerHighlight.Request().send(
                this,
                body = ViewUserContentsBody(page, bookId, clipCode, ArrayList(newList.map { it.toEpubHighlightDto() })),
                callback = object : APIClient.Result<Unit> {
                    override fun onSuccess(code: Int, response: Unit?) {
                        // Resumes only while the continuation is still waiting, so a callback that
                        // arrives after cancellation or after a resume does nothing.
                        if (con.isActive) {
                            con.resume(Unit)
                        }
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        if (con.isActive) {
                            con.resume(Unit)
                        }
                        return false
                    }
                }
            )
        }
    }

    /**
     * Uploads one highlight and turns the callback into a Boolean: true on success, false on
     * failure. Unlike the other callbacks here, onFailure returns true.
     */
    private suspend fun internalUploadHighlight(highlight: EpubHighlight): Boolean = suspendCancellableCoroutine { con ->
        val api = APIPostHighlight.Request()
        api.send(this, body = highlight.toEpubHighlightDto(), object : APIClient.Result<EpubHighlightDto> {
            override fun onSuccess(code: Int, response: EpubHighlightDto?) {
                if (con.isActive) {
                    con.resume(true)
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                if (con.isActive) {
                    con.resume(false)
                }
                return true
            }
        })
    }

    /**
     * The defaults are read when the call is made, from the manager's current book and the stored
     * user id.
     */
    suspend fun getTotalHighlightCount(bookId: String = epubManager.bookId, userId: String = Pref.welaaaUserId): Int {
        return getTotalHighlightsCountUseCase.invoke(bookId, userId)
    }

    /**
     * In offline mode it returns before clearing, so the current list stays as it is.
     */
    fun getHotHighlightList(order:String, bookId: String, clipCode: String, isShowShare: Boolean) {
        if (Utils.isOffLineMode()) return



        val requestId = ++hotHighlightsRequestId
        // Clears the list before the request, so old items are not shown while it runs; if the
        // request fails, the list stays empty.
        _hotHighlights.update {
            emptyList()
        }

        APIRecordFamousHighlight.Request().send(
            this,
            bookId = bookId,
            clipCode = clipCode,
            order = order,
            callback = object : APIClient.Result<List<EpubHighlightDto>?> {
                override fun onSuccess(code: Int, response: List<EpubHighlightDto>?) {
                    if (requestId != hotHighlightsRequestId) return

                    _hotHighlights.update {
                        // mapIndexed gives each item its position as its index, and a null
                        // response becomes an empty list.
                        response?.mapIndexed { index, dto ->
                            dto.toEpubHotHighlightChildRecordUiState(index, isShowShare)
                        } ?: emptyList()
                    }

                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            }
        )
    }

    /**
     * Callback version: it uploads the new highlight but does not save it locally. In offline mode
     * neither callback is called.
     */
    fun insertHighlight(bookId: String, state: EpubHotHighlightChildRecordUiState, onSuccess: () -> Unit, onFailed: () -> Unit) {
        if (Utils.isOffLineMode()) return

        viewModelScope.launch {
            val list = getEpubHighlightsUseCase.invoke(
                state.clipCode,
                state.page,
                Pref.welaaaUserId
            )

            // Next order after the largest on this clip and page: stored orders 1 and 3 give 4,
            // and no stored highlights give 1.
            val maxOrder = list.maxByOrNull { it.order }?.order ?: 0

            val newHighlight = EpubHighlight(
                Pref.welaaaUserId,
                maxOrder + 1,
                UUID.randomUUID().toString(),
                bookId,
                memo = "",
                content = state.content,
                style = settingManager.highlightType.value,
                startOffset = state.startOffset,
                endOffset = state.endOffset,
                percent = state.percent,
                createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()),
                chapter = state.chapter,
                page = state.page,
                href = state.href,
                chapterTitle = state.chapterTitle,
                clipCode = state.clipCode
            )

            // Suspends until the server answers, and then exactly one of the two callbacks runs.
            val resultOfUpload = internalUploadHighlight(newHighlight)

            if(resultOfUpload) {
                onSuccess.invoke()
            } else {
                onFailed.invoke()
            }


        }
    }


    /**
     * Rebuilds the list with a copy of the tapped item flagged as expanded. If state.index is not
     * a valid position, the list throws IndexOutOfBoundsException.
     */
    fun moreText(state: EpubHotHighlightChildRecordUiState) {
        _hotHighlights.update {
            val list = it.toMutableList()
            list[state.index] = state.copy(
                isMore = true
            )
            return@update list
        }
    }

    /**
     * Clears the TTS flag on every item, for example when playback ends.
     */
    fun resetTTSInfoList() {
        _hotHighlights.update {
            it.map {model ->
                model.copy(
                    isTTSPlaying = false
                )
            }
        }
    }

    /**
     * Sends a share log and does nothing with the result. A missing membership id becomes 0 and a
     * missing type becomes an empty string, and the share time is formatted to the minute.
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
        logType: String,
    ) {
        val req = APIPostSharedEpubHighlight.Request()

        req.send(
            this,
            body = SharedEpubHighlightPostBody(
                content_code = bookId,
                content_title = contentTitle,
                sentence = sentence,
                clip_code = clipCode,
                chapter_title = chapterTitle,
                percent = percent,
                share_type = shareType,
                shared_at = Utils.longToDateString(sharedAt, "yyyy-MM-dd HH:mm"),
                log_type = logType,
                membership_id = membershipInfo.membership_id?.toInt() ?: 0,
                subscription_type = membershipInfo.type_text ?: "",
                membership_start_at = membershipInfo.start_at
            ),
            object : APIClient.Result<String> {
                override fun onSuccess(code: Int, response: String?) {
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            }
        )
    }

    fun sortBy(sortBy:String) {
        _sortBy.update {
            sortBy
        }
    }

    /**
     * -1 means no item is selected. Only the given item is flagged, so a previously playing item
     * keeps its flag until stop or resetTTSInfoList clears it.
     */
    fun speak(index:Int) {
        // index가 -1이면 갱신하지 않음
        if(index == -1) return

        _hotHighlights.update {
            val modifiedList = it.toMutableList()
            modifiedList[index] = modifiedList[index].copy(isTTSPlaying = true)
            return@update modifiedList
        }
    }

    /**
     * Same index rule as speak, but clears the flag.
     */
    fun stop(index: Int) {
        if(index == -1) return
        _hotHighlights.update {
            val modifiedList = it.toMutableList()
            modifiedList[index] = modifiedList[index].copy(isTTSPlaying = false)
            return@update modifiedList
        }
    }

    /**
     * Suspending version: it saves the copy locally first and then uploads the page's full list.
     * It has no offline check of its own, so the local insert still happens offline while the
     * upload is skipped.
     */
    suspend fun insertHighlight(bookId: String, state: EpubHotHighlightChildRecordUiState) {

        val list = getEpubHighlightsUseCase.invoke(
            state.clipCode,
            state.page,
            Pref.welaaaUserId
        )

        val maxOrder = list.maxByOrNull { it.order }?.order ?: 0

        val newHighlight = EpubHighlight(
            Pref.welaaaUserId,
            maxOrder + 1,
            UUID.randomUUID().toString(),
            bookId,
            memo = "",
            content = state.content,
            style = settingManager.highlightType.value,
            startOffset = state.startOffset,
            endOffset = state.endOffset,
            percent = state.percent,
            createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()),
            chapter = state.chapter,
            page = state.page,
            href = state.href,
            chapterTitle = state.chapterTitle,
            clipCode = state.clipCode
        )


        insertEpubHighlightUseCase.invoke(
            newHighlight
        )

        // The page's highlights as read before the insert, plus the new one, so the upload sends
        // the complete set for that page.
        internalUpLoadHighlight(state.page, bookId, state.clipCode, list + newHighlight)


    }


    // The hot-highlight list itself, for callers that update its items in one step.
    val highlightsFlow get() = _hotHighlights
}
