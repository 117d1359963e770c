package epub.ui

/**
 * What the reader's web view (EpubWebView) tells the page fragment that shows it: the page was
 * scrolled (range, offset, extent), the text selection changed so an open popup goes away, and a
 * tap on a highlight while reading aloud acts as a back press.
 */
interface EpubViewerListener {
    fun onPageScrolled(offset: Int, top: Int, height: Int)

    fun dismissPopup()

    fun handleBackPress()
}
