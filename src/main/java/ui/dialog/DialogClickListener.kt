package ui.dialog

import android.view.View

/**
 * Clicks on MessageDialogFragment's close icon (kind 0) and action button (kind 1): both close the
 * dialog, and its dismiss callback then runs from onDismiss.
 */
class DialogClickListener(private val fragment: MessageDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismiss()
    }
}
