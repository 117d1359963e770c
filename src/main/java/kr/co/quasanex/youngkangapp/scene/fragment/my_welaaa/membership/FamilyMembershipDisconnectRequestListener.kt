package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

// Shown after a family membership disconnect succeeds: a family member goes home once the
// membership data is reloaded, a master member reloads the membership screen.
internal class FamilyMembershipDisconnectRequestListener(
    private val dict: LorreBexStatusDict,
    private val fragment: MembershipStatusFragment,
) : TotalDialogUtil.DialogClickListener {

    override fun okClick() {
        // Types other than family_member and master_member make OK do nothing.
        when (dict.type) {
            Common.FamilyType.family_member -> {
                // moveHome waits for getMembershipData's callback so it follows the reload; msg is
                // unused.
                CommonLogic.getMembershipData(fragment) { msg ->
                    CommonLogic.moveHome(fragment.requireActivity(), true)
                }
            }
            Common.FamilyType.master_member -> {
                fragment.loadMembership()
            }
            else -> {}
        }
    }

    override fun cancelClick() {}
}
