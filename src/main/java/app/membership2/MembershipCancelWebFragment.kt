/*
 * Shows the membership cancellation web page in a WebView and turns messages posted by the page
 * into in-app deep links. initViews wires the view and both clients, then loads the page.
 * handleMessage decodes each message, skips an immediate repeat, rewrites some deep-link methods,
 * logs analytics, and opens the link on the main thread after a delay. allowBack lets callers
 * block back navigation.
 */
package app.membership2

import app.navigation.FragmentStackActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import app.databinding.WebViewBinding7
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData
import logging.AppLogger
import app.search.web.ReaderWebChromeClient
import app.search.web.ReaderWebViewClient
import app.webview.WebViewFragment
import java.net.URLDecoder

class MembershipCancelWebFragment : WebViewFragment() {
    lateinit var binding: WebViewBinding7

    /**
     * Must be set before initViews runs; an empty title leaves the header title unchanged.
     */
    var title = ""
    var allowBack = true

    override fun navigateBack() {
        if (allowBack) super.navigateBack()
    }

    override fun initViews() {
        if(title.isNotEmpty()) headerView?.setTitle(title)
        setWebView(binding.webView)
        setChromeClient(ReaderWebChromeClient(this, 7))
        setWebViewClient(ReaderWebViewClient(this, 8))


        loadPage(Common.MEMBERSHIP_CANCEL_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WebViewBinding7.inflate(inflater, null, false)

        setupView(inflater, binding.root)
        return binding.root
    }

    override fun handleMessage(body: String) {
        // All literal double quotes are removed before URL-decoding, so quotes needed inside the
        // JSON must arrive percent-encoded.
        var jsonString = body.replace("\"", "")
        jsonString = URLDecoder.decode(jsonString, "UTF-8")
        val postMessageData = Gson().fromJson(jsonString, PostMessageData::class.java)
        // The check against lastMessage means the same message sent twice in a row is handled
        // once. lastMessage only changes when parsing yields data.
        if (postMessageData != null && lastMessage != jsonString) {
            lastMessage = jsonString
            if (postMessageData.func.startsWith("welaaa://")) {
                val queryItems = CommonLogic.parseDeepLinkValues(postMessageData.func)
                var method: String? = CommonLogic.parseDeepLinkMethod(queryItems)
                // Methods not listed here are passed on unchanged
                when (method) {
                    "membership" -> {
                        // "membership" is rewritten to "back", so openDeepLink receives back and
                        // the completion event is logged.
                        method = "back"
                        TrackingLogic.logAnalyticsLogEvent("Lorsavio_cancel_complete", emptyMap())
                    }
                    "audiobook_curation" -> {
                        method = "audiobook_curation"
                        TrackingLogic.logAnalyticsLogEvent("Lorsavio_cancel_comingsoon_click", emptyMap())
                    }
                    "back" -> {}
                }

                AppLogger.debug("value: $queryItems method: $method")

                val param = CommonLogic.parseDeepLinkParam(queryItems)
                // Runs 100 ms later on the main thread. If the fragment has no activity by then,
                // the cast throws.
                WelaaaScope.onMainDelay(100) { (activity as FragmentStackActivity).openDeepLink(method, param) }
            }
        }

    }
}
