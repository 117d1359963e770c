/*
 * Routes a WebView's chrome callbacks to the screen that owns it, chosen by the integer kind given
 * at construction. Each callback switches on kind and casts owner to that screen's fragment type,
 * so a kind paired with the wrong fragment throws ClassCastException on the first callback that
 * handles it. Kinds 2 to 7 answer popup requests by building a child WebView that takes the
 * opener's place in the owner's root layout. Kinds 0 and 1 feed page progress into their bars, and
 * kinds 2 and 5 also take over file choosing and window closing. Kinds with no branch get the
 * default WebChromeClient behaviour.
 */
package app.search.web

import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.membership2.MembershipCancelWebFragment
import app.membership2.MembershipWebFragment
import app.webview.PurchaseFragment
import app.webview.JsBridge
import app.webview.PopupData
import app.webview.WebStackFragment as ReaderWebFragment
import app.webview.VerificationSheet

class ReaderWebChromeClient(owner: Fragment, kind: Int) : WebChromeClient() {

    /**
     * The host fragment, only ever read through a cast to the concrete type that matches kind.
     */
    val owner: Fragment
    /**
     * Selects the branch in every callback: 0 search, 1 dictionary, 2 reader web stack, 3
     * purchase, 4 verification sheet, 5 popup, 6 membership, 7 membership cancel.
     */
    val kind: Int

    init {
        this.kind = kind
        this.owner = owner
    }

    /**
     * 팝업 윈도우 생성 이벤트 처리.
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // Starts from the default answer, which is kept only for kinds with no branch; every
        // handled kind overwrites it with true.
        var result = super.onCreateWindow(view, isDialog, isGesture, resultMsg)
        when (kind) {
            2 -> {
                val fragment = owner as ReaderWebFragment
                val context = fragment.requireContext()
                // The child copies the opener's layout params and shares the fragment's chrome
                // client, so popups opened from inside the child come back through this same
                // method.
                val childView = WebView(context).apply {
                    layoutParams = view?.layoutParams
                    webChromeClient = fragment.chromeClient
                    // Attaching the child, answering the message, configuring it and pushing it
                    // onto the stack all happen only when the fragment has a view client.
                    if (fragment.webViewClient != null) {
                        webViewClient = fragment.webViewClient as WebViewClient

                        // 자식 웹뷰를 Fragment 에 추가.
                        val frameLayout = fragment.binding.root as LinearLayout
                        // The opener is only detached from the layout, not destroyed, and the
                        // child takes its place on screen.
                        frameLayout.removeView(view)
                        frameLayout.addView(this)

                        // The transport must carry the new WebView before the message is sent
                        // back, because sending it hands that view to the engine as the popup
                        // window.
                        val transport = resultMsg?.obj as WebView.WebViewTransport
                        transport.webView = this

                        resultMsg.sendToTarget()

                        // 자식 웹뷰에 JS 인터페이스 설정.
                        fragment.configureWebView(this)
                        // Pages in the child reach the fragment through the JavaScript object
                        // named android.
                        addJavascriptInterface(JsBridge(fragment), "android")

                        // 웹뷰 스택에 등록하여 관리.
                        fragment.webViewStack.push(this)
                    }
                }
                // True tells WebView that a new window was created and delivered through
                // resultMsg.
                result = true
            }
            3 -> {
                val fragment = owner as PurchaseFragment
                val context = fragment.requireContext()
                // Kinds 3, 4, 6 and 7 keep no stack: the child replaces the fragment's webView
                // reference, so later uses of that field act on the popup rather than the opener.
                fragment.webView = WebView(context).apply {
                    layoutParams = view?.layoutParams
                    webChromeClient = fragment.chromeClient
                    // The fragment's view client is applied only when one is set; otherwise the
                    // child keeps its own default client.
                    fragment.webViewClient?.let { webViewClient = it }
                }

                // 자식 웹뷰를 Fragment 에 추가.
                val frameLayout = fragment.binding.root as LinearLayout
                frameLayout.removeView(view)
                frameLayout.addView(fragment.webView)

                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = fragment.webView

                resultMsg.sendToTarget()
                result = true
            }
            4 -> {
                val fragment = owner as VerificationSheet
                val context = fragment.requireContext()
                fragment.webView = WebView(context).apply {
                    layoutParams = view?.layoutParams
                    webChromeClient = fragment.chromeClient
                    fragment.webViewClient?.let { webViewClient = it }
                }

                // 자식 웹뷰를 Fragment 에 추가.
                val frameLayout = fragment.binding.root as LinearLayout
                frameLayout.removeView(view)
                frameLayout.addView(fragment.webView)

                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = fragment.webView

                resultMsg.sendToTarget()
                result = true
            }
            5 -> {
                val fragment = owner as PopupData
                val context = fragment.requireContext()
                val childView = WebView(context).apply {
                    layoutParams = view?.layoutParams
                    webChromeClient = fragment.chromeClient
                    if (fragment.webViewClient != null) {
                        webViewClient = fragment.webViewClient as WebViewClient

                        // 자식 웹뷰를 Fragment 에 추가.
                        val frameLayout = fragment.binding.root as LinearLayout
                        frameLayout.removeView(view)
                        frameLayout.addView(this)

                        val transport = resultMsg?.obj as WebView.WebViewTransport
                        transport.webView = this

                        resultMsg.sendToTarget()

                        // 자식 웹뷰에 JS 인터페이스 설정.
                        fragment.configureWebView(this)
                        addJavascriptInterface(JsBridge(fragment), "android")

                        // 웹뷰 스택에 등록하여 관리.
                        fragment.webViewStack.push(this)
                    }
                }
                result = true
            }
            6 -> {
                val fragment = owner as MembershipWebFragment
                val context = fragment.requireContext()
                fragment.webView = WebView(context).apply {
                    layoutParams = view?.layoutParams
                    webChromeClient = fragment.chromeClient
                    fragment.webViewClient?.let { webViewClient = it }
                }

                // 자식 웹뷰를 Fragment 에 추가.
                val frameLayout = fragment.binding.root as LinearLayout
                frameLayout.removeView(view)
                frameLayout.addView(fragment.webView)

                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = fragment.webView

                resultMsg.sendToTarget()
                result = true
            }
            7 -> {
                val fragment = owner as MembershipCancelWebFragment
                val context = fragment.requireContext()
                fragment.webView = WebView(context).apply {
                    layoutParams = view?.layoutParams
                    webChromeClient = fragment.chromeClient
                    fragment.webViewClient?.let { webViewClient = it }
                }

                // 자식 웹뷰를 Fragment 에 추가.
                val frameLayout = fragment.binding!!.root as LinearLayout
                frameLayout.removeView(view)
                frameLayout.addView(fragment.webView)

                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = fragment.webView

                resultMsg.sendToTarget()
                result = true
            }
            else -> {}
        }
        return result
    }

    /**
     * 팝업 윈도우 닫기 이벤트 처리.
     */
    override fun onCloseWindow(view: WebView?) {
        // Kinds 2 and 5 destroy the closing view, since it is a child they created; the other
        // kinds use the default behaviour.
        when (kind) {
            2 -> {
                view?.destroy()
            }
            5 -> {
                view?.destroy()
            }
            else -> {
                super.onCloseWindow(view)
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Kinds 0 and 1 mirror load progress, 0 to 100, into their bars; the null-checked calls
        // skip the update once the binding has been cleared.
        when (kind) {
            0 -> {
                super.onProgressChanged(view, newProgress)
                val fragment = owner as SearchWebFragment
                fragment.binding?.progress?.progress = newProgress
            }
            1 -> {
                super.onProgressChanged(view, newProgress)
                val fragment = owner as DictionaryWebFragment
                fragment.binding?.progressBar?.progress = newProgress
            }
            else -> {
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        when (kind) {
            2 -> {
                val fragment = owner as ReaderWebFragment
                fragment.filePathCallback = filePathCallback
                if (fragment.fileChooserLauncher != null) {
                    fragment.fileChooserLauncher!!.launch("*/*")
                }
            }
            5 -> {
                val fragment = owner as PopupData
                fragment.filePathCallback = filePathCallback
                if (fragment.fileChooserLauncher != null) {
                    fragment.fileChooserLauncher!!.launch("*/*")
                }
            }
            else -> {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }
        // True tells WebView that the app will deliver the chosen files through the stored
        // callback; other kinds have already returned the default answer.
        return true
    }
}
