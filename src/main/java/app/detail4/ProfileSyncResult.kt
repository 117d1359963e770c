/*
 * Handles the integrated user info response. On success it logs the info for analytics with Braze
 * disabled, reloads membership data through CommonLogic and then invokes the callback; on failure
 * it returns false.
 */
package app.detail4

import app.offline.OfflineActivityAction
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserIntegratedInfo

internal class ProfileSyncResult(
    private val viewModel: OfflineLibraryViewModel,
    private val callback: OfflineActivityAction
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, obj: Any?) {
        // A null response returns here without logging, reloading membership data or invoking the
        // callback.
        val integratedData = obj as APIUserIntegratedInfo.IntegratedData? ?: return
        TrackingLogic.logAnalyticsSetIntegratedUserInfo(integratedData, isEnableBraze = false)
        CommonLogic.getMembershipData(viewModel) {
            callback.invoke()
        }
    }
}
