/*
 * Runs one playback callback chosen by kind, the integer fixed at construction, acting on the
 * PlaybackController given as target or, in kind 1, on PlaybackController.instance. As a (Any?) ->
 * Unit, an instance can be passed wherever a plain callback is expected, as ProfileResultCallback
 * does with kind 0. Most kinds cast arg to Boolean, while kinds 8 and 10 cast it to
 * APIContentsClip.Response, so a mismatched argument throws ClassCastException. Most branches end
 * in mediaControls play, pause or seek calls. Kinds 1 and 4 also queue a further PlaybackAction on
 * the main thread after a delay.
 */
package playback

import android.app.Activity
import android.app.Dialog
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.context.AppContextHolder
import app.dialog.CommonDialog
import app.dialog.PlayerPopupClickListener
import app.playback.PlaybackAction
import app.webview.DelegateFactory
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.WearableLandingActivity

/**
 * kind selects the branch in invoke; any value outside 0 to 10 falls to the else branch, which
 * plays only when arg is true.
 */
class PlayerStateAction(
    private val target: PlaybackController,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val controller = target
        when (kind) {
            // Kind 0 requests play without looking at the flag's value; when mediaControls is null
            // nothing happens.
            0 -> {
                val playWhenReady = arg as Boolean
                controller.mediaControls?.play()
                return Unit
            }
            1 -> {
                // Only a true argument runs the dialog flow and the delayed step at the end; false
                // returns at once.
                if (arg as Boolean) {
                    val ctx = AppContextHolder.getContext()
                    // This action is handed to both dialog handlers below, so either dialog
                    // carries the same follow-up step.
                    val nextAction = PlaybackAction(controller, 3)
                    val controller2 = PlaybackController.instance
                    val playInfo = controller2.playInfo
                    val clipList = controller2.clips
                    val contentsInfo = controller2.getContentsInfo()
                    // The dialog host is the last listed activity that is neither a
                    // LandingActivity nor a WearableLandingActivity; for example, a list [A, B,
                    // LandingActivity] yields B.
                    val list = ActivityManager.shared.activityList
                    val filtered = ArrayList<Any>()
                    for (activity in list) {
                        if (activity is LandingActivity) continue
                        if (activity is WearableLandingActivity) continue
                        filtered.add(activity)
                    }
                    // With no such activity no dialog is shown, but the 800 ms step after this
                    // block is still queued.
                    val act = filtered.lastOrNull() as Activity?
                    if (act != null) {
                        // hasNextSeries decides between a three-button dialog assembled by hand
                        // and the detailed dialog built by CommonDialog with two labels.
                        if (controller2.hasNextSeries()) {
                            val commonDialog = CommonDialog(act)
                            val title = ctx.getString(2131886419)
                            val message = ctx.getString(2131886424)
                            val firstLabel = ctx.getString(2131887594)
                            val secondLabel = ctx.getString(2131886315)
                            val cancelLabel = ctx.getString(2131886223)
                            val popupHandler = PlayerPopupData(controller2, playInfo, clipList, contentsInfo, act, nextAction)
                            // The inflated body view receives the title and message, then is added
                            // to the frame inside the dialog's content layout.
                            val view = LayoutInflater.from(act).inflate(2131558663, null)
                            (view.findViewById<View>(2131363736) as TextView).text = title
                            (view.findViewById<View>(2131363700) as TextView).text = message
                            // The dialog is kept in the shared CommonDialog.currentDialog field, so it
                            // replaces any dialog stored there before.
                            CommonDialog.currentDialog = Dialog(act, 2131952047)
                            val contentView = LayoutInflater.from(act).inflate(2131558686, null)
                            CommonDialog.currentDialog?.requestWindowFeature(1)
                            CommonDialog.currentDialog?.setContentView(contentView)
                            val group: ViewGroup? = CommonDialog.currentDialog?.findViewById<FrameLayout>(2131363013)
                            group?.addView(view)
                            // An empty label leaves the layout's own button text. The second
                            // button is also hidden when its label is empty, while the other two
                            // buttons stay visible.
                            if (firstLabel.isNotEmpty()) {
                                CommonDialog.currentDialog?.findViewById<Button>(2131361994)?.text = firstLabel
                            }
                            if (secondLabel.isNotEmpty()) {
                                CommonDialog.currentDialog?.findViewById<Button>(2131361993)?.text = secondLabel
                            }
                            CommonDialog.currentDialog?.findViewById<Button>(2131361993)?.visibility =
                                if (secondLabel.isNotEmpty()) View.VISIBLE else View.GONE
                            if (cancelLabel.isNotEmpty()) {
                                CommonDialog.currentDialog?.findViewById<Button>(2131361945)?.text = cancelLabel
                            }
                            CommonDialog.currentDialog?.findViewById<Button>(2131361994)?.let { BindingUtils.setPressedAlpha(it, true) }
                            CommonDialog.currentDialog?.findViewById<Button>(2131361993)?.let { BindingUtils.setPressedAlpha(it, true) }
                            CommonDialog.currentDialog?.findViewById<Button>(2131361945)?.let { BindingUtils.setPressedAlpha(it, true) }
                            // All three listeners share one popupHandler and differ only by the
                            // index 0, 1 or 2 given to PlayerPopupClickListener.
                            CommonDialog.currentDialog?.findViewById<View>(2131361994)
                                ?.setOnClickListener(PlayerPopupClickListener(popupHandler, 0))
                            CommonDialog.currentDialog?.findViewById<View>(2131361993)
                                ?.setOnClickListener(PlayerPopupClickListener(popupHandler, 1))
                            CommonDialog.currentDialog?.findViewById<View>(2131361945)
                                ?.setOnClickListener(PlayerPopupClickListener(popupHandler, 2))
                            commonDialog.showDialogOnDismiss(true, DelegateFactory(16))
                        } else {
                            // The theme is read twice, once to pick the message and once to pick
                            // the Common.Mode, so both match the current dark or light setting.
                            val message = when (ctx.isDarkMode()) {
                                true -> ctx.getString(2131886417)
                                false -> ctx.getString(2131886418)
                            }
                            val mode = when (ctx.isDarkMode()) {
                                true -> Common.Mode.DarkMode
                                false -> Common.Mode.LightMode
                            }
                            val commonDialog = CommonDialog(act)
                            val title = ctx.getString(2131886419)
                            val okLabel = ctx.getString(2131886314)
                            val cancelLabel = ctx.getString(2131886223)
                            // PlayerConfirmHandler gets the same playback data and nextAction as
                            // the popup handler in the other branch; the four nulls fill the
                            // parameters between the labels and the handler.
                            commonDialog.showDetailedDialog(
                                mode, title, message, okLabel, cancelLabel, null, null, null, null,
                                PlayerConfirmHandler(playInfo, clipList, controller2, contentsInfo, nextAction)
                            )
                            commonDialog.showDialogOnDismiss(true, DelegateFactory(17))
                        }
                    }
                    // Queued 800 ms later on the main thread whether or not a dialog was shown.
                    WelaaaScope.onMainDelay(800L, PlaybackAction(controller, 4))
                }
                return Unit
            }
            2 -> {
                val ready = arg as Boolean
                // On true, the media service and timers start before playWhenReady is set, and the
                // session is reported as STATE_PLAYING before the multi-play check. A null player
                // skips only the playWhenReady step.
                if (ready) {
                    controller.startMediaService()
                    controller.startTimers()
                    val player = controller.player
                    if (player != null) {
                        player.playWhenReady = true
                    }
                    controller.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)
                    CommonLogic.checkMultiPlay(AppContextHolder.getContext())
                    return Unit
                } else {
                    // A false argument only pauses; the service and timers are left as they are.
                    controller.mediaControls?.pause()
                    return Unit
                }
            }
            3 -> {
                // Kinds 3 and 5 and the else branch play only on a true argument.
                if (arg as Boolean) {
                    controller.mediaControls?.play()
                }
                return Unit
            }
            4 -> {
                val playWhenReady2 = arg as Boolean
                // Kind 4 rewinds to the start and clears logStartPosition to match, without
                // requesting play.
                controller.mediaControls?.seekTo(0L)
                controller.logStartPosition = 0L
                // When AndroidAutoManager.IS_CONNECTED is set, the session is reported as playing
                // at once and PlaybackAction kind 5 is queued 100 ms later.
                if (AndroidAutoManager.IS_CONNECTED) {
                    controller.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)
                    WelaaaScope.onMainDelay(100L, PlaybackAction(controller, 5))
                }
                return Unit
            }
            5 -> {
                if (arg as Boolean) {
                    // The state is forced to STATE_STOPPED before play is requested.
                    controller.playbackState = PlaybackStateCompat.STATE_STOPPED
                    controller.mediaControls?.play()
                }
                return Unit
            }
            6 -> {
                val playWhenReady3 = arg as Boolean
                // Kinds 6 and 7 behave alike: isAutoNext is set only when isNearEnd reports true,
                // and play is requested either way.
                if (controller.isNearEnd()) {
                    controller.isAutoNext = true
                }
                controller.mediaControls?.play()
                return Unit
            }
            7 -> {
                val playWhenReady4 = arg as Boolean
                if (controller.isNearEnd()) {
                    controller.isAutoNext = true
                }
                controller.mediaControls?.play()
                return Unit
            }
            8 -> {
                // Kinds 8 and 10 need an APIContentsClip.Response, or the cast throws, and then
                // restart from the first clip.
                val response = arg as APIContentsClip.Response
                controller.playFirstClip()
                return Unit
            }
            9 -> {
                val playWhenReady5 = arg as Boolean
                // Kind 9 rewinds to 0 and plays whatever the flag's value.
                controller.mediaControls?.seekTo(0L)
                controller.mediaControls?.play()
                return Unit
            }
            10 -> {
                val response2 = arg as APIContentsClip.Response
                controller.playFirstClip()
                return Unit
            }
            else -> {
                if (arg as Boolean) {
                    controller.mediaControls?.play()
                }
                return Unit
            }
        }
    }
}
