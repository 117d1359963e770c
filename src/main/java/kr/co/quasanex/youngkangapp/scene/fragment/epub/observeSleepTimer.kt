/*
 * Collects sleep timer states and updates the reader's timer area through the nullable binding. A
 * running timer shows the remaining time as text and as an accessibility description. A finished
 * timer clears the text and, after several guards, stops TTS and shows the timer dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.R
import viewer.SleepTimerState

suspend fun observeSleepTimer(fragment: EpubMainFragment) {
    fragment.epubViewerViewModel.sleepTimer.timerState().collectLatest { state ->
        fragment._binding?.timerContainer?.let {
            // The container stays visible only for state codes 0 through 4; any other code hides
            // it.
            it.visibility = if (state.code() in 0..4) View.VISIBLE else View.GONE
        }
        when (state) {
            is SleepTimerState.Running -> {
                fragment._binding?.timerText?.visibility = View.VISIBLE
                fragment._binding?.linearLayoutTimerIcon?.visibility = View.GONE
                fragment._binding?.timerText?.text = Utils.timeToString(state.remainingMillis)
                // For code 5, the text still updates but the accessibility description is left
                // unchanged.
                if (state.code() != 5L) {
                    // Example: 3,725,000 ms is 3725 s, which gives hh 1, mm 2 and ss 5, so the
                    // description receives "1 시2분5초". Under one hour, the hour part is omitted.
                    val hh = state.remainingMillis / 1000 / 3600
                    val mm = state.remainingMillis / 1000 / 60 % 60
                    val ss = state.remainingMillis / 1000 % 60
                    fragment._binding?.timerView?.let { view ->
                        val hhText = if (hh > 0) "$hh 시" else ""
                        view.contentDescription =
                            fragment.getString(R.string.timerRemainingDescription, "$hhText$mm" + "분" + "$ss" + "초")
                    }
                }
            }

            is SleepTimerState.Finished -> {
                fragment._binding?.timerText?.visibility = View.GONE
                fragment._binding?.timerView?.contentDescription =
                    fragment.getString(R.string.timerDescriptionTitle) + ", " + fragment.getString(R.string.timerDescriptionOff)
                if (state.code() != 6L) { // 코드 6에서는 다이얼로그를 노출하지 않음
                    // When the view lifecycle is only at CREATED, the fragment finishes instead of
                    // showing the dialog.
                    if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.CREATED) {
                        fragment.onFinish()
                        return@collectLatest
                    }
                    // These guards skip the dialog if it is already showing, the fragment has no
                    // context, the activity is destroyed, or the fragment manager has saved its
                    // state, since showing a dialog after state is saved throws.
                    if (fragment.timerDialog.isVisible) {
                        return@collectLatest
                    }
                    if (fragment.context == null) {
                        return@collectLatest
                    }
                    if (fragment.activity?.isDestroyed == true) {
                        return@collectLatest
                    }
                    if (fragment.parentFragmentManager.isStateSaved) {
                        return@collectLatest
                    }
                    // Speech stops and the system bars return before the dialog appears.
                    fragment.epubViewerViewModel.ttsManager.stop()
                    (fragment.activity as? WelaaaBaseActivity)?.showSystemBar()
                    fragment.timerDialog.show(fragment.parentFragmentManager, "epub_timer_dialog")
                }
            }
        }
    }
}
