/*
 * Dialog callback for LoginViewModel. Confirming logs the user out through CommonLogic and pushes
 * an EmailLoginFragment, while cancel and the value-taking okClick do nothing.
 */
package account

import app.auth.EmailLoginFragment
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic

class LogoutConfirmListener internal constructor(private val fragment: LoginViewModel) :
    DialogCallback {
    override fun cancelClick() {}
    override fun okClick(value: String?) {}
    override fun okClick() {
        CommonLogic.onLogOut(fragment.requireContext())
        fragment.pushFragment(EmailLoginFragment())
    }
}
