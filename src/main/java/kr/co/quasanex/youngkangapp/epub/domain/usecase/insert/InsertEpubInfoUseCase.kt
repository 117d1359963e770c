/*
 * Passes book info to the local repository's insertEpubInfo through a suspend invoke, so it must
 * run inside a coroutine.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.insert

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class InsertEpubInfoUseCase(private val repository: EpubLocalRepository) {
    suspend operator fun invoke(info : EpubInfo) = repository.insertEpubInfo(info)
}
