package app.auth

import app.webview.PopupData

/**
 * Observer body for the sign-up screens' popup LiveData. Kinds 0 to 3 are the e-mail form, 4 and 5
 * the SNS form: message kinds show an error dialog, page kinds push the given terms page.
 */
class SignUpStateHandler(private val fragment: SocialLoginFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 3, 4 -> (p1 as String?)?.let { if (it.isNotEmpty()) fragment.showErrorDialog(it) }
            else -> (p1 as PopupData?)?.let { fragment.pushFragment(it) }
        }
    }
}
