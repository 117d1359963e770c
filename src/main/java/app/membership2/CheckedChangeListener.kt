package app.membership2

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict

/**
 * OK of the dialog shown after a family membership was disconnected: a family member goes home
 * once the membership data is reloaded, a master member gets the membership info reloaded. Other
 * family types, and cancel, do nothing.
 */
class CheckedChangeListener(
    private val familyStatus: LorreBexStatusDict,
    private val host: MembershipHistoryFragment
) : DialogCallback {

    override fun okClick() {
        when (familyStatus.type) {
            Common.FamilyType.family_member -> {
                CommonLogic.getMembershipData(host) { _ ->
                    CommonLogic.moveHome(host.requireActivity(), true)
                }
            }
            Common.FamilyType.master_member -> {
                APIMembershipInfo.Request().send(host, MembershipInfoCallback(host))
            }
            else -> {}
        }
    }

    override fun okClick(result: String) {
        okClick()
    }

    override fun cancelClick() {
    }
}
