package app.membership2

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.BindingUtils

/**
 * Kind 16: the membership history's payment-handle choice dialog; its OK button opens the Google
 * Play subscription page, the app's store, and cancel only closes the dialog.
 */
class FragmentClickListener(private val fragment: MembershipHistoryFragment, private val kind: Int) : DialogCallback {
    override fun okClick() {
        BindingUtils.onGooglePlayStoreAccount(fragment.requireContext())
    }
}
