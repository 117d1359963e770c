/*
 * Draws the back row's horizontal progress bar for a challenge badge dialog: the bar is always
 * shown, given the stored progress, and sized from the dialog's uiScale.
 */
package app.challenge.badge

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setRadius
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.setProgress
import android.view.View
import app.databinding.ProgressRowBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

internal class BackBadgeBinder(
    private val progress: Float,
    private val fragment: ChallengeBadgeDialog,
) : (ProgressRowBinding) -> Unit {
    override fun invoke(b: ProgressRowBinding) {
        val prog = progress
        val fragment = fragment
        b.horizontalProgressBar.run {
            visibility = View.VISIBLE
            setProgress(prog)
            setRadius(fragment.uiScale() * 25)
            // The height is uiScale × 12 dp, converted to pixels, so a uiScale of 1.5 gives an 18
            // dp bar; the corner radius is uiScale × 25.
            layoutParams = layoutParams.apply {
                height = DPIUtil.shared.dp2px(fragment.uiScale() * 12f).toInt()
            }
        }
    }
}
