/*
 * Shows a search snack bar on the given binding's root view. Message type 0 gives the completed
 * text and any other value the running text, themed dark or light by the flag.
 */
package app.epub.viewer

import app.databinding.AppBarListBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class SnackBarShower(
    val fragment: ViewerFragment,
    val isDarkMode: Boolean,
    val messageType: Int
) : (AppBarListBinding?) -> Unit {
    override fun invoke(bindingView: AppBarListBinding?) {
        val text = if (messageType == 0) {
            fragment.getString(R.string.epub_search_completed)
        } else {
            fragment.getString(R.string.epub_search_running)
        }
        // A null binding throws here, before anything is shown.
        val snackBar = WelaaaUtil.makeSnackBar(bindingView!!.root, "getRootView(...)", WelaaaSnackBar, text)
        snackBar.setPadding(top = 50.0f)
        snackBar.show(
            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        )
    }
}
