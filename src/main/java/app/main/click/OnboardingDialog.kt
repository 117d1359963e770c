/*
 * Shows a three-step onboarding dialog: a pager of step icons, a headline and body text for the
 * current step, and a row of dot indicators. onViewCreated builds the pager and the dots, then
 * calls showStep(0), so the dots must exist before the first step is shown. showStep swaps the
 * text and highlights the matching dot. The firstStep flag, shared across calls, makes only the
 * first call set text without a fade.
 */
package app.main.click

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import kr.co.quasanex.youngkangapp.R
import app.databinding.PagerHeaderBinding
import app.dialog.PageCallbacks
import app.navigation.BaseDialogFragment
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.scene.fragment.library.LibraryTutorialAdapter
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class OnboardingDialog : BaseDialogFragment<PagerHeaderBinding>(R.layout.bottom_sheet_library_tutorial) {

    /**
     * List order is page order. The size (three) sets how many pager pages and dots are made, so
     * showStep accepts only positions 0 to 2 and throws for any other.
     */
    private val steps = listOf(
        StepItem(R.string.onboarding_step1_title, R.string.onboarding_step1_desc, R.drawable.ic_location_name_3d),
        StepItem(R.string.onboarding_step2_title, R.string.onboarding_step2_desc, R.drawable.ic_manage_3d),
        StepItem(R.string.onboarding_step3_title, R.string.onboarding_step3_desc, R.drawable.ic_bird_3d)
    )

    /**
     * Dot at index i belongs to step i; rebuilt each time the view is created.
     */
    private val indicators = ArrayList<ImageView>()
    private var firstStep = true

    // Fixed width on tablets, full width otherwise
    override fun getDialogWidth(): Int {
        // Tablets get a fixed 480dp width converted to pixels; phones get MATCH_PARENT.
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val images = steps.map { it.iconRes }
        binding.pager.adapter = LibraryTutorialAdapter(images)

        // The dialog itself is passed to the page callback.
        binding.pager.registerOnPageChangeCallback(PageCallbacks(this, 8))

        // Clearing both keeps a recreated view from stacking extra dots and keeps the list
        // pointing at the current views.
        binding.tabContainer.removeAllViews()
        indicators.clear()

        // Each dot is 8dp square with 4dp on each side, so neighbouring dots sit 8dp apart.
        val sizePx = DPIUtil.shared.dp2px(8f).toInt()
        val marginPx = DPIUtil.shared.dp2px(4f).toInt()

        repeat(steps.size) { index ->
            val iv = ImageView(requireContext()).apply {
                val lp = LinearLayout.LayoutParams(sizePx, sizePx)
                lp.setMargins(marginPx, 0, marginPx, 0)
                layoutParams = lp
                setImageResource(R.drawable.tab_selector_2_police)
            }
            indicators.add(iv)
            binding.tabContainer.addView(iv)
        }

        showStep(0)

        binding.iconView.setOnClickListener {
            dismiss()
        }
    }

    fun showStep(position: Int) {
        val step = steps[position]
        // The first call sets the text at once, since there is no earlier text to fade out.
        if (firstStep) {
            binding.textViewHeadline.setText(step.titleRes)
            binding.textViewBody.setText(step.bodyRes)
            firstStep = false
        } else {
            // Both text views fade to alpha 0 over 150 ms. The new string resource is handed to
            // AlphaTextAnimatorListener instead of being set here.
            binding.textViewHeadline.animate().alpha(0f).setDuration(150).setListener(
                AlphaTextAnimatorListener(
                    binding.textViewHeadline,
                    step.titleRes,
                    0
                )
            )
            binding.textViewBody.animate().alpha(0f).setDuration(150).setListener(
                AlphaTextAnimatorListener(
                    binding.textViewBody,
                    step.bodyRes,
                    0
                )
            )
        }
        // Example: position 1 selects dot 1 and tints it color2_5, while dots 0 and 2 get
        // color2_2.
        indicators.forEachIndexed { i, v ->
            v.isSelected = i == position
            val colorRes = if (i == position) R.color.color2_5 else R.color.color2_2
            v.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    colorRes
                )
            )
        }
    }
}
