/*
 * Builds the view model for the epub viewer from an EpubRepositoryHolder. Whatever class is
 * requested, create returns a new EpubMemoViewModel. That model is wired to the EpubManager
 * singleton and to three use cases that all read the holder's local repository.
 */
package app.epub.viewer;

import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarkUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase;
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager;

import app.epub.annotation.EpubMemoViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ReaderViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Source of localRepository, which is read through getValue each time a use case is built.
     */
    public final EpubRepositoryHolder holder;

    public ReaderViewModelFactory(EpubRepositoryHolder epubRepositoryHolder) {
        super();
        this.holder = epubRepositoryHolder;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        EpubManager epubManager = EpubManager.Companion.getInstance();
        // localRepository.getValue() is called once for each of the three use cases, and each
        // result is cast to EpubLocalRepository.
        GetEpubHighlightUseCase getEpubHighlightUseCase = new GetEpubHighlightUseCase(((EpubLocalRepository) holder.localRepository.getValue()));
        GetEpubBookmarkUseCase getEpubBookmarkUseCase = new GetEpubBookmarkUseCase(((EpubLocalRepository) holder.localRepository.getValue()));

        InsertEpubHighlightUseCase insertEpubHighlightUseCase = new InsertEpubHighlightUseCase(((EpubLocalRepository) holder.localRepository.getValue()));
        // The bookmark use case comes before the highlight getter in this constructor call, which
        // is the reverse of the order they were built in.
        EpubMemoViewModel epubMemoViewModel = new EpubMemoViewModel(epubManager, getEpubBookmarkUseCase, getEpubHighlightUseCase, insertEpubHighlightUseCase);
        return epubMemoViewModel;
    }

}
