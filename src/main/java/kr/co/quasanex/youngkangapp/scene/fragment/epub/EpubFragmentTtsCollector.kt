/*
 * Collects the TTS manager's capture-mode flow, building a new TtsStateCollector for the fragment
 * on each emission.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

internal class EpubFragmentTtsCollector(
    private val epubFragment: EpubFragment
) {
    internal suspend fun collectCaptureMode() {
        epubFragment.epubViewerViewModel.ttsManager.captureModeFlow().collectLatest {
            TtsStateCollector(epubFragment)
        }
    }
}
