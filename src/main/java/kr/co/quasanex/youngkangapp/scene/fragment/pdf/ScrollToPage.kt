/*
 * Moves the pager to an item and syncs the table of contents to its PDF page.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

internal fun PdfMainFragment.scrollToPage(pages: Pair<Int, Boolean>?) {
    pages ?: return

    _binding?.viewPager?.setCurrentItem(pages.first, pages.second)

    // In both-side mode, item 3 maps to page 6.
    val page = (pages.first).let { if (isBothSide()) it * 2 else it }
    bindTocTitle(page)

    pdfViewerViewModel.selectTableOfContentRelatedToPage(page)
}
