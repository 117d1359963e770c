/*
 * Places the viewer WebView at an offset returned by JavaScript and reports the position through
 * onPageScrolled. The value is in dp and is converted to pixels. If it is "null", the WebView's
 * current scrollOffset is used instead. Page mode snaps to a page boundary through the left
 * margin, and scroll mode sets scrollY.
 */
package app.epub.viewer

import android.webkit.ValueCallback
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

class ScrollOffsetCallback(
    private val owner: EpubViewerFragment2,
    private val pageIndex: Int,
    private val pageCount: Int,
) : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        val receivedString = value as String
        var offset = owner.webView?.scrollOffset?.toFloat() ?: 0f
        if (receivedString != "null") offset = DPIUtil.shared.dp2px(receivedString.toFloat())
        val setting = owner.webView?.setting
        when (setting?.method) {
            is ViewerPageTurningMethod.Page -> {
                val width = owner.webView?.screenSize ?: 100f
                // Align to the start of the page that contains the offset
                val currentPageIndex: Int = (offset / width).toInt()
                val pageOffset = width.toInt() * currentPageIndex
                owner.webView?.setMarginLeft(pageOffset)
                owner.onPageScrolled(pageIndex, pageOffset, pageCount)
            }
            is ViewerPageTurningMethod.Scroll -> {
                // The target ends up 100 dp below the top. An offset within 100 dp of the start
                // gives a negative scrollY.
                val y = offset.toInt() - DPIUtil.shared.dp2px(100f).toInt()
                owner.webView?.scrollY = y
                owner.onPageScrolled(pageIndex, y, pageCount)
            }
            // With no setting, nothing moves and onPageScrolled is not called.
            null -> Unit
        }
    }
}
