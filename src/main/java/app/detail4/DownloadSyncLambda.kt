/*
 * Cleans up downloads marked for deletion in three passes, after running a loading step on the
 * main dispatcher. Entries with no play_time have their local clip codes looked up; each code goes
 * to ClipCodeCollector, and the code prefixes go to ContentCodeCollector. Entries with a play_time
 * are then deleted by cid. The downloads list is shared and changed in place, so each later pass
 * sees the earlier removals.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import shared.ContentCodeCollector

class DownloadSyncLambda(private val viewModel: OfflineLibraryViewModel, private val downloads: ArrayList<DownloadData>, private val contentType: Common.ContentType) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val cidList = arrayListOf<String>()
        withContext(Dispatchers.Main, ShowLoadingCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        // Only deleted entries without a play_time go through the clip-code passes; deleted
        // entries with a play_time are handled at the end.
        val tCid = downloads.filter {
            it.play_time.isEmpty() && it.isDelete
        }
        val flow = flow<Any?> {
            tCid.asFlow().collect(ClipCodeFlow(this, viewModel, 0))
        }.catch(PrintErrorCoroutine(3, 3, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit).toList(arrayListOf())

        // In mode 0, ClipCodeFlow emits one list of clip codes per download, so the collected
        // lists are flattened into a single list.
        val clipCodes = (flow as List<List<String>>).flatten()

        // Clip codes are grouped by the part before the first "_".
        val cidGroups = clipCodes.groupBy {
            // Example: the codes X_1, X_2 and Y give the keys X and Y; a code with no underscore
            // is its own key.
            it.split("_")[0]
        }

        clipCodes.asFlow().catch(PrintErrorCoroutine(3, 0, null) as suspend FlowCollector<String>.(Throwable) -> Unit).collect(ClipCodeCollector(downloads, viewModel, contentType))

        // Drops the first download before content codes are handled, only when it was selected for deletion.
        if (downloads.isNotEmpty() && downloads[0].isDelete) {
            downloads.removeAt(0)
        }

        cidGroups.keys.toList().asFlow().catch(PrintErrorCoroutine(3, 1, null) as suspend FlowCollector<String>.(Throwable) -> Unit).collect(ContentCodeCollector(6, downloads, viewModel))

        val download = downloads.filter {
            it.isDelete && it.play_time.isNotEmpty()
        }

        download.forEach {
            cidList.add(it.cid ?: "")
        }

        // This flow is launched in scope instead of being collected, so invoke returns before
        // these deletions and SyncCompletionCoroutine run.
        cidList.asFlow()
            .onEach(ContentTypeLambda(viewModel, contentType))
            .catch(PrintErrorCoroutine(3, 2, null) as suspend FlowCollector<String>.(Throwable) -> Unit)
            .onCompletion(SyncCompletionCoroutine(scope, cidList, downloads, viewModel, contentType, null))
            .launchIn(scope)
    }
}
