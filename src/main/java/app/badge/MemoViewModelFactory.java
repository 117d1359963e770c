/*
 * Creates the view models for HighlightBookmarkFragment. Every call builds a fresh local
 * repository from the fragment's context and wraps it in the full set of bookmark and highlight
 * get, count, insert and delete use cases. A request for EpubRecordFragmentViewModel gets those
 * use cases plus EpubCheckManager. Any other requested class gets an EpubAnnotationViewModel, so
 * create never rejects a class.
 */
package app.badge;

import app.epub.annotation.EpubAnnotationViewModel;
import epubcheck.EpubCheckManager;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.*;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.*;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.*;
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager;
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubRecordFragmentViewModel;

/**
 * Builds the record screen's view models on the host's local repository: the annotation view model
 * of HighlightBookmarkFragment and, for its bookmark tab, the record view model.
 */
public final class MemoViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * Read only for its context when a view model is created, so the fragment must be attached by
     * then.
     */
    public final HighlightBookmarkFragment host;

    public MemoViewModelFactory(HighlightBookmarkFragment host) {
        this.host = host;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class cls) {
        // requireContext throws if the fragment is not attached. This one repository instance
        // backs every use case of the view model returned by this call.
        EpubLocalRepositoryImpl r = new EpubLocalRepositoryImpl(LocalDataSource.Companion.getInstance(host.requireContext()));
        EpubManager manager = EpubManager.Companion.getInstance();
        // Compared by identity with the exact class, so a subclass or any other class falls
        // through to the annotation view model.
        if (cls == EpubRecordFragmentViewModel.class) {
            return new EpubRecordFragmentViewModel(manager, EpubCheckManager.INSTANCE, new GetEpubBookmarkUseCase(r), new GetEpubBookmarksByChapterUseCase(r), new GetEpubBookmarksByRecentUseCase(r), new GetEpubHighlightUseCase(r), new GetEpubHighlightsByChapterUseCase(r), new GetEpubHighlightsByRecentUseCase(r), new GetSavedEpubHighlightColorTypesUseCase(r), new GetTotalHighlightsCountUseCase(r), new GetTotalBookmarksCountUseCase(r), new InsertEpubHighlightUseCase(r), new InsertEpubBookmarkUseCase(r), new DeleteEpubHighlightUseCase(r), new DeleteEpubBookmarkUseCase(r), new InsertEpubHighlightsUseCase(r), new InsertEpubBookmarksUseCase(r), new DeleteAllEpubBookmarksUseCase(r), new DeleteAllEpubHighlightsUseCase(r));
        }
        // Same use cases in the same order as the record branch, without EpubCheckManager. This is
        // the result for every class other than EpubRecordFragmentViewModel.
        return new EpubAnnotationViewModel(manager, new GetEpubBookmarkUseCase(r), new GetEpubBookmarksByChapterUseCase(r), new GetEpubBookmarksByRecentUseCase(r), new GetEpubHighlightUseCase(r), new GetEpubHighlightsByChapterUseCase(r), new GetEpubHighlightsByRecentUseCase(r), new GetSavedEpubHighlightColorTypesUseCase(r), new GetTotalHighlightsCountUseCase(r), new GetTotalBookmarksCountUseCase(r), new InsertEpubHighlightUseCase(r), new InsertEpubBookmarkUseCase(r), new DeleteEpubHighlightUseCase(r), new DeleteEpubBookmarkUseCase(r), new InsertEpubHighlightsUseCase(r), new InsertEpubBookmarksUseCase(r), new DeleteAllEpubBookmarksUseCase(r), new DeleteAllEpubHighlightsUseCase(r));
    }
}
