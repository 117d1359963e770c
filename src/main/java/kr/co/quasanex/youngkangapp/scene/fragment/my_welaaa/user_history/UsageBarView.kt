/*
 * Builds one bar of a usage chart: a 31dp-wide column whose bar takes a share of the height set by
 * percent, with date and data shown in two text views. Setting percent also rebuilds the
 * accessibility description from the current date and data. So date and data must be set before
 * percent for the description to match.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import app.databinding.ThumbnailListBinding as LayoutUsageBarLorsavioBinding

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class UsageBarView(context: Context, val defStyle: Int = 0, val attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: LayoutUsageBarLorsavioBinding = LayoutUsageBarLorsavioBinding.bind(LayoutInflater.from(context)
        .inflate(R.layout.layout_usage_bar_lorsavio, null, false))

    var percent: Float = 0f
        set(value) {
            field = value
            percentHeight(value)
        }

    var date: String = ""
        set(value) {
            field = value
            binding.tvDate.text = value
        }

    var data: String = ""
        set(value) {
            field = value
            binding.tvData.text = value
        }

    private fun percentHeight(percent: Float) {
        binding.viewBar.apply {
            // The cast assumes the bar sits in a LinearLayout. Height and weight are both cleared
            // first so a value from an earlier call doesn't linger.
            val params = layoutParams as LayoutParams
            params.height = 0
            params.weight = 0f

            // 아주 작은 값은 최소 높이로 표시
            if (percent in 0.1f..2.0f || percent.isNaN()) {
                params.height = DPIUtil.shared.dp2px(2f).toInt()
            } else {
                params.weight = percent / 100
            }

            layoutParams = params
        }

        // A date like "3.15" is read as "3월15일"; a date without a dot is read as it is.
        var dateDescription = when (date.contains(".")) {
            true ->  date.replace(".", "월") + "일"
            false -> date
        }

        binding.root.contentDescription = "$dateDescription, ${data}"
    }

    init {
        // The bar's own params give it a 31dp width, full parent height and a 6dp right margin
        // between bars.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            width = DPIUtil.shared.dp2px(31f).toInt()
            setMargins(0, 0, DPIUtil.shared.dp2px(6f).toInt(), 0)
        }

        addView(binding.root, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}

/* The reading-status charts fill each bar through setter names (setDate(x) for date = x), which
 * Kotlin reaches only by the property's name; each one they call is spelled out here. */
fun UsageBarView.setDate(value: String) { date = value }
fun UsageBarView.setData(value: String) { data = value }
fun UsageBarView.setPercent(value: Float) { percent = value }
