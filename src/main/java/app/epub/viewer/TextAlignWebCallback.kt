/*
 * Applies one alignment value to an open page in two steps: it clicks the binding icon that
 * matches the value, then writes the value into document.body's style through a javascript: URL. A
 * kind of 0 works with text-align values, and any other kind works with align-items values.
 */
package app.epub.viewer

import app.databinding.EpubViewerBaseBinding

class TextAlignWebCallback(
    private val textAlign: String,
    private val fragment: ViewerFragment,
    private val kind: Int
) : (EpubViewerBaseBinding) -> Unit {
    override fun invoke(binding: EpubViewerBaseBinding) {
        // With kind 0, left, center and justify click shareIcon, leftIcon and rightIcon. Any other
        // value clicks no icon but is still written to the page.
        if (kind == 0) {
            when (textAlign) {
                "left" -> {
                    binding.shareIcon.callOnClick()
                }
                "center" -> {
                    binding.leftIcon.callOnClick()
                }
                "justify" -> {
                    binding.rightIcon.callOnClick()
                }
            }
            // Nothing is sent when the fragment has no webView. For example, "center" becomes
            // document.body.style.setProperty("text-align", "center").
            fragment.webView?.loadUrl(
                "javascript:document.body.style.setProperty(" +
                        "\"text-align\", \"" + textAlign + "\");"
            )
        } else {
            when (textAlign) {
                "center" ->
                    binding.bookmarkIcon.callOnClick()
                "start" ->
                    binding.settingsIcon.callOnClick()
            }
            // Only center and start click an icon above, but any textAlign string is still passed
            // to align-items here.
            fragment.webView?.loadUrl(
                "javascript:" +
                        "document.body.style.setProperty" +
                        "('align-items', \"" + textAlign + "\");"
            )
        }
    }
}
