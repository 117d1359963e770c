/*
 * Reads the list of stored EpubInfo records from the local repository.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.get

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class GetEpubInfoListUseCase(private val repository: EpubLocalRepository) {
    /**
     * isShowPreview defaults to false, so a call with no argument passes false on to the
     * repository.
     */
    suspend operator fun invoke(isShowPreview: Boolean = false): List<EpubInfo> =
        repository.getEpubInfoList(isShowPreview)
}
