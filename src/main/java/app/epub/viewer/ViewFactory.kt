/*
 * Does one job for EpubViewerFragment2, chosen by kind. Kinds 0 and 1 only change view state and
 * return Unit. Kinds 2 to 4 create the colour and text-selection views with the fragment as their
 * listener. Kind 5 returns an EpubViewModelFactory, and any other kind returns the system
 * AccessibilityManager.
 */
package app.epub.viewer

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import epubview.EpubHighlightColorSelectionView
import epub.ui.EpubTextSelectionLargeBoxView
import epub.ui.EpubTextSelectionSmallBoxView

class ViewFactory(
    private val owner: EpubViewerFragment2,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                owner.webView?.visibility = View.VISIBLE
            }
            1 -> {
                owner.binding?.contentFrame?.visibility = View.GONE
                // Swiping in the pager is turned off when isCurrentPage is true for the fragment's
                // page index.
                owner.viewPager?.isUserInputEnabled = !owner.isCurrentPage(owner.pageIndex)
                owner.updateUserSelect()
            }
            2 -> {
                // requireContext throws when the fragment is detached, so kinds 2 to 4 and the
                // default need an attached fragment.
                return EpubHighlightColorSelectionView(owner.requireContext()).apply {
                    setEpubHighlightColorSelectionListener(owner)
                }
            }
            3 -> {
                return EpubTextSelectionSmallBoxView(owner.requireContext()).apply {
                    setEpubTextSelectionSmallBoxListener(owner)
                }
            }
            4 -> {
                return EpubTextSelectionLargeBoxView(owner.requireContext()).apply {
                    setEpubTextSelectionLargeBoxListener(owner)
                }
            }
            5 -> return EpubViewModelFactory(owner)
            else -> return owner.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        }
        // Only kinds 0 and 1 reach this line.
        return Unit
    }
}
