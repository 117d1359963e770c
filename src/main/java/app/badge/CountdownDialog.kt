/*
 * Full-screen dialog that registers itself as the shared sleep timer's listener, replaces any
 * running timer with a new one and starts it. Each tick shows the remaining whole seconds. On
 * finish or cancel, the dialog forwards the event to its own listener. The timer and its listener
 * live in SleepTimerController's shared fields, so opening, cancelling and dismissing must each
 * leave those fields consistent.
 */
package app.badge

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.ButtonTitleBinding as ButtonRowBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener as CountdownDialogListener
import logging.AppLogger
import app.navigation.HeaderDialogFragment
import playback.CountdownListener
import playback.SleepTimerController
import playback.SleepTimerTask

class CountdownDialog : HeaderDialogFragment(2131558669), CountdownListener {
    /**
     * When this is null, finish and cancel events are simply dropped.
     */
    internal var listener: CountdownDialogListener? = null

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!! as ButtonRowBinding
        binding.actionButton.setOnClickListener {
        }

        // The old timer is cancelled and cleared before the new one is stored, so two timers never
        // report to this dialog at once.
        SleepTimerController.sleepListener = this
        SleepTimerController.sleepTimer?.cancel()
        SleepTimerController.sleepTimer = null

        val newTimer =
            SleepTimerTask(
                6000,
                1000,
                0,
            )
        SleepTimerController.sleepTimer = newTimer
        newTimer.start()
    }

    override fun getBackgroundRes() = 2131100086

    override fun getTheme() = 2131952084

    override fun onTick(millisUntilFinished: Long) {
        val binding = binding!! as ButtonRowBinding
        // Integer division truncates; for example, 5999 ms shows as "5".
        binding.labelView.text = (millisUntilFinished / 1000).toString()
    }

    override fun onFinish() {
        this.listener?.onFinish()
    }

    /**
     * The timer and its listener are cleared first, and only then is the outer listener told about
     * the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppLogger.log("onCancel")
        SleepTimerController.sleepTimer?.cancel()
        SleepTimerController.sleepTimer = null
        if (SleepTimerController.sleepListener != null) {
            SleepTimerController.sleepListener = null
        }
        this.listener?.onTimerDialogCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The identity check stops a dismiss from tearing down a timer that another listener
        // registered later. After onCancel, the listener is already null, so this branch does
        // nothing.
        if (SleepTimerController.sleepListener === this) {
            SleepTimerController.sleepTimer?.cancel()
            SleepTimerController.sleepTimer = null
            SleepTimerController.sleepListener = null
        }
    }
}
