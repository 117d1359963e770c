package account

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIDeleteMember

/**
 * OK on the delete-member confirmation sends the leave-member request; DeleteMemberCallback
 * handles the answer.
 */
internal class DeleteMemberConfirmListener(private val fragment: MembershipInfoFragment) : DialogCallback {
    @Suppress("UNCHECKED_CAST")
    override fun okClick() {
        APIDeleteMember.Request().send(fragment, DeleteMemberCallback(fragment) as APIClient.Result<APIDeleteMember.Response>)
    }
}
