/*
 * Shows a snackbar carrying the saveSnackBarMessage text, anchored to the root view of the binding
 * that the fragment passes to its bind block.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import app.databinding.AppBarCoordinatorBinding as FragmentBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.R
class SaveSnackBarFirst(
    private val f: EpubHotHighlightListFragment,
    private val darkMode: Boolean
) {
    fun run() {
        f.bind { b: FragmentBinding ->
            val snackBar = WelaaaSnackBar.make(
                f.getString(R.string.saveSnackBarMessage),
                b.view.rootView
            )
            // Only the top padding is set; the other sides keep their defaults
            snackBar.setPadding(top = 50f)
            // Only the constructor flag picks the mode: true gives DarkMode, false gives
            // LightMode.
            snackBar.show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
        }
    }
}
