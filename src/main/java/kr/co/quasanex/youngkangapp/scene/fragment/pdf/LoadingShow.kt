/*
 * Passes the book's preview flag to setLoadingView, then shows the loading layout if a binding
 * exists.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.view.View
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo

internal fun PdfMainFragment.showLoading(info: EpubInfo) {
    setLoadingView(info.isPreview)
    _binding?.linearLayoutLoading?.visibility = View.VISIBLE
}
