/*
 * Builds and shows the player's notice dialogs: an age-restriction prompt, membership join/renew
 * prompts and a light-mode notice. Each method finds a host activity through ActivityManager and
 * fills a CommonDialog with localized strings chosen from playback or membership state. It then
 * attaches a DialogCallback that decides what the buttons do. When no suitable activity exists, or
 * for the age check when no play info is loaded, the method returns without showing anything.
 */
package playback

import android.content.Context
import app.context.AppContextHolder
import app.dialog.CommonDialog
import app.holder.DialogActionListener
import app.webview.DelegateFactory
import playback.IdentityVerificationCallback
import playback.ExitPlayerDialogListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.WearableLandingActivity

object DialogHelper {
    fun showAgeLimitDialog(context: Context) {
        // Both lookups must succeed. Otherwise the method returns quietly and no dialog appears.
        val activity = ActivityManager.shared.currentActivity ?: return
        val playInfo = PlaybackController.instance.playInfo ?: return

        val ageLimitCheckResult = playInfo.data?.age_limit_check_result
        // The first matching branch wins, so an "unknown" result shows the verification prompt
        // even on a kids phone. If no branch matches, no dialog is shown.
        when {
            ageLimitCheckResult == "unknown"  -> {
                val dialog = CommonDialog(activity)
                // An age_limit_type_id of 1 picks the age-15 strings. Any other value, including
                // null, picks the "most_age_15" variants.
                val title =
                    if (playInfo.data?.age_limit_type_id == 1) context.getString(R.string.player_dialog_title_age_15)
                    else context.getString(R.string.player_dialog_title_most_age_15)

                val desc =
                    if (playInfo.data?.age_limit_type_id == 1) context.getString(R.string.player_dialog_desc_age_15)
                    else context.getString(R.string.player_dialog_desc_most_age_15)

                // This is an OK/Cancel dialog, and IdentityVerificationCallback handles its
                // buttons.
                dialog.showDetailedDialog(
                    title = title, message = desc,
                    btnOkTitle = context.getString(R.string.ok),
                    btnCancelTitle = context.getString(R.string.cancel),
                    onDialogCallback = IdentityVerificationCallback())
                dialog.show(true)
            }

            (playInfo.data?.age_limit_check_result == "restricted_19"
                    || playInfo.data?.age_limit_check_result == "restricted_15"
                    || Common.isKidsPhone(AppContextHolder.getContext())) -> {
                // This branch covers restricted results or any kids phone. No button titles are
                // passed, and ExitPlayerDialogListener handles the response.
                val dialog = CommonDialog(activity)
                val title =
                    if (playInfo.data?.age_limit_type_id == 1) context.getString(R.string.player_dialog_title_age_15)
                    else context.getString(R.string.player_dialog_title_most_age_15)

                val titleDetail =
                    if (playInfo.data?.age_limit_type_id == 1) context.getString(R.string.player_dialog_description_age_15_2)
                    else context.getString(R.string.player_dialog_description_most_age_15_2)

                dialog.showDetailedDialog(
                    title = title,
                    message = titleDetail,
                    onDialogCallback = ExitPlayerDialogListener())

                dialog.show(true)
            }
        }
    }

    fun showMembershipNotice(context: Context) {
        val player = PlaybackController.instance
        // Takes the most recent activity that is not a landing screen. If every activity is one,
        // nothing is shown.
        val activity = ActivityManager.shared.activityList.filter { it !is LandingActivity && it !is WearableLandingActivity }.lastOrNull() ?: return

        // An active membership skips the notice. For example, a non-empty type such as "basic"
        // that is not suspended returns here, while a null or empty type falls through and the
        // notice is shown.
        Common.membershipInfo?.membership_info?.let {
            if ((it.type?.length ?: 0) > 0 && !Common.isMembershipSuspended)
                return
        }

        // A suspended membership gets the expired text and a renew button label. Otherwise the
        // user sees a join prompt.
        val desc = if (Common.isMembershipSuspended) context.getString(R.string.playback_dialog_expired_desc) else context.getString(R.string.playback_error_dialog_notice_to_membership)
        val body = if (Common.isMembershipSuspended) context.getString(R.string.membership_check_welaaa_and_renew) else context.getString(R.string.membership_get_welaaa)
        var dialog = CommonDialog(activity)
        dialog.showDetailedDialog(title = context.getString(R.string.player_dialog_title_notice),
            message = desc, btnOkTitle = body,
            btnCancelTitle = context.getString(R.string.no),
            onDialogCallback = MembershipClickListener(activity, player))
        // Shown with a DelegateFactory(15) instance handed to showDialogOnDismiss.
        dialog.showDialogOnDismiss(true, DelegateFactory(15))
    }

    fun showMembershipRenewNotice(context: Context) {
        val player = PlaybackController.instance
        // Uses the same host-activity rule as showMembershipNotice.
        val activity = ActivityManager.shared.activityList.filter { it !is LandingActivity && it !is WearableLandingActivity }.lastOrNull() ?: return
        val title = context.getString(R.string.playback_dialog_expired_plan)

        val dialog = CommonDialog(activity)
        // Only a cancel title is given. The dialog's action goes through DialogActionListener with
        // action 27, the host activity and the player.
        dialog.showDetailedDialog(
            title = context.getString(R.string.player_dialog_title_notice),
            message = title,
            btnCancelTitle = context.getString(R.string.restricted_playing_download_cancel),
            onDialogCallback = DialogActionListener(action = 27, checkActivity = activity, player = player))

        dialog.showDialogOnDismiss(true, DelegateFactory(18))
    }

    fun showLightModeNotice(context: Context) {
        val activity = ActivityManager.shared.currentActivity ?: return
        val dialog = CommonDialog(activity)
        // Styled with Common.Mode.LightMode, unlike the other dialogs here.
        dialog.showDetailedDialog(mode = Common.Mode.LightMode,
            title = context.getString(R.string.light_mode_notice_title),
            message = context.getString(R.string.light_mode_notice_description),
            btnCancelTitle = context.getString(R.string.restricted_playing_download_cancel),
            onDialogCallback = DialogActionListener(activity))
        dialog.show(false)
    }
}
