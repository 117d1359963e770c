/*
 * Counts the downloads marked for deletion and posts the total on the main thread. Deleted entries
 * without play time are passed one by one to DownloadClipCountFunction, which adds their local
 * clip counts to a shared IntRef and prunes the shared list. Deleted entries with play time that
 * survive the pruning become the offset, and ClipCountUpdate posts the offset plus the clip count.
 */
package app.detail4

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class DeletableDownloadCounter(
    private val downloadList: List<DownloadData>,
    private val viewModel: OfflineLibraryViewModel,
    private val contentType: ContentType?
) {
    suspend operator fun invoke() {
        val clipCount = Ref.IntRef()
        val downloadRef = Ref.ObjectRef<List<DownloadData>>()
        downloadRef.element = downloadList
        val countClips = DownloadClipCountFunction(downloadRef, viewModel, clipCount)

        downloadList
            .filter { it.play_time.isEmpty() && it.isDelete }
            .asFlow()
            .onEach { countClips(it) }
            .catch { }
            .collect()

        // This is read after the flow finishes, so entries removed by DownloadClipCountFunction
        // are not counted in the offset.
        val offset = downloadRef.element
            .count { it.play_time.isNotEmpty() && it.isDelete }

        withContext(Dispatchers.Main) {
            ClipCountUpdate(
                contentType,
                viewModel,
                offset,
                clipCount
            ).invoke()
        }
    }
}
