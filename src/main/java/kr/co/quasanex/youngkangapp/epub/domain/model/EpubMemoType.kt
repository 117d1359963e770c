/*
 * Tags a memo as tied to either a bookmark or a highlight by its id, each carrying a back-button
 * type.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

sealed class EpubMemoType(open val backButtonType: Int) {
    data class BookmarkMemo(val id: String, override val backButtonType: Int) :
        EpubMemoType(backButtonType)

    data class HighlightMemo(val id: String, override val backButtonType: Int) :
        EpubMemoType(backButtonType)
}
