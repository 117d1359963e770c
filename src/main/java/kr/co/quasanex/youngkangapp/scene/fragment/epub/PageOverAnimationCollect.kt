/*
 * Sends the page-over animation setting to the web view, and forces it on whenever pages turn by
 * scrolling.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

suspend fun EpubFragment.collectPageOverAnimation() {
    epubViewerViewModel.settingManager.pageOverAnimation.collectLatest { flag ->
        val isScrollMode = epubViewerViewModel.settingManager.pageTuringMethod.value is ViewerPageTurningMethod.Scroll
        webView?.setPageOverAnimation(flag.or(isScrollMode))
    }
}
