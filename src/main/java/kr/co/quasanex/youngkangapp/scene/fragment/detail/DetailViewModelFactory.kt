/*
 * Builds the detail screen's view model from the owning fragment: its referer type plus three
 * highlight use cases that all share the fragment's repository.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.DetailViewModel

class DetailViewModelFactory(
    private val fragment: DetailFragment
): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is never checked: a DetailViewModel is always built and cast to
        // T. The fragment's refererType and repository must already be set when the provider calls
        // create, since they are read here.
        return  DetailViewModel(
            refererType = fragment.refererType,
            settingManager = EpubSettingManager.getInstance(),
            getTotalHighlightsCountUseCase = GetTotalHighlightsCountUseCase(fragment.repository),
            insertEpubHighlightUseCase = InsertEpubHighlightUseCase(fragment.repository),
            getEpubHighlightsUseCase = GetEpubHighlightsUseCase(fragment.repository),

            ) as T
    }
}
