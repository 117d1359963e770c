/*
 * Shows the current font scale in the viewer's base binding and pushes a matching pixel size into
 * the loaded web page, adjusted by the view model's ratio state.
 */
package app.epub.viewer

import app.databinding.EpubViewerBaseBinding
import kr.co.quasanex.youngkangapp.R

class FontSizeBinder(private val fragment: ViewerFragment, private val fontScale: Float) : (EpubViewerBaseBinding) -> Unit {
    override fun invoke(binding: EpubViewerBaseBinding) {
        binding.apply {
            // The spoken description joins the font size label and the scale cut to a whole
            // number, so a scale of 16.7 is read as 16.
            authorText.contentDescription = "${fragment.getString(R.string.epub_font_size)}, ${fontScale.toInt()}"

            titleText.text = fontScale.toInt().toString()

            // Ratio "1:1" keeps the size. Any other ratio lowers it by 2 px.
            val correctIndex = if (fragment.viewModel.ratioState.value == "1:1") 0 else -2

            // Example: scale 18.0 with a ratio other than "1:1" gives 16.0, written below as 16px;
            // with "1:1" it stays 18px.
            val adjustedSize = (fontScale) + correctIndex

            val webView = fragment.webView
            // Walks every stylesheet in the page and sets the font size on each rule whose
            // selector is exactly .overflowText; without a web view nothing is sent, and the
            // script's result is ignored.
            webView?.evaluateJavascript(
                """
                            (function() {
                                var styleSheets = document.styleSheets;
                                for (var i = 0; i < styleSheets.length; i++) {
                                    var rules = styleSheets[i].cssRules || styleSheets[i].rules;
                                    for (var j = 0; j < rules.length; j++) {
                                        if (rules[j].selectorText === '.overflowText') {
                                            rules[j].style.fontSize = '${adjustedSize.toInt()}px';
                                        }
                                    }
                                }
                            })()
                            """.trimIndent(),
                null
            )
        }
    }
}
