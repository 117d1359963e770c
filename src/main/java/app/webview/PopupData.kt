/*
 * Shows a web page in a fragment under a header bar, opening the url and title set through setUrl
 * and setTitle. onAttach registers a content picker before any view exists, onCreateView inflates
 * the layout and tints the header, and initViews wires the title, the web view clients and the
 * first page load. A stack of web views drives back handling: the top view steps back through its
 * own history, and otherwise it is swapped for the view beneath it. The web view's bottom margin
 * follows whether the host activity's mini player is visible.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.search.web.ReaderWebChromeClient
import app.search.web.ReaderWebViewClient
import androidx.core.view.ViewCompat
import app.databinding.HeaderWebBinding2
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.HeaderView
import java.util.Stack

class PopupData : WebViewFragment, HeaderView.OnBackClickListener {

    lateinit var binding: HeaderWebBinding2

    lateinit var fileChooserLauncher: ActivityResultLauncher<String>
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The JvmName keeps this generated setter from clashing on the JVM with the explicit
     * setUrl(String) below, and the same holds for title.
     */
    @set:JvmName("urlValue")
    var url = ""
    @set:JvmName("titleValue")
    var title = ""

    /** The page to open, in the call form the screens that open this popup use. */
    fun setUrl(value: String) { url = value }

    fun setTitle(value: String) { title = value }
    /**
     * The top of the stack is the web view currently shown; initViews resets it to hold only the
     * layout's web view.
     */
    val webViewStack = Stack<WebView>()

    @SuppressLint("ValidFragment")
    constructor() : super()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because AndroidX requires result launchers to be registered
        // before the fragment is created.
        fileChooserLauncher =
            registerForActivityResult(
                ActivityResultContracts.GetContent(),
                FileChooserHandler(this)
            )
    }

    /**
     * Both colors are read in onCreateView, so an opener must change them before the view is
     * created.
     */
    var backgroundColorResId = R.color.color_ff323f6a
    var backButtonColorResId = R.color.color_ffc4c4c4

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HeaderWebBinding2.inflate(inflater)
        setupView(inflater, binding.root)
        val backgroundColor = ContextCompat.getColor(
            requireContext(),
            backgroundColorResId
        )
        headerView?.setBackgroundColor(backgroundColor)
        val backButtonColor = ContextCompat.getColor(
            requireContext(),
            backButtonColorResId
        )
        headerView?.setBackButtonColor(backButtonColor)
        return binding.root
    }

    override fun initViews() {

        binding.header.setTitle(title)
        setWebView(binding.webView)
        webViewStack.clear()

        webViewStack.push(webView)
        binding.header.setBackListener(HeaderBackClickListener(this))
        setChromeClient(ReaderWebChromeClient(this, 5))
        setWebViewClient(ReaderWebViewClient(this, 5))
        loadPage(url)

        // The check is case-sensitive, so a url containing "board/notice" skips the delayed
        // restart, while "Board/Notice" does not.
        if (!url.contains("board/notice", false)) {
            restartAfterDelay()
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.webView, FileChooserHandler(this))
        updateBottomMargin(false)
        ViewCompat.requestApplyInsets(binding.webView)
    }

    private fun miniPlayerHost() = baseActivity

    // Bottom margin from the layout, held before it is first set to 0; -1 until read.
    private var miniPlayerMargin = -1

    // Keeps the web view's bottom margin only while the mini player is shown and [get] is false.
    fun updateBottomMargin(get: Boolean) {
        // The layout margin is cached on the first call, before any call can overwrite it with 0,
        // which later reads would otherwise return.
        if (miniPlayerMargin < 0) {
            miniPlayerMargin =
                (binding.webView.layoutParams as LinearLayout.LayoutParams).bottomMargin
        }
        var bottomMargin = miniPlayerMargin
        // A null host counts as hidden. With a cached margin of 56, a visible player and get false
        // give 56; get true or a hidden player give 0.
        var isMiniVisible = miniPlayerHost()?.isMiniPlayerVisible() ?: false

        binding.webView.apply {
            var lp = this.layoutParams as LinearLayout.LayoutParams
            if (isMiniVisible && !get) {
                lp.bottomMargin = bottomMargin
            } else {
                lp.bottomMargin = 0
            }
            // Setting layoutParams again is what makes the view request a new layout with the
            // changed margin.
            this.layoutParams = lp
        }
    }

    // Returns false when a web view on the stack handled the back press.
    override fun onBackPressed(): Boolean {
        if (!webViewStack.isEmpty()) {
            val currentWebView = webViewStack.pop()
            if (currentWebView.canGoBack()) {
                webViewStack.push(currentWebView)
                currentWebView.goBack()
                return false
            } else if (!webViewStack.isEmpty()) {
                // The previous view stays on the stack as the new top, and it is detached first
                // because addView throws for a child that still has a parent.
                val prevWebView = webViewStack.peek()
                (prevWebView.parent as? ViewGroup)?.removeView(prevWebView)
                val parentLayout: LinearLayout = binding.root as LinearLayout
                parentLayout.removeView(currentWebView)
                parentLayout.addView(prevWebView)
                currentWebView.destroy()
                return false
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // When there is no host, the flag reads as false and the setter call is skipped.
        val isMiniVisible = miniPlayerHost()?.isMiniPlayerVisible() ?: false
        miniPlayerHost()?.setMiniPlayerVisible(isMiniVisible)
    }

    /** Status bar color resource the opener picks for this page (the viewer's dark or light mode). */
    var statusBarColor = R.color.color_ff323f6a
}
