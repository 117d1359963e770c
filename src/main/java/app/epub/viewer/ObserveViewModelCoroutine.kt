package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.readium.r2.shared.Link

/**
 * Launch block (LaunchAllCollector) that moves the reader to each link the view model is handed
 * (a contents entry or a link tapped in a page), through PageLinkCoroutine.
 */
class ObserveViewModelCoroutine(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pendingLinkView.collect(PageLinkCoroutine(fragment, null) as suspend (Link?) -> Unit)
    }
}
