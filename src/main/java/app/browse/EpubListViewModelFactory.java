/*
 * Builds the offline-download view model for the content-list fragment. It combines an EPUB
 * info-list use case, fed with the repository held in the fragment's sharedState, and a local-user
 * use case from the shared local repository.
 */
package app.browse;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

import app.epub.viewer2.DownloadRepository;
import app.offline.download.OfflineDownloadViewModel;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase;
import kr.co.quasanex.youngkangapp.offline.data.LocalRepository;
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase;

public final class EpubListViewModelFactory implements Factory {
    public final ContentListFragment fragment;

    public EpubListViewModelFactory(ContentListFragment contentListFragment) {
        this.fragment = contentListFragment;
    }

    @Override
    public final ViewModel a(Class cls) {
        DownloadRepository repository = DownloadRepository.INSTANCE;
        // Casts the sharedState value to EpubLocalRepositoryImpl, which throws ClassCastException
        // if it holds another type. The requested class is not checked.
        return new OfflineDownloadViewModel(new GetEpubInfoListUseCase((EpubLocalRepositoryImpl) this.fragment.sharedState.getValue()), GetLocalUserUseCase.Companion.instance(LocalRepository.Companion.instance()));
    }
}
