/*
 * Animator listener that acts only when an animation ends. The constructor used picks the
 * behaviour. The dialog form runs a LoadingViewBinder with the stored flag against the dialog
 * binding. The layout form finishes hiding the play speed layout when its flag is false. Every
 * other callback and the private fade and slide helpers are empty.
 */
package app.viewer2

import android.animation.Animator
import android.view.View
import app.badge.LoadingViewBinder
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.ChangeDelegate as SpeedChangeListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout
import playback.PlaybackController

/** Mode 0 serves the settings dialog, mode 1 the play speed layout. */
class PlaySpeedAnimatorListener : Animator.AnimatorListener {

    val mode: Int
    val mDialog: ViewerSettingsDialog?
    val boolean: Boolean
    /**
     * Exactly one of mDialog and playSpeedLayout is set, matching mode, which the !! calls in
     * onAnimationEnd rely on.
     */
    val playSpeedLayout: PlaySpeedLayout?

    constructor(dialog: ViewerSettingsDialog, loadingMode: Boolean) {
        this.mode = 0
        this.mDialog = dialog
        this.boolean = loadingMode
        this.playSpeedLayout = null
    }

    constructor(visible: Boolean, layout: PlaySpeedLayout) {
        this.mode = 1
        this.boolean = visible
        this.playSpeedLayout = layout
        this.mDialog = null
    }

    override fun onAnimationStart(animation: Animator) {
    }

    private fun onFadeIn(animation: Animator) {}

    private fun onFadeOut(animation: Animator) {}

    private fun onSlide(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val dialog = mDialog!!
                val showLoadingUi = boolean
                // Skipped while the dialog has no binding.
                dialog.binding?.let { LoadingViewBinder(dialog, showLoadingUi)(it) }
            }

            else -> {
                // A true visibility flag leaves the layout as it is.
                if (!boolean) {
                    val layout = playSpeedLayout!!
                    // Clears closing and removes the layout from layout passes.
                    layout.closing = false
                    layout.visibility = View.GONE
                    layout.changeDelegate?.let {
                        val delegate = it as SpeedChangeListener
                        val playbackController = PlaybackController.instance
                        // The close callback runs only when the current content is not an
                        // audiobook.
                        if (playbackController.contentType != Common.ContentType.audiobook) {
                            delegate.onClose()
                        }
                    }
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
