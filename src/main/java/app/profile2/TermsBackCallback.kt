package app.profile2

import androidx.activity.OnBackPressedCallback
import app.auth.TermsAgreementFragment

/**
 * System back on TermsAgreementFragment: does what its header's back does. The screen turns it off
 * while another screen covers it (onScreenShown) and on again when it returns (enableClick). kind
 * tells the screens' back callbacks apart.
 */
class TermsBackCallback(private val fragment: TermsAgreementFragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.onBackClick()
    }
}
