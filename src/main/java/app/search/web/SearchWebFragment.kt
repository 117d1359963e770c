/*
 * Shows web search results for query in a WebView built at runtime, or reveals the offline content
 * view when the current network type is disable. The binding is inflated in onCreateView and used
 * in onViewCreated to host the WebView and load the encoded search URL; onDestroyView detaches and
 * destroys the WebView and clears its reference before the superclass call.
 */
package app.search.web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.R
import app.databinding.FrameProgressBinding
import app.navigation.FragmentStackActivity
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver

@SuppressLint("SetJavaScriptEnabled")
class SearchWebFragment(
    val query: String,
    onDismiss: () -> Unit,
) : Fragment() {
    var binding: FrameProgressBinding? = null
    var webView: WebView? = null

    /**
     * The no-argument constructor gives an empty query and a do-nothing callback; onDismiss is not
     * kept by the instance.
     */
    constructor() : this("", {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameProgressBinding.inflate(inflater, container, false).also a@{
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lifecycleOwner = viewLifecycleOwner

        (activity as? FragmentStackActivity)?.applyStatusBarColor(R.color.common_white)

        // Only the disable type skips the WebView; any other network type loads the search page.
        when (AppUtil.getCurrentNetworkType()) {
            NetworkCheckReceiver.Type.disable -> {
                binding?.content?.visibility = View.VISIBLE
            }
            else -> {

                webView = WebView(requireContext()).apply {
                    // Both clients get this fragment and 0, where DictionaryWebFragment passes 1.
                    webViewClient = ReaderWebViewClient(this@SearchWebFragment, 0)
                    webChromeClient = ReaderWebChromeClient(this@SearchWebFragment, 0)
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    settings.run {
                        javaScriptEnabled = true
                        allowFileAccess = true
                        domStorageEnabled = true
                        defaultTextEncodingName = "utf-8"
                    }
                }

                binding?.frame?.addView(webView)

                // The query is URL-encoded before it is inserted into the URL.
                webView?.loadUrl("https://m.search.naver.com/search.naver?sm=mtp_hty.top&where=m&query=${Uri.encode(query)}")
            }
        }
    }

    override fun onDestroyView() {
        // The WebView leaves the frame before destroy() is called on it.
        webView?.let {
            binding?.frame?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }

}
