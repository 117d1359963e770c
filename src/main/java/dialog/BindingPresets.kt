package dialog

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Fixed layouts the e-book viewer applies to its binding. Kind 10 turns the bottom bar into the
 * tablet row (one 80dp horizontal row split in two halves, tighter margins); kind 11 is the
 * listening layout (download overlay and top bar hidden, bottom bar shown, the audio controller
 * card hidden). Any other kind leaves the views as they are.
 */
class BindingPresets(private val kind: Int) : (ViewerLayoutBinding) -> Any? {

    override fun invoke(binding: ViewerLayoutBinding): Any? {
        when (kind) {
            10 -> with(binding) {
                linearLayoutBottomBar.apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = DPIUtil.shared.dp2px(80f).toInt()
                    }
                }
                // Width 0 with weight 1 on both halves splits the row equally between them.
                constraintLayoutBottom.apply {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                    }
                }
                frameLayoutBottom.apply {
                    layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                    }
                }
                // The bottom padding stays 0 so the content sits flush with the row's bottom edge.
                layoutBottomContent.setPadding(
                    DPIUtil.shared.dp2px(12f).toInt(),
                    DPIUtil.shared.dp2px(12f).toInt(),
                    DPIUtil.shared.dp2px(12f).toInt(),
                    0
                )
                imageViewSleepTimer.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = 0
                        topMargin = 0
                    }
                }
                textViewCurrentPercent.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = DPIUtil.shared.dp2px(15f).toInt()
                    }
                }
                textViewPage.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginEnd = DPIUtil.shared.dp2px(15f).toInt()
                    }
                }
                epubSeekBarProgress.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = DPIUtil.shared.dp2px(0f).toInt()
                        marginStart = DPIUtil.shared.dp2px(10f).toInt()
                        marginEnd = DPIUtil.shared.dp2px(10f).toInt()
                    }
                }
            }

            11 -> with(binding) {
                frameLayoutDownloadBackground.isVisible = false
                constraintLayoutTopBar.isVisible = false
                linearLayoutBottom.isVisible = true
                cardViewController.isVisible = false
            }
        }
        return Unit
    }
}
