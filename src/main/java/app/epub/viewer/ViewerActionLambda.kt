/*
 * Runs one of two actions chosen by kind when invoked. Kind 0 takes the viewer binding, shows the
 * play-now bar only when both flags are true, and wires its button. Other kinds take a Boolean
 * and, when it is true, start a download from the PlayerActivity target. Both paths return Unit.
 */
package app.epub.viewer

import android.view.View
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import app.player.startDownload
import androidx.constraintlayout.widget.ConstraintSet
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

// kind 0 binds the play-now bar, 1 runs the offline statement, any other value handles a Boolean result for the player
class ViewerActionLambda(
    private val kind: Int,
    private val target: Any?,
    private val wifiOnly: Boolean,
    private val isVisible: Boolean
) : (Any?) -> Any? {

    /**
     * Builds the kind 0 action for the viewer fragment; the argument order differs from the
     * primary constructor.
     */
    constructor(wifiOnly: Boolean, isVisible: Boolean, target: EpubViewerFragment) :
        this(0, target, wifiOnly, isVisible)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val binding = arg as ViewerLayoutBinding
                binding.constraintLayoutEbookPlayNow.run {
                    visibility = if (wifiOnly && isVisible) View.VISIBLE else View.GONE

                    if (visibility == View.VISIBLE) {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.constraintLayoutRoot)
                        // 4 and 3 are ConstraintSet's BOTTOM and TOP, so the controller card's
                        // bottom is re-anchored to the top of the play-now bar and sits above it.
                        constraintSet.clear(binding.cardViewController.id, 4)
                        constraintSet.connect(binding.cardViewController.id, 4, id, 3)
                        constraintSet.applyTo(binding.constraintLayoutRoot)
                    }
                    // The click listener is set whether or not the bar is shown.
                    binding.buttonEbookPlayNow.setOnClickListener(ViewerClickListener(target as EpubViewerFragment, 9))
                }
                return Unit
            }
            else -> {
                if (arg as Boolean) {
                    val onlyWifiDownload = Pref.onlyWifiDownload
                    val activity = target as PlayerActivity
                    if (wifiOnly != onlyWifiDownload) {
                        startDownload(activity, isVisible)
                    } else {
                        startDownload(activity, isVisible)
                    }
                }
                return Unit
            }
        }
    }
}
