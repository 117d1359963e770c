/*
 * Builds a javascript: URL that calls ssReader.setHighlights with the given text, and loads it in
 * the EpubWebView only if ssReader is defined on the page. The text is escaped first so that it
 * stays inside the single-quoted JavaScript string literal.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubWebView

/**
 * 웹뷰에 하이라이트 목록을 적용하는 스크립트 실행
 */
class HighlightScriptRunnable(
	private val webView: EpubWebView,
	private val text: String?
) :
	Runnable {
	override fun run() {
		webView.loadUrl(String.format("javascript:if(typeof ssReader !== \"undefined\"){ssReader.setHighlights('%s');}", text?.let { escapeJsString(it) }))
	}

	/**
	 * Backslashes, quotes, line breaks, angle brackets and U+2028/U+2029 become escape sequences,
	 * so it's becomes it\'s.
	 */
	private fun escapeJsString(value: String): String {
		val builder = StringBuilder(value.length)
		for (c in value) {
			when (c) {
				'\\' -> builder.append("\\\\")
				'\'' -> builder.append("\\'")
				'"' -> builder.append("\\\"")
				'\n' -> builder.append("\\n")
				'\r' -> builder.append("\\r")
				'<' -> builder.append("\\u003C")
				'>' -> builder.append("\\u003E")
				'\u2028' -> builder.append("\\u2028")
				'\u2029' -> builder.append("\\u2029")
				else -> builder.append(c)
			}
		}
		return builder.toString()
	}
}
