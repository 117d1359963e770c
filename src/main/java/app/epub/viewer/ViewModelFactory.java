/*
 * ViewModelProvider.Factory that builds one of five view models, chosen by kind, wiring each from
 * the owner passed with it and from shared singletons. The owner is typed Object and cast in each
 * branch, so owner and kind must match or create throws ClassCastException. Only kind 1 checks the
 * requested class; the other branches ignore modelClass.
 */
package app.epub.viewer;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kr.co.quasanex.youngkangapp.WelaaaApplication;
import kr.co.quasanex.youngkangapp.common.utils.FileManager;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHistoryUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubInfoUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetExpiredEpubInfoListUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubInfoUseCase;
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase;
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity;

import account.SettingsFragment;
import app.content.OfflineViewModel;
import app.detail4.OfflineSettingsViewModel;
import app.epub.annotation.BottomInfoViewModel;
import app.epub.annotation.ShareHighlightViewModel;
import app.playback.EpubFontSettings;
import app.playback.EpubHistoryUseCases;
import app.playback.EpubSession;
import app.context.AppContextHolder;
import app.viewer.dialog.BottomInfoDialogFragment;
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager;
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfSettingManager;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubSettingSaveLoadManager;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.ProgressManager;
import epubcheck.EpubCheckManager;
import viewer.EpubHistoryManager;
import viewer.SleepTimer;
import viewer.TtsManager;
import app.epub.pdf.ViewerSettings;
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;
    /**
     * The owner's type depends on kind: ViewerFragment for 0, SettingsFragment for 1,
     * BottomInfoDialogFragment for 2, MainActivity for 3, and ViewerMainActivity for any other
     * value.
     */
    public final Object owner;

    public ViewModelFactory(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class modelClass) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs only the fragment's content data and the FileManager singleton to
                // build the ShareHighlightViewModel.
                ContentData contentData = ((ViewerFragment) this.owner).getContentData();
                EpubFontSettings fontSettings = EpubFontSettings.INSTANCE;
                return new ShareHighlightViewModel(contentData, FileManager.INSTANCE);
            case 1:
                // isAssignableFrom passes when the requested class is OfflineSettingsViewModel or
                // a supertype such as ViewModel. A request for an unrelated class throws
                // IllegalArgumentException before the owner is cast.
                if (!modelClass.isAssignableFrom(OfflineSettingsViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                // All three use cases read the same value from the fragment's lazy holder, cast to
                // EpubLocalRepositoryImpl; any other type there fails the cast.
                return new OfflineSettingsViewModel(TotalLocalUseCase.INSTANCE, new GetEpubInfoListUseCase((EpubLocalRepositoryImpl) settingsFragment.getLazyHolder().getValue()), new DeleteAllEpubInfoUseCase((EpubLocalRepositoryImpl) settingsFragment.getLazyHolder().getValue()), new DeleteAllEpubHistoryUseCase((EpubLocalRepositoryImpl) settingsFragment.getLazyHolder().getValue()));
            case 2:
                // Kind 2 passes only the dialog's type to the BottomInfoViewModel.
                return new BottomInfoViewModel(((BottomInfoDialogFragment) this.owner).getType());
            case 3:
                MainActivity mainActivity = (MainActivity) this.owner;
                // The four use cases each take the activity's EPUB repository value, cast to
                // EpubLocalRepository, and TotalLocalUseCase is passed in alongside them.
                return new OfflineViewModel(TotalLocalUseCase.INSTANCE, new GetEpubInfoListUseCase((EpubLocalRepository) mainActivity.getEpubRepository().getValue()), new InsertEpubInfoUseCase((EpubLocalRepository) mainActivity.getEpubRepository().getValue()), new GetEpubInfoUseCase((EpubLocalRepository) mainActivity.getEpubRepository().getValue()), new GetExpiredEpubInfoListUseCase((EpubLocalRepository) mainActivity.getEpubRepository().getValue()));
            default:
                ViewerMainActivity viewerMainActivity = (ViewerMainActivity) this.owner;
                // Only the sleep timer comes from the activity; every other constructor argument
                // comes from a getInstance call or an INSTANCE field.
                SleepTimer sleepTimer = viewerMainActivity.getSleepTimer();
                Context appContext = WelaaaApplication.appContext;
                Context context = AppContextHolder.getContext();
                // PdfFileManager is obtained with the context returned by
                // AppContextHolder.getContext.
                PdfFileManager viewerFlowState = PdfFileManager.Companion.getInstance(context);
                ProgressManager progressManager = ProgressManager.Companion.getInstance();
                EpubHistoryUseCases historyUseCases = EpubHistoryUseCases.INSTANCE;
                ViewerSettings viewerSettings = ViewerSettings.INSTANCE;
                EpubSession session = EpubSession.instance;
                // The view model takes the sleep timer, flow state and progress manager, with
                // the viewer's singleton managers.
                PdfViewerViewModel viewModel = new PdfViewerViewModel(sleepTimer, viewerFlowState, progressManager, TtsManager.INSTANCE, PdfSettingManager.INSTANCE, EpubCheckManager.INSTANCE, EpubHistoryManager.INSTANCE, EpubSettingSaveLoadManager.INSTANCE);
                return viewModel;
        }
    }
}
