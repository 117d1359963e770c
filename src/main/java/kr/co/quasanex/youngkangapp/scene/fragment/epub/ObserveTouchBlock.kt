/*
 * Pushes each touch-block setting value into the web view.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubFragment.observeTouchBlock() {
        // collectLatest suspends until the flow ends, so this needs its own coroutine.
        epubViewerViewModel.settingManager.touchBlock.collectLatest { applyTouchBlock(it) }
    }
