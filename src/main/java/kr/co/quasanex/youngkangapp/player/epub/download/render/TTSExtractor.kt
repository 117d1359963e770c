/*
 * Loads an Epub's HTML into an off-screen WebView and reads text-to-speech tag data from script
 * functions inside that page. Calling extract stores the page number and starts the load. When
 * loading finishes, the page script is initialised and then asked for its tag list. The parsed
 * list is published, paired with that page number, through the result StateFlow. The suspend
 * helpers query the same loaded page for element indexes and scroll offsets, and release tears the
 * WebView down.
 */
package kr.co.quasanex.youngkangapp.player.epub.download.render

import logging.AppLogger
import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo

class TTSExtractor(private val context: Context = WelaaaApplication.context) {

	/**
	 * Set to null by release, so calls made through ?. afterwards skip the WebView.
	 */
	private var webView: WebView?

	init {
		webView = WebView(context).apply {
			settings.apply {
				// Needed because every result comes from evaluateJavascript calls into the loaded
				// page's own script functions.
				javaScriptEnabled = true
				allowFileAccess = true
				cacheMode = WebSettings.LOAD_NO_CACHE
				defaultTextEncodingName = "utf-8"
			}
			webChromeClient = WebChromeClient()
			webViewClient = object : WebViewClient() {
				override fun onPageFinished(view: WebView?, url: String?) {
					// The tag list is requested inside this callback, so it is read only after the
					// page script has finished initialising.
					view?.evaluateJavascript("javascript:initLoadFinished()") {
						getTTS(view = view)
					}
				}

				override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
					// A response with no data answers favicon requests locally; returning null
					// lets the WebView load everything else normally.
					if (url.lowercase().contains("/favicon.ico", false)) {
						try {
							// Empty image response for favicon requests
							return WebResourceResponse("image/png", null, null)
						} catch (e: Exception) {
							AppLogger.e("shouldInterceptRequest: ${e.message}")
						}
					}
					return null
				}

				@SuppressLint("NewApi")
				override fun shouldInterceptRequest(
					view: WebView,
					request: WebResourceRequest
				): WebResourceResponse? {
					// Only subresource requests are checked, so the main document is never
					// replaced.
					if (!request.isForMainFrame) {
						if (request.url?.path?.endsWith("/favicon.ico", false) == true) {
							try {
								// Empty image response for favicon requests
								return WebResourceResponse("image/png", null, null)
							} catch (e: Exception) {
								AppLogger.e("shouldInterceptRequest: ${e.message}")
							}
						}
					}
					return null
				}
			}
		}
	}

	fun extract(epub: Epub, page: Int) {
		// Stored before loading because getTTS reads page when the result arrives; a second
		// extract made before the first finishes tags the first result with the newer page.
		this.page = page
		// Using epub.href as the base URL lets relative links in the HTML resolve against it.
		webView?.loadDataWithBaseURL(epub.href, epub.html, epub.mimeType, "utf-8", null)
	}

	var page = 0
		private set

	private fun getTTS(view: WebView?) {
		view?.evaluateJavascript("javascript:getTTSTagList()") { value ->
			var ttsInfo = value.toJsonModel<Array<EpubTTSInfo>>()
			if (ttsInfo == null) {
				ttsInfo = arrayOf(EpubTTSInfo())
			}
			val list = ttsInfo.toMutableList().apply {
				// Keeps the list non-empty, so an empty array such as "[]" still yields one
				// default entry.
				if (ttsInfo.size == 0) {
					add(EpubTTSInfo())
				}
			}
			// StateFlow emits nothing new when the stored Pair is already equal to this one.
			_result.update {
				Pair(
					page,
					list
				)
			}
		}
	}

	suspend fun findFirstElementIndexInOffset(offset: Int): Int = suspendCancellableCoroutine { continuation ->
		webView?.evaluateJavascript(
			"javascript:findFirstElementIndexInOffset('$offset')",
		) {
			try {
				// The script's answer arrives as text; anything that does not parse as Int, such
				// as "null", resumes with -1.
				continuation.resume(it.toInt())
			} catch (e: Exception) {
				continuation.resume(-1)
			}
		}
	}

	suspend fun findFirstElementInnerIndexInOffset(offset: Int, index: Int): Int = suspendCancellableCoroutine { continuation ->
		webView?.evaluateJavascript("javascript:findElementInnerIndexInOffset('$offset', '$index')") {
			try {
				continuation.resume(it.toInt())
			} catch (e: Exception) {
				continuation.resume(-1)
			}
		}
	}

	suspend fun getScrollOffset(index: Int): Int = suspendCancellableCoroutine { continuation ->
		webView?.evaluateJavascript("javascript:getTTSOffset(scroll, '$index')") { scrollText ->
			val scroll = if (scrollText == "null") 0F else scrollText.toFloat()
			try {
				continuation.resume(scroll.toInt())
			} catch (e: Exception) {
				continuation.resume(-1)
			}
		}
	}

	/**
	 * Starts at page -1 with an empty list; each result published after a load holds at least one
	 * entry.
	 */
	private val _result = MutableStateFlow(Pair(-1, emptyList<EpubTTSInfo>()))
	val result = _result.asStateFlow()

	fun release() {
		// The WebView is blanked and its caches cleared before destroy, then nulled so later calls
		// skip it.
		webView?.loadUrl("about:blank")
		webView?.webChromeClient = null
		webView?.clearHistory()
		webView?.clearCache(true)
		webView?.destroy()
		webView = null
	}

	companion object {
		/** The TTS tag list that the reader's web view reports for [extractor]'s current page. */
		fun handleTtsResult(extractor: TTSExtractor, value: String?) {
			// A null value or a null parse result falls back to a single default entry, and the
			// page number is read from the extractor at call time.
			val ttsInfo = value?.toJsonModel<Array<EpubTTSInfo>>() ?: arrayOf(EpubTTSInfo())
			val list = ttsInfo.toMutableList().apply {
				if (ttsInfo.isEmpty()) add(EpubTTSInfo())
			}
			extractor._result.update { Pair(extractor.page, list) }
		}
	}
}
