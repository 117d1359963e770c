package account

import account.MembershipInfoFragment as CancellationSurveyFragment
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.request.APIDeleteMember

/**
 * The confirm button of the member-deletion question asked after the password check: OK sends
 * the leave-member request, whose answer DeleteMemberCallback handles; cancel keeps the account.
 */
internal class DeleteMemberConfirmCallback(private val fragment: CancellationSurveyFragment) : DialogCallback {
    override fun okClick() {
        APIDeleteMember.Request().send(fragment, DeleteMemberCallback(fragment))
    }
}
