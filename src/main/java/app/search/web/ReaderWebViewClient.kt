package app.search.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.epub.viewer.EpubInfoLoader
import app.epub.viewer.EpubViewerFragment2
import app.membership2.MembershipCancelWebFragment
import app.membership2.MembershipWebFragment
import app.navigation.FragmentStackActivity
import app.playback.EpubSession
import app.webview.PurchaseFragment
import app.webview.PopupData
import app.webview.WebStackFragment as ReaderWebFragment
import app.webview.DownloadScanListener as ScanCompletedListener
import app.webview.VerificationSheet
import epub.ui.EpubSettingValueCallback
import epub.ui.EpubWebView
import kotlinx.coroutines.launch
import logging.AppLogger
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import org.readium.r2.shared.Link
import java.util.Locale

class ReaderWebViewClient : WebViewClient {

    /**
     * Kind numbers match ReaderWebChromeClient only up to 5: here 6 is the EPUB view, 7 the
     * membership screen, and any other value the membership-cancel screen.
     */
    val kind: Int
    /**
     * Typed Any and mutable so that the no-argument constructor can leave it null and an
     * EpubWebView can be assigned later; kind 6 code does nothing while it is null.
     */
    var owner: Any? = null

    constructor(owner: Fragment, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Used for the EPUB view: kind is fixed at 6 and owner stays null until it is set.
     */
    constructor() : super() {
        this.kind = 6
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        var result: Boolean
        when (kind) {
            0 -> {
                // A URL with the intent scheme is swallowed by returning true, so WebView never
                // tries to load it; a null scheme compares unequal and goes to the default.
                result = if (request?.url?.scheme.equals("intent")) true
                else super.shouldOverrideUrlLoading(view, request)
            }
            1 -> {
                result = if (request?.url?.scheme.equals("intent")) true
                else super.shouldOverrideUrlLoading(view, request)
            }
            2 -> {
                val url = request?.url.toString()
                val fragment = owner as ReaderWebFragment
                // The suffix checks are case-sensitive, so a URL with a query string or an
                // upper-case extension such as a.JPG falls through to the later branches.
                return if (url.endsWith(".mov")
                    || url.endsWith(".mp4")
                    || url.endsWith(".pdf")
                    || url.endsWith(".png")
                    || url.endsWith(".jpg")
                    || url.endsWith(".jpeg")
                    || url.endsWith(".gif")
                ) {
                    val strArray: Array<String> = arrayOf<String>(url.toString())
                    // The URL goes to the listener with mode 0 and no Uri, and true stops WebView
                    // from opening the file itself.
                    ScanCompletedListener(fragment, 0).onScanCompleted(strArray[0], null)
                    true
                } else if (url.startsWith("exampleapp://")) {
                    // Deep links are split into a method and a parameter. Without a method, false
                    // lets WebView handle the URL; with one, the link is consumed even when the
                    // context is not a FragmentStackActivity and nothing opens.
                    val items = CommonLogic.parseDeepLinkValues(url)
                    val method = CommonLogic.parseDeepLinkMethod(items)
                    if (method == null) {
                        false
                    } else {
                        val param = CommonLogic.parseDeepLinkParam(items)
                        val activity = fragment.context as? FragmentStackActivity
                        if (activity != null) {
                            FragmentStackActivity.openDeepLink(activity, method, param)
                        }
                        true
                    }
                } else {
                    false
                }
            }
            3 -> {
                val url = request?.url.toString()
                val fragment = owner as PurchaseFragment
                // Purchase pages decide through handleIntentUrl, whose answer is returned as is.
                result = fragment.handleIntentUrl(url)
            }
            5 -> {
                val url = request?.url.toString()
                val fragment = owner as PopupData
                if (url.endsWith(".mov")
                    || url.endsWith(".mp4")
                    || url.endsWith(".pdf")
                    || url.endsWith(".png")
                    || url.endsWith(".jpg")
                    || url.endsWith(".jpeg")
                    || url.endsWith(".gif")
                ) {
                    val strArray: Array<String> = arrayOf<String>(url.toString())
                    // The same as kind 2, except that the listener mode is 1.
                    ScanCompletedListener(fragment, 1).onScanCompleted(strArray[0], null)
                    result = true
                } else if (url.startsWith("exampleapp://")) {
                    val items = CommonLogic.parseDeepLinkValues(url)
                    val method = CommonLogic.parseDeepLinkMethod(items)
                    if (method == null) {
                        result = false
                    } else {
                        val param = CommonLogic.parseDeepLinkParam(items)
                        // Unlike kind 2, the popup logs a sign-in event and, after opening the
                        // deep link, clears the webView's cache, history and form data.
                        AppLogger.log("aiep_sign_in")
                        val activity = fragment.context as? FragmentStackActivity
                        if (activity != null) {
                            FragmentStackActivity.openDeepLink(activity, method, param)
                        }

                        fragment.webView?.clearCache(true)
                        fragment.webView?.clearHistory()
                        fragment.webView?.clearFormData()
                        result = true
                    }
                } else {
                    result = false
                }
            }
            6 -> {
                val url = request?.url.toString()
                // Checked before the http branch because caption URLs also contain http and would
                // otherwise go to a browser; preview sessions ignore captions entirely.
                if (url.contains("caption.example")) {
                    if (EpubSession.permission?.is_preview != true) {
                        val lastPage =
                            url.replace("http://caption.example/", "")
                        val epubWebView = owner as EpubWebView?
                        if (epubWebView != null) {
                            val listener = epubWebView.listener as EpubViewerFragment2?
                            if (listener != null) {

                                val finalLink: String?
                                if (lastPage.contains("html")) {
                                    // Continuing the example, dropping ../ and splitting on #
                                    // gives filename Text/ch2.html and id fn3; without a # the id
                                    // becomes empty.
                                    var id = lastPage.replace("../", "").split("#").getOrNull(1)
                                    if (id == null) {
                                        id = ""
                                    }
                                    var filename = lastPage.replace("../", "").split("#").firstOrNull()
                                    if (filename == null) {
                                        filename = ""
                                    }
                                    // The first page whose href contains the filename, compared
                                    // case-sensitively, is used; with no match a new empty Link is
                                    // used, whose href is null.
                                    val links = EpubManager.getInstance().pages
                                    var link: Link? = ArrayList<Link>().apply {
                                        for (element in links) {
                                            if (element.href?.contains(filename, false) == true) {
                                                add(element)
                                            }
                                        }
                                    }.firstOrNull()
                                    if (link == null) {
                                        link = Link()
                                    }
                                    // With no id the matched href is used as is, possibly null;
                                    // with an id, #fn3 is appended to the matched href, or to the
                                    // current page's href when the match has none.
                                    finalLink = if (id.isEmpty()) {
                                        link.href
                                    } else {
                                        (link.href ?: EpubManager.getInstance()
                                            .getLink(listener.pageIndex)?.href ?: "").plus("#").plus(id)
                                    }
                                } else {
                                    // A target without html is taken as relative to the current
                                    // page: lastPage #n1 on page ch1.xhtml yields ch1.xhtml#n1.
                                    val currentPage =
                                        EpubManager.getInstance()
                                            .getLink(listener.pageIndex)?.href ?: ""
                                    finalLink = currentPage.plus(lastPage)
                                }
                                val pageLink = Link()
                                pageLink.href = finalLink
                                pageLink.isCaption = true
                                // The link is marked as a caption and queued on the viewer's view
                                // model instead of being loaded in this WebView.
                                listener.bookViewModel.setPendingLink(pageLink)
                            }
                        }
                    }
                } else if (url.contains("https") or url.contains(
                        "http"
                    )
                ) {
                    // Any URL containing http, which covers https, is opened by an outside app
                    // with ACTION_VIEW in a new task; a missing handler is only logged.
                    if (view != null) {
                        view.context?.let {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                it.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                AppLogger.error("shouldOverrideUrlLoading: " + e.message)
                            }
                        }
                    }
                } else if (url.startsWith("mailto:")) {
                    if (view != null) {
                        view.context?.let {
                            // mailto: links reach this branch only when they contain no http text,
                            // and are sent to a mail app through ACTION_SENDTO.
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse(url)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                it.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                AppLogger.error("shouldOverrideUrlLoading: " + e.message)
                            }
                        }
                    }
                }
                // Kind 6 always consumes the navigation, so the EPUB view never follows a link
                // itself, even for URLs that match no branch.
                result = true
            }
            else -> {
                // Kinds 4, 7 and higher use the default answer.
                result = super.shouldOverrideUrlLoading(view, request)
            }
        }
        return result
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Kinds 0 and 1 hide the progress bars that onPageStarted showed; kinds 2 to 5 and 7
        // inject the message listener after every finished page.
        when (kind) {
            0 -> {
                super.onPageFinished(view, url)
                val fragment = owner as SearchWebFragment
                fragment.binding?.progress?.visibility = View.GONE
            }
            1 -> {
                super.onPageFinished(view, url)
                val fragment = owner as DictionaryWebFragment
                fragment.binding?.progressBar?.visibility = View.GONE
            }
            2 -> {
                super.onPageFinished(view, url)
                val fragment = owner as ReaderWebFragment
                fragment.injectMessageListener(view)
            }
            3 -> {
                super.onPageFinished(view, url)
                val fragment = owner as PurchaseFragment
                fragment.injectMessageListener(view)
            }
            4 -> {
                super.onPageFinished(view, url)
                val fragment = owner as VerificationSheet
                fragment.injectMessageListener(view)
            }
            5 -> {
                super.onPageFinished(view, url)
                val fragment = owner as PopupData
                fragment.injectMessageListener(view)
            }
            6 -> {
                // Kind 6 skips the superclass and runs initLoadFinished on the owning EpubWebView,
                // but only when the finished view is itself an EpubWebView; the result goes to
                // EpubSettingValueCallback with mode 0.
                val epubWebView = owner as EpubWebView?
                if (epubWebView != null) {
                    if (view is EpubWebView) {
                        epubWebView.evaluateJavascript("javascript:initLoadFinished()", EpubSettingValueCallback(epubWebView, 0))
                    }
                }
            }
            7 -> {
                super.onPageFinished(view, url)
                val fragment = owner as MembershipWebFragment
                fragment.injectMessageListener(view)
            }
            else -> {
                // Any kind other than 0 to 7 lands here, and its owner must be a
                // MembershipCancelWebFragment.
                super.onPageFinished(view, url)
                val fragment = owner as MembershipCancelWebFragment
                fragment.injectMessageListener(view)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                val fragment = owner as SearchWebFragment
                fragment.binding?.progress?.visibility = View.VISIBLE
            }
            1 -> {
                super.onPageStarted(view, url, favicon)
                val fragment = owner as DictionaryWebFragment
                fragment.binding?.progressBar?.visibility = View.VISIBLE
            }
            6 -> {
                super.onPageStarted(view, url, favicon)
                val epubWebView = owner as EpubWebView?
                if (epubWebView != null) {
                    // Marks the EPUB view as loading and restarts the info loader: the previous
                    // job is cancelled first, so only one load runs after each page start, and the
                    // new job is tied to the viewer's view lifecycle scope.
                    epubWebView.loading = true
                    val listener = epubWebView.listener as EpubViewerFragment2?
                    if (listener != null) {
                        listener.epubJob?.cancel()
                        listener.epubJob = listener.viewLifecycleOwner.lifecycleScope.launch { EpubInfoLoader(listener).load() }
                    }
                }
            }
            else -> {
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    /**
     * HTML URL 로드 시도.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        // For the String-based overload, only kind 3 changes the answer, using the same
        // handleIntentUrl rule as the request-based overload; the default is computed first and
        // then discarded for kind 3.
        var result = super.shouldOverrideUrlLoading(view, url)
        when (kind) {
            3 -> {
                val fragment = owner as PurchaseFragment
                result = fragment.handleIntentUrl(url)
            }
            else -> {}
        }
        return result
    }

    /**
     * HTTP 응답 컨텐츠 가로채기.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        url: String
    ): WebResourceResponse? {
        var urlEx: String
        when (kind) {
            6 -> {
                // Lower-casing with Locale.ROOT lets /FAVICON.ICO match as well, whatever the
                // device language.
                urlEx = url.lowercase(Locale.ROOT)
                if (urlEx.contains("/favicon.ico")) {
                    return try {
                        // An image/png response with no encoding and no data stream answers the
                        // favicon request without fetching anything.
                        WebResourceResponse(
                            "image/png", // MIME type
                            null,
                            null
                        )
                    } catch (e: Exception) {
                        AppLogger.log("shouldInterceptRequest: " + e.message)
                        null
                    }
                }
                // Every other kind-6 request returns null, so WebView loads it normally; the
                // superclass is not consulted.
                return null
            }

            else -> {}
        }
        return super.shouldInterceptRequest(view, url)
    }

    /**
     * HTTP 응답 컨텐츠 가로채기.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        when (kind) {
            0 -> {
                // Returning null lets WebView load the request itself, as the default does.
                if (request.url?.scheme.equals("intent")) {
                    return null
                }
            }
            1 -> {
                if (request.url?.scheme.equals("intent")) {
                    return null
                }
            }
            6 -> {
                // Unlike the String overload, this check ignores main-frame requests and compares
                // the path case-sensitively.
                return if (!request.isForMainFrame &&
                    request.url.path?.endsWith("/favicon.ico") == true
                ) {
                    try {
                        WebResourceResponse(
                            "image/png", // MIME type
                            null,
                            null
                        )
                    } catch (e: Exception) {
                        AppLogger.log("shouldInterceptRequest: " + e.message)
                        null
                    }
                } else {
                    null
                }
            }

            else -> {}
        }
        return super.shouldInterceptRequest(view, request)
    }
}
