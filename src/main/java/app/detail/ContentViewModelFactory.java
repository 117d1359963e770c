/*
 * ViewModelProvider factory that builds a ContentDetailViewModel from the fragment's referer type
 * and repository plus shared singletons.
 */
package app.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.detail4.ContentDetailViewModel;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetExpiredEpubInfoUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase;
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager;
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase;

public final class ContentViewModelFactory implements ViewModelProvider.Factory {
    public final kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment host;

    public ContentViewModelFactory(kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment contentDetailFragment) {
        this.host = contentDetailFragment;
    }

    @Override
    public final ViewModel create(Class cls) {
        EpubLocalRepositoryImpl repo;
        // Arguments are evaluated left to right, so repo is assigned from getRepository inside the
        // first use case's argument before the next two use cases read it; all three share that
        // one repository, fetched once per create.
        return new ContentDetailViewModel(this.host.getRefererType(), EpubSettingManager.Companion.getInstance(),
                TotalLocalUseCase.INSTANCE,
                new GetTotalHighlightsCountUseCase(repo = this.host.getRepository()),
                new GetEpubHighlightsUseCase(repo),
                new GetExpiredEpubInfoUseCase(repo));
    }
}
