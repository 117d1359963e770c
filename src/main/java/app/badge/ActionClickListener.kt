/*
 * Handles a tap in the share options dialog by its action code. Code 0 shares the dialog's
 * highlight as an image, but in offline mode it shows a snackbar padded 50 from the top instead.
 * Every other code shares the highlight as text, even when offline.
 */
package app.badge

import android.view.View
import app.databinding.EpubThemeBinding
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.R

class ActionClickListener(private val fragment: ShareOptionsDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> when {
                AppUtil.isOfflineMode() -> WelaaaSnackBar.make(
                    fragment.getString(R.string.epub_snack_msg_offline_mode_message),
                    (fragment.binding!! as EpubThemeBinding).root.rootView
                ).apply {
                    setPadding(top = 50f)
                    show()
                }
                else -> fragment.listener?.onShareAsImage(fragment.highlight)
            }
            else -> fragment.listener?.onShareAsText(fragment.highlight)
        }
    }
}
