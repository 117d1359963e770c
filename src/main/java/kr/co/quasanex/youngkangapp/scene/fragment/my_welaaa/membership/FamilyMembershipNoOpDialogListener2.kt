package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

// Second no-op dialog listener used by MembershipStatusFragment.bindFamilyMembership.
internal class FamilyMembershipNoOpDialogListener2 : TotalDialogUtil.DialogClickListener {

    /**
     * Neither button triggers any action, so the dialog's outcome is ignored.
     */
    override fun okClick() {
        // ignore
    }

    override fun cancelClick() {}
}
