/*
 * Wraps one DynamicFileManager for a screen's lifetime. It exposes the manager's download-state
 * SharedFlow to observers and releases the manager when the ViewModel is cleared.
 */
package app.dispatch;

import kotlinx.coroutines.flow.SharedFlow;

import androidx.lifecycle.ViewModel;

import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager;

public final class DownloadViewModel extends ViewModel {

    public final DynamicFileManager fileManager;
    /**
     * Read once in the constructor, so every observer of this ViewModel collects the same flow
     * instance.
     */
    public final SharedFlow<DynamicFileManager.DynamicFileState> downloadState;

    public DownloadViewModel(DynamicFileManager fileManager) {
        this.fileManager = fileManager;
        this.downloadState = fileManager.getDownloadState();
    }

    @Override
    public final void onCleared() {
        // ViewModelFactory type 0 builds a new manager for each DownloadViewModel, so releasing it
        // here ends only this instance's downloads state.
        this.fileManager.release();
    }
}
