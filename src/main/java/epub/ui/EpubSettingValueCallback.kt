/*
 * Receives the string result of a WebView script evaluation and routes it by type. Type 0 ignores
 * the result and reports the view's current css settings to its listener. Type 1 and any other
 * value pass the result to the page or TTS extractor's handler. The target must be the class that
 * the type implies, or the cast throws.
 */
package epub.ui

import android.webkit.ValueCallback
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import kr.co.quasanex.youngkangapp.player.epub.download.render.TTSExtractor

// type 0: style settings of an EpubWebView, 1: EpubPageExtractor result, else: TTSExtractor result
class EpubSettingValueCallback(private val target: Any, private val type: Int) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        when (type) {
            0 -> {
                val view = target as EpubWebView
                val listener = view.listener
                // With no listener set, nothing is reported.
                if (listener != null) {
                    val method = view.cssSetting.method
                    val align = view.cssSetting.align
                    val indent = view.cssSetting.indent
                    val margin = view.cssSetting.margin
                    val bothSide = view.cssSetting.bothSide

                    listener.onStyleApplied(method, align, indent, margin, bothSide)
                }
            }

            1 -> EpubPageExtractor.handlePageResult(target as EpubPageExtractor, result)

            else -> TTSExtractor.handleTtsResult(target as TTSExtractor, result)
        }
    }
}
