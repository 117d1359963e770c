/*
 * Collects the page-over-animation setting with a PageTurnAnimationCollector, dropping any
 * unfinished handling whenever a new value arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class PageOverAnimationCollector(private val fragment: EpubViewerFragment2) {
    suspend fun collectPageOverAnimation() {
        fragment.bookViewModel.viewerSettings.pageOverAnimation.collectLatest(
            PageTurnAnimationCollector(
                fragment, null
            ) as suspend (Boolean) -> Unit
        )

    }
}
