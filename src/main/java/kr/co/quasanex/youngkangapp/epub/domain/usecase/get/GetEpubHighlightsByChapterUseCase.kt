/*
 * Fetches highlights either for one chapter as a flat list, or for a whole book grouped by
 * chapter. In the grouped overload the repository also receives the highlight type list, and each
 * bucket becomes an EpubRecordResponse.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubHighlightsByChapterUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(
        clipCode: String,
        chapter: Int,
        userId: String
    ): List<EpubHighlight> {
        return repository.getEpubHighlightsByChapter(clipCode, chapter, userId)
    }

    suspend operator fun invoke(
        bookId: String,
        userId: String,
        highlightTypes: List<String>
    ): List<EpubRecordResponse<EpubHighlight>> {
        val highlights = repository.getHighlightByChapter(bookId, userId, highlightTypes)

        // Sorting by chapter orders buckets ascending, so highlights in chapters 5, 2, 5 yield
        // chapter 2 (size 1) before chapter 5 (size 2).
        return highlights.groupBy { it.chapter }
            .toSortedMap()
            .map {
                // The record holds the bucket, its chapter, its size and the first highlight's
                // chapterTitle, falling back to an empty string when that is null.
                EpubRecordResponse(
                    it.value,
                    it.key,
                    it.value.size,
                    it.value.getOrNull(0)?.chapterTitle ?: ""
                )
            }
    }
}
