/*
 * Feeds each TTS list the view model emits into the TTS box adapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

/** TTS 리스트 관찰 → TTSBoxAdapter submit. */
internal suspend fun EpubMainFragment.observeTtsList() {
    epubViewerViewModel.ttsList.collectLatest {
        ttsBoxAdapter.submitList(it)
    }
}
