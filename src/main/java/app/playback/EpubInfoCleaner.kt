package app.playback

import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookInfoUseCase

internal class EpubInfoCleaner {
    suspend fun clean() {
        val epub = EpubSession.instance
        val useCase = epub.getEpubInfoUseCase()
        val id = epub.contents?.code ?: ""
        val bookInfo = useCase(id)
        // A null record or an empty fileCode both mean no file of the book remains.
        val isAnyFileOfTheBookRemaining = (bookInfo?.fileCode ?: "").isNotEmpty()
        if (isAnyFileOfTheBookRemaining) return // Keep the book info.

        // If no file of the book remains, remove its local data.
        val epub2 = EpubSession.instance
        val useCase2 = DeleteBookInfoUseCase(epub2.epubRepository.value as EpubLocalRepositoryImpl)
        // Deletes by the same code used for the lookup, with an empty string when there are no
        // contents.
        useCase2(epub2.contents?.code ?: "")
    }
}
