/*
 * Draws one bucket of a rating breakdown: a bar panel and two labels. The percent setter drives
 * most of the state. It sets status, which picks the pink or grey bar background, then sizes the
 * right panel, writes the percentage label and rebuilds the content description. Set num before
 * percent, because the content description reads num when percent is assigned. hasRating and
 * status together decide whether the percentage label is shown.
 */
package app.review.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.BaseDualLabelBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class PercentBarView : LinearLayout {
    val binding: BaseDualLabelBinding

    val attrs: AttributeSet?
        get() = null

    val defStyle: Int
        get() = 0

    var max: Float = 1.0f
        set(value) {
            field = value
            // The weight sum is max divided by 100, so max 50 gives a weight sum of 0.5.
            binding.leftPanel.setWeightSum(value / 100.0f)
        }

    var num: Int = 0
        set(value) {
            field = value
            binding.secondLabel.text =
                this.context.getString(R.string.label_rateItemScore, value.toString())
        }

    var hasRating: Boolean = false
        set(value) {
            field = value
            updateTextVisibility()
        }

    var percent: Double = 0.0
        set(value) {
            field = value
            status = if (value == 0.0) BarStatus.Empty else BarStatus.Full

            val rp = binding.rightPanel
            val sp = rp.layoutParams as LinearLayout.LayoutParams
            // Both values are reset first, so a weight left from an earlier value doesn't linger
            // once the fixed height applies.
            sp.height = 0
            sp.weight = 0f

            // Values from 0 to 8 inclusive get a fixed 8dp height instead of a weight, so small
            // shares stay visible. For example, 5.0 gives 8dp and 40.0 gives weight 0.4.
            if (percent in 0.0..8.0) {
                sp.height = DPIUtil.shared.dp2px(8f).toInt()
            } else {
                sp.weight = (percent / 100).toFloat()
            }
            rp.layoutParams = sp

            // Formats with the default locale to one decimal place, so 12.345 shows as "12.3%".
            binding.firstLabel.text = "${String.format("%.1f", percent)}%"
            updateTextVisibility()
            binding.leftPanel.contentDescription = "${num}점, ${binding.firstLabel.text}"
        }

    enum class BarStatus { Empty, Full }

    private var status: BarStatus = BarStatus.Empty
        set(value) {
            field = value
            binding.rightPanel.setBackgroundResource(when (value) {
                BarStatus.Full -> R.drawable.bg_rect_pink_rate_item_7
                else -> R.drawable.bg_rect_grey_rate_item_7
            })
        }

    constructor(context: Context) : super(context, null) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, then added explicitly below.
        val view = inflater.inflate(R.layout.base_dual_label, null, false)
        binding = BaseDualLabelBinding.bind(view)

        // The MATCH_PARENT width is replaced in apply, which leaves the view 31dp wide with a 6dp
        // right margin.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            .apply {
                width = DPIUtil.shared.dp2px(31f).toInt()
                setMargins(0, 0, DPIUtil.shared.dp2px(6f).toInt(), 0)
            }

        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun updateTextVisibility() {
        // The label is hidden only when there is no rating and the percent is exactly 0.
        binding.firstLabel.visibility = if (hasRating || status != BarStatus.Empty) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
