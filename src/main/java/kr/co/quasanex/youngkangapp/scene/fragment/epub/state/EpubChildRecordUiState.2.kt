package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import androidx.annotation.DrawableRes
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * One row in the reading-record list, built from either a bookmark or a highlight. Defaults keep
 * every field non-null, so a missing source value shows as empty text or zero.
 */
data class EpubChildRecordUiState(
    val id: String = "",
    val clipCode: String = "",
    val date: String = "",
    val content: String = "",
    val memo: String = "",
    val backgroundRes: Int = 0,
    val iconTopMargin: Float = 0f,
    val page: Int = 0,
    val chapter: Int = 0,
    val percent: Int = 0,
    val isDividerVisible: Boolean = false,
    val viewType: Int = 2,
    val isHighlight: Boolean = false,
    val isSelected: Boolean = false
)

/**
 * Maps a bookmark to a row, with `index` stored as its chapter. The bookmark icon sits 19 units
 * from the top, and the row uses view type 2.
 */
internal fun EpubBookmarkDto.toEpubChildRecordUiState(index: Int, isDividerVisible: Boolean): EpubChildRecordUiState {
    return EpubChildRecordUiState(
        id = this.bookmarkId ?: "",
        clipCode = this.clipCode ?: "",
        // Drops the last three characters of the timestamp
        date = this.createdAt?.substring(0, this.createdAt.length - 3) ?: "",
        content = this.content ?: "",
        memo = this.memo ?: "",
        backgroundRes = R.drawable.ic_bookmark,
        iconTopMargin = 19f,
        page = this.page ?: 0,
        chapter = index,
        percent = this.percent ?: 0,
        isDividerVisible = isDividerVisible,
        viewType = 2,
        isHighlight = true,
    )
}

/**
 * Maps a highlight to a row with view type 8. The icon and its top margin follow the highlight
 * style, and a null style is converted from an empty string.
 */
internal fun EpubHighlightDto.toEpubChildRecordUiState(index: Int, isDividerVisible: Boolean): EpubChildRecordUiState {
    val epubHighlightType = EpubHighlightType.convertStringToEpubHighlightType(this.style ?: "")

    return EpubChildRecordUiState(
        id = this.highlightId ?: "",
        clipCode = this.clipCode ?: "",
        // Drops the last three characters of the timestamp
        date = this.createdAt?.substring(0, this.createdAt.length - 3) ?: "",
        content = this.content ?: "",
        memo = this.memo ?: "",
        backgroundRes = getHighlightDrawable(epubHighlightType),
        iconTopMargin = getHighlightIconTopMargin(epubHighlightType),
        page = this.page ?: 0,
        chapter = index,
        percent = this.percent ?: 0,
        isDividerVisible = isDividerVisible,
        viewType = 8
    )
}

/**
 * Underline and any style not listed here share the underline icon, so an unknown style still gets
 * a drawable.
 */
@DrawableRes
private fun getHighlightDrawable(epubHighlightType: EpubHighlightType): Int = when (epubHighlightType) {
    is EpubHighlightType.Pink -> R.drawable.ic_highlight_pink
    is EpubHighlightType.Blue -> R.drawable.ic_highlight_blue
    is EpubHighlightType.Green -> R.drawable.ic_highlight_green
    is EpubHighlightType.Yellow -> R.drawable.ic_highlight_yellow
    is EpubHighlightType.UnderLine -> R.drawable.ic_highlight_underline
    else -> R.drawable.ic_highlight_underline
}

/**
 * Underline icons sit 28 units from the top and every other style sits at 21.
 */
private fun getHighlightIconTopMargin(epubHighlightType: EpubHighlightType): Float = when (epubHighlightType) {
    is EpubHighlightType.UnderLine -> 28f
    else -> 21f
}
