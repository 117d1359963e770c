/*
 * Replaces each stored link position with the web view's fragment offset converted from dp to
 * pixels. Once every key is updated, it launches LinkPositionsLoadedTask on the view lifecycle
 * scope.
 */
package app.epub.viewer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

internal suspend fun loadDpSettings(owner: EpubViewerFragment2) {
    for (linkKey in owner.viewerViewModel.linkPositions.keys) {
        var fragmentId: Float? = null

        val viewModel = owner.viewerViewModel
        val webView2 = owner.webView
        if (webView2 != null) {
            fragmentId = webView2.getFragmentIdOffset2(linkKey)
        }

        // With no web view the offset defaults to 0, so dp2px(0) is stored.
        viewModel.linkPositions[linkKey] = DPIUtil.shared.dp2px(fragmentId ?: 0.0f)
    }

    owner.viewLifecycleOwner.lifecycleScope.launch(block = LinkPositionsLoadedTask(owner))
}
