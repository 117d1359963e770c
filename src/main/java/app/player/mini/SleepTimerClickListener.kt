/*
 * Click listener for the sleep timer dialog: action 0 stops the timer, 1 confirms the dialog, and
 * any other value flips the until-end switch when it is enabled. Confirming with the switch on
 * arms an until-end-of-clip timer, marked by remainingMillis -1; with it off, confirming starts a
 * countdown of the picked hours and minutes. Both paths write the shared SleepTimer fields,
 * replacing any running timer, and take the tick callback from the dialog's listener, which must
 * be a PlayerActivity.
 */
package app.player.mini

import android.view.View
import kr.co.quasanex.youngkangapp.player.playback.SleepTimer
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController
import playback.SleepTimerTask
import java.util.Locale

// app.player.mini.SleepTimerClickListener
class SleepTimerClickListener(
    val dialog: SleepTimerDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> dialog.stopTimer()
            1 -> {
                if (dialog.binding.toggleSwitch.isChecked) {
                    dialog.dismiss()
                    val instance = PlaybackController.instance
                    // When PlaybackController reports it is near the end, the dialog only closes
                    // and no until-end timer is set.
                    if (!instance.isNearEnd()) {
                        val timer = SleepTimer.timer
                        if (timer != null) {
                            timer.cancel()
                            SleepTimer.timer = null
                        }
                        val tickCallback = SleepTimer.tickCallback
                        if (tickCallback != null) {
                            tickCallback.onCancel()
                            SleepTimer.tickCallback = null
                        }
                        // The old remaining time is reset to 0 along with the timer, then replaced
                        // by -1 a few steps later.
                        SleepTimer.remainingMillis = 0L
                        // isSleepTimerOn is true only in this until-end mode; the countdown path
                        // below sets it false.
                        instance.isSleepTimerOn = true
                        dialog.untilEnd = true
                        dialog.setSwitchChecked(true)
                        // -1 marks "until the end of the current clip"
                        SleepTimer.remainingMillis = -1L
                        val contentsProperties = TrackingLogic.getContentsProperties(instance.getContentsInfo())
                        contentsProperties.put("sleeptime", "clip")
                        TrackingLogic.logAnalyticsLogEvent("Player_sleeptimer_start", contentsProperties)
                        val listener = dialog.listener
                        if (listener != null) {
                            // The listener must be a PlayerActivity; any other type makes this
                            // cast throw.
                            val playerActivity = listener as PlayerActivity
                            playerActivity.bindSleepTimeOn()
                            SleepTimer.tickCallback = playerActivity.sleepTimerListener
                            // The label shows what is left of the clip: for example, duration
                            // 600000 minus position 150000 gives 450000 ms. A missing player
                            // counts as 0 for both values, so the label shows zero.
                            val remaining = (instance.player?.duration ?: 0L) - (instance.player?.currentPosition ?: 0L)
                            val textView = playerActivity.textSleepTime
                            if (textView != null) {
                                textView.setText(Utils.timeToString(remaining))
                            }
                        }
                    }
                } else {
                    dialog.hour = dialog.binding.hourPicker.value
                    dialog.minute = dialog.binding.minutePicker.value
                    // Example: 1 hour and 30 minutes give 90 minutes, which is stored as the last
                    // choice and logged as 01:30.
                    val totalMinutes = (dialog.hour * 60) + dialog.minute
                    // A zero total, such as both pickers at 0, stops the timer instead of starting
                    // one.
                    if (totalMinutes <= 0) {
                        dialog.stopTimer()
                    } else {
                        Pref.sleepTimerLastMinutes = totalMinutes
                        // Locale.US keeps the digits in the logged time as ASCII, whatever the
                        // device locale.
                        val format = String.format(Locale.US, "%02d:%02d", dialog.hour, dialog.minute)
                        val instance2 = PlaybackController.instance
                        val contentsProperties2 = TrackingLogic.getContentsProperties(instance2.getContentsInfo())
                        contentsProperties2.put("sleeptime", format)
                        TrackingLogic.logAnalyticsLogEvent("Player_sleeptimer_start", contentsProperties2)
                        dialog.dismiss()
                        instance2.isSleepTimerOn = false
                        dialog.setSwitchChecked(false)
                        dialog.untilEnd = false
                        val listener2 = dialog.listener
                        if (listener2 != null) {
                            // Minutes become milliseconds as an Int, for example 90 * 60000 =
                            // 5400000.
                            val millis = totalMinutes * 60000
                            val playerActivity2 = listener2 as PlayerActivity
                            // A non-positive millisecond count clears the timer, its tick callback
                            // and the remaining time, and shows the timer as off in the activity.
                            if (millis <= 0) {
                                val timer = SleepTimer.timer
                                if (timer != null) {
                                    timer.cancel()
                                    SleepTimer.timer = null
                                }
                                val tickCallback = SleepTimer.tickCallback
                                if (tickCallback != null) {
                                    tickCallback.onCancel()
                                    SleepTimer.tickCallback = null
                                }
                                SleepTimer.remainingMillis = 0L
                                playerActivity2.bindSleepTimeOff()
                            } else {
                                // The Int count is widened to Long before it is stored as
                                // remainingMillis.
                                val durationMillis = millis.toLong()
                                if (durationMillis <= 0L) {
                                    val timer = SleepTimer.timer
                                    if (timer != null) {
                                        timer.cancel()
                                        SleepTimer.timer = null
                                    }
                                    val tickCallback = SleepTimer.tickCallback
                                    if (tickCallback != null) {
                                        tickCallback.onCancel()
                                        SleepTimer.tickCallback = null
                                    }
                                    SleepTimer.remainingMillis = 0L
                                } else {
                                    SleepTimer.remainingMillis = durationMillis
                                    // Any running timer is cancelled and dropped before the new
                                    // countdown is created and started, so only one timer is
                                    // stored at a time.
                                    val previousTimer = SleepTimer.timer
                                    if (previousTimer != null) {
                                        previousTimer.cancel()
                                    }
                                    SleepTimer.timer = null
                                    val countDown = SleepTimerTask(durationMillis, 1000L, 1)
                                    SleepTimer.timer = countDown
                                    countDown.start()
                                }
                                // The tick callback is replaced even when the duration check fails.
                                SleepTimer.tickCallback = playerActivity2.sleepTimerListener
                            }
                        }
                    }
                }
            }
            else -> {
                // A disabled switch ignores the click and keeps its checked state.
                if (dialog.binding.toggleSwitch.isEnabled) {
                    dialog.binding.toggleSwitch.isChecked = !dialog.binding.toggleSwitch.isChecked
                }
            }
        }
    }
}
