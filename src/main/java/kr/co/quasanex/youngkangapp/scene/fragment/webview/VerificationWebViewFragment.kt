/*
 * Shows an identity verification page in a web view and turns the message the page posts into a
 * Boolean result for the caller. setContent sets up the header and the web view clients, then
 * loads Common.VERIFICATION_URL with urlParam appended. Once a page finishes loading, the base
 * class's message listener is injected, and every posted message reaches postMessageData. A
 * message with a target sends its result through delegate after a short delay, and any other
 * message goes to the base handling. When isCancelable is false, back and pop keep the screen open
 * and report false to delegate.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.webview

import app.databinding.WebViewBinding5 as VerificationWebViewBinding

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.google.gson.Gson

import java.net.URLDecoder

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData

// 본인인증
class VerificationWebViewFragment : WebViewBaseFragment {
    /**
     * Assigned in onCreateView; initLayout reads binding.webView and binding.root, so the view
     * must be inflated before setContent runs.
     */
    private lateinit var binding: VerificationWebViewBinding

    /**
     * Left empty, the header keeps whatever title it already had.
     */
    var title: String = ""
    var isBackPossible: Boolean = true
    var isCancelable: Boolean = true

    /**
     * Appended unchanged to Common.VERIFICATION_URL in initLayout.
     */
    var urlParam = ""
    /**
     * Used only as the "source" value of the completion analytics event.
     */
    var hostName = ""

    /**
     * Receives true only when the posted verification equals "success". It receives false for any
     * other value, and also on back or pop when the screen is not cancelable.
     */
    var delegate: kr.co.quasanex.youngkangapp.common.Delegate.Action1<Boolean>? = null

    /** The result under the names the screens implement: both run once the verification succeeded. */
    interface Delegate : kr.co.quasanex.youngkangapp.common.Delegate.Action1<Boolean> {
        fun onVerified() {}
        fun onComplete() {}
        /**
         * A false result calls neither hook, so implementers that only override onVerified or
         * onComplete never see a failure or a cancel.
         */
        override fun run(t1: Boolean) {
            if (t1) {
                onVerified()
                onComplete()
            }
        }
    }

    @SuppressLint("ValidFragment")
    constructor() : super()

    override fun setContent() {
        initLayout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerificationWebViewBinding.inflate(inflater).apply {
            setFragment(this@VerificationWebViewFragment)
        }
        super.setContentView(inflater, binding.root)

        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initLayout() {
        if (title.isNotEmpty()) {
            headerView?.setTitle(title)
        }
        headerView?.setBackButtonVisible(isBackPossible)

        webview = binding.webView
        // Assigning through the base class setters attaches each client to the web view that is
        // current at that moment.
        chromeClient = object : WebChromeClient() {
            @SuppressLint("SetJavaScriptEnabled")
            override fun onCreateWindow(v: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // When the page opens a window, a fresh WebView takes the caller's place in the
                // root layout. Its setter applies the shared settings and the "android" interface.
                webview = WebView(requireContext()).apply {
                    layoutParams = v?.layoutParams
                }
                // re-apply the clients so they are attached to the new web view
                chromeClient = chromeClient
                client = client
                (binding.root as LinearLayout).apply {
                    removeView(v)
                    addView(webview)
                }

                (resultMsg?.obj as WebView.WebViewTransport).webView = webview
                resultMsg?.sendToTarget()

                return true
            }
        }

        client = object : WebViewClient() {
            override fun onPageFinished(v: WebView?, url: String?) {
                super.onPageFinished(v, url)
                // The injected listener belongs to the loaded page, so each newly finished page
                // needs it added again.
                settingPostMessage(v)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // Goes through setBaseUrl, so baseUrl is recorded and the platform and app_version headers
        // are sent.
        setBaseUrl(Common.VERIFICATION_URL + urlParam)
    }

    override fun onBackPressed(): Boolean {
        return if (isCancelable) {
            true
        } else {
            delegate?.run(false)
            false
        }
    }

    override fun popFragment() {
        if (isCancelable) {
            super.popFragment()
        } else {
            delegate?.run(false)
        }
    }

    override fun postMessageData(data: String) {
        val parsingData = URLDecoder.decode(data.replace("\"", ""), "UTF-8")
        // encodedData is shared with the base class, and an identical repeated message is dropped
        // here.
        if (encodedData == parsingData) return
        encodedData = parsingData

        val postData = Gson().fromJson<PostMessageData>(encodedData, PostMessageData::class.java)
        // Clearing the stored value first matters: the base postMessageData compares against
        // encodedData and would otherwise return at once, treating the message as a repeat.
        if (postData?.target.isNullOrEmpty()) {
            encodedData = ""

            super.postMessageData(data)
        } else {
            // After 300 ms on the main thread, the result is true only for verification "success";
            // any other value, including null, gives false.
            WelaaaScope.onMainDelay(300) {
                delegate?.run(postData?.verification == "success")

                TrackingLogic.logAnalyticsLogEvent("Identification_complete", mapOf("source" to hostName), true)
            }
        }
    }
}
