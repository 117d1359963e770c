/*
 * Shows a web page in a fragment and keeps a stack of WebViews, so windows the page opens appear
 * as new views and the back action unwinds them in order. Title, URL and header colors are set
 * through the setters before the view is built. onCreateView inflates the layout and colors the
 * header, and setContent then builds the chrome and page clients and loads originUrl. Links ending
 * in certain media or document extensions go to the system download manager, welaaa links go to
 * the hosting activity as deep links, and file picks go through a launcher registered on attach.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.webview

import logging.Logger
import android.annotation.SuppressLint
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
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.databinding.WebViewBinding6 as WebViewFragmentBinding
import java.util.Stack
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.R
class WebViewFragment @SuppressLint("ValidFragment") constructor() : WebViewBaseFragment(), HeaderView.OnBackClickListener {
    @JvmField var title: String = ""
    @JvmField var originUrl: String = ""

    private lateinit var binding: WebViewFragmentBinding
    /**
     * The top is the view on screen. The bottom is the layout's own WebView, pushed in initLayout,
     * and each window opened by the page is pushed above it.
     */
    private val webViewStack: Stack<WebView> = Stack()
    private var fileChooserLauncher: ActivityResultLauncher<String>? = null
    /**
     * Holds the callback from the latest onShowFileChooser. The launcher result passes it a
     * one-element array, or null when nothing was picked.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var _headerViewBackground: Int = R.color.headerBackgroundDefault
    private var _headerViewBackButtonColor: Int = R.color.headerBackButtonDefault

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered here because an activity result launcher has to be registered before the
        // fragment is started, not when the chooser is requested.
        fileChooserLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebViewFragmentBinding.inflate(inflater).also { binding ->
            binding.lifecycleOwner = this
        }
        super.setContentView(inflater, binding.root)

        // Both colors come from the fields, so the setters at the end of the class must run before
        // this point to have any effect here.
        applyHeaderBackground()
        applyHeaderBackButtonColor()

        return binding.root
    }

    override fun setContent() {
        initLayout()
    }

    /**
     * Pops the shown view. If it has history, it is pushed back and goes back a page; if a view
     * lies beneath, that view is swapped onto the screen. Either way this returns false, and
     * otherwise it returns the base result. Example: with the stack [main, popup] and a popup
     * without history, the popup is destroyed and main is shown again.
     */
    override fun onBackPressed(): Boolean {

        return if (webViewStack.isNotEmpty()) {
            val currentWebView = webViewStack.pop()
            if (currentWebView.canGoBack()) {
                currentWebViewGoBack(currentWebView)
                false
            } else if (!webViewStack.empty()) {
                moveToPreviousWebView(currentWebView)
                false
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun applyHeaderBackground() {

        val backgroundColorRes = ContextCompat.getColor(requireContext(), _headerViewBackground)
        getHeaderView()?.setBackgroundColor(backgroundColorRes)
    }

    private fun applyHeaderBackButtonColor(){

        val color = ContextCompat.getColor(requireContext(), _headerViewBackButtonColor)
        getHeaderView()?.apply {
            setBackButtonColor(color)
        }
    }

    private fun initLayout() {
        binding.header.setTitle(title)
        webview = binding.webView
        // Cleared first so a repeated setContent leaves only the layout's WebView on the stack.
        webViewStack.clear()
        webViewStack.push(webview!!)

        binding.header.setHeaderViewBackground(_headerViewBackground)
        binding.header.setBackListener(object : HeaderView.OnBackClickListener {
            override fun onBackClick() {
                // Sends the header's back button through the activity's dispatcher, so it takes
                // the same route as the system back action.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            override fun onLogoClick() {
            }
        })

        chromeClient = (object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // Kept so the launcher result can reach the page. Picking any MIME type and
                // returning true tells the WebView that the chooser is handled here.
                this@WebViewFragment.filePathCallback = filePathCallback
                fileChooserLauncher?.launch("*/*")
                return true
            }


            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {

                // The new view copies the opener's layout params and shares the same clients. If
                // no page client is set yet, this returns true without creating the window.
                val newWebView = WebView(this@WebViewFragment.requireContext())
                newWebView.layoutParams = view?.layoutParams
                newWebView.webChromeClient = this@WebViewFragment.chromeClient
                newWebView.webViewClient = this@WebViewFragment.client ?: return true

                val webViewContainer = binding.root as LinearLayout
                // The opener is taken out of the root layout and the new view takes its place. The
                // opener stays on the stack so it can be restored later.
                webViewContainer.removeView(view)
                webViewContainer.addView(newWebView)

                // Passing the new view back through the transport message is what lets the page
                // load its window content into it.
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()

                setWebViewSetting(newWebView)
                newWebView.addJavascriptInterface(JavaScriptTarget(), "android")

                webViewStack.push(newWebView)

                return true
            }

            override fun onCloseWindow(window: WebView?) {
                // When the closing window is on top and is not the only view, the view beneath is
                // restored. Otherwise the window is taken off the stack and out of its parent,
                // wherever it sits, and then destroyed.
                if (window != null && webViewStack.size > 1 && webViewStack.peek() === window) {
                    webViewStack.pop()
                    moveToPreviousWebView(window)
                } else {
                    webViewStack.remove(window)
                    (window?.parent as? ViewGroup)?.removeView(window)
                    window?.destroy()
                }
            }

        })

        client = (object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request gives the text "null", which matches neither branch, so the
                // WebView loads it as usual.
                val urlStr = request?.url.toString()

                if(isDownloadAbleFile(urlStr)) {
                    startDownload(urlStr)
                    return true
                } else if(urlStr.startsWith("welaaa://")) {
                    val values = CommonLogic.parseDeepLinkValues(urlStr)
                    // With no method in the link, returning false lets the WebView handle the URL
                    // itself.
                    val method = CommonLogic.parseDeepLinkMethod(values) ?: return false
                    val params = CommonLogic.parseDeepLinkParam(values)

                    Logger.log("aiep_sign_in")
                    (context as? WelaaaBaseActivity)?.parseDeepLink(method, params)

                    // This clears the layout's main view, not the view that opened the link.
                    webview?.clearCache(true)
                    webview?.clearHistory()
                    webview?.clearFormData()

                    return true
                }

                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@WebViewFragment.settingPostMessage(view)
            }

        })
        setBaseUrl(originUrl)

        if(!isNoticeWebView()) {
            this.removePreviousMySelf()
        }
    }

    /**
     * A plain substring test on the start URL. Only pages that are not notice pages call
     * removePreviousMySelf.
     */
    private fun isNoticeWebView() = originUrl.contains("board/notice")

    /**
     * The test is case sensitive and looks at the very end of the whole URL. For example, "a.PDF"
     * and "a.pdf?v=1" are not treated as downloads.
     */
    private fun isDownloadAbleFile(url: String) =
        url.endsWith(".mov") || url.endsWith(".mp4") || url.endsWith(".pdf") || url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")

    private fun currentWebViewGoBack(currentWebView: WebView) {
        // Pushed back because onBackPressed had already popped it.
        webViewStack.push(currentWebView)
        currentWebView.goBack()
    }

    /**
     * The caller must already have popped currentWebView, so the peek returns the view to restore.
     * It is detached from any parent first, since addView fails for a view that already has one.
     */
    private fun moveToPreviousWebView(currentWebView: WebView) {
        val previousWebView = webViewStack.peek()

        (previousWebView.parent as? ViewGroup)?.removeView(previousWebView)

        val webViewContainer = binding.root as LinearLayout
        webViewContainer.removeView(currentWebView)
        webViewContainer.addView(previousWebView)
        currentWebView.destroy()
    }

    private fun startDownload(url: String) {

        val fileName = Uri.parse(url).lastPathSegment ?: return

        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }

        // Falls back to the application context when the fragment is detached.
        val downloadManger = (context ?: WelaaaApplication.appContext).getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        downloadManger.enqueue(request)

        WelaaaSnackBar.make(R.string.downloadEnqueuedMessage).show()
    }

    /**
     * These setters only store values. initLayout and onCreateView read them, so they must be
     * called before the fragment's view is created.
     */
    fun setOriginUrl(url: String){
        originUrl = url
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setHeaderViewBackground(resId: Int){
        this._headerViewBackground = resId
    }

    fun setHeaderViewButtonColor(resId: Int){
        this._headerViewBackButtonColor = resId
    }

}
