package app.membership2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import app.databinding.WebViewBinding
import app.navigation.FragmentStackActivity
import app.profile3.ActionLambda
import app.webview.WebViewFragment
import app.search.web.ReaderWebChromeClient
import app.search.web.ReaderWebViewClient
import com.google.gson.Gson
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems.PaymentData
import java.net.URLDecoder

/**
 * Web view fragment showing the membership page. Handles welaaa:// deep links
 * posted from the page and loads payment items for membership_join.
 */
class MembershipWebFragment(val fromType: String) : WebViewFragment() {

    lateinit var binding: WebViewBinding
    private val title: String = ""
    private val viewModel: MembershipViewModel by viewModels()

    /** Handles JS messages: parses the postMessage data and triggers deep-link fetch. */
    override fun handleMessage(data: String) {
        // Strips every double quote, then URL-decodes as UTF-8; the decoder turns + into a space
        // and throws on a malformed % escape.
        val json = URLDecoder.decode(data.replace("\"", ""), "UTF-8")
        var postMessageData: PostMessageData? =
            Gson().fromJson(json, PostMessageData::class.java)

        // The same decoded text received twice in a row is handled only once.
        if (lastMessage != json) {
            lastMessage = json

            // A null parse result fails the func check, so nothing happens.
            if (postMessageData?.target.isNullOrEmpty()
                && postMessageData?.func?.startsWith("welaaa://") == true
            ) {
                val parsedValues = CommonLogic.parseDeepLinkValues(postMessageData?.func)
                val method = CommonLogic.parseDeepLinkMethod(parsedValues)
                val param = CommonLogic.parseDeepLinkParam(parsedValues).ifEmpty { "premium" }
                if (Pref.lastSocialType == "external" || Pref.lastSocialType == "cylearn" || Pref.lastSocialType == "aiep" || Pref.lastSocialType == "tagme") {
                    CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.MEMBERSHIP_PAYMENT.getName())
                } else {
                    if (method == "membership_join") {
                        // The parameter is split on slash: premium/ABC gives type premium and code
                        // ABC, while the empty-parameter default premium gives an empty code.
                        viewModel.loadPaymentItems(
                            type = param.split("/").firstOrNull() ?: "",
                            code = param.split("/").getOrNull(1) ?: ""
                        )
                    } else {
                        // Other deep-link methods run after a 100ms delay
                        WelaaaScope.onMainDelay(100) {
                            // A null method loads an empty path.
                            loadPage(method ?: "")
                        }
                    }
                }
            }
        }
    }

    private fun handlePaymentData(paymentData: PaymentData?) {
        // Null payment data is ignored; otherwise it goes to an ActionLambda built with this
        // fragment.
        paymentData?.let(ActionLambda(this, 22))
    }

    override fun initViews() {
        if (title.isNotEmpty()) headerView?.let { it.setTitle(title) }

        setWebView(binding.webView)
        setChromeClient(ReaderWebChromeClient(this, 6))
        setWebViewClient(ReaderWebViewClient(this, 7))

        loadPage(Common.MEMBERSHIP_URL)

        // distinctUntilChanged skips a value equal to the last one. viewLifecycleOwner exists only
        // once the view is created, so initViews must run after onCreateView.
        viewModel.paymentItemsData.distinctUntilChanged().observe(viewLifecycleOwner) {
            handlePaymentData(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Called on every view creation, before the layout is inflated, with this fragment's
        // class.
        FragmentStackActivity.openDelayed(requireActivity() as FragmentStackActivity, MembershipWebFragment::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_membership_join, null, false)
        val view = binding.getRoot()
        setupView(inflater, view)

        return view
    }
}
