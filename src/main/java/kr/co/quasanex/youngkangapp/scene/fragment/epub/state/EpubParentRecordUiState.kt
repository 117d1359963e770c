/*
 * Holds a chapter group in a record list: chapter number, title, a count as text, an expand flag
 * and child rows. Two extension functions build it from a record response of bookmarks or of
 * highlights. Each maps every item to a child row, starts the group expanded, and turns a missing
 * chapter, title or item list into 0, empty text or an empty list.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse

data class EpubParentRecordUiState(
    val chapter: Int = 0,
    val chapterTitle: String = "",
    val isExpand: Boolean = false,
    val count: String = "",
    val orderBy: String = "chapter",
    val children: List<EpubChildRecordUiState> = emptyList()
) {
    companion object {
        /** A highlight chapter group as the list shows it. */
        fun from(response: EpubRecordResponse<EpubHighlightDto>) = response.highlightToEpubParentRecordUiState()
    }
}

internal fun EpubRecordResponse<EpubBookmarkDto>.bookmarkToEpubParentRecordUiState(): EpubParentRecordUiState = EpubParentRecordUiState(
    chapter = chapter ?: 0,
    chapterTitle = title ?: "",
    isExpand = true,
    count = count.toString(),
    children = data?.mapIndexed { index, bookmarkDto -> bookmarkDto.toEpubChildRecordUiState(index, index != data?.lastIndex) } ?: emptyList()
)

internal fun EpubRecordResponse<EpubHighlightDto>.highlightToEpubParentRecordUiState(): EpubParentRecordUiState = EpubParentRecordUiState(
    chapter = chapter ?: 0,
    chapterTitle = title ?: "",
    isExpand = true,
    count = if ((count ?: 0) >= 1000) "999+" else count.toString(),
    children = data?.mapIndexed { index, highlightDto -> highlightDto.toEpubChildRecordUiState(index, index != data?.lastIndex) } ?: emptyList()
)
