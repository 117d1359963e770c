/*
 * Supplies the reader activity with its EpubViewerViewModel whenever a ViewModelProvider asks for
 * one. Process-wide managers are reached through getInstance or as objects, while the downloader,
 * with a task manager of its own, and the four highlight and bookmark use cases are created new on
 * each call.
 */
package app.epub.viewer2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.epub.annotation.EpubViewerViewModel
import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager
import kr.co.quasanex.youngkangapp.download.manager.TaskManager
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import viewer.SleepTimer
import viewer.TtsManager

/**
 * Builds the reader screen's EpubViewerViewModel: the shared sleep timer, TTS and setting managers,
 * the shared progress manager, a voice-data downloader of its own and the use cases on the local
 * EPUB store (one repository for all four).
 */
class ViewerScreenViewModelFactory(private val activity: ViewerMainActivity) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked: every request gets an EpubViewerViewModel, cast to whatever T
     * the caller named.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The data source gets the application context rather than the activity, and this one
        // repository is shared by the two insert and the two delete use cases.
        val repository = EpubLocalRepositoryImpl(LocalDataSource.getInstance(activity.applicationContext))
        return EpubViewerViewModel(
            SleepTimer,
            TtsManager,
            EpubManager.getInstance(),
            DynamicFileManager(downloadTaskManager = TaskManager()),
            ProgressManager.getInstance(),
            EpubSettingManager.getInstance(),
            InsertEpubHighlightsUseCase(repository),
            InsertEpubBookmarksUseCase(repository),
            DeleteAllEpubBookmarksUseCase(repository),
            DeleteAllEpubHighlightsUseCase(repository)
        ) as T
    }
}
