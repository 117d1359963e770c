/*
 * Shows a web page in a WebView and keeps the popup windows the page opens as a stack of WebViews,
 * where only the top one is attached to the root layout. initLayout runs from setContent. It
 * clears cache and cookies, seeds the stack with the bound WebView, and installs two clients. The
 * chrome client pushes a new WebView for each window request and pops it on close. The web client
 * sends file links to the system download service and scheme links to the hosting activity. Back
 * presses walk the top WebView's history first, then return to the WebView below it, and only then
 * reach the base fragment.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.webview

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.WebViewBindingImpl as FragmentAiepWebViewBinding
import java.util.Stack
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.R
class AIEPWebViewFragment : WebViewBaseFragment() {

    private lateinit var binding: FragmentAiepWebViewBinding
    /**
     * Must be set before setContent runs, because initLayout loads it and checks it for the notice
     * board path.
     */
    var originUrl: String = ""
    /**
     * Holds the base WebView at the bottom and one entry per popup window above it; the top entry
     * is the one shown in the layout.
     */
    private val webViewStack = Stack<WebView>()

    /**
     * Holds the callback of the latest file chooser request from the page; each new request
     * replaces it, and the result launcher answers it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileChooserLauncher: ActivityResultLauncher<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAiepWebViewBinding.inflate(inflater)
        super.setContentView(inflater, binding.root)
        getBaseActivity()?.removeBackAllFragment()
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because result launchers must be registered before the fragment
        // starts. A cancelled pick gives a null Uri, which is passed on as a null array so the
        // page's pending chooser still completes.
        fileChooserLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        }
    }

    override fun setContent() {
        getBaseActivity()?.isShowMiniPlayer(false)
        TotalDialogUtil.dismiss()
        initLayout()
    }

    private fun initLayout() {
        webview = binding.webView

        // Runs before the stack is seeded, so the reused view starts with no cache or history; the
        // cookie removal applies to all of the app's WebViews.
        clearWebviewCache()
        webViewStack.clear()
        webViewStack.push(webview)

        chromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // Each popup gets a new WebView with the opener's layout params and the same
                // chrome and web clients, so nested popups and link handling behave the same.
                val currentWebView = WebView(requireContext())
                currentWebView.layoutParams = view?.layoutParams
                currentWebView.webChromeClient = this@AIEPWebViewFragment.chromeClient
                // If no web client is set yet, true is returned without delivering the transport,
                // so the page gets no window.
                currentWebView.webViewClient = this@AIEPWebViewFragment.client ?: return true

                val currentLayout = binding.root as LinearLayout
                // The opener is detached but not destroyed; it stays on the stack, and
                // moveToPreviousWebView adds it back later.
                currentLayout.removeView(view)
                currentLayout.addView(currentWebView)

                (resultMsg?.obj as WebView.WebViewTransport).webView = currentWebView
                resultMsg.sendToTarget()

                setWebViewSetting(currentWebView)
                currentWebView.addJavascriptInterface(JavaScriptTarget(), "android")

                webViewStack.push(currentWebView)

                return true
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                this@AIEPWebViewFragment.filePathCallback = filePathCallback
                // Launches the content picker with a wildcard MIME type, so any file type can be
                // picked; returning true tells the WebView that the callback will be answered.
                fileChooserLauncher?.launch("*${'/'}*")
                return true
            }

            override fun onCloseWindow(window: WebView?) {
                // Only the top popup is swapped back out here; the base WebView is never popped
                // because the stack size must exceed one.
                if (window != null && webViewStack.size > 1 && webViewStack.peek() === window) {
                    webViewStack.pop()
                    moveToPreviousWebView(window)
                } else {
                    // Any other window is removed from the stack and from its parent, then
                    // destroyed.
                    webViewStack.remove(window)
                    (window?.parent as? ViewGroup)?.removeView(window)
                    window?.destroy()
                }
            }
        }

        client = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                settingPostMessage(view)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: android.webkit.WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                // The suffix test uses the whole URL string. Example: a link ending in .pdf is
                // queued for download, and returning true stops the WebView from loading it.
                return if (isDownloadAbleFile(url)) {
                    startDownload(url)
                    true
                } else if (url.startsWith("welaaa://")) {
                    val host = CommonLogic.parseDeepLinkValues(url)
                    val method = CommonLogic.parseDeepLinkMethod(host) ?: return false
                    val param = CommonLogic.parseDeepLinkParam(host)
                    (context as? WelaaaBaseActivity)?.parseDeepLink(method, param)
                    true
                } else {
                    false
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // Loads originUrl only after both clients are set, so the first page load already uses
        // them.
        setBaseUrl(originUrl)

        // Notice board pages skip removePreviousMySelf; every other URL calls it.
        if(!isNoticeWebView()) {
            removePreviousMySelf()
        }
    }

    /**
     * Matches only these seven lowercase endings. Example: a URL ending in .PDF, or one with a
     * query after .pdf, is not treated as a download.
     */
    private fun isDownloadAbleFile(url: String) : Boolean {
        return url.endsWith(".mov") || url.endsWith(".mp4") || url.endsWith(".pdf")  || url.endsWith(".png") ||
                url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")
    }

    /**
     * 공지사항 웹페이지 여부 확인
     * @return 공지사항 웹뷰 여부
     */
    private fun isNoticeWebView() = originUrl.contains("board/notice")


    override fun onBackPressed(): Boolean {
        // The top WebView is popped first and pushed back only when it can go back, so after an
        // in-page back the stack is unchanged. If only the base WebView is left and it has no
        // history, it stays popped and the base implementation decides.
        if (webViewStack.isNotEmpty()) {
            val currentWebView = webViewStack.pop()

            if (currentWebView.canGoBack()) {
                currentWebViewGoBack(currentWebView)
                return false
            } else if (webViewStack.isNotEmpty()) {
                moveToPreviousWebView(currentWebView)
                return false
            }
        }

        return super.onBackPressed()
    }

    
    /**
     * 앱 내 WebView 히스토리(back stack) 초기화
     */
    private fun clearWebviewCache() {
        // Passing false clears only the in-memory cache; disk files are kept.
        webview?.clearCache(false)
        webview?.clearHistory()
        // Passing null skips the completion callback; flush then writes the emptied cookie store
        // to storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private fun currentWebViewGoBack(currentWebView: WebView) {
        webViewStack.push(currentWebView)
        currentWebView.goBack()
    }

    private fun moveToPreviousWebView(currentWebView: WebView) {
        // Expects the previous WebView to be on top of the stack, because callers pop the current
        // one first. It is detached from any parent before being added, since a view can have only
        // one parent.
        val previousWebView = webViewStack.peek()
        previousWebView.parent?.let {
            (it as? ViewGroup)?.removeView(previousWebView)
        }
        val currentLayout = binding.root as LinearLayout
        currentLayout.removeView(currentWebView)
        currentLayout.addView(previousWebView)
        // The closed popup is destroyed after removal, so it must not be used again.
        currentWebView.destroy()
    }

    private fun startDownload(url: String) {
        // Uses the last path segment as the saved file name, and a URL without one downloads
        // nothing. Example: a link ending in /files/guide.pdf is saved as guide.pdf in the public
        // Downloads folder.
        val filename = Uri.parse(url).lastPathSegment ?: return

        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)

        // Falls back to the application context when the fragment is detached, so the download can
        // still be queued.
        val downloadManager = (context ?: WelaaaApplication.appContext).getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)

        WelaaaSnackBar.make(R.string.downloadStarted).show()
    }
}
