package app.epub.viewer

import android.widget.FrameLayout
import epub.ui.JsResultCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/**
 * Holds one chapter's viewer settings, fixed when the object is built, and pushes them into the
 * fragment's web view as an ordered series of script calls.
 */
class ApplyViewerSettings(
    private val indent: Int,
    val fragment: EpubViewerFragment2,
    val href: String,
    private val align: EpubAlign,
    private val margin: EpubMargin,
    private val landscape: Boolean,
) {
    /**
     * Runs in order, and every step is skipped when webView is null; the indent and alignment
     * calls suspend until the JsResultCallback given the continuation resumes it, while the later
     * loadUrl calls return without waiting for their scripts to finish.
     */
    suspend fun applyAll() {
        with(fragment) {
            webView?.applyMargin(margin)

            // The second callback argument selects how the script result is handed back
            webView?.let { view ->
                suspendCancellableCoroutine<Unit> { continuation ->
                    view.evaluateJavascript("javascript:setIndent('$indent')", JsResultCallback(continuation, 7))
                }
            }

            // The script receives the enum constant's name, so renaming an EpubAlign constant
            // changes the value the page sees.
            webView?.let { view ->
                suspendCancellableCoroutine<Unit> { continuation ->
                    view.evaluateJavascript("javascript:setTextAlign('${align.name}')", JsResultCallback(continuation, 9))
                }
            }

            val epubSetting = bookViewModel.epubSettingManager
            // Animation is turned on when the setting is enabled or when the page-turning method
            // is Scroll.
            webView?.setPageOverAnimation((epubSetting.pageOverAnimation.value) or (epubSetting.pageTuringMethod.value is ViewerPageTurningMethod.Scroll))

            //양쪽페이지 계산
            val isBothSide = if(DPIUtil.shared.widthPixels > DPIUtil.shared.heightPixels){
                // When the screen is wider than it is tall, the landscape flag decides whether two
                // pages are shown side by side.
                landscape
            }else{
                // In portrait, two pages need both the user setting and a width that passes
                // Common's check.
                bookViewModel.epubSettingManager.bothSidePortrait.value && Common.isPortraitBothSideWidthQualified()
            }

            //webview 정렬
            webView?.apply {
                // This cast throws if the web view's parent does not give it FrameLayout
                // parameters.
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                layoutParams.leftMargin = 0
                // The width falls back to 0 when viewPager is null.
                layoutParams.width = viewPager?.width ?: 0
                this.layoutParams = layoutParams
            }

            // A missing binding sends 0f, and a frame 1080 pixels wide reaches the script as the
            // text 1080.0.
            val pageWidth = binding?.contentFrame?.width?.toFloat() ?: 0f
            val pageHeight = binding?.contentFrame?.height?.toFloat() ?: 0f
            webView?.let {
                Common.isTablet(requireContext()).let { isTablet ->
                    it.loadUrl("javascript:settingInitial('$pageWidth','$pageHeight','$href','${isBothSide}','${isTablet}')")
                }
            }

            webView?.loadUrl("javascript:settingHref()")

            webView?.loadUrl("javascript:addContextMenuEventListener()")

            // A negative direction opens at the chapter's end and a positive one at its start; the
            // early return also skips the link lookup at the end of this method.
            if (viewerViewModel.scrollDirection != 0) {
                if (viewerViewModel.scrollDirection < 0) {
                    webView?.loadUrl("javascript:scrollToLast('${href}')")
                } else {
                    webView?.loadUrl("javascript:scrollToFirst('${href}')")
                }
                return
            } else {
                delay(800)
                if (bookViewModel.progressRatio > 0.0) {
                    val percent = bookViewModel.progressRatio
                    // The ratio is cleared so a saved percentage is restored only once.
                    bookViewModel.progressRatio = 0.0
                    // The index is 0 when webView is null.
                    val index = webView?.let { view ->
                        suspendCancellableCoroutine<Int> { continuation ->
                            view.evaluateJavascript(
                                "javascript:findPercentElementIndexInViewport('$percent')",
                                JsResultCallback(continuation, 5)
                            )
                        }
                    } ?: 0
                    webView?.loadUrl("javascript:scrollToIndex('$href', '$index', '0')")
                } else {
                    val latestHistory = bookViewModel.getLatestHistory()
                    // History is used only when it points at this page index; otherwise the
                    // chapter opens at its first element.
                    if (latestHistory?.pageIndex == pageIndex) {
                        val latestPageTagIndex = bookViewModel.getLatestHistory()?.pageTagIndex ?: 0
                        val totalPage = bookViewModel.totalPages
                        webView?.loadUrl(
                            "javascript:scrollToIndex('$href', '$latestPageTagIndex', '$totalPage')",
                        )
                    } else {
                        webView?.loadUrl("javascript:scrollToIndex('$href', '0', '0')")
                    }

                }
            }

            // After a 400 ms wait, the link at the current scroll offset is selected only when its
            // title is not empty.
            delay(400)
            val link = viewerViewModel.findLink(getScrollOffset())
            if (!link.title.isNullOrEmpty()) {
                bookViewModel.onLinkSelected(link)
            }
        }
    }
}
