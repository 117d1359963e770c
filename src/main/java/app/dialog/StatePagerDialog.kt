/*
 * Shows a paged dialog with one page for each entry in uiStates, plus a row of dot indicators when
 * there are two or more pages. onViewCreated builds the dots, sets the adapter and registers
 * pageChangeCallback, which marks the dot that matches the selected page. onDismiss unregisters
 * that callback and then tells dismissListener. Tapping the background image closes the dialog,
 * and on tablets the width is fixed at 480dp.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.R
import app.databinding.PagerBinding4
import app.navigation.BaseDialogFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class StatePagerDialog(val uiStates: List<Any> = emptyList()) : BaseDialogFragment<PagerBinding4>(R.layout.bottom_sheet_coach_horizontal) {

    var dismissListener: DismissListener? = null

    override fun getDialogWidth(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This pairs with the registration in onViewCreated, so the callback stops receiving page
        // events once the dialog closes.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated instance has lost its pages and listener, so it closes instead of showing.
        if (uiStates.isEmpty() && savedInstanceState != null) {
            dismiss()
            return
        }
        if (uiStates.isEmpty()) {
            // A fresh dialog with no pages throws at once rather than showing an empty pager.
            throw IllegalArgumentException("UiState 한 개 이상이여야 합니다. 현재 Uistate Size: ${uiStates.size}")
        }
        // Page indicators are only shown when there is more than one page
        if (uiStates.size >= 2) {
            for (i in uiStates.indices) {
                val indicator = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        width = DPIUtil.shared.dp2px(8f).toInt()
                        height = DPIUtil.shared.dp2px(8f).toInt()
                    }
                    setBackgroundResource(R.drawable.selector_dialog_viewpager_indicator)
                    // For three pages this builds three 8dp dots: the first is selected, and the
                    // second and third each sit 8dp after the one before.
                    isSelected = i == 0
                    if (i != 0) {
                        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                            marginStart = DPIUtil.shared.dp2px(8f).toInt()
                        }
                    }
                }
                binding.indicatorLayout.addView(indicator)
            }
        }

        binding.backgroundImage.setOnClickListener {
            dismiss()
        }

        binding.viewPager.run {
            adapter = PageStateAdapter(this@StatePagerDialog, uiStates)

            registerOnPageChangeCallback(pageChangeCallback)
            setCurrentItem(0, false)
            // ViewPager2 neither saves nor restores its own state, so a recreated pager does not
            // come back on its previous page.
            isSaveEnabled = false
        }
    }

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val childCount = binding.indicatorLayout.childCount
            // With a single page no dots exist, so this loop does nothing; for position 2 of 3,
            // only the third dot is selected.
            for (i in 0 until childCount) {
                val indicator = binding.indicatorLayout.getChildAt(i)
                indicator.isSelected = (i == position)
            }
        }
    }
}
