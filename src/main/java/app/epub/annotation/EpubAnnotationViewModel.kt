/*
 * Holds the state of an EPUB reader's bookmark and highlight lists and runs their server requests
 * and local store calls. Highlight order and colour-chip filters live in StateFlows whose
 * combination calls loadHighlights, which online sends the request with the joined filter names,
 * the results coming back through callbacks that receive this view model. Cached bookmark and
 * highlight DTO lists back the id and parent-index lookups, and updateMemo and deleteBookmark
 * change them and then write through use cases and reload. The companion's postBookmarks and
 * postHighlights suspend until the server answers, or build the chapter group locally in offline
 * mode.
 */
package app.epub.annotation

import androidx.lifecycle.viewModelScope
import app.detail4.RequestTrackingViewModel
import app.playback.EpubSession
import app.util.AppUtil
import epub.ui.state.EpubChildRecordUiState
import epub.ui.state.EpubChipUiState
import epub.ui.state.EpubRecordCountUiState
import epub.ui.state.EpubParentRecordUiState as ParentRecordUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.model.epub.UserContentsBody
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookMarkModel
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlight
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetHighlights
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetRecordCount
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostBookMarks
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostHighlights
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarksByChapterUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarksByRecentUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsByChapterUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsByRecentUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetSavedEpubHighlightColorTypesUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.bookmarkToEpubParentRecordUiState

/**
 * Each API request below gets this view model as the first argument of send, and the result
 * callbacks are also handed this instance.
 */
class EpubAnnotationViewModel(
    val epubManager: EpubManager,
    getEpubBookmarkUseCase: GetEpubBookmarkUseCase,
    val bookmarksByChapterUseCase: GetEpubBookmarksByChapterUseCase,
    val bookmarksByRecentUseCase: GetEpubBookmarksByRecentUseCase,
    getEpubHighlightUseCase: GetEpubHighlightUseCase,
    internal val highlightsByChapterUseCase: GetEpubHighlightsByChapterUseCase,
    internal val highlightsByRecentUseCase: GetEpubHighlightsByRecentUseCase,
    internal val savedHighlightColorTypesUseCase: GetSavedEpubHighlightColorTypesUseCase,
    internal val totalHighlightsCountUseCase: GetTotalHighlightsCountUseCase,
    internal val totalBookmarksCountUseCase: GetTotalBookmarksCountUseCase,
    val insertHighlightUseCase: InsertEpubHighlightUseCase,
    val insertBookmarkUseCase: InsertEpubBookmarkUseCase,
    val deleteHighlightUseCase: DeleteEpubHighlightUseCase,
    val deleteBookmarkUseCase: DeleteEpubBookmarkUseCase,
    val insertHighlightsUseCase: InsertEpubHighlightsUseCase,
    internal val insertBookmarksUseCase: InsertEpubBookmarksUseCase,
    internal val deleteAllBookmarksUseCase: DeleteAllEpubBookmarksUseCase,
    internal val deleteAllHighlightsUseCase: DeleteAllEpubHighlightsUseCase,
    ) : RequestTrackingViewModel() {
    private val contentsHolder = EpubSession //싱글톤 서비스

    /**
     * Plain ArrayLists, not flows; the find and by-parent-index lookups read them, and updateMemo
     * and deleteBookmark change them in place, so no collector is told of those edits.
     */
    val bookmarkDtos = ArrayList<EpubBookmarkDto>()
    val highlightDtos = ArrayList<EpubHighlightDto>()

    /**
     * Starts at zero counts until a count result is written here; writers use this internal state
     * and screens read the read-only bookmarkCountFlow.
     */
    internal val recordCountsState = MutableStateFlow(EpubRecordCountUiState(0, 0, 0))
    val bookmarkCountFlow = recordCountsState.asStateFlow()

    private val _bookmarkFilterState = MutableStateFlow(emptyList<EpubChipUiState>())
    val bookmarkFilterFlow = _bookmarkFilterState.asStateFlow()

    /**
     * Holds "chapter" or "newer", as sortHighlightRecords toggles it; the value is sent as the
     * order in highlight requests.
     */
    private val _highlightOrderState  = MutableStateFlow("chapter")
    val highlightOrderFlow = _highlightOrderState.asStateFlow()

    private val _highlightFilterState = MutableStateFlow(emptyList<EpubChipUiState>())
    val highlightFilterFlow = _highlightFilterState.asStateFlow()
    /** The highlight colour chips, as the chip rebuild (HighlightStateUpdater) writes them. */
    internal val highlightColorState get() = _highlightFilterState

    /**
     * combine is cold, so loadHighlights runs only while something collects this flow: once for
     * the first order and filter pair, then again on each change of either, with the selected
     * chips joined by joinFilterNames.
     */
    val combineHighlightFlow = combine(_highlightOrderState, _highlightFilterState) { order, filters ->
        loadHighlights(order, joinFilterNames(filters))
    }
    /**
     * With no replay, an event emitted while nobody collects is dropped; the one-slot buffer lets
     * a single event wait for a slow collector.
     */
    private val _highlightContolFlow = MutableSharedFlow<ContentType>(replay = 0, extraBufferCapacity = 1)
    val highlightEventsFlow = _highlightContolFlow.asSharedFlow()


    private val _bookmarkSelectionFlow = MutableStateFlow(emptyList<EpubBookmark>())
    val bookmarkSelectionFlow = _bookmarkSelectionFlow.asStateFlow()

    /**
     * Its value goes out as the order in postBookmarks' online request.
     */
    private val _bookmarkOrderFlow = MutableStateFlow("chapter")
    val bookmarkOrderFlow = _bookmarkOrderFlow.asStateFlow()

    /**
     * Same drop-when-unobserved rule as the highlight event flow.
     */
    private val _bookmarkControlFlow = MutableSharedFlow<ContentType>(replay = 0, extraBufferCapacity = 1)
    val bookmarkEventsFlow = _bookmarkControlFlow.asSharedFlow()

    /**
     * Supplies the chapter and chapter title for the offline bookmark group and for the chapter
     * repost in updateMemo.
     */
    var recordCount = ParentRecordUiState()

    /**
     * Its id picks the highlight whose memo updateMemo changes.
     */
    var highlightRecordState = EpubChildRecordUiState()


    /**
     * Starts at -1, which no list position can equal.
     */
    var selectedChapterIndex = -1


    fun loadHighlights(order: String, filter: String) {
        when (AppUtil.isOfflineMode()) {
            true -> {
                viewModelScope.launch {
                }
            }
            false -> {
                // Online, the result arrives later through RecordsResultCallback, not as a return
                // value; the filter is the "&"-joined chip names, empty when none is selected.
                APIGetHighlights.Request().send(this, filter, epubManager.bookId, order, RecordsResultCallback(this))
            }
        }
    }


    fun loadRecordCount() {
        if (AppUtil.isOfflineMode()) {
            viewModelScope.launch {
            }
            return
        }
        // Online, the counts come back through CountsResultCallback.
        APIGetRecordCount.Request().send(this, epubManager.bookId, CountsResultCallback(this))
    }


    /**
     * Searches the cached DTOs, not the local store, and returns the first match converted to the
     * domain model, or null when no cached bookmark has that id.
     */
    fun findBookmark(id: String): EpubBookmark? {
        val dto = bookmarkDtos.firstOrNull{ it.bookmarkId == id}
        if(dto != null) {
            return dto.toEpubBookMarkModel()
        }
        return null
    }

    /**
     * Same lookup as findBookmark, over the cached highlight DTOs.
     */
    fun findHighlight(id: String): EpubHighlight? {
        val dto = highlightDtos.firstOrNull{ it.highlightId == id}
        if(dto != null) {
            return dto.toEpubHighlight()
        }
        return null
    }

    /**
     * Returns an empty list when no cached bookmark has that parent index.
     */
    fun getBookmarksByParentIndex(parentIndex: Int) : List<EpubBookmark> {
        return bookmarkDtos.filter{it.parentIndex == parentIndex}.map{ it.toEpubBookMarkModel()}
    }

    fun getContents(): ContentData {
        // When the shared session has no contents, a fresh ContentData is returned each call and
        // is not stored back into the session.
        return contentsHolder.contents ?: ContentData()
    }

    /**
     * Grouping by parentIndex is what lets updateMemo repost one highlight's whole chapter.
     */
    fun getHighlightsByParentIndex(parentIndex: Int) : List<EpubHighlight> {
        return highlightDtos.filter{it.parentIndex == parentIndex}.map{ it.toEpubHighlight()}
    }

    fun clearHighlightFilters() {
        // The chips stay and only lose their selection, so the filter state changes and a
        // collected combineHighlightFlow reloads with an empty filter string.
        _highlightFilterState.update { filters -> filters.map { it.copy(isSelected = false) } }
    }

    /** Which records the highlight list shows: all of them, only those with a memo, or only bare highlights. */
    enum class FilterType { ALL, NOTES, HIGHLIGHT }

    private val _filterType = MutableStateFlow(FilterType.ALL)
    val filterType = _filterType.asStateFlow()

    fun updateFilterType(type: FilterType) {
        // Only stores the choice; readers collect filterType.
        _filterType.value = type
    }

/**
 * Extension functions declared here see the receiver's private flows, such as _bookmarkOrderFlow
 * and _highlightFilterState.
 */
companion object {

        suspend fun EpubAnnotationViewModel.postBookmarks(
            href: String,
            page: Int,
            bookmark: List<EpubBookmark>,
            sort: String
        ): EpubParentRecordUiState? {
            // Offline, no request is sent: the group is built locally from recordCount's chapter
            // and title and the list's size, and href, page and sort are not read.
            return if (AppUtil.isOfflineMode()) {
                recordCount.let { record ->
                        EpubRecordResponse(
                            bookmark.map { it.toBookmarkDto() },
                            record.chapter,
                            bookmark.size,
                            record.chapterTitle
                        ).bookmarkToEpubParentRecordUiState()
                }
            } else suspendCancellableCoroutine {
                // The coroutine stays suspended until RecordContinuationCallback resumes it with
                // the server's group; the current bookmark order goes in the URL arguments and
                // sort goes in the body.
                APIPostBookMarks.Request().send(
                    this,
                    epubManager.bookId,
                    href,
                    _bookmarkOrderFlow.value,
                    UserContentsBody(
                        page,
                        bookmark.map { it.toEpubBookmarkDto() },
                        sort
                    ), RecordContinuationCallback(it)
                )
            }
        }

    suspend fun EpubAnnotationViewModel.postHighlights(
        href: String,
        page: Int,
        bookmark: List<EpubHighlight>,
        chapterTitle: String
    ): EpubParentRecordUiState? {
        return if (AppUtil.isOfflineMode()) {
            // Offline, the group is built locally, with page in the chapter slot of the response.
            EpubParentRecordUiState.from(EpubRecordResponse(bookmark.map { it.toHighlightDto() }, page, bookmark.size, chapterTitle))
        }
        else
            suspendCancellableCoroutine {
                // Sends the current highlight order and selected filters along with the body;
                // RecordMappingCallback resumes the suspended caller with the mapped group.
                APIPostHighlights.Request().send(
                    this,
                    epubManager.bookId,
                    href,
                    _highlightOrderState.value,
                    joinFilterNames(_highlightFilterState.value),
                    UserContentsBody(
                        page,
                        bookmark.map { it.toEpubHighlightDto() },
                        chapterTitle
                    ), RecordMappingCallback(it)
                )
            }
    }



    /**
     * Selected chip names are joined with "&": chips X selected, Y not, Z selected give "X&" then
     * "X&Z&", and removeSuffix drops the final "&" to give "X&Z"; no selected chip gives "".
     */
    fun joinFilterNames(filters: List<EpubChipUiState>): String {
        val builder = StringBuilder()
        for(type in filters.filter{it.isSelected}) {
            builder.append(type.highlightType.name)
            builder.append("&")
        }

        return builder.toString().removeSuffix("&")
    }

    /**
     * Arguments are positional, so their order must follow the DTO constructor; style is sent by
     * its name.
     */
    private fun EpubHighlight.toHighlightDto() = EpubHighlightDto(
        userId,
        order,
        highlightId,
        bookId,
        memo,
        content,
        style.name,
        startOffset,
        endOffset,
        percent, createdAt,
        chapter, page, href, chapterTitle,
        clipCode, 0)

    /**
     * Positional too: here the memo comes right after bookId, and innerTagIndex is last.
     */
    private fun EpubBookmark.toBookmarkDto() = EpubBookmarkDto(
        bookmarkId,
        userId,
        bookId,
        memo,
        startTagIndex,
        endTagIndex,
        percent,
        createdAt,
        chapter, page, href, chapterTitle,
        content, clipCode,
        innerTagIndex)

}

    /** The highlight list's order, "chapter" or "newer", as the sort buttons set it. */
    internal val sortOrder get() = _highlightOrderState

    /** The highlight chapter groups the list shows, as the server's records map them. */
    internal val recordsState = MutableStateFlow<List<EpubParentRecordUiState>>(emptyList())

    /** One highlight chapter group rebuilt after an edit (delete, memo cleared). */
    val highlightRecords = MutableSharedFlow<EpubParentRecordUiState>(replay = 1, extraBufferCapacity = 1)

    /** The edited chapter groups, as the notes list's row updater collects them. */
    val highlightsFlow get() = highlightRecords

    /** The bookmarks chosen in the list, as the notes list's bookmark collector reads them. */
    val bookmarksFlow get() = bookmarkSelectionFlow

    /** The highlight reload on each order or filter change, as the notes list's collector runs it. */
    val contentsFlow get() = combineHighlightFlow

    /** Switches the highlight order between chapter and newest; the records reload through combineHighlightFlow. */
    fun sortHighlightRecords() {
        // Any value other than "chapter" switches to "chapter", so "newer" becomes "chapter" and
        // "chapter" becomes "newer".
        _highlightOrderState.value = if (_highlightOrderState.value == "chapter") "newer" else "chapter"
    }

    /** The highlight chapter groups as the notes list shows them, each with its records. */
    val contentRecords = recordsState.map { groups -> groups.map(::rowsOf) }

    /** One highlight chapter group (as the server's records or an edit's repost give it) as the notes list shows it. */
    fun rowsOf(group: EpubParentRecordUiState) =
            ParentRecordUiState(group.chapter, group.chapterTitle, group.isExpand, group.count, group.orderBy, children = group.children,
                child = group.children.map { EpubChildRecordUiState(it.id, it.clipCode, it.createdAt, it.content, it.memo, it.icon,
                    it.iconTopMargin, it.page, it.index, it.percent, it.isDividerVisible, it.maxLine, it.isBookmark, it.more) })

    /** Sets the memo of the highlight whose row menu was opened, here, through the use case and on the server (its chapter reposted); the list then shows the server's records. */
    fun updateMemo(memo: String) {
        // The edited highlight is found by the id of the record whose menu was opened; when it is
        // not cached, nothing happens.
        val index = highlightDtos.indexOfFirst { it.highlightId == highlightRecordState.id }
        if (index == -1) return
        // parentIndex is carried over by hand, since the repost below collects the chapter's
        // highlights by that index.
        val dto = highlightDtos[index].copy(memo = memo).also { it.parentIndex = highlightDtos[index].parentIndex }
        // The cache is replaced before the coroutine starts, so findHighlight and the repost both
        // see the new memo.
        highlightDtos[index] = dto
        viewModelScope.launch {
            insertHighlightUseCase(dto.toEpubHighlight())
            // The clip code goes in as href and the current record's chapter as page; the returned
            // group is not used.
            postHighlights(dto.clipCode ?: "", recordCount.chapter, getHighlightsByParentIndex(dto.parentIndex), recordCount.chapterTitle)
            // The reload runs only after the store write and the repost have finished, in the same
            // coroutine.
            loadHighlights(sortOrder.value, joinFilterNames(selectedFilters.value))
        }
    }
    /** The highlight order and filters under the names the popular-highlight save reloads with. */
    val sortOption get() = highlightOrderFlow
    val selectedFilters get() = highlightFilterFlow

    /** The selected filter chips joined as the highlight request's filter ("A&B"). */
    fun joinFilterNames(filters: List<EpubChipUiState>): String = Companion.joinFilterNames(filters)

    /** The highlight order ("chapter" or "newer") the list's sort tabs show. */
    val chapterTabsFlow get() = highlightOrderFlow

    /** The record the detail screen shows; its id names the bookmark to delete. */
    val bookmarkId get() = highlightRecordState

    /** Deletes the bookmark [id] remotely and locally, then reloads the record counts. */
    fun deleteBookmark(id: String) {
        // The steps run in order in one coroutine: if the delete use case throws, the cached DTO
        // stays and the counts are not reloaded.
        viewModelScope.launch {
            deleteBookmarkUseCase(id, kr.co.quasanex.youngkangapp.common.Pref.welaaaUserId)
            // removeAll drops every cached DTO with that id, not only the first.
            bookmarkDtos.removeAll { it.bookmarkId == id }
            loadRecordCount()
        }
    }

    /** Deletes the highlight [id] remotely and locally, then reposts its chapter group. */
    fun deleteHighlight(id: String) {
        // Runs in viewModelScope, so the delete stops if the view model is cleared first.
        viewModelScope.launch { DeleteHighlightCoroutine(this@EpubAnnotationViewModel, id)() }
    }
}
