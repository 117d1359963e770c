/*
 * Takes the offset string returned by the page's TTS offset script and moves the web view there.
 * Page mode snaps to the start of the screen-wide page holding the offset. Scroll mode places the
 * target 100 dp below the top. Both report the position with the range and extent captured by the
 * caller.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.webkit.ValueCallback
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

class ScrollOffsetCallback(
    private val fragment: EpubFragment,
    private val range: Int,
    private val extent: Int,
) : ValueCallback<String> {
    override fun onReceiveValue(offset: String?) {
        val screenSize = fragment.webView?.screenSize ?: 100f
        val slideTO =
            if (offset == "null") {
                (fragment.webView?.scrollOffset?.toFloat() ?: 0.0f)
            } else {
                DPIUtil.shared.dp2px(offset!!.toFloat())
            }

        when (fragment.webView?.setting?.method) {
            is ViewerPageTurningMethod.Page -> {
                // Truncation to an integer picks the page: an offset of 2500 on a 1080 screen
                // gives page 2 and a margin of 2160.
                val page = (slideTO / screenSize).toInt()
                fragment.webView?.setMarginLeft(page * screenSize.toInt())
                fragment.onScroll(range, page * (screenSize.toInt()), extent)
            }
            is ViewerPageTurningMethod.Scroll -> {
                val toScroll = slideTO.toInt() - DPIUtil.shared.dp2px(100f).toInt()
                fragment.webView?.scrollY = toScroll
                fragment.onScroll(range, toScroll, extent)
            }
            null -> {}
        }
    }
}
