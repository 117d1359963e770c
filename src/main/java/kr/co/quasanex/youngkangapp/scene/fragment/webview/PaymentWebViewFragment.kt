/*
 * Hosts a membership purchase form in a WebView and reports a successful purchase to whoever set
 * delegate or onResult. initLayout builds the form URL from the constructor's membership type, id
 * and token. It also installs a chrome client that opens popups in a fresh WebView and a web
 * client that routes intent links through checkURL. Messages from the page arrive through
 * postMessageData. It decodes the JSON and skips exact repeats. Then it either moves home, passes
 * scheme links to the base class, or reports a successful purchase after a delay.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.google.gson.Gson
import app.databinding.HeaderWebBinding as FragmentPaymentWebViewBinding
import java.net.URLDecoder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData

/**
 * 웹뷰 화면을 보여주는 Fragment
 * @property membershipType 멤버십 타입
 * @property id 아이디
 * @property token 토큰
 */
class PaymentWebViewFragment @SuppressLint("ValidFragment") constructor(
    private val membershipType: String,
    private val id: String,
    private val token: String
) : WebViewBaseFragment() {

    private lateinit var binding: FragmentPaymentWebViewBinding

    /**
     * Only ever invoked with true, after the page reports a successful purchase.
     */
    var delegate: ((Boolean) -> Unit)? = null

    /** [delegate] under the name the billing manager sets. */
    var onResult: ((Boolean) -> Unit)?
        get() = delegate
        set(value) { delegate = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentWebViewBinding.inflate(inflater).apply {
            lifecycleOwner = this@PaymentWebViewFragment
        }
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {
        initLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true removes disk cache files as well as the in-memory cache.
        webview?.clearCache(true)
        webview?.clearHistory()
    }

    /**
     * 멤버십 타입에 따라 다른 URL로 접속 후 결제 모듈 URL로 이동하도록 헤더 및 url 지정
     */
    private fun initLayout() {
        // Raised for the base class when the form is set up; postMessageData lowers it again when
        // the page sends a scheme link.
        memberShipJoinFlag = true
        webview = binding.webView
        // The header is looked up by id and may be missing, in which case no back listener is set.
        binding.root.findViewById<kr.co.quasanex.youngkangapp.common.view.HeaderView>(kr.co.quasanex.youngkangapp.R.id.view111)?.setBackListener(this)
        chromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // The popup WebView replaces webview, so later base-class calls act on the popup
                // rather than on the form.
                webview = WebView(requireContext())
                webview?.layoutParams = view?.layoutParams
                chromeClient = this@PaymentWebViewFragment.chromeClient
                client = this@PaymentWebViewFragment.client

                val currentLayout = this@PaymentWebViewFragment.binding.root as LinearLayout
                // The opener is removed from the layout and not kept, so nothing here brings it
                // back when the popup ends.
                currentLayout.removeView(view)
                currentLayout.addView(webview)

                (resultMsg?.obj as WebView.WebViewTransport).webView = webview
                resultMsg?.sendToTarget()
                return true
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
                // Both overloads go through checkURL, so older and newer WebView callbacks follow
                // the same rules.
                return checkURL(request?.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return checkURL(url)
            }
        }

        // The membership type, id and token are inserted as given, so they must already be safe to
        // place in a query string.
        setBaseUrl(Common.WEB_URL + "membership/purchase-form?membership=$membershipType&p=$id&platform=android&external_transaction_token=$token")
    }

    /**
     * Returns true when the link is handled outside the WebView. Only links containing intent: are
     * taken. For the two payment-app keywords, it checks whether the matching package is installed
     * and, if not, opens its store page instead. Null or non-intent URLs return false, so the
     * WebView loads them.
     */
    fun checkURL(url: String?) : Boolean {
        if (url != null) {
            if (url.contains("intent:")) {
                if (url.contains("kakaopay")) {
                    if (!Utils.checkInstalled(requireContext(), "com.kakao.talk")) {
                        var marketLaunch =
                            "https://play.google.com/store/apps/details?id="
                        if (Utils.isGooglePlayServicesAvailable(requireContext())) {
                            marketLaunch = "market://details?id="
                        }
                        marketLaunch += "com.kakao.talk"
                        // NEW_TASK lets startActivity work even when the context is not an
                        // activity.
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(marketLaunch)).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        requireContext().startActivity(i)
                        return true
                    }
                }

                if (url.contains("payco")) {
                    if (!Utils.checkInstalled(requireContext(), "com.nhnent.payapp")) {
                        var marketLaunch =
                            "https://play.google.com/store/apps/details?id="
                        if (Utils.isGooglePlayServicesAvailable(requireContext())) {
                            marketLaunch = "market://details?id="
                        }
                        marketLaunch += "com.nhnent.payapp"
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(marketLaunch)).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        requireContext().startActivity(i)
                        return true
                    }
                }

                // Also reached when the payment app is installed. parseUri throws on a malformed
                // intent URL, and startActivity throws when no activity matches.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                requireContext().startActivity(intent)
                return true
            }
        }
        return false
    }

    /**
     * 결제 성공 또는 실패 멤버십 전환 페이지에 줄 응답값
     */
    override fun postMessageData(data: String) {
        // Quote marks are stripped before URL decoding. The decoded text is compared with
        // encodedData, so a message sent again unchanged is ignored.
        val decodedData = URLDecoder.decode(data.replace("\"", ""), "UTF-8")
        if (encodedData == decodedData)
            return

        encodedData = decodedData
        // Gson returns null for empty input, which the safe calls below allow for.
        var result = Gson().fromJson(encodedData, PostMessageData::class.java)

        // Checked before the general scheme test because a home link also contains the scheme
        // prefix. After 200 ms the state is reset and a main curation deep link is stored, with an
        // empty id when no title data is loaded. Then the app moves home.
        if (result?.func?.contains("welaaa://home") == true) {
            WelaaaScope.onMainDelay(200) {
                encodedData = ""
                memberShipJoinFlag = false
                Common.deepLinkUri = Uri.parse("welaaa://main_curation/${Common.mainTitleData?.top_100_curation_id ?: ""}")
                CommonLogic.moveHome(requireActivity())
            }
            return
        }

        // Other scheme links reset the repeat check and the join flag, then go to the base handler
        // with the raw, undecoded data.
        if (result?.func?.contains("welaaa://") == true) {
            encodedData = ""
            memberShipJoinFlag = false
            super.postMessageData(data)
            return
        }

        // Success is reported only when target is non-empty and purchase_complete contains
        // success, after a 400 ms delay. Any other message is ignored but still kept as the last
        // one seen.
        if (!result?.target.isNullOrEmpty()) {
            if (result?.purchase_complete?.contains("success") == true) {
                WelaaaScope.onMainDelay(400) {
                    delegate?.invoke(true)
                }
            }
        }
    }
}
