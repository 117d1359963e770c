/*
 * Hides the web view behind the loading layout, which is set up for preview or full content.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.View
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo

internal fun EpubFragment.showLoading(info: EpubInfo) {
    setLoadingView(info.isPreview)
    // A null binding or web view leaves that view unchanged.
    _binding?.loadingLayout?.visibility = View.VISIBLE
    webView?.visibility = View.GONE
}
