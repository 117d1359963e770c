/*
 * AgreementResultHandler handles the agreement request's response. Only a result string equal to
 * "ok" moves on to InviteFragment and logs the agree event. A null result, any other string, or a
 * failure leaves the screen as it is.
 */
package app.lorrebex

import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPostLorreBexAgreement
import app.navigation.FragmentStackActivity

internal class AgreementResultHandler(
    private val fragment: LorreBexAgreementFragment
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, result: Any?) {
        if ((result as APIPostLorreBexAgreement.Response?)?.result == "ok") {
            (fragment.requireActivity() as FragmentStackActivity).pushFragment(InviteFragment())
            TrackingLogic.logAnalyticsLogEvent("Family_terms_agree_click", emptyMap())
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
