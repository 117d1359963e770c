/*
 * Runs one of two actions for a callback value, picked by the integer given at construction. Type
 * 0 treats the value as a MembershipAction and opens the membership info URL in the external
 * browser. Any other type treats it as membership data and sends the user home, and Unit is
 * returned either way.
 */
package app.membership2

import kotlin.Function1
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent

class MembershipActionHandler(
    private val fragment: MembershipHistoryFragment,
    private val actionType: Int
) : Function1<Any?, Any?> {

    override


    fun invoke(data:Any?): Any? {
        when (actionType) {
            0 -> {
                handlePaymentAction(data as MembershipAction)
            }
            else -> {
                handleMembershipAction(data as APIMembershipCurrent.MembershipData)
            }
        }
        return Unit
    }

    // Every action opens the membership info page in the external browser.
    private fun handlePaymentAction(data: MembershipAction) {
        // Nothing opens when the fragment has no base activity.
        fragment.baseActivity?.let {
            FragmentStackActivity.openDeepLink(
                it,
                "out_browser",
                MembershipInfoView.MEMBERSHIP_INFO_URL
            );
        }
    }
    private fun handleMembershipAction(data : APIMembershipCurrent.MembershipData){
            CommonLogic.moveHome(fragment.requireActivity(), true)

    }
    }
