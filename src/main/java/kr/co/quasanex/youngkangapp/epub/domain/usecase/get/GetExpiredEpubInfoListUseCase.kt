/*
 * Asks the local repository for the EpubInfo records judged expired against a timestamp.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetExpiredEpubInfoListUseCase(private val repository: EpubLocalRepository) {
    /**
     * timeStamp defaults to the current epoch milliseconds, evaluated anew on each call rather
     * than once.
     */
    suspend operator fun invoke(timeStamp: Long = System.currentTimeMillis()): List<EpubInfo> =
        repository.getExpiredEpubInfoList(timeStamp)
}
