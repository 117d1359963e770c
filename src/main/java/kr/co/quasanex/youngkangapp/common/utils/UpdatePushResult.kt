/*
 * After a push, SMS or email consent update, compares each requested value with the cached
 * Common.userInfo, logs analytics for changed values, then replaces the cache with the response
 * and runs the closure.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

internal class UpdatePushResult(
    private val appPush: Boolean?,
    private val smsPush: Boolean?,
    private val emailPush: Boolean?,
    private val closure: (() -> Any?)?
) : APIClient.Result<APIUserInfo.Response?> {
    override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
        // A null appPush is never logged; if there is no cached userInfo, any non-null requested
        // value counts as a change. This check must run before Common.userInfo is replaced below.
        if (appPush != null && Common.userInfo?.service_push_agree != appPush) {
            TrackingLogic.logAnalyticsUpdateRemotePushAccept(appPush, true)
        }

        // sms 또는 email 수신 동의가 바뀐 경우 한 번만 기록
        when {
            smsPush != null && Common.userInfo?.sms_receive_agree != smsPush -> {
                TrackingLogic.logAnalyticsUpdateUserInfoAgree(
                    response?.email_receive_agree ?: false,
                    response?.sms_receive_agree ?: false,
                    true
                )
            }
            emailPush != null && Common.userInfo?.email_receive_agree != emailPush -> {
                TrackingLogic.logAnalyticsUpdateUserInfoAgree(
                   response?.email_receive_agree ?: false,
                    response?.sms_receive_agree ?: false,
                    true
                )
            }
        }

        Common.userInfo = response
        closure?.invoke()
    }

    override fun onFailure(code: Int, message: String) = true
}
