/*
 * Bottom-sheet dialog for choosing a search sort order, with the current choice highlighted when
 * the view is created. The binding gets the dialog itself as vm and exposes the color helpers, the
 * selection handler and the hot-popup toggle to the layout. Picking a sort writes it into the
 * host's view model, reloads results, logs an analytics event with the category title and sort
 * name, and dismisses. The host is assigned from outside after construction; without it, a
 * selection only closes the dialog.
 */
package app.category.ui2

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.ProfileMenuBinding
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.search2.SearchRequest
import compat.ColorStateResolver
import kotlin.Pair
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class SearchSortDialog(
    val selectedSort: Common.SearchSortType?,
    val showShortest: Boolean
): BaseDialogFragment<ProfileMenuBinding>(R.layout.bottom_sheet_sort) {

    /**
     * Nullable and set by the caller; onSortSelected skips the view-model update and the logging
     * when it is null.
     */
    var host: SearchRequest? = null

    override fun getTheme(): Int {
        return R.style.filter_dialog_background
    }

    override fun getDialogWidth(): Int {
            return if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else WindowManager.LayoutParams.MATCH_PARENT
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        (binding!! as ProfileMenuBinding).apply {

            lifecycleOwner = viewLifecycleOwner
        }

        (binding!! as ProfileMenuBinding).apply {

            vm = this@SearchSortDialog
        }

        (binding!! as ProfileMenuBinding).apply {

            // The shortest-sort row is shown or hidden only by the constructor flag.
            constraintLayoutShortest.isVisible = showShortest

            // 선택 표시
            when (selectedSort) {
                // No sort selected means no tag is highlighted.
                null -> {}
                // Each hot variant highlights its own tag and also the shared textViewHot tag, so
                // the hot group reads as selected.
                Common.SearchSortType.DAILY_HOT -> {
                    BindingUtils.setStyle(textViewHotDaily, R.style.TagPill)
                    BindingUtils.setStyle(textViewHot, R.style.TagPill)
                }
                Common.SearchSortType.WEEKLY_HOT -> {
                    BindingUtils.setStyle(textViewHotWeekly, R.style.TagPill)
                    BindingUtils.setStyle(textViewHot, R.style.TagPill)
                }
                Common.SearchSortType.ANNUALLY_HOT -> {
                    BindingUtils.setStyle(textViewHotAnnual, R.style.TagPill)
                    BindingUtils.setStyle(textViewHot, R.style.TagPill)
                }
                Common.SearchSortType.MONTHLY_HOT -> {
                    BindingUtils.setStyle(textViewHotMonthly, R.style.TagPill)
                    BindingUtils.setStyle(textViewHot, R.style.TagPill)
                }
                Common.SearchSortType.COMMENT -> BindingUtils.setStyle(textViewComment, R.style.TagPill)
                Common.SearchSortType.RATING -> BindingUtils.setStyle(textViewRate, R.style.TagPill)
                Common.SearchSortType.TITLE -> BindingUtils.setStyle(textViewTitle, R.style.TagPill)
                Common.SearchSortType.NEW -> BindingUtils.setStyle(textViewNew, R.style.TagPill)
                Common.SearchSortType.SHORTEST -> BindingUtils.setStyle(textViewShortest, R.style.TagPill)
                Common.SearchSortType.FAVORITE -> BindingUtils.setStyle(textViewZzim, R.style.TagPill)
            }
        }
    }

    /**
     * Returns the filled color for the selected sort. When both this sort and the selected one
     * report isHotSort true, it also returns the filled color, so the whole hot group lights up
     * together. Any other sort gets categoryText.
     */
    fun getSortColor(sort: Common.SearchSortType): ColorStateList {

        return if (selectedSort == sort) {
            ColorStateResolver.getColorStateList(R.color.text_colors, requireContext())
        } else if (sort.isHotSort() && selectedSort?.isHotSort() == true) {
            // hot 계열은 선택시 모두 색상 채움 처리
            ColorStateResolver.getColorStateList(R.color.text_colors, requireContext())
        } else {
            ColorStateResolver.getColorStateList(R.color.categoryText, requireContext())
        }
    }

    /**
     * Only the selected sort gets categoryText; all others get the fainter categoryHint.
     */
    fun getDimmedSortColor(sort: Common.SearchSortType): ColorStateList {

        return if (selectedSort == sort) {
            ColorStateResolver.getColorStateList(R.color.categoryText, requireContext())
        } else {
            ColorStateResolver.getColorStateList(R.color.categoryHint, requireContext())
        }
    }

    fun onSortSelected(sort: Common.SearchSortType) {

        host?.run {
            // The sort type is assigned before loadResults runs, so any read of sortType during
            // that load sees the new value.
            viewModel.sortType.value = sort
            viewModel.loadResults()

            // If no category is set, the logged title falls back to "전체".
            val category = viewModel.categoryView.value as Category?
            val title = category?.title ?: "전체"

            // The logged type is the localized sort name with spaces removed, for example "A B"
            // becomes "AB".
            val type = sort.getName(requireContext()).replace(" ", "")

            TrackingLogic.logAnalyticsLogEvent(
                "Category_detail_sort_complete",
                mapOf(Pair("title", title), Pair("type", type))
            )
        }

        // Runs whether or not a host was set.
        dismiss()
    }

    fun setHotPopupVisible(on: Boolean) {

        (binding!! as ProfileMenuBinding).apply {

            layoutHotPopup.isVisible = on

            if (on) {
                // 팝업 시작 위치를 기준 뷰의 가운데에 맞춤
                val x = coverImage.x.toInt()
                // This is the pixel x of coverImage's horizontal center; for example, x=100 and
                // width=200 give 200.
                val w = x + (coverImage.width / 2)

                // Shifts left by 18dp plus 5dp, in pixels. At a density of 2 that is 36+10, so a
                // center at 200 gives a start margin of 154px.
                val dp = w - DPIUtil.shared.dp2px(18f).toInt() - DPIUtil.shared.dp2px(5f).toInt()
                val lp = layoutHotPopup.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = dp
                layoutHotPopup.layoutParams = lp
            }
        }
    }
}
