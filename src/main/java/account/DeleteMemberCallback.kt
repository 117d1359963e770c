/*
 * Handles the reply to a member-deletion request. When the code is "success", it clears the stored
 * login data and logs out, reports a not-logged-in error to playback, and hides the mini player.
 * It then opens email login, shows the server's message, and sends the FCM token with the logout
 * endpoint type. Any other code, a null response or a failure changes nothing, and onFailure
 * returns false.
 */
package account

import app.action.NoOpAction
import account.MembershipInfoFragment
import android.app.Activity
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Gravity
import app.auth.EmailLoginFragment
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIDeleteMember
import playback.PlaybackController

internal class DeleteMemberCallback(private val fragment: MembershipInfoFragment) : APIClient.Result<Any?> {
    override fun onSuccess(statusCode : Int, response: Any?) {
        // The cast accepts null, but any other response type throws here.
        val dmResponse = response as APIDeleteMember.Response?
        dmResponse?.let {

            if (it.code == "success") {
                // Saved login data is cleared before onLogOut runs.
                Pref.lastSocialType = ""
                Pref.lastEmail = ""
                Pref.welaaaAuth = null;
                CommonLogic.onLogOut(fragment.requireContext())

                // Playback is put into STATE_ERROR with NOT_LOGIN so that the session shows the
                // user as logged out.
                PlaybackController.instance.updatePlaybackState(
                    PlaybackStateCompat.STATE_ERROR,
                    AndroidAutoManager.ErrorType.NOT_LOGIN
                )
                fragment.baseActivity?.setMiniPlayerVisible(false)

                fragment.pushFragment(EmailLoginFragment())

                // The cast needs an attached fragment whose context is an Activity; a null context
                // makes the cast throw.
                val dlg = CommonDialog(fragment.context as Activity)
                dlg.showGravityMessage(Common.Mode.LightMode, Gravity.NO_GRAVITY, fragment.getString(R.string.commondlg_title_Y), it.msg, fragment.getString(R.string.commondlg_btn_ok), NoOpAction())
                dlg.show(true)

                CommonLogic.sendFcmToken(Common.FcmEndPointType.logout)
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
