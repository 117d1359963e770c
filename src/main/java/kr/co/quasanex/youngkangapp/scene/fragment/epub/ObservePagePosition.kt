/*
 * Moves the pager to each position the TTS capture-mode flow emits, and returns once that flow
 * completes.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collect

internal suspend fun EpubMainFragment.observePagePosition(): Unit =
    epubViewerViewModel.ttsManager.captureModeFlow.collect {
        onPagePosition(it)
    }
