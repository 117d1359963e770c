/*
 * Maps a highlight DTO into the child record state for the hot-highlight list. Each null field
 * becomes zero or an empty string, and the save count becomes a label.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto

/**
 * Counts below 10, null included, get a fixed under-ten label; larger counts go through
 * Utils.formatNumberComma with the saved suffix.
 */
fun EpubHighlightDto.toEpubHotHighlightChildRecordUiState(index: Int, isShowShare: Boolean = false, backgroundUrl: String? = null, viewType: Int = 0): EpubHotHighlightChildRecordUiState {
    return EpubHotHighlightChildRecordUiState(
        index = index,
        content = content.orEmpty(),
        saveCountText = if ((saveCount ?: 0) >= 10) "${Utils.formatNumberComma(saveCount ?: 0)}회 저장" else "10회 미만 저장",
        percent = percent ?: 0,
        startOffset = startOffset ?: 0,
        endOffset = endOffset ?: 0,
        chapter = chapter ?: 0,
        page = page ?: 0,
        href = href.orEmpty(),
        clipCode = clipCode.orEmpty(),
        chapterTitle = chapterTitle.orEmpty(),
        highlightId = highlightId.orEmpty(),
        isShowShare = isShowShare,
        backgroundUrl = backgroundUrl,
        viewType = viewType
    )
}
