/*
 * Adds up the stored size of every local item of one content type and publishes the formatted size
 * with the item count to the view model. The list is run as a flow, wrapped twice in CatchingFlow,
 * with LocalClipSizeSum holding the shared LongRef that the completion block reads.
 */
package app.detail4

import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.common.Common
import app.flow.CatchingFlow
import app.flows.IterableFlow
import app.util.AppUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion

class LocalContentLoader(
    private val viewModel: OfflineLibraryViewModel,
    private val contentType: Common.ContentType,
    private val forceReload: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val list = viewModel.totalLocalUseCase.getLocalContentListUseCase.invoke(contentType)
        // The count is fixed from the list before the flow runs, so "3" for three items.
        val countLabel = list.size.toString()
        // A LongRef lets the per-item step and the completion block share one mutable total.
        val totalSize = Ref.LongRef()
        val flow = CatchingFlow(
            CatchingFlow(
                IterableFlow(list, 1),
                LocalClipSizeSum(viewModel, forceReload, totalSize),
            ),
            PrintErrorCoroutine(3, 5),
        ).onCompletion {
            when (contentType) {
                Common.ContentType.audiobook -> {
                    // Audiobook totals go to errorState as (formatted size, count).
                    viewModel.errorState.value = Pair(
                        AppUtil.formatFileSize(totalSize.element.toInt()),
                        countLabel,
                    )
                }

                Common.ContentType.klass -> {
                    // Class totals go to deleteState in the same shape.
                    viewModel.deleteState.value = Pair(
                        AppUtil.formatFileSize(totalSize.element.toInt()),
                        countLabel,
                    )
                }

                // For these types the sum still runs but nothing is published.
                Common.ContentType.webNovel,
                Common.ContentType.eBook,
                -> Unit
            }
        }

        // launchIn starts the flow in the given scope and returns at once, so invoke does not wait
        // for the total.
        flow.launchIn(scope)
    }
}
