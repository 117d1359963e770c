/*
 * Moves the WebView to the anchor of a pending link once the current page's link matches it, then
 * resets the pending link to an empty Link. The anchor's offset is converted from dp to pixels and
 * applied as a whole-screen left margin in page mode or as a vertical scroll in scroll mode.
 */
package app.epub.viewer

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import org.readium.r2.shared.Link

class PageTurnOffsetUpdater(private val fragment: EpubViewerFragment2) {
    suspend fun update() {
        val currentLink = EpubManager.instance.getLink(fragment.pageIndex)
        val targetLink = fragment.bookViewModel.pendingLink.state.value
        val href = targetLink.href ?: ""
        val href2 = currentLink?.href ?: ""
        // Returning here skips the reset, so the pending link stays for a later call.
        if (href2.isEmpty() || !href.contains(href2, ignoreCase = false)) {
            return
        }
        val parts = href.split("#")
        // "ch1.xhtml#sec2" yields "sec2"; an href without '#' is used whole.
        val offset = if (parts.size > 1) parts.getOrNull(1) else parts.getOrNull(0)
        val anchor = offset ?: ""
        val dpiUtil = DPIUtil.shared
        val webView = fragment.webView
        val offsetY = dpiUtil.dp2px(
            if (webView == null) 0.0f else webView.getFragmentIdOffset2(anchor)
        )
        val method = fragment.bookViewModel.cssSetting.value.method
        when (method) {
            is ViewerPageTurningMethod.Page -> {
                // Counts whole screens before the anchor. An offsetY of 2500 px with a screenSize
                // of 1000 gives page 2 and a 2000 px margin.
                val pageIndex = (offsetY / (fragment.webView?.screenSize ?: 1.0f)).toInt()
                val pageWebView = fragment.webView
                if (pageWebView != null) {
                    pageWebView.setMarginLeft((pageWebView.screenSize * pageIndex).toInt())
                }
            }

            is ViewerPageTurningMethod.Scroll -> {
                // Captions land about 40% down the screen; other anchors sit just below the status
                // bar.
                val scrollY = if (targetLink.isCaption()) {
                    (offsetY - DPIUtil.shared.heightPixels / 2.5).toInt()
                } else {
                    val context = fragment.requireContext()
                    offsetY.toInt() - DPIUtil.shared.getStatusBarHeight(context)
                }
                fragment.webView?.setScrollY(scrollY)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        fragment.bookViewModel.updatePendingLink(Link())
    }
}
