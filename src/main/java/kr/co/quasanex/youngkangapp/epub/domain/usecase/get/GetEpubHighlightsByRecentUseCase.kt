/*
 * Fetches highlights either for a createdAt value as a flat list, or for a whole book, filtered by
 * highlight types, grouped by creation day.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubHighlightsByRecentUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(
        clipCode: String,
        createdAt: String,
        userId: String
    ): List<EpubHighlight> {
        // This flat overload calls getEpubHighlights rather than a ByRecent repository method.
        return repository.getEpubHighlights(clipCode, createdAt, userId)
    }

    suspend operator fun invoke(
        bookId: String,
        userId: String,
        highlightTypes: List<String>
    ): List<EpubRecordResponse<EpubHighlight>> {
        val highlights = repository.getHighlightByRecent(bookId, userId, highlightTypes)

        // The key is createdAt up to its first space, so "A B" and "A C" land together; groups
        // stay in first-seen order and are not sorted.
        return highlights.groupBy { it.createdAt.split(" ")[0] }
            .map {
                // The chapter slot is null and the day key fills the title slot, after the bucket
                // and its size.
                EpubRecordResponse(
                    it.value,
                    null,
                    it.value.size,
                    it.key
                )
            }
    }
}
