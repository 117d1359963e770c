/*
 * Opens a titled confirmation dialog when tapped. Its light or dark look follows the flag passed
 * in. Confirming runs EpubSettingsCallback, which resets the viewer settings using the brightness
 * captured when this listener was created.
 */
package app.viewer.dialog

import android.view.View
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common

internal class ThemeDialogClickListener(
    val fragment: ViewerSettingsDialogFragment,
    val isDark: Boolean,
    val brightness: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = CommonDialog(fragment.requireActivity())
        // The dark flag only picks the dialog's display mode. The reset itself applies
        // ViewerColorSet.White either way.
        dialog.showTitledMessage(
            if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode,
            fragment.getString(R.string.reader_tap_function),
            fragment.getString(R.string.reader_first_tab),
            fragment.getString(R.string.tap_guide_desc_text),
            fragment.getString(R.string.cancel),
            onDialogCallback = EpubSettingsCallback(brightness, fragment)
        )
        dialog.show(true)
    }
}
