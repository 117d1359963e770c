/*
 * Decides what the home screen shows first after the startup reply, which is a list of content
 * data. A payment popup, taken from the membership info held in Common, wins. Otherwise the
 * contents go out, or a password-change prompt does. Every successful reply then sends a token
 * through WearableManager, whichever branch ran.
 */
package app.content

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.WearableManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData

class HomeStartupResult(
    private val viewModel: HomeViewModel
): APIClient.Result<Any?>{

    override fun onFailure(code:Int, message:String): Boolean {
        return false
    }

    override fun onSuccess(code:Int,result: Any?) {
        val data = result as ArrayList<ContentData>?
        val membershipDetailData = Common.membershipInfo?.membership_info
        val membershipPopupData = viewModel.mutableMembershipPopup

        when {
            // The popup check reads Common.membershipInfo, not the reply, so it takes priority
            // even when contents arrived.
            membershipDetailData?.has_payment_popup == true -> {
                // If membership_info is null by this point, an empty MembershipDetailData is
                // posted instead.
                membershipPopupData.setValue(Common.membershipInfo?.membership_info ?: MembershipDetailData())
            }
            // Contents are published only for a non-null list and a missing or empty deep link, so a
            // pending deep link suppresses them.
            data != null && (Common.deepLinkUri?.toString() ?: "")
                .count() <= 0 && data.firstOrNull() != null -> {
                // A profile that must change its password gets only the first content item, sent
                // to the password-change stream instead of the list.
                val isPasswordUser = Pref.welaaaAuth?.profile?.password_change_required == true
                if (isPasswordUser) {
                    viewModel.mutablePasswordChange.setValue(data.first())
                } else {
                    viewModel.mutableContents.setValue(data)
                }
            }
        }
        WearableManager().onSendToken()
    }

}
