/*
 * Backs the offline downloads screen. It holds the list and the count in mutable flows, which the
 * same-module syncEpubDownloads extension fills, and exposes them read-only. It starts that sync
 * once from init.
 */
package app.offline.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.epub.viewer2.DownloadRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubOffLineAdapter

internal class OfflineDownloadViewModel(
    internal val getEpubInfoListUseCase: GetEpubInfoListUseCase,
    internal val getLocalUserUseCase: GetLocalUserUseCase,
) : ViewModel() {

    /**
     * This is the DownloadRepository object itself, not a new instance.
     */
    internal val repository: DownloadRepository = DownloadRepository

    /**
     * The list starts empty, so collectors see an empty list until the sync publishes.
     */
    internal val _downloadsState = MutableStateFlow<List<DownloadData>>(ArrayList())
    val downloads = _downloadsState.asStateFlow()

    internal val _countState = MutableStateFlow(0)
    val count = _countState.asStateFlow()

    /**
     * This is taken directly from the shared repository object, so every instance exposes the same
     * flow.
     */
    val downloadFlow = DownloadRepository.downloadFlow

    /** The refusals of getRetrieveContent, which ListStateCollector shows. */
    val dispatcher = EpubOffLineAdapter.popupType

    /** Opens the downloaded book bookId in the viewer; which tells the viewer where it was opened from. */
    fun getRetrieveContent(which: String, bookId: String) {
        // The arguments are passed as bookId first, then which.
        EpubOffLineAdapter.openViewer(bookId, which)
    }

    init {
        // The sync runs once per view model and is cancelled with viewModelScope when the view
        // model is cleared.
        viewModelScope.launch { syncEpubDownloads() }
    }
}
