/*
 * Shows a paged coach guide as a dialog: each CoachGuideUiState becomes one CoachGuideFragment
 * page in a ViewPager2. A shared title, subtitle, dot row and optional two-button panel sit
 * outside the pager. onViewCreated requires at least one state, then binds each part in turn,
 * starting at focusIndex. A single page-change callback keeps the title, the subtitle and its
 * fade, and the selected dot in step with the pager while swiping. Button taps and dismissal go to
 * an optional listener.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.HomeFragmentBindingImpl as CoachGuideBottomSheetDialogBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.coach.CoachGuideFragment
import kr.co.quasanex.youngkangapp.R
import kotlin.math.pow

class CoachGuideBottomSheetDialog(
    private val uiStates: List<CoachGuideUiState> = listOf(),
    private val focusIndex: Int = 0,
    private val subTitleHeightDP: Int? = null,
    private val isActionButton: Boolean = false
) : WelaaaExpandTabletDialogFragment<CoachGuideBottomSheetDialogBinding>(R.layout.bottom_sheet_coach) {

    /**
     * Optional receiver for button taps and dismissal; it stays null until
     * setCoachBottomSheetDialogListener is called, and until then those events are dropped.
     */
    private var _listener: CoachBottomSheetDialogListener? = null

    /**
     * Returns 480dp converted to pixels on tablets and MATCH_PARENT on other devices.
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
        // An empty list is rejected before any binding, so each bind step below can assume at
        // least one page.
        if (uiStates.isEmpty()) {
            throw IllegalArgumentException("UiState 한 개 이상이어야 합니다. 현재 Uistate Size: ${uiStates.size}")
        }
        // The dots are created before the pager is bound, so any page-selected event from the
        // initial jump to focusIndex finds them in place to update.
        bindDot()
        bindTitle()
        bindSubTitle()
        bindViewPager()
        bindActionButton()
        bindClose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Detaches the same callback instance that bindViewPager registered, then notifies the
        // listener.
        binding.pager.unregisterOnPageChangeCallback(callback)
        _listener?.onDismiss()
    }

    fun setCoachBottomSheetDialogListener(listener: CoachBottomSheetDialogListener) {
        _listener = listener
    }

    private fun bindActionButton() {
        binding.run {
            // The panel is shown only when isActionButton is true, but both click handlers are
            // attached either way.
            leftPanel.isVisible = isActionButton
            firstCard.setOnClickListener {
                _listener?.onButtonCancel()
            }
            secondCard.setOnClickListener {
                _listener?.onButtonOk()
            }
        }
    }

    private fun bindClose() {
        binding.thumbnail.setOnClickListener {
            dismiss()
        }
    }

    private fun bindDot() {
        // A single page gets no dots. For N pages, N dots of 8dp are added, the one at focusIndex
        // starts selected, and each dot after the first gets an 8dp start margin, so three dots
        // span 40dp.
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
                    isSelected = it == focusIndex
                    if (it != 0) {
                        (layoutParams as LinearLayout.LayoutParams).marginStart =
                            DPIUtil.shared.dp2px(8f).toInt()
                    }
                }
                binding.rightPanel.addView(dot)
            }
        }
    }

    private fun bindTitle() {
        // getOrNull leaves the title null when focusIndex is out of range instead of throwing.
        binding.titleView.text = uiStates.getOrNull(focusIndex)?.title
        binding.container.contentDescription =
            uiStates.getOrNull(focusIndex)?.title + uiStates.getOrNull(focusIndex)?.subTitle
    }

    private fun bindSubTitle() {
        binding.subtitleView.run {
            text = uiStates.getOrNull(focusIndex)?.subTitle
            // The height is fixed only when subTitleHeightDP is given; otherwise the layout's own
            // height stands.
            subTitleHeightDP?.let {
                height = DPIUtil.shared.dp2px(it.toFloat()).toInt()
            }
        }
    }

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            changeSubTitle(position)
            changeDot(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            var position = position
            // Subtitle fades out toward the middle of a swipe and back in near each page
            val alpha = 4f * (positionOffset - 0.5).pow(2.0).toFloat()
            // Text is switched only while a swipe is under way. Past the halfway point the next
            // page's text is used: at position 1 with offset 0.7, page 2's title shows and alpha
            // is 4 × 0.04 = 0.16. The switch therefore happens near zero alpha.
            if (positionOffset > 0.0f) {
                if (positionOffset > 0.5f)
                    position++
                changeTitle(position)
                changeSubTitle(position)
            }
            changeAlpha(alpha)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    private fun bindViewPager() {
        binding.pager.run {
            adapter = FragmentAdapter(uiStates)
            registerOnPageChangeCallback(callback)
            // Jumps to focusIndex without animation after the callback is registered; with
            // isSaveEnabled false, the pager does not save or restore its own view state.
            setCurrentItem(focusIndex, false)
            isSaveEnabled = false
        }
    }

    private fun changeAlpha(alpha: Float) {
        binding.subtitleView.alpha = alpha
    }

    private fun changeDot(position: Int) {
        binding.rightPanel.children.forEachIndexed { index, view ->
            view.isSelected = index == position
        }
    }

    private fun changeSubTitle(position: Int) {
        binding.subtitleView.text = uiStates.getOrNull(position)?.subTitle
    }

    private fun changeTitle(position: Int) {
        // With one state, the title and description always come from index 0, whatever position is
        // passed.
        if (uiStates.size == 1) {
            binding.titleView.text = uiStates.getOrNull(0)?.title
            binding.container.contentDescription =
                uiStates.getOrNull(0)?.title + uiStates.getOrNull(0)?.subTitle
        } else {
            binding.titleView.text = uiStates.getOrNull(position)?.title
            binding.container.contentDescription =
                uiStates.getOrNull(position)?.title + uiStates.getOrNull(position)?.subTitle
        }
    }

    /**
     * Builds one CoachGuideFragment per state, in list order; its own uiStates parameter shadows
     * the dialog's field.
     */
    inner class FragmentAdapter(private val uiStates: List<CoachGuideUiState>) :
        FragmentStateAdapter(this@CoachGuideBottomSheetDialog) {

        override fun getItemCount(): Int {
            return uiStates.size
        }

        override fun createFragment(position: Int): Fragment {
            return CoachGuideFragment(uiStates[position])
        }

    }

    /**
     * Receives the cancel tap (firstCard), the ok tap (secondCard) and dismissal.
     */
    interface CoachBottomSheetDialogListener {
        fun onButtonCancel()
        fun onButtonOk()
        fun onDismiss()
    }
}
