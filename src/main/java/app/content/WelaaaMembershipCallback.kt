/*
 * Turns the membership reply for a zone into the summary held by HomeViewModel, merging in
 * connection flags from the zone info that triggered the request. On success the reply is copied
 * with isOverFlow false. A 409 failure becomes a summary with isOverFlow true and no membership.
 * That 409 is the only failure reported as handled.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaZoneInfo
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaZoneMembership

class WelaaaMembershipCallback(
    private val viewModel: HomeViewModel,
    private val zoneInfo: APIWelaaaZoneInfo.Response
) : APIClient.Result<Any?> {
    override fun onSuccess(statusCode: Int, result: Any?) {
        // A null result sets the summary to null, because the safe call skips copy.
        val membershipData = result as APIWelaaaZoneMembership.Response?
        viewModel.mutableSummary.setValue(
            membershipData?.copy(
                isOverFlow = false,
                isRegist = zoneInfo.is_connected_welaaa_zone,
                isRequired = zoneInfo.is_connect_required_welaaa_zone
            )
        )
    }

    override fun onFailure(statusCode: Int, message: String): Boolean {
        if (statusCode == 409) {
            viewModel.mutableSummary.setValue(
                APIWelaaaZoneMembership.Response(
                    company_name = zoneInfo.welaaa_zone_operating_company_name,
                    member_membership = null,
                    message = null,
                    isOverFlow = true,
                    isRegist = zoneInfo.is_connected_welaaa_zone,
                    isRequired = zoneInfo.is_connect_required_welaaa_zone
                )
            )
            return true
        }
        return false
    }
}
