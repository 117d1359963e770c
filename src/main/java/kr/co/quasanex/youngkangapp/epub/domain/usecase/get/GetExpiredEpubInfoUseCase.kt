/*
 * Checks a single book against a timestamp through the local repository.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetExpiredEpubInfoUseCase(private val repository: EpubLocalRepository) {
    /**
     * Unlike the list variant, timeStamp has no default, and the return type is inferred from
     * getExpiredEpubInfo.
     */
    suspend operator fun invoke(timeStamp: Long, bookId: String) =
        repository.getExpiredEpubInfo(timeStamp, bookId)
}
