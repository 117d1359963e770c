/*
 * Clears all stored book info through the local repository, taking no book or user filter.
 */
package kr.co.quasanex.youngkangapp.epub.domain.usecase.delete

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository

class DeleteAllEpubInfoUseCase(
    private val repository: EpubLocalRepository,
) {
    suspend operator fun invoke() {
        repository.deleteAllEpubInfo()
    }
}
