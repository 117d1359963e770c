package web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.databinding.WebViewBinding8
import app.navigation.FragmentStackActivity
import app.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic

/**
 * The AIEP partner page that the aiep_screen deep link opens (app layer twin of
 * AIEPWebViewFragment): the partner's page for aiepCode, under the app's web address. The page
 * signs in through a welaaa://aiep_sign_in/<one-time token> link, followed like any deep link,
 * whether the page navigates to it or posts it as a message.
 */
class AiepWebFragment : WebViewFragment() {
    var aiepCode = ""

    private lateinit var binding: WebViewBinding8

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_aiep_webview, null, false)
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun initViews() {
        baseActivity?.setMiniPlayerVisible(false)
        setWebView(binding.webView)
        setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                injectMessageListener(view)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                if (!url.startsWith("welaaa://")) return false
                val values = CommonLogic.parseDeepLinkValues(url)
                val method = CommonLogic.parseDeepLinkMethod(values) ?: return false
                (activity as? FragmentStackActivity)?.let { FragmentStackActivity.openDeepLink(it, method, CommonLogic.parseDeepLinkParam(values)) }
                return true
            }
        })
        loadPage("aiep/$aiepCode")
    }
}
