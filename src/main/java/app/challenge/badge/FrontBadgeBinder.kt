/*
 * Draws the front progress bar for a challenge badge dialog: the bar shows only when isProgress is
 * true, and its radius and height scale with the dialog's uiScale.
 */
package app.challenge.badge

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setRadius
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setProgress
import android.view.View
import app.databinding.ProgressBaseBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

internal class FrontBadgeBinder(
    private val isProgress: Boolean,
    private val progress: Float,
    private val fragment: ChallengeBadgeDialog,
) : (ProgressBaseBinding) -> Unit {
    override fun invoke(b: ProgressBaseBinding) {
        val display = isProgress
        val prog = progress
        val fragment = fragment
        b.progressBar.run {
            // Progress, radius and height are still set when the bar is hidden, so it is ready if
            // it is shown later.
            visibility = if (display) View.VISIBLE else View.GONE
            setProgress(prog)
            setRadius(fragment.uiScale() * 25)
            layoutParams = layoutParams.apply {
                // The height is uiScale × 8 dp, so a uiScale of 1.5 gives 12 dp, thinner than the
                // back row's 12 dp base.
                height = DPIUtil.shared.dp2px(fragment.uiScale() * 8f).toInt()
            }
        }
    }
}
