/*
 * Chooses the next step once the zone info arrives: request membership, publish a zone-only
 * summary, or reload the profile. The cases are checked in that order and each one ends the
 * method, so the first match wins.
 */
package app.content

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaZoneInfo
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaZoneMembership

class WelaaaZoneInfoCallback(private val viewModel: HomeViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(statusCode: Int, result: Any?) {
        val zoneInfo = result as APIWelaaaZoneInfo.Response?
        // 멤버십 할당이 가능하면 멤버십 정보 요청
        if (zoneInfo != null && zoneInfo.welaaa_zone_membership_assignable) {
            // The zone info is handed to WelaaaMembershipCallback so its flags and company name
            // can fill the later summary.
            APIWelaaaZoneMembership.Request().send(viewModel, WelaaaMembershipCallback(viewModel, zoneInfo))
            return
        }

        // 운영사 연결이 필요하지만 미연결 상태이면 zone 정보만 전달
        if (zoneInfo?.is_connect_required_welaaa_zone == true && !zoneInfo.is_connected_welaaa_zone) {
            // Reached when membership is not assignable and a required connection is missing; a
            // null zoneInfo never gets here.
            viewModel.mutableSummary.setValue(
                APIWelaaaZoneMembership.Response(
                    company_name = zoneInfo.welaaa_zone_operating_company_name,
                    member_membership = null,
                    message = "",
                    isOverFlow = false,
                    isRegist = zoneInfo.is_connected_welaaa_zone,
                    isRequired = zoneInfo.is_connect_required_welaaa_zone
                )
            )
            return
        }

        // Also runs for a null zoneInfo; when there is no current activity, nothing is loaded.
        ActivityManager.shared.currentActivity?.let {
            viewModel.loadProfile(it)
        }
    }

    override fun onFailure(statusCode: Int, message: String): Boolean {
        return false
    }
}
