/*
 * Stores a fetched profile in the saved auth, logs it to analytics and then requests integrated
 * user info, which ProfileSyncResult handles together with the refresh action. A 401 failure runs
 * the unauthorized action, and every failure returns true.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserIntegratedInfo
import app.offline.OfflineActivityAction

internal class ProfileUpdateResult(
    private val viewModel: OfflineLibraryViewModel,
    private val onRefresh: OfflineActivityAction,
    private val onUnauthorized: OfflineActivityAction
): APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        data as Pref.Profile?

        Pref.welaaaAuth?.profile = data ?: return

        TrackingLogic.logAnalyticsSetUserProfile(Pref.welaaaAuth?.profile)

        APIUserIntegratedInfo().send(viewModel, ProfileSyncResult(viewModel, onRefresh))
    }

    override fun onFailure(code: Int, message: String): Boolean {
        if (code == 401) {
            onUnauthorized.invoke()
        }
        return true
    }
}
