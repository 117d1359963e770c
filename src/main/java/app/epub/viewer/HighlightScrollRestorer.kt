/*
 * After a 300 ms delay, restores the web view to a saved position, but only when the saved viewer
 * state is for this fragment's page. The offset comes either from a pending highlight matched by
 * id, measured by a JavaScript call, or else from a bookmark's anchor. It is applied as a page
 * margin or as a scroll position. The saved state is then cleared and the offset in the scroll
 * state is refreshed.
 */
package app.epub.viewer

import epub.ui.HighlightOffsetCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

class HighlightScrollRestorer(
    val fragment: EpubViewerFragment2
) {
    suspend fun restore() {
        delay(300)
        val bookViewModel = fragment.bookViewModel
        val viewerState = bookViewModel.viewerState
        if (viewerState == null || viewerState.page != fragment.pageIndex) return

        val viewModel = fragment.viewerViewModel
        val id = viewerState.id ?: ""
        var offset = 0f

        // A null id matches no entry, so a state without an id goes to the bookmark branch.
        val highlightOffset = viewModel.pendingState.firstOrNull { viewerState.id != null && it.contains(id) }
        if (!highlightOffset.isNullOrEmpty()) {
            val dpiUtil = DPIUtil.shared
            offset = fragment.webView?.let { web ->
                suspendCancellableCoroutine<Float> { cont ->
                    web.evaluateJavascript("javascript:getHighlightOffset('${web.cssSetting.method.name}', '$highlightOffset')", HighlightOffsetCallback(cont, 3))
                }
            } ?: 0f
            offset = dpiUtil.dp2px(offset)
        } else {
            val bookmarks = fragment.viewerViewModel.bookmarksFlow.value
            // With no matching bookmark it returns before the saved state is cleared.
            val bookmark = bookmarks.firstOrNull { it.bookmarkId == viewerState.id } ?: return
            fragment.bookViewModel.setOverlayVisible(true)
            offset = fragment.webView?.let { web ->
                web.getLastSeenAnchorOffset(bookmark.startTagIndex, bookmark.innerTagIndex)?.toFloat()
            } ?: 0f
        }

        val cssSetting = fragment.bookViewModel.cssSetting.value
        when (cssSetting.method) {
            is ViewerPageTurningMethod.Page -> {
                // Integer division snaps the offset to a whole page: an offset of 2500 with a
                // screen size of 1000 gives 2, so the margin is set to 2000.
                val marginLeft = (offset / (fragment.webView?.screenSize ?: 1.0f)).toInt()
                fragment.webView?.apply {
                    setMarginLeft((marginLeft * screenSize).toInt())
                }
            }
            is ViewerPageTurningMethod.Scroll -> {
                fragment.webView?.let { web ->
                    val statusBarHeight = DPIUtil.shared.getStatusBarHeight(fragment.requireContext())
                    web.setScrollY(offset.toInt() - statusBarHeight)
                }
            }
        }

        // Clearing the state makes the page check above return early on later calls.
        bookViewModel.viewerState = null
        delay(500)
        val scrollOffset = fragment.getScrollOffset()
        val scroll = bookViewModel.scrollState.value
        // Only the third field takes the new offset
        bookViewModel.setScrollState(scroll.copy(scroll.component1(), scroll.component2(), scrollOffset, scroll.component4()))
    }
}
