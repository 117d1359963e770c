/*
 * Builds the highlight-count view model for any requested class. It wires the shared settings
 * manager to a total-highlights use case, backed by a local EPUB repository over the shared local
 * data source instance.
 */
package app.badge;

import android.content.Context;

import app.context.AppContextHolder;
import app.epub.annotation.EpubHighlightCountViewModel;
import kr.co.quasanex.youngkangapp.WelaaaApplication;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase;
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager;

public final class EpubSettingsViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    @Override
    public final androidx.lifecycle.ViewModel create(Class cls) {
        EpubSettingManager instance = EpubSettingManager.Companion.getInstance();
        Context appContext = WelaaaApplication.appContext;
        return new EpubHighlightCountViewModel(instance, new GetTotalHighlightsCountUseCase(new EpubLocalRepositoryImpl(LocalDataSource.Companion.getInstance(AppContextHolder.getContext()))));
    }
}
