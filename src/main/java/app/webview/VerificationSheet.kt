/*
 * Shows a verification page from Common.VERIFICATION_URL plus path in a web view and reports the
 * outcome through onCloseRequest. The caller sets title, backButtonVisible, navigationEnabled and
 * path before initViews runs, since that is where they are read. When navigationEnabled is false,
 * back presses and navigateBack do not navigate; they call onCloseRequest(false). Page messages
 * with a target are acted on after 300ms, where "sheet_dismiss" closes with success only if func
 * equals "success". Messages without a target go to the base handler. BottomMarginListener keeps
 * the web view clear of the mini player unless the keyboard is up.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.databinding.WebViewBinding4
import app.search.web.ReaderWebChromeClient
import app.search.web.ReaderWebViewClient
import logging.Logger
import com.google.gson.Gson
import java.net.URLDecoder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData

class VerificationSheet @SuppressLint("ValidFragment") constructor() : WebViewFragment() {

    internal lateinit var binding: WebViewBinding4

    /**
     * Receives true only for a sheet_dismiss message whose func is exactly "success"; false for
     * any other func or for back when navigation is disabled.
     */
    var onCloseRequest: ((Boolean) -> Unit)? = null

    var title: String = ""

    var backButtonVisible: Boolean = true

    /**
     * When false, both isBackAllowed and navigateBack replace normal navigation with
     * onCloseRequest(false).
     */
    var navigationEnabled: Boolean = true

    /**
     * Appended directly to Common.VERIFICATION_URL in initViews.
     */
    var path = ""
    var extraPath = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding4.inflate(inflater)
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun isBackAllowed(): Boolean {
        if (navigationEnabled) {
            return true
        }

        onCloseRequest?.invoke(false)

        return false
    }

    override fun navigateBack() {
        if (navigationEnabled) {
            super.navigateBack()
        } else {
            onCloseRequest?.invoke(false)
        }
    }

    override fun initViews() {
        // An empty title leaves the header's existing title in place.
        if (title.isNotEmpty()) {
            headerView?.title = title
        }

        headerView?.setBackButtonVisible(backButtonVisible)

        setWebView(binding.webView)
        setChromeClient(ReaderWebChromeClient(this, 4))
        setWebViewClient(ReaderWebViewClient(this, 4))

        loadPage(Common.VERIFICATION_URL + path)

        // Read once here; the listener keeps this value, so later mini player changes do not alter
        // the margin rule.
        val needsBottomMargin = (baseActivity?.isMiniPlayerVisible() ?: false)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.webView, BottomMarginListener(this, needsBottomMargin))

        // Asks for an insets pass now, so the margin is applied without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(binding.webView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val miniPlayerVisible = (baseActivity?.isMiniPlayerVisible() ?: false)
        baseActivity?.setMiniPlayerVisible(miniPlayerVisible)
    }

    override fun handleMessage(message: String) {
        val msg = URLDecoder.decode(message.replace("\"", ""), "UTF-8")
        // Repeated identical messages are dropped until lastMessage is cleared.
        if (lastMessage == msg) {
            return
        }

        lastMessage = msg

        val item: PostMessageData? = Gson().fromJson(lastMessage, PostMessageData::class.java)

        Logger.debug("message >> $item")

        val target = item?.target

        if (!target.isNullOrEmpty()) {
            // Only "sheet_dismiss" has an effect; any other non-empty target is consumed and
            // ignored.
            WelaaaScope.onMainDelay(300) {
                when (item?.target) {
                    "sheet_dismiss" -> {
                        onCloseRequest?.invoke(item.func == "success")
                    }
                    else -> {}
                }
            }

            return
        }

        // Cleared so a later identical message without a target is not dropped; the base handler
        // gets the raw message.
        lastMessage = ""

        super.handleMessage(message)
    }

}
