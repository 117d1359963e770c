/*
 * After the read-parentheses setting changes, stops speech and clears queued TTS, resuming only if
 * it was speaking before.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal fun EpubMainFragment.handleReadParentheses() {
    val viewModel = epubViewerViewModel

    val isResume = viewModel.ttsManager.isSpeaking

    viewModel.ttsManager.stop()
    viewModel.ttsAllDelete()

    if (isResume) epubViewerViewModel.ttsManager.resume()
}
