/*
 * Builds the LocalViewModel for a ContentRecyclerViewFragment. The epub info, delete, highlight
 * and bookmark use cases all read from the fragment's repository, while the local user lookup
 * reads from LocalRepository.instance(). The progress manager, EpubHistoryManager,
 * EpubOffLineAdapter and TotalLocalUseCase are existing objects handed over rather than created
 * here. Each create call builds a fresh set of use cases.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import viewer.EpubHistoryManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookHistoryUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteBookInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsUseCase
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubOffLineAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.ProgressManager
import kr.co.quasanex.youngkangapp.scene.viewModel.LocalViewModel

class LocalViewModelFactory(private val fragment: ContentRecyclerViewFragment) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted: the result is always a LocalViewModel cast to T, so this
     * factory fits only requests for LocalViewModel, and any other class fails with
     * ClassCastException where the caller uses it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val progressManager = ProgressManager.getInstance()
        val adapter = EpubOffLineAdapter
        val totalLocalUseCase = TotalLocalUseCase
        // fragment.repository is read when create runs, so it must be set before the ViewModel is
        // first requested.
        val getEpubInfoListUseCase = GetEpubInfoListUseCase(fragment.repository)
        val getEpubInfoUseCase = GetEpubInfoUseCase(fragment.repository)
        val deleteBookInfoUseCase = DeleteBookInfoUseCase(fragment.repository)
        val deleteBookHistoryUseCase = DeleteBookHistoryUseCase(fragment.repository)
        val getLocalUserUseCase = GetLocalUserUseCase.instance(LocalRepository.instance())
        val getTotalHighlightsUseCase = GetTotalHighlightsUseCase(fragment.repository)
        val getTotalBookmarksUseCase = GetTotalBookmarksUseCase(fragment.repository)
        return LocalViewModel(EpubHistoryManager, progressManager, adapter, totalLocalUseCase, getEpubInfoListUseCase, getEpubInfoUseCase, deleteBookInfoUseCase, deleteBookHistoryUseCase, getLocalUserUseCase, getTotalHighlightsUseCase, getTotalBookmarksUseCase) as T
    }
}
