/*
 * ViewModelProvider factory that builds an EpubHighlightViewModel from the EpubManager and
 * EpubSettingManager singletons, the fragment's contentData and three use cases (total highlight
 * count, highlight list, highlight insert), each wrapping the fragment's localRepository.
 */
package app.epub.viewer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase;
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager;
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager;

import app.epub.annotation.EpubHighlightViewModel;

public final class EpubHighlightViewModelFactory implements ViewModelProvider.Factory {
    public final HotHighlightFragment fragment;

    public EpubHighlightViewModelFactory(HotHighlightFragment hothighlightfragment) {
        this.fragment = hothighlightfragment;
    }

    @Override
    public final ViewModel create(Class class0) {
        EpubManager epubmanager = EpubManager.Companion.getInstance();
        EpubSettingManager epubsettingmanager = EpubSettingManager.Companion.getInstance();
        return new EpubHighlightViewModel(epubmanager, this.fragment.contentData, epubsettingmanager, new GetTotalHighlightsCountUseCase(this.fragment.localRepository), new GetEpubHighlightsUseCase(this.fragment.localRepository), new InsertEpubHighlightUseCase(this.fragment.localRepository));
    }
}
