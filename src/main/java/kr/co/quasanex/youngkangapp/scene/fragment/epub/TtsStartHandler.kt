/*
 * When TTS starts in the focused fragment, this asks the page script for the first tag to read. It
 * passes the page turning method name and the scroll offset in dp, and a callback then starts
 * speech.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

internal suspend fun EpubFragment.ttsStartHandler(isTTSStart: Boolean) {
    if (!isTTSStart) {
        return
    }
    if (!isCurrentFocusingFragment(position)) {
        return
    }

    val isVertical = epubViewerViewModel.cssSetting.value.method.name
    val start = DPIUtil.shared.px2dp(getScrollOffset().toFloat())

    webView?.evaluateJavascript(
        "javascript:getTTSFirstTagIndex('$isVertical', '$start')",
        TtsFirstTagValueCallback(this)
    )
}
