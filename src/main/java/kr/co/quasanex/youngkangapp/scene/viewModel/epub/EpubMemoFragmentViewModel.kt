/*
 * Loads one highlight or one bookmark for the memo screen and saves an edited memo onto the loaded
 * highlight. setMemoType picks the record kind, and the matching fetch runs in viewModelScope and
 * writes its result into a StateFlow the screen observes. saveHighlightMemo reads the highlight
 * flow, so it has an effect only after a highlight fetch has completed.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class EpubMemoFragmentViewModel(
    private val epubManager: EpubManager,
    private val getEpubBookmarkUseCase: GetEpubBookmarkUseCase,
    private val getHighlightUseCase: GetEpubHighlightUseCase,
    private val insertEpubHighlightUseCase: InsertEpubHighlightUseCase
): WelaaaBaseViewModel() {

    /**
     * Both ids are getters, so each fetch reads the current book from epubManager and the current
     * user from Pref when it runs, not when the view model is built.
     */
    private val bookId get() = epubManager.bookId
    private val userId get() = Pref.welaaaUserId

    /**
     * Holds null until a highlight fetch has stored its result.
     */
    private val _highlight = MutableStateFlow<EpubHighlight?>(null)
    val highlight: StateFlow<EpubHighlight?> = _highlight.asStateFlow()

    private val _bookmark = MutableStateFlow<EpubBookmark?>(null)
    val bookmark: StateFlow<EpubBookmark?> = _bookmark.asStateFlow()

    private fun internalGetBookmark(bookmarkId: String) {
        viewModelScope.launch {
            _bookmark.update {
                getEpubBookmarkUseCase.invoke(bookId = bookId, bookmarkId = bookmarkId, userId = userId)
            }
        }
    }

    private fun internalGetHighlight(highlightId: String) {
        viewModelScope.launch {
            _highlight.update {
                getHighlightUseCase.invoke(bookId = bookId, highlightId = highlightId, userId = userId)
            }
        }
    }

    /**
     * Hands a copy of the loaded highlight with the new memo to the insert use case. If nothing is
     * loaded yet, the call does nothing, and the flow keeps the old memo.
     */
    fun saveHighlightMemo(memo: String) {
        viewModelScope.launch {
            _highlight.value?.let { highlight ->
                insertEpubHighlightUseCase.invoke(
                    highlight = highlight.copy(memo = memo)
                )
            }
        }
    }

    fun setMemoType(type: EpubMemoType) {
        when (type) {
            is EpubMemoType.HighlightMemo -> internalGetHighlight(type.id)
            is EpubMemoType.BookmarkMemo -> internalGetBookmark(type.id)
        }
    }

}
