package app.actions

import app.auth.EmailLoginFragment
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard

/**
 * Buttons of EmailLoginFragment's "enter your email" dialog: OK puts the keyboard on the field.
 * kind tells the screens' dialog callbacks apart.
 */
class DialogFragmentCallback(private val fragment: EmailLoginFragment, private val kind: Int) : DialogCallback {
    override fun okClick() {
        fragment.showKeyBoard(fragment.binding.emailInput)
    }

    override fun okClick(result: String) {
    }

    override fun cancelClick() {
    }
}
