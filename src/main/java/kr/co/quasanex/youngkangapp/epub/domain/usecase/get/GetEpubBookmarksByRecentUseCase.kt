/*
 * Fetches bookmarks either for a createdAt value as a flat list, or for a whole book grouped by
 * creation day.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubBookmarksByRecentUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(
        clipCode: String,
        createdAt: String,
        userId: String
    ): List<EpubBookmark> {
        return repository.getEpubBookmarksByRecent(clipCode, createdAt, userId)
    }

    suspend operator fun invoke(
        bookId: String,
        userId: String
    ): List<EpubRecordResponse<EpubBookmark>> {
        val bookMarks = repository.getBookmarksByRecent(bookId, userId)
        // The day key is the text of createdAt before its first space, so "A B" and "A C" share
        // key "A"; a value with no space keys on itself, and groups keep first-seen order,
        // unsorted.
        return bookMarks.groupBy { it.createdAt.split(" ")[0] }.map {
            // No chapter is given here; the day key takes the title slot, after the bucket and its
            // size.
            EpubRecordResponse(
                it.value,
                null,
                it.value.size,
                it.key
            )
        }
    }
}
