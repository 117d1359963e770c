/*
 * Acts on a TTS update only in the fragment that currently has focus. It clears the old TTS
 * background and marks the spoken item when it has text. It then asks the page for that item's
 * offset and hands the result to ScrollOffsetCallback to scroll.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo

class TtsInfoUpdater(private val fragment: EpubFragment) {
    suspend operator fun invoke(info: EpubTTSInfo) {
        if (fragment.isCurrentFocusingFragment(fragment.position)) {
            fragment.webView?.loadUrl("javascript:resetTTSBackground()")
            // If the web view is gone, this returns early after the reset script has already run.
            val range = fragment.webView?.scrollRange ?: return
            val extent = fragment.webView?.scrollExtent ?: return

            if (info.text.isNotEmpty()) {
                fragment.webView?.loadUrl("javascript:setCurrentTTSBackground(\"" + info.index + "\")")
            }
            val cssSetting = fragment.epubViewerViewModel.cssSetting.value
            // Both arguments are wrapped in single quotes so the script receives them as strings.
            val method = "'" + cssSetting.method.name + "'"
            val index = "'" + info.index + "'"
            val js = "javascript:getTTSOffset($method, $index)"

            fragment.webView?.evaluateJavascript(js, ScrollOffsetCallback(fragment, range, extent))
        }
    }
}
