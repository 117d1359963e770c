/*
 * Shows a web dictionary lookup for query inside a WebView built at runtime, or reveals the
 * offline content layout when the current network type is disable. onCreateView inflates and keeps
 * the binding, onViewCreated uses it to host the WebView, and onDestroyView detaches and destroys
 * the WebView before dropping both references, so the three depend on running in lifecycle order.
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
import app.databinding.ProgressBinding3
import app.navigation.FragmentStackActivity
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver

@SuppressLint("SetJavaScriptEnabled")
class DictionaryWebFragment(
    val query: String,
    onDismiss: () -> Unit,
) : Fragment() {
    var binding: ProgressBinding3? = null
    var webView: WebView? = null

    /**
     * The no-argument constructor passes an empty query and a callback that does nothing;
     * onDismiss is never stored, so neither constructor keeps a callback on the instance.
     */
    constructor() : this("", {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgressBinding3.inflate(inflater, container, false).also a@{
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData bound in the layout is observed with the view's lifecycle rather than the
        // fragment's, so updates stop once the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner

        (activity as? FragmentStackActivity)?.applyStatusBarColor(R.color.common_white)

        // Only the disable type shows the offline layout; every other network type goes to the
        // WebView branch.
        when (AppUtil.getCurrentNetworkType()) {
            NetworkCheckReceiver.Type.disable -> {
                binding?.contentLayout?.visibility = View.VISIBLE
            }
            else -> {

                webView = WebView(requireContext()).apply {
                    // Both clients get this fragment and 1, where SearchWebFragment passes 0.
                    webViewClient = ReaderWebViewClient(this@DictionaryWebFragment, 1)
                    webChromeClient = ReaderWebChromeClient(this@DictionaryWebFragment, 1)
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

                binding?.frameLayout?.addView(webView)

                // The query is encoded before it is placed into the dictionary URL.
                webView?.loadUrl("https://dict.naver.com/dict.search?query=${Uri.encode(query)}")
            }
        }
    }

    override fun onDestroyView() {
        // Removing the WebView from the frame before destroy() keeps the layout from holding a
        // destroyed view.
        webView?.let {
            binding?.frameLayout?.removeView(it)
            it.destroy()
        }
        webView = null
        binding = null
        super.onDestroyView()
    }

}
