/*
 * Converts highlights between the nullable DTO and the EpubHighlight domain model. Reading fills
 * each missing field with an empty string or zero, so a round trip turns former nulls into those
 * defaults; neither direction carries saveCount or parentIndex.
 */
@file:JvmName("EpubHighlightDtoKt")

package kr.co.quasanex.youngkangapp.connection.model.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

fun EpubHighlightDto.toEpubHighlight(): EpubHighlight {
    // A null style falls back to "highlight_yellow" before the string is mapped to an
    // EpubHighlightType.
    return EpubHighlight(
        userId = userId ?: "",
        order = order ?: 0,
        highlightId = highlightId ?: "",
        bookId = bookId ?: "",
        memo = memo ?: "",
        content = content ?: "",
        style = EpubHighlightType.convertStringToEpubHighlightType(style ?: "highlight_yellow"),
        startOffset = startOffset ?: 0,
        endOffset = endOffset ?: 0,
        percent = percent ?: 0,
        createdAt = createdAt ?: "",
        chapter = chapter ?: 0,
        page = page ?: 0,
        href = href ?: "",
        chapterTitle = chapterTitle ?: "",
        clipCode = clipCode ?: ""
    )
}

fun EpubHighlight.toEpubHighlightDto(): EpubHighlightDto {
    // Style is written as the enum constant's name; saveCount is always null and parentIndex takes
    // its default 0.
    return EpubHighlightDto(
        userId = userId,
        order = order,
        highlightId = highlightId,
        bookId = bookId,
        memo = memo,
        content = content,
        style = style.name,
        startOffset = startOffset,
        endOffset = endOffset,
        percent = percent,
        createdAt = createdAt,
        chapter = chapter,
        page = page,
        href = href,
        chapterTitle = chapterTitle,
        clipCode = clipCode,
        saveCount = null
    )
}
