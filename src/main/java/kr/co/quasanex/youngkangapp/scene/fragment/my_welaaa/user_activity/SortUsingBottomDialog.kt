/*
 * Shows a bottom sheet for choosing a UsingSortType. It receives the current sort and a callback.
 * Once the view exists, it exposes itself to the binding as dialog, giving the layout access to
 * getTextColor, onSort and onDismiss. bindTextStyle then marks the current option's text as
 * selected. Picking an option runs the callback and then closes the sheet. The sheet is a fixed
 * width on tablets and full width otherwise.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity

import app.databinding.DialogCloseBinding as SortUsingDialogBinding
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
class SortUsingBottomDialog(
    private val currentSort: Common.UsingSortType?,
    private val onSortApply: (Common.UsingSortType) -> Unit
) : WelaaaExpandTabletDialogFragment<SortUsingDialogBinding>(R.layout.bottom_sheet_my_welaaa_sort) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties binding observation to the view's lifecycle, which ends before the fragment's does.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.dialog = this
        bindTextStyle()
    }

    private fun bindTextStyle() {
        // A null currentSort, or any value not listed here, leaves every option in its layout
        // style.
        when(currentSort) {
            Common.UsingSortType.LATEST -> BindingUtils.setStyle(binding.textViewLatest, R.style.TextSelected)
            Common.UsingSortType.HIGHEST_READING -> BindingUtils.setStyle(binding.textViewHighestReading, R.style.TextSelected)
            Common.UsingSortType.LOWEST_READING -> BindingUtils.setStyle(binding.textViewLowestReading, R.style.TextSelected)
            Common.UsingSortType.TITLE -> BindingUtils.setStyle(binding.textViewTitle, R.style.TextSelected)
            else -> {}
        }
    }

    /**
     * Returns the selected colour list only for the current sort, so a null currentSort gives the
     * unselected colour to every option. requireContext throws if the dialog is not attached.
     */
    fun getTextColor(sortType: Common.UsingSortType) : ColorStateList? {
        return if(currentSort == sortType) ContextCompat.getColorStateList(requireContext(), R.color.text_selected)
        else ContextCompat.getColorStateList(requireContext(), R.color.text_unselected)
    }


    fun onDismiss() {
        dismiss()
    }

    fun onSort(sortType: Common.UsingSortType) {
        // The callback runs before dismiss, while the dialog is still attached.
        onSortApply(sortType)
        dismiss()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * On a tablet, 480dp is converted to pixels and truncated by toInt; phones get MATCH_PARENT.
     */
    override fun width() =
        if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt()
        else ViewGroup.LayoutParams.MATCH_PARENT
}
