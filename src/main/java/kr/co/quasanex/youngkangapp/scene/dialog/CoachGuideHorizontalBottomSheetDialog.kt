/*
 * Shows a paged coach guide as a dialog with only a pager and a dot indicator; each
 * CoachGuideUiState becomes one CoachGuideHorizontalFragment page, opened at initialPosition.
 * onViewCreated rejects an empty list, then creates the dots, wires tap-to-close on the background
 * image and binds the pager. One page-change callback moves the selected dot as pages change. It
 * is unregistered on dismiss, and then the optional listener is told.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewPagerLayoutBinding as CoachGuideHorizontalBottomSheetDialogBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.coach.CoachGuideHorizontalFragment
import kr.co.quasanex.youngkangapp.R
class CoachGuideHorizontalBottomSheetDialog(
    private val uiStates: List<CoachGuideUiState> = listOf(),
    private val initialPosition: Int = 0,
) : WelaaaExpandTabletDialogFragment<CoachGuideHorizontalBottomSheetDialogBinding>(R.layout.bottom_sheet_coach_horizontal) {

    /**
     * Null until set, in which case dismissal goes unreported.
     */
    private var _listener: CoachHorizontalBottomSheetDialogListener? = null

    /**
     * Returns 480dp in pixels on tablets and MATCH_PARENT on other devices.
     */
    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // At least one state is required before anything is bound.
        if (uiStates.isEmpty()) {
            throw IllegalArgumentException("UiState 한 개 이상이어야 합니다. 현재 Uistate Size: ${uiStates.size}")
        }
        // The dots are added before the pager and its callback are bound, so page-selected events
        // find them already in place.
        bindDot()
        bindClose()
        bindViewPager()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.viewPager.unregisterOnPageChangeCallback(callback)
        _listener?.onDismiss()
    }

    fun setCoachHorizontalBottomSheetDialogListener(listener: CoachHorizontalBottomSheetDialogListener) {
        _listener = listener
    }

    private fun bindClose() {
        binding.backgroundImage.setOnClickListener {
            dismiss()
        }
    }

    private fun bindDot() {
        // A single page gets no dots. Otherwise there is one 8dp dot per page, the one at
        // initialPosition is preselected, and each dot after the first is offset by an 8dp start
        // margin.
        if (uiStates.size >= 2) {
            repeat(uiStates.size) {
                val dot = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.width = DPIUtil.shared.dp2px(8f).toInt()
                        it.height = DPIUtil.shared.dp2px(8f).toInt()
                    }
                    setBackgroundResource(R.drawable.selector_viewpager2_dot)
                    isSelected = it == initialPosition
                    if (it != 0) {
                        (layoutParams as LinearLayout.LayoutParams).marginStart =
                            DPIUtil.shared.dp2px(8f).toInt()
                    }
                }
                binding.indicatorLayout.addView(dot)
            }
        }
    }

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        // Only selection changes matter here; scroll progress and scroll-state changes are
        // ignored.
        override fun onPageSelected(position: Int) {
            changeDot(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    private fun bindViewPager() {
        binding.viewPager.run {
            adapter = FragmentAdapter(uiStates)
            registerOnPageChangeCallback(callback)
            // Opens at initialPosition without animation. Because the callback is already
            // registered, a jump away from page 0 reaches changeDot.
            setCurrentItem(initialPosition, false)
            isSaveEnabled = false
        }
    }

    /**
     * Selects the dot whose index equals position and clears the rest; with no dots added, it does
     * nothing.
     */
    private fun changeDot(position: Int) {
        binding.indicatorLayout.children.forEachIndexed { index, view ->
            view.isSelected = index == position
        }
    }

    /**
     * Creates one CoachGuideHorizontalFragment per state, in list order.
     */
    inner class FragmentAdapter(private val uiStates: List<CoachGuideUiState>) :
        FragmentStateAdapter(this@CoachGuideHorizontalBottomSheetDialog) {

        override fun getItemCount(): Int {
            return uiStates.size
        }

        override fun createFragment(position: Int): Fragment {
            return CoachGuideHorizontalFragment(uiStates[position])
        }

    }

    interface CoachHorizontalBottomSheetDialogListener {
        fun onDismiss()
    }
}
