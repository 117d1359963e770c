/*
 * Creates ViewModels from an int chosen at construction and ignores the requested class, so
 * callers must pair each type with the class they ask for. Type 0 builds a DownloadViewModel over
 * a new TaskManager and DynamicFileManager. Types 1 to 4 touch viewer singletons before building
 * viewer or network ViewModels. Type 5 reaches the fragment library's ViewModel through
 * reflection, type 6 builds a MigrationViewModel, and any other value falls back to
 * NavControllerViewModel.
 */
package app.dispatch;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavControllerViewModel;

import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager;
import app.epub.pdf.ViewerSettings;
import app.playback.EpubSession;
import app.search.web.NetworkStateViewModel;

import app.context.AppContextHolder;

import epub.viewer.ViewerColorViewModel;
import epub.viewer.ViewerSettingsViewModel;
import epub.viewer.ViewerViewModelHolder;

import kr.co.quasanex.youngkangapp.WelaaaApplication;
import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager;
import kr.co.quasanex.youngkangapp.download.manager.TaskManager;
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase;

import offline.clip.migration.MigrationViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Fixed for the factory's life; every create call with this factory yields the same kind of
     * ViewModel.
     */
    public final int type;

    public ViewModelFactory(int type) {
        this.type = type;
    }

    /**
     * modelClass is never read; a mismatch between it and type surfaces only as a cast failure at
     * the caller.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        switch (type) {
            case 0: {
                TaskManager taskManager = new TaskManager();
                // New managers on each call, so two DownloadViewModels never share a TaskManager
                // or DynamicFileManager.
                DynamicFileManager fileManager = new DynamicFileManager(AppContextHolder.getContext(), taskManager);
                return new DownloadViewModel(fileManager);
            }
            case 1: {
                // 싱글턴 필드를 읽어 해당 클래스가 초기화되도록 한다
                ViewerSettings settings = ViewerSettings.INSTANCE;
                Context appContext = WelaaaApplication.appContext;
                Context context = AppContextHolder.getContext();
                // PdfFileManager is built from AppContextHolder's context, not from
                // WelaaaApplication.appContext.
                PdfFileManager flowState = PdfFileManager.Companion.getInstance(context);
                EpubSession session = EpubSession.instance;
                // The viewer holder receives the PdfFileManager obtained from the Companion's
                // getInstance just above.
                return new ViewerViewModelHolder(flowState);
            }
            case 2: {
                EpubSession session = EpubSession.instance;
                ViewerSettings settings = ViewerSettings.INSTANCE;
                return new ViewerColorViewModel();
            }
            case 3: {
                EpubSession session = EpubSession.instance;
                ViewerSettings settings = ViewerSettings.INSTANCE;
                return new ViewerSettingsViewModel();
            }
            case 4: {
                EpubSession session = EpubSession.instance;
                return new NetworkStateViewModel();
            }
            case 5:
                // The fragment library's FragmentManagerViewModel (package-private there), built as
                // its own FACTORY builds it: new FragmentManagerViewModel(true).
                try {
                    java.lang.reflect.Constructor<?> constructor = Class.forName("androidx.fragment.app.FragmentManagerViewModel")
                            .getDeclaredConstructor(boolean.class);
                    // Needed because the class and its constructor are not public; without it
                    // newInstance throws IllegalAccessException.
                    constructor.setAccessible(true);
                    return (ViewModel) constructor.newInstance(true);
                } catch (ReflectiveOperationException e) {
                    // Missing class, missing constructor or access failures all become one
                    // unchecked IllegalStateException that keeps the cause.
                    throw new IllegalStateException(e);
                }
            case 6:
                // The use case passed in is the TotalLocalUseCase singleton, not a per-ViewModel
                // instance.
                return new MigrationViewModel(TotalLocalUseCase.INSTANCE);
            default:
                return new NavControllerViewModel();
        }
    }
}
