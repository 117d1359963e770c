/*
 * Fetches bookmarks either for one chapter as a flat list, or for a whole book grouped by chapter.
 * The grouped overload buckets the repository's list by chapter number and wraps each bucket in an
 * EpubRecordResponse.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubBookmarksByChapterUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke(clipCode: String, chapter: Int, userId: String): List<EpubBookmark> {
        return repository.getEpubBookmarksByChapter(clipCode, chapter, userId)
    }

    suspend operator fun invoke(
        bookId: String,
        userId: String
    ): List<EpubRecordResponse<EpubBookmark>> {
        val bookMarks = repository.getBookmarksByChapter(bookId, userId)
        // Buckets are sorted by chapter ascending while each keeps repository order, so bookmarks
        // in chapters 3, 1, 3 give chapter 1 with size 1, then chapter 3 with size 2.
        return bookMarks.groupBy { it.chapter }
            .toSortedMap()
            .map {
                // Each record gets the bucket, its chapter, its size and the first item's
                // chapterTitle, or an empty string if that title is null.
                EpubRecordResponse(
                    it.value,
                    it.key,
                    it.value.size,
                    it.value.getOrNull(0)?.chapterTitle ?: ""
                )
            }
    }
}
