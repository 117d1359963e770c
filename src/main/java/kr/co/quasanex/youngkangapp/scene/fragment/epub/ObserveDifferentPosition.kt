/*
 * Passes each emitted position-difference flag to handleDifferentPosition, and suspends until
 * cancelled.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collect

internal suspend fun EpubMainFragment.observeDifferentPosition(): Nothing =
    epubViewerViewModel.isDifferentPosition.collect {
        handleDifferentPosition(it)
    }
