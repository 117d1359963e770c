/*
 * Clears focus from the fragment's web view, then shows the search-completed snack bar with top
 * padding, themed dark or light by the flag given at construction.
 */
package app.epub.viewer

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class FocusSnackBarShower(
    private val fragment: EpubViewerFragment2,
    private val isDarkMode: Boolean
) {
    suspend fun show() {
        fragment.webView?.clearFocus()
        val snackBar = WelaaaSnackBar.make(R.string.epub_search_completed)
        snackBar.setPadding(top = 50.0f)
        snackBar.show(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        )
    }
}
