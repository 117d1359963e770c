/*
 * Shows the membership web page in a WebView and turns messages posted by the page into in-app
 * deep-link navigation. setContent runs initLayout, which installs the WebView clients and sets
 * the membership URL, and then initObserve, which listens for payment results. postMessageData
 * filters and de-duplicates page messages using the shared encodedData field, then either asks the
 * view model for payment data or dispatches a deep link directly. encodedData is cleared after
 * each dispatch so the same message can be handled again.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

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
import android.webkit.WebView.WebViewTransport
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData

import com.google.gson.Gson

import java.net.URLDecoder

import app.databinding.WebViewBinding2 as FragmentMembershipJoinBinding

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewBaseFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.membership.MembershipJoinViewModel

class MembershipJoinFragment @SuppressLint("ValidFragment") constructor(private val title: String = "", private val fromType: String) : WebViewBaseFragment() {

    /**
     * With empty title and fromType, no header title is set and the payment deep link carries an
     * empty fromType segment.
     */
    constructor() : this("", "")

    private var _binding: FragmentMembershipJoinBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: MembershipJoinViewModel by viewModels()

    private fun initLayout() {
            if (title.isNotEmpty()) {
                getHeaderView()?.setTitle(title)
            }

            webview = binding.webView
            chromeClient = object : WebChromeClient() {
                // Popup windows are opened in a new WebView that replaces the current one in the layout
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    // Reassigning webview makes later base-class calls act on the popup view
                    // rather than the original one.
                    webview = WebView(requireContext())

                    webview?.layoutParams = view?.layoutParams
                    chromeClient = chromeClient
                    client = client
                    (binding.root as LinearLayout).apply {
                        removeView(view)
                        addView(webview)
                    }
                    (resultMsg?.obj as WebViewTransport).webView = webview
                    resultMsg.sendToTarget()
                    return true
                }
            }
            client = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Runs after every finished page load, including pages loaded in a popup view.
                    settingPostMessage(view)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

        setBaseUrl(Common.MEMBERSHIP_URL)
    }

    private fun initObserve() {

        // Each payment emission builds a slash-separated parameter from the multibilling flag,
        // code, literal false, fromType, membership and product_id; a null attributes object
        // yields the text "null" in the first segment.
        viewModel.payment.asLiveData().observe(viewLifecycleOwner) {
            // Dispatch is delayed 100 ms on the main thread, and clearing encodedData afterwards
            // lets an identical page message be accepted again.
            WelaaaScope.onMainDelay(100) {
                (activity as WelaaaBaseActivity).parseDeepLink("membership_join",
                    "${it.attributes?.is_multibilling_activated}/${it.code}/false/${fromType}/${it.membership}/${it.product_id}")
                encodedData = ""
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as WelaaaBaseActivity).removeBackTargetType(MembershipJoinFragment::class.java)
        _binding = FragmentMembershipJoinBinding.inflate(inflater)
        val view = binding.root
        super.setContentView(inflater, view)

        return view
    }

    override fun postMessageData(data: String) {
        // Literal quote characters are stripped before URL decoding, so quotes encoded as %22
        // survive and reappear in the decoded JSON.
        var decodedData = URLDecoder.decode(data.replace("\"", ""), "UTF-8")
        val postMessageData = Gson().fromJson(decodedData, PostMessageData::class.java)
        // The decoded text is recorded before the target check, so a repeated targeted message is
        // also dropped as a duplicate.
        if (encodedData == decodedData)
            return
        encodedData = decodedData
        if (!postMessageData?.target.isNullOrEmpty()) {
            return
        }


        if (postMessageData?.func?.startsWith("welaaa://") == true) {
            val deepLinkValues =
                CommonLogic.parseDeepLinkValues(postMessageData.func)
            val deepLinkType =
                CommonLogic.parseDeepLinkMethod(deepLinkValues)
            var deepLinkParam = CommonLogic.parseDeepLinkParam(deepLinkValues)
            if (deepLinkParam.isEmpty()) {
                deepLinkParam = "premium"
            }

            // For these login types, payment goes through the external permission flow instead,
            // and encodedData stays set, so the same message is ignored until something clears it.
            if(Pref.lastSocialType.equals("external") || Pref.lastSocialType.equals("cylearn") || Pref.lastSocialType.equals("aiep") || Pref.lastSocialType.equals("tagme")){
                CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.MEMBERSHIP_PAYMENT.getName())
                return
            }

            if(deepLinkType == "membership_join") {
                // The result arrives through the payment observer registered in initObserve.
                viewModel.loadPayment(deepLinkParam)

            }else{
                WelaaaScope.onMainDelay(100) {
                    (activity as WelaaaBaseActivity).parseDeepLink(deepLinkType ?: "", "")
                    encodedData = ""
                }
            }
        }
    }

    override fun setContent() {
        super.setContent()
        // initLayout runs before initObserve, so the page URL and clients are set before the
        // payment observer is registered.
        initLayout()
        initObserve()
    }

}
