/*
 * Hides the top bar, bottom area, controller card, notice panel and next-book info, and GONE also
 * frees their layout space.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.view.View

internal fun PdfMainFragment.hideBars() {
    // Does nothing once the binding is null.
    _binding?.apply {
        constraintLayoutTopBar.visibility = View.GONE
        linearLayoutBottom.visibility = View.GONE
        cardViewController.visibility = View.GONE
        constraintLayoutNoticeParent.visibility = View.GONE
        constraintLayoutNextBookInfo.visibility = View.GONE
    }
}
