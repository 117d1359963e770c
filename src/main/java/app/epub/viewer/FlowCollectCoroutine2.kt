package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun flowCollectCoroutine2(target: EpubViewerFragment) {
    // collectLatest cancels the collector's work for a tutorial value when a newer one arrives.
    target.viewModel.tutorialFlow.collectLatest(TutorialFlowCollector(target))
}
