/*
 * Shows a full-screen countdown that, when it runs out, asks the listener to end reading unless
 * the user chooses to continue. Once the view exists, the fragment subscribes to the shared
 * ReadingTimer and starts it. onTick prints the seconds left and onFinish forwards to the
 * listener. Continue, cancel and dismiss each stop the timer.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import kr.co.quasanex.youngkangapp.R
import app.databinding.ButtonTitleBinding as DialogEpubTimerBinding

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import timer.ReadingTimer

import kr.co.quasanex.youngkangapp.scene.WelaaaBaseDialogFragment

import logging.Logger

internal class EpubTimerDialogFragment :
        WelaaaBaseDialogFragment<DialogEpubTimerBinding>(R.layout.dialog_epub_viewer_timer), ReadingTimer.TimerSubscriber {

    interface OnEpubTimerDialogFragmentListener {
        fun onFinish()
        fun onContinue()
        fun onTimerDialogCancel()
    }

    private var _listener: OnEpubTimerDialogFragmentListener? = null

    override fun height(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun width(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun dialogBackground(): Int = R.color.timer_dialog_background

    override fun getTheme(): Int = R.style.timer_dialog_theme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContinueReading()
        startTimer()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismiss (continue, or the host going away) also stops the countdown, so onFinish
        // cannot close the reader afterwards.
        ReadingTimer.stopTimer()
    }

    private fun startTimer() {
        ReadingTimer.run {
            addSubscriber(this@EpubTimerDialogFragment)
            // Started only after subscribing, so the first tick reaches this dialog.
            startTimer(6000L)
        }
    }

    private fun bindContinueReading() {
        binding.actionButton.setOnClickListener {
            // Stops the countdown before onContinue so onFinish cannot fire after the user chose
            // to keep reading.
            ReadingTimer.stopTimer()
            _listener?.onContinue()
            dismiss()
        }
    }

    /**
     * On a back press or outside touch, stop the timer and tell the host.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Logger.debug("onCancel")
        ReadingTimer.stopTimer()
        _listener?.onTimerDialogCancel()
    }

    /**
     * The timer's own cancel callback needs no handling here.
     */
    override fun onCancel() = Unit

    override fun onTick(time: Long) {
        // Integer division truncates: 5999 ms left shows 5.
        binding.labelView.text = (time / 1000).toString()
    }

    override fun onFinish() {
        _listener?.onFinish()
    }


    fun setOnEpubTimerDialogFragmentListener(listener: OnEpubTimerDialogFragmentListener) {
        _listener = listener
    }
}
