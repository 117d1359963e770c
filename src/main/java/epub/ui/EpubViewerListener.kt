package epub.ui

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/**
 * What the reader's web view (EpubWebView) tells the page fragment that shows it: the page was
 * scrolled (range, offset, extent), the text selection changed so an open popup goes away, and a
 * tap on a highlight while reading aloud acts as a back press; also a tap on the body, the page
 * loaded, a text selection to show a menu for, and the style settings applied.
 */
interface EpubViewerListener {
    fun onPageScrolled(offset: Int, top: Int, height: Int)

    fun dismissPopup()

    fun handleBackPress()

    fun onClickBody(x: Int, y: Int)

    fun onPageLoaded()

    fun showTextSelectionMenu(text: String, rect: Rect)

    fun onStyleApplied(method: ViewerPageTurningMethod, align: EpubAlign, indent: Int, margin: EpubMargin, bothSide: Boolean)
}
