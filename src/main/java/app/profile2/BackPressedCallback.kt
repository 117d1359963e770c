package app.profile2

import androidx.activity.OnBackPressedCallback
import app.navigation.BaseDialogFragment

/**
 * System back on a phone's bottom-sheet BaseDialogFragment: closes the sheet. kind tells the
 * screens' back callbacks apart.
 */
class BackPressedCallback(private val fragment: BaseDialogFragment<*>, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.dismiss()
    }
}
