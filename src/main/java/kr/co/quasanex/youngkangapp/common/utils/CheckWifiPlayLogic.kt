/*
 * Decides whether the current clip may play under the Wi-Fi-only setting, and reports the answer
 * through the closure rather than a return value. The checks run in order and stop at the first
 * one that settles the case. Play is allowed at once when a local record exists for the clip, when
 * the setting is off, on Wi-Fi, or on any network type other than mobile. On mobile data, playback
 * is paused and a dialog asks the user. WifiPlayDialogCallback then delivers the answer when a
 * button is pressed, so the closure can run after this function returns.
 */
package kr.co.quasanex.youngkangapp.common.utils

import app.dialog.CommonDialog
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import playback.PlaybackController

suspend fun checkWifiPlayLogic(closure: (Boolean) -> Unit) {
    when (TotalLocalUseCase.getLocalClipUseCase(PlaybackController.instance.clipCode) != null) {
        true -> closure(true)
        else -> when (Pref.onlyWifiView) {
            false -> closure(true)
            else -> when (AppUtil.getCurrentNetworkType() == NetworkCheckReceiver.Type.wifi) {
                true -> closure(true)
                else -> when (AppUtil.getCurrentNetworkType() == NetworkCheckReceiver.Type.mobile) {
                    true -> {
                        PlaybackController.instance.pausePlayback()
                        val activity = ActivityManager.shared.currentActivity
                        if (activity != null) {
                            val dialog = CommonDialog(activity)
                            dialog.showDetailedDialog(
                                Common.Mode.LightMode,
                                title = activity.getString(R.string.common_dialog_wifi_use_message),
                                message = activity.getString(2131886394),
                                btnCancelTitle = activity.getString(R.string.common_dialog_wifi_use_negative),
                                btnOkTitle = activity.getString(R.string.common_dialog_wifi_use_positive),
                                    onDialogCallback = WifiPlayDialogCallback(closure)
                            )
                            dialog.showDialog(true)
                        } else {
                            // Without a current activity the dialog cannot be shown, so play is
                            // refused rather than left pending.
                            closure(false)
                        }
                    }
                    else -> closure(true)
                }
            }
        }
    }
}
