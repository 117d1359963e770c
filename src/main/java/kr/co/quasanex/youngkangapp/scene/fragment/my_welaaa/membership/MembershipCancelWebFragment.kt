/*
 * Shows the membership cancellation page in a WebView and turns messages posted by that page into
 * in-app deep links. setContent calls initUI, which sets the header title, installs the chrome and
 * web clients, and sets the base URL. When the page opens a popup, onCreateWindow puts a new
 * WebView in place of the old one and stores it in `webview`. postMessageData decodes a JSON
 * message and drops a repeat of the payload still being handled. It rewrites some deep-link
 * methods and hands the result to the activity after a short delay. isCancelable decides whether
 * popFragment may leave.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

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
import app.databinding.WebContentBinding as MembershipCancelWebBinding
import java.net.URLDecoder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewBaseFragment
import logging.Logger

class MembershipCancelWebFragment : WebViewBaseFragment() {
    private lateinit var binding: MembershipCancelWebBinding

    var isForeign = false
    /**
     * Header title, applied in initUI only when it is not empty.
     */
    var title = ""
    /**
     * When false, popFragment does nothing, so this screen cannot be popped through that path.
     */
    var isCancelable = true

    private fun initUI() {
        if (title.isNotEmpty()) {
            getHeaderView()?.setTitle(title)
        }

        webview = binding.webView
        chromeClient = object : WebChromeClient() {
            // Popup windows open in a new WebView that replaces the current one
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                webview = WebView(requireContext())

                webview?.layoutParams = view?.layoutParams

                // Re-apply the clients so they are attached to the new WebView
                chromeClient = chromeClient
                client = client

                // Assumes the binding root is a LinearLayout that directly holds the current
                // WebView; the cast throws otherwise.
                val parentLayout = binding.root as LinearLayout
                parentLayout.removeView(view)
                parentLayout.addView(webview)

                (resultMsg?.obj as WebView.WebViewTransport).webView = webview
                // Handing the new WebView back through the transport and sending the message lets
                // WebView load the popup into it. Returning true tells WebView that a window was
                // created.
                resultMsg.sendToTarget()
                return true
            }
        }

        client = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after every finished load, including pages in a popup WebView, so the
                // post-message setup is redone for each page.
                settingPostMessage(view)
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

        setBaseUrl(Common.MEMBERSHIP_CANCEL_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MembershipCancelWebBinding.inflate(inflater)
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {
        initUI()
    }

    /**
     * Returns true for every back press, with no other logic run here.
     */
    override fun onBackPressed(): Boolean { return true }

    override fun popFragment() {
        if (isCancelable) {
            super.popFragment()
        }
    }

    override fun postMessageData(data: String) {
        // Quotes are stripped before URL-decoding, so a quoted, percent-encoded JSON string
        // becomes plain JSON. A malformed percent escape makes decode throw
        // IllegalArgumentException.
        val decodedData = URLDecoder.decode(data.replace("\"", ""), "UTF-8")
        // Gson returns null for an empty payload and throws JsonSyntaxException for malformed
        // JSON.
        val postMessageData = Gson().fromJson(decodedData, PostMessageData::class.java)
        // encodedData holds the payload currently being handled. An identical message that arrives
        // before the delayed dispatch clears it is dropped, so a page that posts the same message
        // twice triggers one navigation.
        if (postMessageData != null && encodedData != decodedData) {
            encodedData = decodedData

            val func = postMessageData.func
            if (func.startsWith("welaaa://")) {
                val list = CommonLogic.parseDeepLinkValues(postMessageData.func)
                // A completed cancellation is handled as "back"
                val method = when (val linkMethod = CommonLogic.parseDeepLinkMethod(list)) {
                    "audiobook_curation" -> {
                        // audiobook_curation is logged and kept unchanged. Any method not listed
                        // passes through as parsed, and a null method becomes an empty string at
                        // dispatch.
                        TrackingLogic.logAnalyticsLogEvent("Lorsavio_cancel_comingsoon_click", emptyMap())
                        "audiobook_curation"
                    }
                    "membership" -> {
                        TrackingLogic.logAnalyticsLogEvent("Lorsavio_cancel_complete", emptyMap())
                        "back"
                    }
                    "back" -> "back"
                    else -> linkMethod
                }

                Logger.debug("value: $list method: $method")
                val param = CommonLogic.parseDeepLinkParam(list)
                // Dispatch runs on the main thread after 100 ms. encodedData is reset only then,
                // which ends duplicate suppression. The cast requires the host activity to be a
                // WelaaaBaseActivity.
                WelaaaScope.onMainDelay(100) {
                    (activity as WelaaaBaseActivity).parseDeepLink(method ?: "", param)
                    encodedData = ""
                }
            }
        }
    }
}
