/*
 * Builds OfflineLibraryViewModel by hand for a ViewModelProvider. Each create call makes a new
 * epub local repository over the LocalDataSource for the application context. That one repository
 * is handed to every epub use case, next to ProgressManager, the TotalLocalUseCase object and the
 * local-user use case.
 */
package app.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.detail4.OfflineLibraryViewModel
import app.epub.viewer2.ProgressManager
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookHistoryUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetExpiredEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity

/** Builds the downloaded-library view model (offline screen, library download list) on the epub local repository. */
class OfflineLibraryViewModelFactory(private val activity: android.content.Context) : ViewModelProvider.Factory {

    /**
     * create ignores modelClass and always builds an OfflineLibraryViewModel, so it only holds
     * when the provider asks for that class or a supertype; the unchecked cast to T cannot check
     * this.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // One repository per create call, passed to all seven epub use cases below so they work on
        // the same object.
        val repository = EpubLocalRepositoryImpl(LocalDataSource.getInstance(activity.applicationContext))
        // ProgressManager and the local-user use case come from their getInstance/instance
        // accessors, not from this repository.
        return OfflineLibraryViewModel(
            ProgressManager.getInstance(),
            TotalLocalUseCase,
            GetEpubInfoListUseCase(repository),
            GetEpubInfoUseCase(repository),
            DeleteBookInfoUseCase(repository),
            DeleteBookHistoryUseCase(repository),
            GetLocalUserUseCase.instance(LocalRepository.instance()),
            GetTotalHighlightsUseCase(repository),
            GetTotalBookmarksUseCase(repository),
            GetExpiredEpubInfoListUseCase(repository)
        ) as T
    }
}
