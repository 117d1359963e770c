/*
 * Both callbacks are empty, so neither the OK nor the cancel button of the popup it is given
 * starts any further work.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

// No-op dialog listener for MembershipStatusFragment.showFamilyCancellationPopup.
internal class FamilyCancellationNoOpDialogListener : TotalDialogUtil.DialogClickListener {

    override fun okClick() {
        // ignore
    }

    override fun cancelClick() {}
}
