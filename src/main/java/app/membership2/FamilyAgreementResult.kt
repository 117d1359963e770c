/*
 * Chooses which family-sharing screen to push from the agreement response. If
 * is_family_sharing_agreed is true, the invite screen opens; otherwise the agreement screen opens.
 */
package app.membership2

import app.lorrebex.LorreBexAgreementFragment as FamilySharingAgreementFragment
import app.lorrebex.InviteFragment as FamilySharingFragment
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIGetLorreBexAgreement
import app.navigation.FragmentStackActivity

class FamilyAgreementResult(val host: MembershipHistoryFragment): APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val activity = host.requireActivity() as FragmentStackActivity

        // A null response or a null flag is not equal to true, so it is treated as not agreed and
        // opens the agreement screen.
        when ((data as APIGetLorreBexAgreement.Response?)?.is_family_sharing_agreed == true) {
            true -> {
                activity.pushFragment(FamilySharingFragment())
            }
            false -> {
                activity.pushFragment(FamilySharingAgreementFragment())
            }
        }
    }
}
