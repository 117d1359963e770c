/*
 * Holds the one bookmark and one highlight that a memo screen works on. The UI reads them through
 * the read-only flows, and the memo job classes in this package write them through the internal
 * ones. deleteMemo calls the matching use case with the book id, the memo id and the stored user
 * id, and replaces that state with the result. updateMemo passes the edit to
 * HighlightUpdateCoroutine. Every request runs in viewModelScope, so it is cancelled along with
 * the view model.
 */
package app.epub.annotation

import androidx.lifecycle.viewModelScope
import app.detail4.RequestTrackingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager

class EpubMemoViewModel(
    val epubManager: EpubManager,
    val bookmarkUseCase: GetEpubBookmarkUseCase,
    val highlightUseCase: GetEpubHighlightUseCase,
    val insertHighlightUseCase: InsertEpubHighlightUseCase
) : RequestTrackingViewModel() {
    /**
     * Null until a use case result is stored.
     */
    private val _bookmarks = MutableStateFlow<EpubBookmark?>(null)
    val bookmarks = _bookmarks.asStateFlow()
    /** The loaded bookmark, as the memo jobs (BookmarkLoadCoroutine) replace it. */
    internal val bookmarkState get() = _bookmarks

    private val _highlights = MutableStateFlow<EpubHighlight?>(null)
    val highlights = _highlights.asStateFlow()
    /** The loaded highlight, as the memo jobs (HighlightLoadCoroutine, HighlightUpdateCoroutine) use it. */
    internal val highlightState get() = _highlights

    fun deleteMemo(type: EpubMemoType) {
        // The memo type decides which state is replaced, and the other flow keeps its value.
        when (type) {
            is EpubMemoType.BookmarkMemo -> viewModelScope.launch {
                _bookmarks.value = bookmarkUseCase(epubManager.bookId, type.id, Pref.welaaaUserId)
            }

            is EpubMemoType.HighlightMemo -> viewModelScope.launch {
                _highlights.value = highlightUseCase(epubManager.bookId, type.id, Pref.welaaaUserId)
            }
        }
    }

    /** Saves [memo] as the loaded highlight's memo; nothing happens while no highlight is loaded. */
    fun updateMemo(memo: String) {
        // This runs in a new coroutine, so the call returns before the memo is saved.
        viewModelScope.launch { HighlightUpdateCoroutine(this@EpubMemoViewModel, memo).run() }
    }
}
