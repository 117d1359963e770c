/*
 * Backs the EPUB highlight screen. It holds the highlight UI rows and a sort key as read-only
 * StateFlows, and saves new highlights. saveHighlight reads the page's stored highlights, inserts
 * the new one locally, then, unless the app is offline, posts the page's full list to the server
 * and suspends until the request's callback resumes it. setItemChecked changes one row of the
 * list, and setSortBy replaces the sort key.
 */
package app.epub.annotation

import app.detail4.RequestTrackingViewModel
import app.util.AppUtil
import epub.ui.EpubHotHighlightChildRecordUiState
import java.text.SimpleDateFormat
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.epub.ViewUserContentsBody
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager

class EpubHighlightViewModel(
    val epubManager: EpubManager,
    private val contentData: ContentData?,
    val settingManager: EpubSettingManager,
    val getTotalHighlightsCountUseCase: GetTotalHighlightsCountUseCase,
    val getEpubHighlightsUseCase: GetEpubHighlightsUseCase,
    private val insertEpubHighlightUseCase: InsertEpubHighlightUseCase
) : RequestTrackingViewModel() {

    /**
     * Starts empty; in this class only setItemChecked rewrites it, by copying one row.
     */
    private val _highlightsFlow = MutableStateFlow(emptyList<EpubHotHighlightChildRecordUiState>())
    val highlightsState = _highlightsFlow.asStateFlow()

    private val _sortByFlow = MutableStateFlow("")
    val sortByState = _sortByFlow.asStateFlow()

    var lastText = ""
    /**
     * Builds a fresh ContentData on every read while contentData is null.
     */
    val currentContentData: ContentData get() = contentData ?: ContentData()

    /**
     * Stores a new highlight after the page's last order and, when online,
     * sends all highlights of the page to the server.
     */
    suspend fun saveHighlight(path: String, state: EpubHotHighlightChildRecordUiState) {
        val id = state.clipCode
        val userId = Pref.welaaaUserId
        // Read before the insert below, so this list never contains the new highlight; it is
        // reused to build the upload.
        val highlights = getEpubHighlightsUseCase(id, state.page, userId)
        // Example: stored orders 1, 3 and 2 give a new order of 4; a page with no highlights gives
        // 1.
        val lastOrder = highlights.maxByOrNull { it.order }?.order ?: 0
        val item = EpubHighlight(
            Pref.welaaaUserId,
            order = lastOrder + 1,
            highlightId = UUID.randomUUID().toString(),
            bookId = path,
            memo = "",
            content = state.content,
            style = settingManager.highlightType.value,
            startOffset = state.startOffset,
            endOffset = state.endOffset,
            percent = state.percent,
            createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()),
            chapter =  state.chapter,
            page = state.page,
            href = state.href,
            chapterTitle = state.chapterTitle,
            clipCode = id
        )

        // The local insert happens before any network call, so the highlight is stored even when
        // offline or when the upload fails.
        insertEpubHighlightUseCase(item)

        // The server gets every highlight of the page, not only the new one.
        val annotationList = highlights.plus(item)
        if (!AppUtil.isOfflineMode()) {
            // Suspends until UnitResultCallback resumes the continuation.
            suspendCancellableCoroutine<Unit> { cont ->
                val item = ViewUserContentsBody(
                    page = state.page,
                    bookId = path,
                    clipCode = id,
                    data = annotationList.map { it.toEpubHighlightDto() }
                )
                // The block has no receiver, so this is the view model, passed as the request's
                // first argument.
                APIPostViewerHighlight.Request().send(this, item, UnitResultCallback(cont))
            }
        }
    }

    fun setSortBy(sortBy: String) {
        _sortByFlow.update { sortBy }
    }

    fun setItemChecked(position: Int) {
        // -1 means no selection and is ignored. Any other index outside the list throws
        // IndexOutOfBoundsException. Copying into a new list makes the StateFlow see a changed
        // value and emit it.
        if (position != -1) {
            _highlightsFlow.update { list ->
                list.toMutableList().also {
                    it[position] = it[position].copy(
                        isTTSPlaying = false
                    )
                }
            }
        }
    }


    /** The highlight list under the name the TTS play-all reads. */
    val highlights get() = highlightsState

    /**
     * Returns the fallback ContentData when none was given, so callers never get null.
     */
    fun getContentData(): ContentData = currentContentData
}
