/*
 * Builds the grouped highlight records for the record list. It turns the color filter into type
 * names, loads groups ordered by chapter or by recency, and converts each highlight to a DTO
 * tagged with its group's index. highlightDtos is cleared first and refilled as one flat list,
 * then the groups are published to recordsState.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

suspend fun EpubAnnotationViewModel.refreshRecords(colors: String, sort: String) {
    highlightDtos.clear()

    // 색상 필터가 없으면 전체 하이라이트 유형 사용
    val colorList = if (colors.isEmpty()) {
        listOf(
            EpubHighlightType.Yellow.name,
            EpubHighlightType.Green.name,
            EpubHighlightType.Blue.name,
            EpubHighlightType.Pink.name,
            EpubHighlightType.UnderLine.name,
        )
    } else {
        // colors is an &-separated string with optional leading and trailing &, so "&Yellow&Blue&"
        // becomes [Yellow, Blue]. A bare "&" yields [""], not the full set of types.
        colors.removePrefix("&").removeSuffix("&").split("&")
    }

    // Any sort value other than "chapter", including an empty one, falls back to the recent
    // ordering.
    val list: List<EpubRecordResponse<EpubHighlight>> = if (sort == "chapter") {
        highlightsByChapterUseCase(bookId = epubManager.bookId, userId = Pref.welaaaUserId, highlightTypes = colorList)
    } else {
        highlightsByRecentUseCase(bookId = epubManager.bookId, userId = Pref.welaaaUserId, highlightTypes = colorList)
    }

    val records = list.map {
        val data = it.data?.map { item -> toHighlightDto(item) }
        EpubRecordResponse(
            data = data,
            chapter = it.chapter,
            count = it.count,
            title = it.title
        )
    }
    // apply sets parentIndex on each DTO in place, so a value of 2 points to the third group in
    // records.
    records.forEachIndexed { index, epubRecordResponse ->
        highlightDtos.addAll(epubRecordResponse.data?.map { it.apply { this.parentIndex = index } } ?: emptyList())
    }
    recordsState.update {
        records.map { EpubHighlightAnalyzeModel.from(it) }
    }
}
