/*
 * Each invoke builds a new object, and caching is left to the lazy holders that call it, such as
 * keyboardLazy, which the factory reads back. The factory's create ignores modelClass and always
 * returns an EpubMemoViewModel cast to T.
 */
package app.badge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.epub.annotation.EpubMemoViewModel
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager

/**
 * MemoEditDialog's lazy parts: kind 0 builds its local repository (the dialog must be attached),
 * any other kind the memo view model's factory, whose use cases share that repository.
 */
class KeyboardFragment(private val dialog: MemoEditDialog, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // requireContext throws when the dialog is not attached, so this lazy must first be read
        // after attachment.
        0 -> EpubLocalRepositoryImpl(LocalDataSource.getInstance(dialog.requireContext()))
        else -> object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Reading through keyboardLazy gives all three use cases the dialog's single
                // repository. The cast fails if keyboardLazy was built with a kind other than 0.
                val repository = dialog.keyboardLazy.value as EpubLocalRepository
                return EpubMemoViewModel(
                    EpubManager.getInstance(),
                    GetEpubBookmarkUseCase(repository),
                    GetEpubHighlightUseCase(repository),
                    InsertEpubHighlightUseCase(repository)
                ) as T
            }
        }
    }
}
