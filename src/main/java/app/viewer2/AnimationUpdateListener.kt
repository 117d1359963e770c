/*
 * Drives per-frame updates of a ValueAnimator, chosen by kind. Kinds 0 and 1 resize and fade a
 * panel in a settings dialog, and any other kind blends the activity's status bar color. The
 * animator must emit Int values for kinds 0 and 1 and Float values otherwise, or the casts throw.
 */
package app.viewer2

import android.animation.ValueAnimator
import android.widget.LinearLayout
import kr.co.quasanex.youngkangapp.common.utils.ColorUtil
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

class AnimationUpdateListener(
    val maxValue: Int,
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val animatedValue = valueAnimator.animatedValue as Int
                val viewerSettingsDialog = target as ViewerSettingsDialog
                // A null binding makes the frame a no-op, so frames that arrive after the dialog's
                // view is gone change nothing.
                val binding = viewerSettingsDialog.binding ?: return
                // maxValue must be nonzero. With maxValue 200 and a frame value of 100, alpha is
                // 0.5, height is 100 px and the bottom margin is dp2px(4).
                val alpha = animatedValue.toFloat() / maxValue
                val view = binding.linearLayout

                view.alpha = alpha
                (view.layoutParams as LinearLayout.LayoutParams).apply {
                    height = animatedValue
                    bottomMargin = DPIUtil.shared.dp2px(8 * alpha).toInt()
                }.also {
                    // Assigning layoutParams back is what makes the view lay out again with the
                    // new height and margin.
                    view.layoutParams = it
                }
            }

            1 -> {
                val animatedValue = valueAnimator.animatedValue as Int
                val viewerSettingsDialog = target as app.reader.settings.ViewerSettingsDialog
                val binding = viewerSettingsDialog.binding ?: return
                val alpha = animatedValue.toFloat() / maxValue
                val view = binding.listTwo

                view.alpha = alpha
                (view.layoutParams as LinearLayout.LayoutParams).apply {
                    height = animatedValue
                    bottomMargin = DPIUtil.shared.dp2px(8 * alpha).toInt()
                }.also {
                    view.layoutParams = it
                }
            }

            else -> {
                val animatedValue = valueAnimator.animatedValue as Float
                val activity = target as WelaaaBaseActivity
                // statusBarColor is read back on every frame, so each step fades from the color
                // that the previous frame wrote.
                val fadeColor =
                    ColorUtil.fadeColor(activity.window.statusBarColor, maxValue, animatedValue)
                activity.window.statusBarColor = fadeColor
            }
        }
    }
}
