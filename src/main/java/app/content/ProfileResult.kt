/*
 * Stores the fetched profile in the saved auth data. It then runs the device check with a delayed
 * play action, saves user info for offline use, and sets the analytics user profile.
 */
package app.content

import android.app.Activity
import app.playback.DelayedPlayAction
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.offline.OffLineManager

class ProfileResult(
    private val viewModel: HomeViewModel,
    private val activity: Activity
): APIClient.Result<Any?> {

    override fun onFailure(code:Int, message:String): Boolean {
        return false
    }

    override fun onSuccess(code:Int,result: Any?) {
        val data = result as Pref.Profile?
        data?.let {
            // Later steps read the profile back from welaaaAuth, so they see it only when
            // welaaaAuth exists.
            Pref.welaaaAuth?.profile = it
            CommonLogic.checkDeviceInfo(viewModel, DelayedPlayAction(viewModel, activity))
            OffLineManager.insertUserInfo()
            TrackingLogic.logAnalyticsSetUserProfile(Pref.welaaaAuth?.profile)
        }
    }

}
