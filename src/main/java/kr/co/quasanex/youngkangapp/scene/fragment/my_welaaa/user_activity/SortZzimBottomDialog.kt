/*
 * Shows a bottom sheet for choosing a ZzimSortType. It is given the current sort and a callback,
 * and it binds itself as dialog so the layout can reach getTextColor, onSort and onDismiss. Only
 * RECENT and TITLE get the selected text style. Choosing an option calls the callback first and
 * then dismisses. On tablets the width is 480dp in pixels; elsewhere it is MATCH_PARENT.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity

import app.databinding.DialogCloseBinding as SortZzimDialogBinding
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
class SortZzimBottomDialog(
    private val currentSort: Common.ZzimSortType?,
    private val onSortApply: (Common.ZzimSortType) -> Unit
) : WelaaaExpandTabletDialogFragment<SortZzimDialogBinding>(R.layout.bottom_sheet_my_welaaa_sort) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.dialog = this
        bindTextStyle()
    }

    private fun bindTextStyle() {
        // For a null currentSort nothing is restyled, and every option keeps its layout style.
        when(currentSort) {
            Common.ZzimSortType.RECENT -> BindingUtils.setStyle(binding.textViewRecent, R.style.TextSelected)
            Common.ZzimSortType.TITLE -> BindingUtils.setStyle(binding.textViewTitle, R.style.TextSelected)
            else -> {}
        }
    }

    fun getTextColor(sortType: Common.ZzimSortType) : ColorStateList? {
        // An option is selected only when it equals currentSort. This needs an attached context.
        return if(currentSort == sortType) ContextCompat.getColorStateList(requireContext(), R.color.text_selected)
        else ContextCompat.getColorStateList(requireContext(), R.color.text_unselected)
    }

    fun onDismiss() {
        dismiss()
    }

    fun onSort(sortType: Common.ZzimSortType) {
        // The callback runs before dismiss, while the fragment is still attached.
        onSortApply(sortType)
        dismiss()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun width() =
        if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt()
        else ViewGroup.LayoutParams.MATCH_PARENT
}
