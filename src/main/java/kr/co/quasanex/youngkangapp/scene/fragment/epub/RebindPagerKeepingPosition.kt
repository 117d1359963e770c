/*
 * Rebuilds the pager with the current page count, then restores the item shown before, without
 * animation; does nothing if there is no binding.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal fun EpubMainFragment.rebindPagerKeepingPosition() {
    val pager = _binding?.viewPager ?: return
    // Read before rebinding, since the rebind can reset the current item.
    val currentItem = pager.currentItem
    bindEpubViewPager(epubViewerViewModel.pagesSize)
    pager.setCurrentItem(currentItem, false)
}
