/*
 * Hosts a stack of web views in one layout, with the bound web view at the bottom. initViews
 * starts from a clean state: it hides the mini player, dismisses any shared dialog, clears the
 * cache, history and cookies, resets the stack to the bound view and loads url. A back press first
 * walks the top web view's own history. Then it pops stacked web views, putting the one below back
 * in the root layout. The press goes through to normal back handling only when the stack is empty
 * or its last view has no history. The file chooser launcher is registered in onAttach, before the
 * fragment is created.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.WebViewBinding8
import app.dialog.CommonDialog
import app.search.web.ReaderWebChromeClient
import app.search.web.ReaderWebViewClient
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import java.util.Stack

/**
 * 스택 구조 방식의 WebViewFragment 로 구현
 */
class WebStackFragment() : WebViewFragment() {
    lateinit var binding: WebViewBinding8

    /**
     * Example: with stack [A, B] and no history in B, B is removed and destroyed, A is shown, and
     * the press is consumed; the next press finds no history in A, leaves the stack empty and
     * returns true.
     */
    override fun isBackAllowed(): Boolean {
        if (webViewStack.isNotEmpty()) {

            val top = webViewStack.pop()
            if (top.canGoBack()) {
                // Pushed back because the top view stays current while it steps back through its
                // own history.
                webViewStack.push(top)
                top.goBack()
                return false
            }
            if (webViewStack.isNotEmpty()) {
                val webView1 = webViewStack.peek()

                // 이전 웹뷰를 기존 부모에서 분리
                (webView1.parent as? ViewGroup)?.removeView(webView1)

                (binding.root as LinearLayout).apply {
                    // 상단 웹뷰 제거
                    removeView(top)
                    // 이전 WebView를 현재 뷰에 추가
                    addView(webView1)
                }
                // Destroyed only after it leaves the layout, so the view on screen is never a
                // destroyed one.
                top.destroy()
                return false
            }
        }

        return true
    }

    override fun initViews() {
        baseActivity?.setMiniPlayerVisible(false)
        // Dismissing can throw IllegalArgumentException when the dialog's window is already
        // detached; the error is ignored and the reference is cleared either way.
        try {
            if (CommonDialog.currentDialog != null && CommonDialog.currentDialog?.isShowing == true) {
                CommonDialog.currentDialog?.dismiss()
            }
        } catch (ex: IllegalArgumentException) {
        }
        CommonDialog.currentDialog = null

        setWebView(binding.webView)

        // 캐시 제거
        webView?.clearCache(false)
        webView?.clearHistory()

        CookieManager.getInstance().apply {
            // Passing null means no completion callback; flush then writes the cookie store to
            // storage.
            removeAllCookies(null)
            flush()
        }

        // 초기화
        webViewStack.clear()
        // The bound web view becomes the only entry and the bottom of the stack, which
        // isBackAllowed pops last.
        webViewStack.push(webView)

        setChromeClient(ReaderWebChromeClient(this, 2))
        setWebViewClient(ReaderWebViewClient(this, 2))

        // url must be set before the view is created; it defaults to an empty string.
        loadPage(url)

        // 알림페이지가 아닌 경우
        if (!url.contains("board/notice")) {
            restartAfterDelay()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach because activity result launchers must be registered before the
        // fragment reaches the created state.
        fileChooserLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()) {
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout root's params are not resolved against a
        // container.
        binding = DataBindingUtil.inflate(inflater, 2131558702, null, false)
        setupView(inflater, binding.root)
        // Hides the mini player again 600ms after creation, in addition to the hide in initViews.
        baseActivity?.let { WelaaaScope.onMainDelay(600) { it.setMiniPlayerVisible(false) } }
        return binding.root
    }

    internal var fileChooserLauncher: ActivityResultLauncher<String>? = null

    internal var filePathCallback: ValueCallback<Array<Uri>>? = null

    internal var url = ""

    // 페이지 스택 (히스토리 계산을 위한 변수)
    internal val webViewStack = Stack<WebView>()
}
