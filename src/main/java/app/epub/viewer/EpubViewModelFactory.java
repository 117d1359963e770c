/*
 * Supplies the ViewModelProvider with an EpubViewModel for an EpubViewerFragment2. It wires in the
 * EpubManager, EpubSettingManager and EpubHtmlManager singletons together with nine bookmark and
 * highlight use cases covering insert, single and list lookup, totals and delete. The use cases
 * are built only when create runs, so the fragment's localRepository is consulted at that time
 * rather than when the factory is constructed.
 */
package app.epub.viewer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubBookmarkUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubHighlightUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarksUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksCountUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarkUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase;
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager;
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager;
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager;

import app.playback.EpubSession;
import app.epub.annotation.EpubViewModel;

/**
 * Factory that builds EpubViewModel from shared manager singletons plus one use case per
 * storage operation. All use cases share the fragment's local repository.
 */
public final class EpubViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The fragment whose localRepository backs every use case; it is read again on each create
     * call.
     */
    public final EpubViewerFragment2 viewModel;

    public EpubViewModelFactory(EpubViewerFragment2 epubviewerfragment2) {
        this.viewModel = epubviewerfragment2;
    }

    @Override
    public final ViewModel create(Class class0) {
        EpubManager epubmanager = EpubManager.Companion.getInstance();
        EpubSession epubsession = EpubSession.instance;
        EpubHtmlManager epubhtmlmanager = EpubHtmlManager.INSTANCE;
        EpubSettingManager epubsettingmanager = EpubSettingManager.Companion.getInstance();
        // The repository is read through getValue() each time.
        InsertEpubBookmarkUseCase insertEpubBookmarkUseCase = new InsertEpubBookmarkUseCase(this.viewModel.localRepository.getValue());
        // Use cases are built in a different order from the one the EpubViewModel constructor
        // takes them in; the constructor call below fixes the final mapping, with highlight insert
        // before bookmark insert.
        InsertEpubHighlightUseCase insertEpubHighlightUseCase = new InsertEpubHighlightUseCase(this.viewModel.localRepository.getValue());
        GetEpubBookmarksUseCase getEpubBookmarksUseCase = new GetEpubBookmarksUseCase(this.viewModel.localRepository.getValue());
        GetEpubHighlightsUseCase getEpubHighlightsUseCase = new GetEpubHighlightsUseCase(this.viewModel.localRepository.getValue());
        GetEpubHighlightUseCase getEpubHighlightUseCase = new GetEpubHighlightUseCase(this.viewModel.localRepository.getValue());
        GetTotalBookmarksCountUseCase getTotalBookmarksCountUseCase = new GetTotalBookmarksCountUseCase(this.viewModel.localRepository.getValue());
        GetTotalHighlightsCountUseCase getTotalHighlightsCountUseCase = new GetTotalHighlightsCountUseCase(this.viewModel.localRepository.getValue());
        DeleteEpubHighlightUseCase deleteEpubHighlightUseCase = new DeleteEpubHighlightUseCase(this.viewModel.localRepository.getValue());
        // The bookmark delete use case, the last constructor argument, is built inline rather than
        // in a local.
        return new EpubViewModel(epubmanager, epubsettingmanager, epubhtmlmanager, insertEpubHighlightUseCase, insertEpubBookmarkUseCase, getEpubHighlightsUseCase, getEpubHighlightUseCase, getEpubBookmarksUseCase, getTotalBookmarksCountUseCase, getTotalHighlightsCountUseCase, deleteEpubHighlightUseCase, new DeleteEpubBookmarkUseCase(this.viewModel.localRepository.getValue()));
    }
}
