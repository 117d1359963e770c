/*
 * Turns the keep-screen-on window flag of the fragment's hosting activity on or off to match a
 * boolean setting.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.view.WindowManager

internal class KeepScreenOnCollector(
    private val pdfMainFragment: PdfMainFragment
) {
    operator fun invoke(keepScreenOn: Boolean) {
        if (keepScreenOn) {
            // requireActivity throws if the fragment is not attached, so this must run only while
            // it is attached.
            pdfMainFragment.requireActivity()
                .window
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        } else {
            pdfMainFragment.requireActivity()
                .window
                .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

}
