/*
 * Collects the view model's font size and, for each value, updates the icon's spoken description,
 * the size label and the WebView's .overflowText CSS rule. collectLatest cancels any unfinished
 * handling of an older value when a new one arrives. The ratio is read from viewModel.ratio.value
 * on each emission, so a change of ratio alone does not re-run this block.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.R
suspend fun bindFontSizeCollector(
    shareFragment: ShareByImageFragment
) {
    shareFragment.viewModel.fontSize.collectLatest {
        shareFragment.bind {
            // toInt truncates, so 18.7 is shown and described as 18.
            fontSizeIcon.contentDescription = "${shareFragment.getString(R.string.fontSizeDescription)}, ${it.toInt()}"
            fontSizeText.text = it.toInt().toString()
            // Outside the square ratio the overflow text is drawn two pixels smaller
            val fontSize =
                it + if (shareFragment.viewModel.ratio.value == "1:1") 0f else -2f
            // Rewrites the font size of the .overflowText rule in the page's style sheets
            shareFragment._webView?.evaluateJavascript(
                """
                            (function() {
                                var styleSheets = document.styleSheets;
                                for (var i = 0; i < styleSheets.length; i++) {
                                    var rules = styleSheets[i].cssRules || styleSheets[i].rules;
                                    for (var j = 0; j < rules.length; j++) {
                                        if (rules[j].selectorText === '.overflowText') {
                                            rules[j].style.fontSize = '${fontSize.toInt()}px';
                                        }
                                    }
                                }
                            })()
                            """.trimIndent(), null
            )
        }
    }
}
