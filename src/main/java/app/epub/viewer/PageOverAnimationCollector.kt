package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * Each new pageOverAnimation value cancels handling of the previous one because collectLatest is
 * used.
 */
class PageOverAnimationCollector(private val viewModel: EpubViewerFragment2) {
    suspend fun collectPageOverAnimation() {
        viewModel.bookViewModel.viewerSettings.pageOverAnimation.collectLatest(
            PageTurnAnimationCollector(
                viewModel, null
            ) as suspend (Boolean) -> Unit
        )

    }
}
