/*
 * Builds the fragment's view model from shared manager objects plus one use case per bookmark or
 * highlight operation, all wrapping the fragment's repository. Every use case reads
 * fragment.repository, so the repository must be ready before create runs.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import epubcheck.EpubCheckManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubHighlightSaveLoadManager
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubFragmentViewModel

/**
 * EpubFragmentViewModel Factory 입니다.
 *
 */
internal class EpubFragmentViewModelFactory(private val fragment: EpubFragment) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so callers must request only EpubFragmentViewModel; the cast to T is
     * unchecked and any other type fails where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val epubManager: EpubManager = EpubManager.getInstance()
        // A Kotlin object used as a value, so this one instance is shared with every view model
        // the factory creates; the HTML and highlight save/load managers below work the same way.
        val epubCheckManager: EpubCheckManager = EpubCheckManager
        val epubHtmlManager: EpubHtmlManager = EpubHtmlManager
        val epubHighlightSaveLoadManager: EpubHighlightSaveLoadManager =
            EpubHighlightSaveLoadManager
        val epubSettingManager: EpubSettingManager = EpubSettingManager.getInstance()
        // Each create call builds a fresh set of use cases, and every one of them wraps the same
        // fragment.repository.
        val insertEpubBookmarkUseCase = InsertEpubBookmarkUseCase(
            repository = fragment.repository
        )
        val insertEpubHighlightUseCase = InsertEpubHighlightUseCase(
            repository = fragment.repository
        )
        val getEpubBookmarksUseCase = GetEpubBookmarksUseCase(
            repository = fragment.repository
        )
        val getEpubHighlightsUseCase = GetEpubHighlightsUseCase(
            repository = fragment.repository
        )
        val getEpubHighlightUseCase = GetEpubHighlightUseCase(
            repository = fragment.repository
        )
        val getTotalBookmarksCountUseCase = GetTotalBookmarksCountUseCase(
            repository = fragment.repository
        )
        val getTotalHighlightsCountUseCase = GetTotalHighlightsCountUseCase(
            repository = fragment.repository
        )
        val deleteEpubHightlightUseCase = DeleteEpubHighlightUseCase(
            repository = fragment.repository
        )
        val deleteEpubBookmarkUseCase = DeleteEpubBookmarkUseCase(
            repository = fragment.repository
        )
        // Kotlin allows positional arguments after named ones only while each named one sits at
        // its own position. So the five managers and the seven positional use cases must keep
        // exactly this order to match the constructor. Only the two named delete use cases at the
        // end could move.
        return EpubFragmentViewModel(
            epubManager = epubManager,
            epubCheckManager = epubCheckManager,
            epubSettingManager = epubSettingManager,
            epubHtmlManager = epubHtmlManager,
            epubHighlightSaveLoadManager = epubHighlightSaveLoadManager,
            insertEpubHighlightUseCase,
            insertEpubBookmarkUseCase,
            getEpubHighlightsUseCase,
            getEpubHighlightUseCase,
            getEpubBookmarksUseCase,
            getTotalBookmarksCountUseCase,
            getTotalHighlightsCountUseCase,
            deleteEpubHighlightUseCase = deleteEpubHightlightUseCase,
            deleteEpubBookmarkUseCase = deleteEpubBookmarkUseCase
        ) as T
    }
}
