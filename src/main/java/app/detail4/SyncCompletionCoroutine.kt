package app.detail4

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// Ends the download sync: once every deleted content of cidList is gone (or the flow failed), the
// loading shown at its start is hidden and the download list of the type is rebuilt, on the main
// thread.
class SyncCompletionCoroutine(
    private val scope: CoroutineScope,
    private val cidList: ArrayList<String>,
    private val downloads: ArrayList<DownloadData>,
    private val viewModel: OfflineLibraryViewModel,
    private val contentType: Common.ContentType,
    completion: Continuation<*>?
) : suspend (FlowCollector<String>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, cause: Throwable?) {
        scope.launch(Dispatchers.Main) {
            APIClient.hideLoading()
            viewModel.notifyContentChange(contentType, downloads)
        }
    }
}
