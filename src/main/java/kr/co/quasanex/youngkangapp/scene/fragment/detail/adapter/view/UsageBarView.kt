/*
 * Shows one usage bar whose fill height, background, percent label and accessibility text follow
 * the value assigned to percent. The percent setter derives status (which swaps the background),
 * resizes the bar through percentHeight, then rewrites the label and the content description. max
 * sets the container's weightSum, and num sets the number label. The description reads num when
 * percent is set, so num should be assigned first.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.DualLabelBinding as UsageBarViewBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.R
class UsageBarView(context: Context, val defStyle: Int = 0, val attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Inflated without a parent; init attaches the root with match-parent params.
     */
    private val binding = UsageBarViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.usageBarView, null, false))
    /**
     * The initial Empty value does not run the setter, so the layout's own background shows until
     * percent is first set.
     */
    private var status: UsagePercent = UsagePercent.Empty
        set(value)  {
            field = value

            binding.viewBar.setBackgroundResource(when(value) {
                UsagePercent.Empty -> R.drawable.usageBarEmpty
                UsagePercent.Full -> R.drawable.usageBarFull
            })
        }

    var percent: Double = 0.0
        set(value) {
            field = value

            // Only exactly 0.0 counts as Empty; 0.01 is already Full.
            status = if(value == 0.0) UsagePercent.Empty else UsagePercent.Full

            percentHeight(percent)

            binding.textViewPercent.visibility = if(status == UsagePercent.Empty) View.GONE else View.VISIBLE
            // One decimal, rounded: 12.345 becomes "12.3%".
            binding.textViewPercent.text ="%.1f".format(percent) + "%"

            binding.layoutBar.contentDescription = "$num\uc810, ${binding.textViewPercent.text}"
        }

    var max = 1.0f
        set(value) {
            field = value

            // Scales by a hundredth, so a max of 100f gives a weightSum of 1.0, matching the
            // percent/100 weights.
            binding.layoutBar.weightSum = (value / 100f)
        }
    var num = 0
        set(value) {
            field = value

            // The format string's first argument is num as text.
            binding.textViewNum.text = context.getString(R.string.usageBarNumFormat, num.toString())
        }

    /** The property setters called by name, as the Kotlin callers write them (other JVM names). */
    @JvmName("setMaxValue") fun setMax(value: Float) { max = value }
    @JvmName("setPercentValue") fun setPercent(value: Double) { percent = value }

    init {
        // Width is replaced by 31dp in pixels with a 6dp right margin; height stays match-parent.
        layoutParams =  LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            width = DPIUtil.shared.dp2px(31f).toInt()
            setMargins(0,0,  DPIUtil.shared.dp2px(6f).toInt(), 0)
        }
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Sets either a fixed height or a weight, never both.
     */
    private fun percentHeight(percent: Double) {
        val layoutParams = binding.viewBar.layoutParams as LayoutParams
        // Both are cleared first so the previous mode cannot linger.
        layoutParams.height = 0
        layoutParams.weight = 0.0f

        // small values get a fixed minimum height instead of a weight
        when(percent) {
            in 0.0..8.0 -> layoutParams.height = DPIUtil.shared.dp2px(8f).toInt()
            else -> layoutParams.weight = (percent / 100).toFloat()
        }

        // Reassigning the params applies the change to the layout.
        binding.viewBar.layoutParams = layoutParams
    }

    enum class UsagePercent {
        Full, Empty
    }
}
