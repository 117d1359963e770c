package app.actions

import app.auth.EmailLoginFragment
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard

/**
 * Buttons of EmailLoginFragment's "enter your password" dialog: OK puts the keyboard on the
 * field. kind tells the screens' dialog actions apart.
 */
class DialogFragmentAction(private val fragment: EmailLoginFragment, private val kind: Int) : DialogCallback {
    override fun okClick() {
        fragment.showKeyBoard(fragment.binding.passwordInput)
    }

    override fun okClick(result: String) {
    }

    override fun cancelClick() {
    }
}
