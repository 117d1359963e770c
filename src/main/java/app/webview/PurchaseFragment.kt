/*
 * Loads the membership purchase form in a web view and reacts to messages the page posts back.
 * Each message is unquoted, URL-decoded and deduplicated against the last one, then parsed as
 * PostMessageData. A home link schedules a HomeNavigator that goes home after 200ms. Any other app
 * link goes to the base handler. A purchase_complete value containing "success" schedules
 * onPurchaseComplete(true) after 400ms. handleIntentUrl handles intent: URLs, sending the user to
 * the store when the target payment app is missing and launching the intent otherwise.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.WebViewBinding3
import app.search.web.ReaderWebChromeClient
import app.search.web.ReaderWebViewClient
import app.util.AppUtil.isPackageInstalled
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData
import java.net.URLDecoder

class PurchaseFragment constructor(
    private val membershipType: String,
    private val id: String,
    private val externalToken: String?
) : WebViewFragment() {

    lateinit var binding: WebViewBinding3

    /**
     * Invoked only with true in the code shown, through HomeNavigator with index 1 after a success
     * message.
     */
    var onPurchaseComplete: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding3.inflate(inflater)
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun initViews() {
        // Set before the page loads; HomeNavigator index 0 and the app-link branch of
        // handleMessage reset it to false.
        loaded = true

        setWebView(binding.webView)
        setChromeClient(ReaderWebChromeClient(this, 3))
        setWebViewClient(ReaderWebViewClient(this, 3))

        // The form URL carries the membership type, id, platform and external token as query
        // parameters.
        loadPage("${Common.WEB_URL}membership/purchase-form?membership=$membershipType&p=$id&platform=android&external_transaction_token=$externalToken")
    }

    override fun onDestroy() {
        super.onDestroy()

        webView?.apply {
            clearCache(true)
            clearHistory()
        }
    }

    override fun handleMessage(message: String) {
        // All double quotes are stripped before decoding, so "\"a%20b\"" becomes a b; a message
        // equal to the previous decoded one is ignored.
        val msg = URLDecoder.decode(message.replace("\"", ""), "UTF-8")
        if (lastMessage == msg) {
            return
        }

        lastMessage = msg

        // Gson returns null for empty input, so item and every field read from it are treated as
        // nullable.
        val item: PostMessageData? = Gson().fromJson(lastMessage, PostMessageData::class.java)

        val func = item?.func
        if (func != null && func.contains("sampleapp://home")) {

            WelaaaScope.onMainDelay(200, HomeNavigator(this, 0))
            return
        } else if (func != null && func.contains("sampleapp://")) {
            // Clearing lastMessage lets the same link be handled again later; the base handler
            // gets the raw, undecoded message.
            lastMessage = ""
            loaded = false
            super.handleMessage(message)
        } else {
            val target = item?.target
            // Messages without a target, or whose purchase_complete lacks "success", are ignored.
            if (!target.isNullOrEmpty() && item != null) {
                val purchaseComplete = item.purchase_complete
                if (purchaseComplete != null && purchaseComplete.contains("success")) {
                    WelaaaScope.onMainDelay(400, HomeNavigator(this, 1))
                }
            }
        }
    }

    /**
     * 간편결제 처리(카카오페이, 페이코)
     */
    fun handleIntentUrl(url: String?): Boolean {
        if (url != null && url.contains("intent:")) {
            val storeUrl = "https://play.google.com/store/apps/details?id="

            if (url.contains("kakaopay")) {
                // The store is opened only when the payment app's package is missing; if it is
                // installed, control falls through to launching the intent itself.
                if (!isPackageInstalled(requireContext(), "com.kakao.talk")) {
                    val action = if (GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                    ) "market://details?id=" else storeUrl

                    Intent(Intent.ACTION_VIEW, Uri.parse(action + "com.kakao.talk")).run {
                        // Needed because the start may come from a context outside an activity
                        // task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        requireContext().startActivity(this)
                    }

                    return true
                }
            }

            if (url.contains("payco")) {
                if (!isPackageInstalled(requireContext(), "com.nhnent.payapp")) {
                    val action = if (GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                    ) "market://details?id=" else storeUrl

                    Intent(Intent.ACTION_VIEW, Uri.parse(action + "com.nhnent.payapp")).run {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        requireContext().startActivity(this)
                    }

                    return true
                }
            }

            // Reached for every intent: URL not redirected to a store; a malformed URI makes
            // parseUri throw URISyntaxException, which this method does not catch.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).run {
                // 웹 페이지가 지정한 컴포넌트로 직접 실행되지 않도록 제한
                component = null
                selector = null
                requireContext().startActivity(this)
            }

            return true
        }

        // Null or non-intent URLs return false, so the caller handles them as ordinary loads.
        return false
    }

}
