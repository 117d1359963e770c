/*
 * Factory that ignores the requested class and builds an EpubHotHighlightListFragmentViewModel
 * from the fragment's content data and repository plus the EpubManager and EpubSettingManager
 * instances.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubHotHighlightListFragmentViewModel

class ViewModelFactory(
    private val f: EpubHotHighlightListFragment
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted, and each call returns a new instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // All three use cases receive the same repository, read from the fragment at the moment
        // create runs.
        return EpubHotHighlightListFragmentViewModel(
            EpubManager.getInstance(),
            f.contentData,
            EpubSettingManager.getInstance(),
            GetTotalHighlightsCountUseCase(f.repository),
            GetEpubHighlightsUseCase(f.repository),
            InsertEpubHighlightUseCase(f.repository)
        ) as T
    }
}
