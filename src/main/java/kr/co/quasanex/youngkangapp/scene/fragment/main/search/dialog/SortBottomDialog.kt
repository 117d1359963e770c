/*
 * Shows a bottom dialog of sort options and highlights the entry matching currentSort.
 * onViewCreated shows or hides the shortest row, gives this instance to the layout binding and
 * restyles the selected entry. A chosen sort reaches onSort, which forwards it to the listener set
 * by setSearchListener and then closes the dialog. showHotInfoPopup toggles the hot info popup and
 * aligns it to its icon.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.SortOptionsBinding as DialogSortBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.search.SearchListener
import kr.co.quasanex.youngkangapp.R
class SortBottomDialog(
    private val currentSort: Common.SearchSortType?,
    private val isVisibleShortest: Boolean
) : WelaaaExpandTabletDialogFragment<DialogSortBinding>(R.layout.bottom_sheet_sort) {

    /**
     * Stays null until setSearchListener is called; if it is still null, onSort just closes the
     * dialog and reports nothing.
     */
    private var _listener: SearchListener? = null

    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogWithShadowAndTransparentBg
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Passes this dialog to the layout binding, so its public methods can be reached from the
        // bound layout.
        binding.setDialog(this)
        binding.constraintLayoutShortest.isVisible = isVisibleShortest
        bindTextStyle()
    }

    private fun bindTextStyle() {
        binding.apply {
            // A null sort highlights nothing. Each of the four hot periods highlights its own row
            // and also textViewHot. Every other type highlights a single row.
            when (currentSort) {
                null -> {}
                Common.SearchSortType.DAILY_HOT -> {
                    BindingUtils.setStyle(textViewHotDaily, R.style.SFB16_FF0062ff)
                    BindingUtils.setStyle(textViewHot, R.style.SFB16_FF0062ff)
                }
                Common.SearchSortType.WEEKLY_HOT -> {
                    BindingUtils.setStyle(textViewHotWeekly, R.style.SFB16_FF0062ff)
                    BindingUtils.setStyle(textViewHot, R.style.SFB16_FF0062ff)
                }
                Common.SearchSortType.MONTHLY_HOT -> {
                    BindingUtils.setStyle(textViewHotMonthly, R.style.SFB16_FF0062ff)
                    BindingUtils.setStyle(textViewHot, R.style.SFB16_FF0062ff)
                }
                Common.SearchSortType.ANNUALLY_HOT -> {
                    BindingUtils.setStyle(textViewHotAnnual, R.style.SFB16_FF0062ff)
                    BindingUtils.setStyle(textViewHot, R.style.SFB16_FF0062ff)
                }
                Common.SearchSortType.COMMENT -> BindingUtils.setStyle(textViewComment, R.style.SFB16_FF0062ff)
                Common.SearchSortType.RATING -> BindingUtils.setStyle(textViewRate, R.style.SFB16_FF0062ff)
                Common.SearchSortType.TITLE -> BindingUtils.setStyle(textViewTitle, R.style.SFB16_FF0062ff)
                Common.SearchSortType.NEW -> BindingUtils.setStyle(textViewNew, R.style.SFB16_FF0062ff)
                Common.SearchSortType.SHORTEST -> BindingUtils.setStyle(textViewShortest, R.style.SFB16_FF0062ff)
                Common.SearchSortType.FAVORITE -> BindingUtils.setStyle(textViewZzim, R.style.SFB16_FF0062ff)
            }
        }
    }

    /**
     * Returns white when sortType is the current sort, or when both are hot sorts: with DAILY_HOT
     * current, WEEKLY_HOT is also white. Every other case gets A2B27C.
     */
    fun getTextColor(sortType: Common.SearchSortType): ColorStateList? {
        val color = if (currentSort == sortType) {
            ContextCompat.getColorStateList(requireContext(), R.color.white)
        } else if (sortType.isHotSort() && currentSort?.isHotSort() == true) {
            ContextCompat.getColorStateList(requireContext(), R.color.white)
        } else {
            ContextCompat.getColorStateList(requireContext(), R.color.A2B27C)
        }
        return color
    }

    /**
     * Uses the reverse mapping: A2B27C for the current sort and FF0062ff for any other type.
     */
    fun getTextColorHot(sortType: Common.SearchSortType): ColorStateList? {
        val color = if (currentSort == sortType) {
            ContextCompat.getColorStateList(requireContext(), R.color.A2B27C)
        } else {
            ContextCompat.getColorStateList(requireContext(), R.color.FF0062ff)
        }
        return color
    }

    /**
     * The listener receives the type before the dialog is dismissed.
     */
    fun onSort(sortType: Common.SearchSortType) {
        _listener?.onSortApply(sortType)
        dismiss()
    }

    fun onDismiss() {
        dismiss()
    }

    fun setSearchListener(listener: SearchListener) {
        _listener = listener
    }

    /**
     * The margin is recomputed only when showing, from the icon's current x and width, so the icon
     * must already be laid out.
     */
    fun showHotInfoPopup(isVisible: Boolean) {
        binding.layoutHotPopup.isVisible = isVisible
        // 마진 설정
        if (isVisible) {
            // Takes the icon's horizontal centre and subtracts 18 dp and 5 dp. If the icon sits at
            // x = 300 px with width 40 px, and the two dp2px calls return 36 and 10, the margin is
            // 300 + 20 - 36 - 10 = 274 px.
            val marginStart = binding.tvHotInfoIcon.x.toInt() + binding.tvHotInfoIcon.width / 2 - DPIUtil.shared.dp2px(18f).toInt() - DPIUtil.shared.dp2px(5f).toInt()

            binding.layoutHotPopup.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = marginStart
                layoutParams = params
            }
        }
    }
}
