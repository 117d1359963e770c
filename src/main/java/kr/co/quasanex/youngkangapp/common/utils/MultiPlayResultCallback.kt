/*
 * Checks the play-available response and, when play is blocked, pauses playback and tells the user
 * why. A missing response or can_play false schedules a delayed action on the main thread after
 * 200 ms, carrying the response and context. An is_available of false shows a one-button
 * multi-play notice instead. runOnSuccessLambda handles a blocked response: it separates a
 * membership restriction from another device already playing, and for the latter offers a dialog
 * naming that device.
 */
package kr.co.quasanex.youngkangapp.common.utils

import app.dispatch.DelayedAction
import android.content.Context
import app.dialog.CommonDialog
import app.holder.DialogActionListener
import app.context.AppContextHolder
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIPlayAvailable
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.WearableLandingActivity
import playback.DialogHelper
import playback.PlaybackController
import playback.ResumePlayerDialogListener

class MultiPlayResultCallback(private val context: Context) :
    APIClient.Result<APIPlayAvailable.Response> {
    override fun onSuccess(code: Int, response: APIPlayAvailable.Response?) = run {
        // With Wi-Fi-only on and the device on mobile data, the response is ignored even when it
        // says play is blocked.
        when (Pref.onlyWifiView && AppUtil.getNetworkType(AppContextHolder.getContext()) == NetworkCheckReceiver.Type.mobile) {
            true -> {}
            else -> if (response == null || !response.can_play) {
                // A null response also takes this path, so the delayed action receives null in
                // that case.
                WelaaaScope.onMainDelay(200L, DelayedAction(14, response, context))
            } else if (!response.is_available) {
                PlaybackController.instance.pausePlayback()

                ActivityManager.shared.currentActivity?.let { activity ->
                    val dialog = CommonDialog(activity)
                    dialog.showGravityMessage(
                        Common.Mode.LightMode,
                        title = context.getString(2131886400),
                        message = context.getString(R.string.common_dialog_multi_play),
                        btnText = context.getString(2131886888),
                        onDialogCallback = DialogActionListener(activity)
                    )
                    dialog.showDialog(false)
                }
            }
        }

        Unit
    }

    override fun onFailure(code: Int, message: String) = true

    companion object {
        @JvmStatic
        fun runOnSuccessLambda(response: APIPlayAvailable.Response?, context: Context) {
            PlaybackController.instance.pausePlayback()

            // A null response compares unequal here, so it takes the else branch, fails the
            // non-null check and ends after the pause.
            when (response?.reason == "restricted_membership") {
                true -> DialogHelper.showLightModeNotice(context)

                else -> {
                    // The device dialog needs both a response and a passing age check; otherwise
                    // only the pause above happens.
                    if (response != null && PlaybackController.instance.isAgeAllowed()) {
                        PlaybackController.instance.notifyListeners()
                        // The dialog is hosted by the most recently listed activity that is not a
                        // landing screen; with none left, nothing is shown.
                        ActivityManager.shared.activityList.filterNot {
                            it is LandingActivity || it is WearableLandingActivity
                        }.lastOrNull()?.let { activity ->

                            val dialog = CommonDialog.currentDialog
                            // An already visible CommonDialog suppresses this one, so this path
                            // never stacks a second dialog.
                            when (dialog == null || !dialog.isShowing) {
                                true -> {
                                    val commonDialog = CommonDialog(activity)
                                    // The message names the first playing device. A platform
                                    // starting with "web" uses the web-device label; anything
                                    // else, including a missing platform, inserts device_model,
                                    // which may itself be null.
                                    commonDialog.showDetailedDialog(
                                        Common.Mode.LightMode,
                                        title = context.getString(R.string.play_certification_dialog_first),
                                        message = when (response.playing_devices?.firstOrNull()?.platform?.startsWith(
                                            "web"
                                        )) {
                                            ( true ) -> {
                                                activity.getString(R.string.common_device_web)
                                                    .let {
                                                        context.getString(
                                                            R.string.common_dialog_playing_detail,
                                                            it
                                                        )
                                                    }
                                            }
                                            else -> context.getString(
                                                R.string.common_dialog_playing_detail,
                                                response.playing_devices?.firstOrNull()?.device_model
                                            )
                                        },
                                        btnCancelTitle = context.getString(R.string.play_certification_dialog_first_btn1),
                                        btnOkTitle = context.getString(R.string.common_btn_ok),
                                        onDialogCallback = ResumePlayerDialogListener(activity)
                                    )
                                    // When the listener reports true, the hosting activity goes
                                    // back through onBackPressed; false does nothing.
                                    commonDialog.setButtonListener(false, closure = { closure ->
                                        when (closure) {
                                            true -> activity.onBackPressed()
                                            else -> {
                                            }
                                        }
                                    })

                                }

                                else -> {}
                            }
                        }
                    }
                }
            }


        }
    }
}
