package app.membership2

import app.navigation.FragmentStackActivity
import app.webview.VerificationSheet
import app.lorrebex.InviteGuideFragment as PaymentSheet
import app.lorrebex.InviteFragment as PaymentHost

/**
 * Action for VerificationSheet: asks the host activity to open VerificationSheet
 * through openDelayed.
 */
class VerificationCallback(
    private val fragment: VerificationSheet
) : () -> Unit {
    override fun invoke() {
        // Calls openDelayed with VerificationSheet's class, so the sheet must still be attached to
        // a FragmentStackActivity.
        FragmentStackActivity.openDelayed(fragment.requireActivity() as FragmentStackActivity, VerificationSheet::class.java)
    }
}


/**
 * Action for PaymentHost: creates a new PaymentSheet and hands it to the host.
 */
internal class PaymentSheetCallback(
    private val fragment: PaymentHost
) : () -> Unit {
    override fun invoke() {
        // A new PaymentSheet each call, so no state is kept from an earlier sheet.
        PaymentSheet().let { ms ->
            fragment.pushFragment(ms)
        }
    }
}
