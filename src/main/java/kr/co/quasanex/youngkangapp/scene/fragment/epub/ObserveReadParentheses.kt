/*
 * Restarts TTS on each read-parentheses emission, ignoring the value itself, and suspends until
 * cancelled.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collect

internal suspend fun EpubMainFragment.observeReadParentheses(): Nothing =
    epubViewerViewModel.settingManager.readParentheses.collect {
        handleReadParentheses()
    }
