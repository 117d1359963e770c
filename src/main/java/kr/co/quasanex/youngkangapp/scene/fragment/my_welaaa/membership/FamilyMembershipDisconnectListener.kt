/*
 * Keeps the fragment and the status entry picked when the dialog is built, so a later OK tap
 * disconnects exactly that entry; cancel does nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

// Confirms disconnecting the given family membership on OK.
internal class FamilyMembershipDisconnectListener(
    private val fragment: MembershipStatusFragment,
    private val dict: LorreBexStatusDict,
) : TotalDialogUtil.DialogClickListener {

    override fun okClick() {
        // Hands the stored entry back to the fragment, which carries out the disconnect.
        fragment.sendFamilyMembershipDisconnectRequest(dict)
    }

    override fun cancelClick() {
        // ignore
    }
}
