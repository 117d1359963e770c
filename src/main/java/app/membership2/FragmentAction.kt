package app.membership2

import app.navigation.FragmentStackActivity
import app.webview.VerificationSheet
import app.lorrebex.InviteGuideFragment
import app.lorrebex.InviteFragment

/**
 * Action for VerificationSheet: asks the host activity to take the VerificationSheet under the
 * front screen off the stack through openDelayed.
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
 * Action for InviteFragment: creates a new InviteGuideFragment and hands it to the host.
 */
internal class PaymentSheetCallback(
    private val fragment: InviteFragment
) : () -> Unit {
    override fun invoke() {
        // A new InviteGuideFragment each call, so no state is kept from an earlier guide screen.
        InviteGuideFragment().let { ms ->
            fragment.pushFragment(ms)
        }
    }
}
