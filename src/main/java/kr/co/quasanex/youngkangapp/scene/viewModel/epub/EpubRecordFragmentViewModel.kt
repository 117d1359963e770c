/*
 * Runs the e-book reader's record screen, which lists bookmarks and highlights grouped by chapter
 * or by recency, with color filter chips and total counts. Each load goes to the server through
 * callback requests, or in offline mode to local use cases. The result is kept twice: as UI group
 * states in StateFlows, and as a flat DTO cache where each entry is stamped with its group
 * position. An edit or delete finds the item in that cache, writes the local store when needed,
 * re-sends only that item's group, and emits the rebuilt group on a SharedFlow.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import androidx.lifecycle.viewModelScope
import epubcheck.EpubCheckManager
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubRecordCountDto
import kr.co.quasanex.youngkangapp.connection.model.epub.UserContentsBody
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookMarkModel
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlight
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetBookmarks
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetHighlights
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetRecordCount
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostBookMarks
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostHighlights
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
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
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChipUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubRecordCountUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.bookmarkToEpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.highlightToEpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import logging.Logger

/**
 * Offline mode is checked through Utils.isOffLineMode on every call rather than once, so the same
 * instance takes the server or the local path depending on the mode at the moment each method
 * runs.
 */
class EpubRecordFragmentViewModel(
    private val epubManager: EpubManager,
    private val epubCheckManager: EpubCheckManager,
    private val getEpubBookmarkUseCase: GetEpubBookmarkUseCase,
    private val getEpubBookmarksByChapterUseCase: GetEpubBookmarksByChapterUseCase,
    private val getEpubBookmarksByRecentUseCase: GetEpubBookmarksByRecentUseCase,
    private val getEpubHighlightUseCase: GetEpubHighlightUseCase,
    private val getEpubHighlightsByChapterUseCase: GetEpubHighlightsByChapterUseCase,
    private val getEpubHighlightsByRecentUseCase: GetEpubHighlightsByRecentUseCase,
    private val getSavedEpubHighlightColorTypesUseCase: GetSavedEpubHighlightColorTypesUseCase,
    private val getTotalHighlightsCountUseCase: GetTotalHighlightsCountUseCase,
    private val getTotalBookmarksCountUseCase: GetTotalBookmarksCountUseCase,
    private val insertEpubHighlightUseCase: InsertEpubHighlightUseCase,
    private val insertEpubBookmarkUseCase: InsertEpubBookmarkUseCase,
    private val deleteEpubHighlightUseCase: DeleteEpubHighlightUseCase,
    private val deleteEpubBookmarkUseCase: DeleteEpubBookmarkUseCase,
    private val insertEpubHighlightsUseCase: InsertEpubHighlightsUseCase,
    private val insertEpubBookmarksUseCase: InsertEpubBookmarksUseCase,
    private val deleteAllEpubBookmarksUseCase: DeleteAllEpubBookmarksUseCase,
    private val deleteAllEpubHighlightsUseCase: DeleteAllEpubHighlightsUseCase,
) : WelaaaBaseViewModel() {

    // 개별 컴포넌트 상태들
    private val _recordCount = MutableStateFlow(EpubRecordCountUiState())
    /**
     * Totals shown on the record tabs; getRecordCount replaces the whole value on each refresh
     * instead of merging fields.
     */
    val recordCount: StateFlow<EpubRecordCountUiState> = _recordCount.asStateFlow()

    /**
     * One entry per chapter or recency group, in the order the last getHighlights load returned
     * them.
     */
    private val _highlights = MutableStateFlow<List<EpubParentRecordUiState>>(emptyList())
    val highlights: StateFlow<List<EpubParentRecordUiState>> = _highlights.asStateFlow()

    /**
     * Flat cache of every loaded highlight across all groups; each entry's parentIndex is the
     * position of its group in the last load, and lookups by id for edits and deletes search only
     * this list.
     */
    private val _originHighlights = mutableListOf<EpubHighlightDto>()
    /**
     * Flat cache of every loaded bookmark, stamped with parentIndex the same way, so one group's
     * children can be rebuilt without reloading the whole list.
     */
    private val _originBookmarks = mutableListOf<EpubBookmarkDto>()

    /**
     * The value "chapter" selects chapter grouping in the offline path and any other string
     * selects the recent query; online the string is passed to the server unchanged.
     */
    private val _highlightOrder = MutableStateFlow("chapter")
    val highlightOrder: StateFlow<String> = _highlightOrder.asStateFlow()

    /**
     * Empty until the private setHighlightFilter first builds the five color chips, so calls that
     * match chips by type do nothing before that.
     */
    private val _highlightFilters = MutableStateFlow<List<EpubChipUiState>>(emptyList())
    val highlightFilters: StateFlow<List<EpubChipUiState>> = _highlightFilters.asStateFlow()

    /**
     * Emits a new pair whenever either the order or the chips change; with Yellow and Pink
     * selected and order "chapter" it yields ("chapter", "Yellow&Pink").
     */
    val highlightQuery: Flow<Pair<String, String>> =
        _highlightOrder.combine(_highlightFilters) { order, filters ->
            Pair(order, buildHighlightFilterQuery(filters))
        }

    /**
     * A replay of one hands the latest rebuilt group to a collector that subscribes after the
     * emit; tryEmit returns false instead of suspending if slow collectors leave both buffer slots
     * full.
     */
    private val _highlightResponse = MutableSharedFlow<EpubParentRecordUiState>(replay = 1, extraBufferCapacity = 1)
    val highlightResponse: SharedFlow<EpubParentRecordUiState> = _highlightResponse.asSharedFlow()

    private val _bookmarks = MutableStateFlow<List<EpubParentRecordUiState>>(emptyList())
    val bookmarks: StateFlow<List<EpubParentRecordUiState>> = _bookmarks.asStateFlow()

    private val _bookmarkOrder = MutableStateFlow("chapter")
    val bookmarkOrder: StateFlow<String> = _bookmarkOrder.asStateFlow()

    private val _bookmarkResponse = MutableSharedFlow<EpubParentRecordUiState>(replay = 1, extraBufferCapacity = 1)
    val bookmarkResponse: SharedFlow<EpubParentRecordUiState> = _bookmarkResponse.asSharedFlow()

    /**
     * Source of the chapter number and title sent with every group update, so it must be set to
     * the group being edited before a memo or delete call.
     */
    var currentParentRecordUiState: EpubParentRecordUiState = EpubParentRecordUiState()
        private set
    /**
     * Its id selects the item that updateBookmarkMemo and updateHighlightMemo change, so
     * setChildRecordUiState must run before those calls.
     */
    var currentChildRecordUiState: EpubChildRecordUiState = EpubChildRecordUiState()
        private set
    /**
     * -1 means no position has been stored; nothing in this class reads or changes it.
     */
    var bindingAdapterPosition: Int = -1
    val bookId: String get() = epubManager.bookId
    private val chapter: Int get() = currentParentRecordUiState.chapter
    private val chapterTitle: String get() = currentParentRecordUiState.chapterTitle

    /**
     * Read from EpubCheckManager's static getter on each access, and compared with a record's
     * clipCode to decide whether that record also belongs in the local store.
     */
    val clipCode: String
        get() = EpubCheckManager.getClipCode()

    private val userId: String get() = Pref.welaaaUserId


    /**
     * Rebuilds one group from the flat cache by parentIndex; the list is empty when no cached
     * entry carries that index, for example after the last bookmark of a group is removed.
     */
    private fun getBookmarkModelList(parentIndex: Int): List<EpubBookmark> {
        return _originBookmarks.filter { it.parentIndex == parentIndex }
            .map { it.toEpubBookMarkModel() }
    }

    private fun getHighlightChapterChildList(parentIndex: Int): List<EpubHighlight> {
        return _originHighlights.filter { it.parentIndex == parentIndex}
            .map { it.toEpubHighlight() }
    }

    /**
     * Turns one group's full bookmark list into a rebuilt parent state, or null when the server
     * call fails or returns no body.
     */
    private suspend fun internalUpdateBookmarks(
        clipCode: String,
        chapter: Int,
        bookmarks: List<EpubBookmark>,
        chapterTitle: String
    ): EpubParentRecordUiState? {
        // No request is made offline; the state is built from the given list, with the chapter and
        // title read from currentParentRecordUiState and the count taken from the list size.
        if (Utils.isOffLineMode()) {
            return EpubRecordResponse(
                data = bookmarks.map { toEpubBookmarkDto(it) },
                chapter = this.chapter,
                count = bookmarks.size,
                title = this.chapterTitle
            ).bookmarkToEpubParentRecordUiState()

        } else {
            // Bridges the callback request into a suspend call: the coroutine waits until
            // onSuccess or onFailure resumes it.
            return suspendCancellableCoroutine { cont ->
                APIPostBookMarks.Request().send(
                    this,
                    epubManager.bookId,
                    clipCode,
                    _bookmarkOrder.value,
                    UserContentsBody(
                        chapter = chapter,
                        data = bookmarks.map { it.toEpubBookmarkDto() },
                        title = chapterTitle
                    ),
                    object : APIClient.Result<EpubRecordResponse<EpubBookmarkDto>> {
                        override fun onSuccess(code: Int, response: EpubRecordResponse<EpubBookmarkDto>?) {
                            // A null body resumes with null, so the caller emits nothing, just as
                            // it does on failure.
                            cont.resume(response?.bookmarkToEpubParentRecordUiState())
                        }

                        override fun onFailure(code: Int, message: String): Boolean {
                            // A failure resumes with null, so callers skip the emit and, for
                            // deletions, also skip the count refresh.
                            cont.resume(null)
                            return false
                        }
                    }
                )
            }
        }
    }

    /**
     * Same bridge as the bookmark version, but the request also carries the current order and chip
     * filter query, so the group the server returns reflects the active filters.
     */
    private suspend fun internalUpdateHighlights(
        clipCode: String,
        chapter: Int,
        highlights: List<EpubHighlight>,
        chapterTitle: String
    ): EpubParentRecordUiState? {
        // Offline, the group state is built directly from the given list and the passed chapter
        // and title, with the count taken from the list size.
        if (Utils.isOffLineMode()) {
            return EpubRecordResponse(
                data = highlights.map { toEpubHighlightDto(it) },
                chapter = chapter,
                count = highlights.size,
                title = chapterTitle
            ).highlightToEpubParentRecordUiState()

        } else {
            return suspendCancellableCoroutine { cont ->
                val request = APIPostHighlights.Request()
                // The filter query is rebuilt from the current chip values at send time, not taken
                // from highlightQuery.
                request.send(
                    this,
                    epubManager.bookId,
                    clipCode,
                    _highlightOrder.value,
                    buildHighlightFilterQuery(_highlightFilters.value),
                    UserContentsBody(
                        chapter = chapter,
                        data = highlights.map { it.toEpubHighlightDto() },
                        title = chapterTitle
                    ),
                    object : APIClient.Result<EpubRecordResponse<EpubHighlightDto>> {
                        override fun onSuccess(code: Int, response: EpubRecordResponse<EpubHighlightDto>?) {
                            cont.resume(response?.highlightToEpubParentRecordUiState())
                        }

                        override fun onFailure(code: Int, message: String): Boolean {
                            cont.resume(null)
                            return false
                        }
                    }
                )
            }
        }
    }

    /**
     * Field-by-field copy of a local bookmark model into the DTO shape that the offline paths
     * cache and convert to UI state.
     */
    private fun toEpubBookmarkDto(model: EpubBookmark): EpubBookmarkDto {
        return EpubBookmarkDto(
            bookmarkId = model.bookmarkId,
            userId = model.userId,
            bookId = model.bookId,
            memo = model.memo,
            startTagIndex = model.startTagIndex,
            endTagIndex = model.endTagIndex,
            percent = model.percent,
            createdAt = model.createdAt,
            chapter = model.chapter,
            page = model.page,
            href = model.href,
            chapterTitle = model.chapterTitle,
            content = model.content,
            clipCode = model.clipCode,
            innerTagIndex = model.innerTagIndex
        )
    }

    /**
     * The style enum is stored by its name, which is the same text buildHighlightFilterQuery puts
     * into filter queries.
     */
    private fun toEpubHighlightDto(model: EpubHighlight): EpubHighlightDto {
        return EpubHighlightDto(
            userId = model.userId,
            order = model.order,
            highlightId = model.highlightId,
            bookId = model.bookId,
            memo = model.memo,
            content = model.content,
            style = model.style.name,
            startOffset = model.startOffset,
            endOffset = model.endOffset,
            percent = model.percent,
            createdAt = model.createdAt,
            chapter = model.chapter,
            page = model.page,
            href = model.href,
            chapterTitle = model.chapterTitle,
            clipCode = model.clipCode,
            0
        )
    }

    /**
     * Joins the names of selected chips with '&' and drops the trailing one: Yellow and Pink
     * selected builds "Yellow&Pink&", which becomes "Yellow&Pink"; with no chip selected the
     * result is an empty string.
     */
    fun buildHighlightFilterQuery(filters: List<EpubChipUiState>): String {
        return filters.filter { it.isSelected }
            .fold((StringBuilder())) { sb, state ->
                sb.append(state.highlightType.name).append("&")

            }
            .toString()
            .removeSuffix("&")
    }

    /**
     * Clears one bookmark's memo in the cache, and in the local store if the bookmark belongs to
     * the current clip, then re-sends its whole group and emits the rebuilt group.
     */
    fun deleteBookMarkMemo(id: String) {
        viewModelScope.launch {
            // An id that is not in the cache does nothing: no store write, no request, no emit.
            _originBookmarks.firstOrNull { it.bookmarkId == id }?.let { eb ->
                if (eb.clipCode == EpubCheckManager.getClipCode()) {
                    insertEpubBookmarkUseCase(eb.toEpubBookMarkModel().copy(memo = ""))
                }
                // The index is always found because eb was just taken from the same list; the copy
                // gets its parentIndex set again so the entry stays in its group.
                _originBookmarks.indexOf(eb).let { index ->
                    _originBookmarks[index] = eb.copy(memo = "").apply { parentIndex = eb.parentIndex }
                }
                // A bookmark with no clip code is sent with an empty string as its clip code.
                internalUpdateBookmarks(eb.clipCode ?: "", chapter, getBookmarkModelList(eb.parentIndex), chapterTitle)
                    ?.let { _bookmarkResponse.tryEmit(it) }
            }
        }
    }

    /**
     * Deletes a bookmark from the local store and the cache, then re-sends the remaining items of
     * its group.
     */
    fun deleteBookmark(id: String) {
        viewModelScope.launch {
            _originBookmarks.firstOrNull { it.bookmarkId == id }?.let { eb ->
                deleteEpubBookmarkUseCase(id, userId)
                _originBookmarks.removeAll { it.bookmarkId == id }
                // The group is rebuilt after the removal, so the posted list no longer contains
                // the deleted bookmark and may be empty.
                internalUpdateBookmarks(eb.clipCode ?: "", chapter, getBookmarkModelList(eb.parentIndex), chapterTitle)
                    ?.let {
                        _bookmarkResponse.tryEmit(it)
                        // Counts are refreshed only when the group update returned a state, so a
                        // failed request leaves the totals unchanged.
                        getRecordCount()
                    }
            }
        }
    }

    /**
     * Same sequence as deleteBookmark for highlights: local delete, cache removal, group re-send,
     * then emit and count refresh only on a non-null result.
     */
    fun deleteHighlight(id: String) {
        viewModelScope.launch {
            _originHighlights.firstOrNull { it.highlightId == id }?.let { eh ->
                deleteEpubHighlightUseCase(id, userId)
                _originHighlights.removeAll { it.highlightId == id }
                internalUpdateHighlights(eh.clipCode ?: "", chapter, getHighlightChapterChildList(eh.parentIndex), chapterTitle)
                    ?.let {
                        _highlightResponse.tryEmit(it)
                        getRecordCount()
                    }
            }
        }
    }

    /**
     * Clears a highlight's memo, writing the local store only when the highlight's clip code
     * matches the current clip, then re-sends its group.
     */
    fun deleteHighlightMemo(id: String) {
        viewModelScope.launch {
            val eh = _originHighlights.firstOrNull { it.highlightId == id }
            eh?.let {
                if (it.clipCode == EpubCheckManager.getClipCode()) {
                    insertEpubHighlightUseCase(it.toEpubHighlight().copy(memo = ""))
                }

                // The entry is replaced at its own position so the cache keeps the order of the
                // last load.
                _originHighlights.indexOf(it).let { index ->
                    _originHighlights[index] = it.copy(memo = "")
                }

                internalUpdateHighlights(
                    it.clipCode ?: "",
                    chapter,
                    getHighlightChapterChildList(it.parentIndex),
                    chapterTitle
                )?.let { state -> _highlightResponse.tryEmit(state) }
            }
        }
    }

    /**
     * Reads only the in-memory cache, so it returns null for any id that was not part of the last
     * getBookmarks load.
     */
    fun getBookmark(id: String): EpubBookmark? {
        val bookmark =  _originBookmarks.firstOrNull { it.bookmarkId == id }?.toEpubBookMarkModel()
        return bookmark
    }

    /**
     * Falls back to an empty ContentData when EpubCheckManager has no current contents.
     */
    val contentItem: ContentData get() {
        val contents: Contents? = epubCheckManager.getCurrentContents()
        return contents ?: ContentData()
    }

    /**
     * Replaces this book's local bookmarks with the server's copy; in offline mode it returns at
     * once and changes nothing.
     */
    fun getEpubBookmarks() {
        viewModelScope.launch {
            if (Utils.isOffLineMode()) return@launch
            // The fetch starts before the local delete so the two run together; the insert waits
            // for the fetch, so new rows are always written after the old ones are removed.
            val booksDeferred = async { fetchEpubBookmarks() }
            deleteAllEpubBookmarksUseCase(bookId = bookId, userId = userId)
            val items = booksDeferred.await()
            val models = items.map { it.toEpubBookMarkModel() }
            insertEpubBookmarksUseCase(models)
        }
    }

    /**
     * Syncs highlights from the server into the local store, then rebuilds the color chips from
     * the saved colors.
     */
    fun getEpubHighlights() {
        viewModelScope.launch {
            // Offline, only the chips are rebuilt, from whatever the local store already holds.
            if (Utils.isOffLineMode()) {
                setHighlightFilter()
                return@launch
            } else {
                // As with bookmarks, the fetch overlaps the local delete, and the insert waits for
                // both steps.
                val booksDeferred = async { fetchEpubHighlights() }
                deleteAllEpubHighlightsUseCase(bookId = bookId, userId = userId)
                val items = booksDeferred.await()

                val models = items.map { it.toEpubHighlight() }
                insertEpubHighlightsUseCase(models)
                // The chips are rebuilt after the insert, so their enabled state reflects the
                // colors just written.
                setHighlightFilter()
            }
        }
    }

    fun getHighlight(id: String): EpubHighlight? {
        return _originHighlights.firstOrNull { it.highlightId == id }?.toEpubHighlight()
    }

    val id: String
        get() = currentChildRecordUiState.id

    /**
     * Clears the selection on every chip but keeps each chip's enabled state, which makes the
     * filter query an empty string.
     */
    fun resetHighlightFilters() {
        _highlightFilters.update { list ->
            list.map { filter ->
                filter.copy(
                    isSelected = false
                )
            }
        }
    }

    fun setBookmarkOrder(order: String) {
        _bookmarkOrder.value = order
    }

    fun setChildRecordUiState(state: EpubChildRecordUiState) {
        currentChildRecordUiState = state
    }

    /**
     * Replaces the one chip that has the same highlight type as state, and keeps the others in
     * place.
     */
    fun setHighlightFilter(state: EpubChipUiState) {
        val updatedStates = _highlightFilters.value.toMutableList()

        val index = updatedStates.indexOfFirst {
            it.highlightType == state.highlightType
        }

        // Returns without change when no chip has that type, which is always the case before the
        // chip list is built.
        if (index == -1) return

        updatedStates[index] = state
        _highlightFilters.value = updatedStates
    }

    fun setHighlightOrder(order: String) {
        _highlightOrder.value = order
    }

    fun setParentRecordUiState(state: EpubParentRecordUiState) {
        currentParentRecordUiState = state
    }

    /**
     * Sets the memo on the bookmark whose id is in currentChildRecordUiState, in the cache and,
     * for the current clip, in the local store, then re-sends its group.
     */
    fun updateBookmarkMemo(memo: String) {
        viewModelScope.launch {
            _originBookmarks.firstOrNull { it.bookmarkId == currentChildRecordUiState.id }?.let { eb ->
                if (eb.clipCode == EpubCheckManager.getClipCode()) {
                    insertEpubBookmarkUseCase(eb.toEpubBookMarkModel().copy(memo = memo))
                }
                _originBookmarks.indexOf(eb).let { index ->
                    _originBookmarks[index] = eb.copy(memo = memo).apply { parentIndex = eb.parentIndex }
                }
                val copyList = getBookmarkModelList(eb.parentIndex)
                // Logs the group list exactly as it is about to be sent.
                Logger.log(copyList.toString())
                internalUpdateBookmarks(eb.clipCode ?: "", chapter, copyList, chapterTitle)
                    ?.let { _bookmarkResponse.tryEmit(it) }
            }
        }
    }

    /**
     * Highlight version of updateBookmarkMemo: it uses the current child id, writes the local
     * store only for the current clip, then re-sends and emits the group.
     */
    fun updateHighlightMemo(memo: String) {
        viewModelScope.launch {
            _originHighlights.firstOrNull { it.highlightId == currentChildRecordUiState.id }?.let { eh ->
                if (eh.clipCode == EpubCheckManager.getClipCode()) {
                    insertEpubHighlightUseCase(eh.toEpubHighlight().copy(memo = memo))
                }
                _originHighlights.indexOf(eh).let { index ->
                    _originHighlights[index] = eh.copy(memo = memo)
                }
                internalUpdateHighlights(
                    eh.clipCode ?: "",
                    chapter,
                    getHighlightChapterChildList(eh.parentIndex),
                    chapterTitle
                )?.let { _highlightResponse.tryEmit(it) }
            }
        }
    }

    /**
     * Loads every bookmark group in the given order, refills the flat cache with group indexes,
     * and publishes the groups to bookmarks.
     */
    fun getBookmarks(order: String) {
        if (Utils.isOffLineMode()) {
            viewModelScope.launch {
                // Offline, "chapter" uses the chapter-grouped query and any other order uses the
                // recent one.
                val response: List<EpubRecordResponse<EpubBookmark>> =
                    if (order == "chapter") {
                        getEpubBookmarksByChapterUseCase(epubManager.bookId, userId)
                    } else {
                        getEpubBookmarksByRecentUseCase(epubManager.bookId, userId)
                    }

                // Local models are converted to DTOs so both paths fill the cache with the same
                // type.
                val result = response.map { recentResponse->
                    val item = recentResponse.data?.map { toEpubBookmarkDto(it) }
                    EpubRecordResponse<EpubBookmarkDto>(item, recentResponse.chapter, recentResponse.count, recentResponse.title)
                }

                // The cache is cleared only after the query returns, so the old entries stay
                // usable while the load is running.
                _originBookmarks.clear()
                result.forEachIndexed { index, parentRecord ->
                    _originBookmarks.addAll(
                        parentRecord.data?.onEach { it.parentIndex = index } ?: emptyList()
                    )
                }
                _bookmarks.value = result.map { it.bookmarkToEpubParentRecordUiState() }
            }
        } else {
            // Online, the result arrives in the callback; the calling thread does not wait for it.
            APIGetBookmarks.Request().send(
                this,
                epubManager.bookId,
                order,
                object : APIClient.Result<List<EpubRecordResponse<EpubBookmarkDto>>> {
                    // A failed request leaves the cache and the published groups unchanged.
                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }

                    override fun onSuccess(code: Int, response: List<EpubRecordResponse<EpubBookmarkDto>>?) {
                        // Each DTO is stamped with the position of its group, the key
                        // getBookmarkModelList filters on.
                        _originBookmarks.clear()
                        response?.forEachIndexed { index, response ->
                            _originBookmarks.addAll(
                                response.data?.onEach {
                                    it.parentIndex = index
                                } ?: emptyList()
                            )
                        }
                        // A null body clears the cache and publishes an empty list.
                        _bookmarks.value = response?.map { it.bookmarkToEpubParentRecordUiState() } ?: emptyList()
                    }
                }
            )
        }
    }

    /**
     * Loads highlight groups in the given order, limited by filter, which has the form built by
     * buildHighlightFilterQuery.
     */
    fun getHighlights(order: String, filter: String) {
        if (Utils.isOffLineMode()) {
            viewModelScope.launch {
                // An empty filter means no chip is selected, and it is treated as all five types
                // rather than none.
                val typeItems = if (filter.isEmpty()){
                     listOf(
                        EpubHighlightType.Yellow.name,
                        EpubHighlightType.Green.name,
                        EpubHighlightType.Blue.name,
                        EpubHighlightType.Pink.name,
                        EpubHighlightType.UnderLine.name
                    )
                } else {
                    // Any leading or trailing '&' is stripped before splitting, so "Yellow&Pink&"
                    // gives ["Yellow", "Pink"].
                    filter.removePrefix("&").removeSuffix("&").split("&")
                }
                
                val response: List<EpubRecordResponse<EpubHighlight>> =
                    if (order == "chapter") {
                        getEpubHighlightsByChapterUseCase(
                            bookId = epubManager.bookId,
                            userId = userId,
                            highlightTypes = typeItems
                        )
                    } else {
                        getEpubHighlightsByRecentUseCase(
                            bookId = epubManager.bookId,
                            userId = userId,
                            highlightTypes = typeItems
                        )
                    }

                val result = response.map { recentResponse->
                    val item = recentResponse.data?.map { toEpubHighlightDto(it) }
                    EpubRecordResponse<EpubHighlightDto>(item, recentResponse.chapter, recentResponse.count, recentResponse.title)
                }

                // The group position is stamped on each highlight as parentIndex, the key that
                // getHighlightChapterChildList filters on when one chapter group is rebuilt.
                // Cleared only here, after the query, so overlapping reloads don't both append.
                _originHighlights.clear()
                result.forEachIndexed { index, parentRecord ->
                    _originHighlights.addAll(
                        parentRecord.data?.onEach { it.parentIndex = index } ?: emptyList()
                    )

                }

                _highlights.value = result.map { it.highlightToEpubParentRecordUiState()
                }
            }
        } else {
            // Online, the filter string goes to the server unchanged, and the server applies it.
            APIGetHighlights.Request().send(
                this,
                filter,
                epubManager.bookId,
                order,
                object : APIClient.Result<List<EpubRecordResponse<EpubHighlightDto>>> {
                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }

                    override fun onSuccess(
                        code: Int,
                        response: List<EpubRecordResponse<EpubHighlightDto>>?
                    ) {
                        // The cache is refilled with group indexes exactly as in the offline path,
                        // so later edits work the same in both modes.
                        _originHighlights.clear()
                        response?.forEachIndexed { index, parentRecord ->
                            _originHighlights.addAll(
                                parentRecord.data?.onEach { it.parentIndex = index } ?: emptyList()
                            )
                        }
                        _highlights.value = response?.map { it.highlightToEpubParentRecordUiState() } ?: emptyList()
                    }
                })
        }
    }

    /**
     * Refreshes the bookmark and highlight totals; only the server response supplies the hot
     * highlight count.
     */
    fun getRecordCount() {
        if (Utils.isOffLineMode()) {
            viewModelScope.launch {
                // The two local counts are read one after the other, and the state is written once
                // both are known.
                val highlightCount = getTotalHighlightsCountUseCase(bookId, userId)
                val bookmarkCount = getTotalBookmarksCountUseCase(bookId, userId)
                _recordCount.update {
                    EpubRecordCountUiState(
                        bookmarkCount = bookmarkCount,
                        highlightCount = highlightCount
                    )
                }
            }
        } else {
            APIGetRecordCount.Request().send(
                this,
                epubManager.bookId,
                object : APIClient.Result<EpubRecordCountDto> {
                    // A null body leaves the counts unchanged; a null field in the body becomes 0.
                    override fun onSuccess(code: Int, response: EpubRecordCountDto?) {
                        response?.let {
                            _recordCount.update {
                                EpubRecordCountUiState(
                                    bookmarkCount = response.bookmarkCount ?: 0,
                                    highlightCount = response.highlightCount ?: 0,
                                    hotHighlightCount = response.famousHighlightCount ?: 0
                                )
                            }
                        }
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                })
        }
    }

    /**
     * Rebuilds all five color chips from the highlight colors saved locally for this book, clip
     * and user.
     */
    private fun setHighlightFilter() {
        // 하이라이트 색상 필터 업데이트
        viewModelScope.launch {
            val highlights = getSavedEpubHighlightColorTypesUseCase(
                bookId = bookId,
                clipCode = clipCode,
                userId = userId
            )
            // The chip labels, types and icons are three parallel lists, and the same index picks
            // one entry from each, so their orders must stay aligned.
            val filterColors = listOf("그린", "옐로", "블루", "핑크", "밑줄")
            val filterTypeStates = listOf(
                EpubHighlightType.Green,
                EpubHighlightType.Yellow,
                EpubHighlightType.Blue,
                EpubHighlightType.Pink,
                EpubHighlightType.UnderLine
            )
            val drawableIds = listOf(
                R.drawable.ic_epub_highlight_green,
                R.drawable.ic_epub_highlight_yellow,
                R.drawable.ic_epub_highlight_blue,
                R.drawable.ic_epub_highlight_pink,
                R.drawable.ic_underline
            )

            // Builds the chips in the fixed order Green, Yellow, Blue, Pink, UnderLine.
            val chipStates = (0 until 5).fold(ArrayList<EpubChipUiState>()) { resultList, index ->
                resultList += EpubChipUiState(
                    isSelected = _highlightFilters.value.isNotEmpty() && highlights.contains(filterTypeStates[index]),
                    isEnabled = highlights.contains(filterTypeStates[index]),
                    chipText = filterColors[index],
                    highlightType = filterTypeStates[index],
                    chipIcon = drawableIds[index]
                )
                resultList
            }

            // The whole list is replaced, which triggers highlightQuery once with the new
            // selection.
            _highlightFilters.update { chipStates }

        }
    }

    /** The current book's content id, 0 when none is open (the record tab's viewer intent). */
    fun contentId(): Int = epubCheckManager.currentContent()?.id ?: 0
}
