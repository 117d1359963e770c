/*
 * Bottom sheet in which the user picks a finished or not-finished reading status for a summary. It
 * seeds binding.isSelected from summary.is_finished. Four SummaryClickListener instances, with
 * codes 0 to 3, read and change that flag and the fonts through this dialog's public members. On
 * confirm, the listener reports a changed status through onFinishedChanged.
 */
package app.lorlalia

import app.databinding.BookmarkItemBinding3
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import font.TypefaceHelper
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.detail.model.SummaryActivity
import app.navigation.BaseDialogFragment

class FinishedToggleDialog(val summary: SummaryActivity, val onFinishedChanged: (Boolean) -> Unit) : BaseDialogFragment<BookmarkItemBinding3>(R.layout.bottom_sheet_reading_record_update_status) {
    override fun getDialogWidth(): Int {
            // On tablets the width is fixed at 480 dp converted to pixels; on other devices it
            // matches the parent.
            return if (Common.isTablet(requireContext())) {
                DPIUtil.shared.dp2px(480f).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null is_finished counts as not finished, so the initial selection is false.
        binding.isSelected = summary.is_finished == true
        updateTypefaces(summary.is_finished == true)

        binding.leftFrame.setOnClickListener(SummaryClickListener(this, 0))
        binding.rightFrame.setOnClickListener(SummaryClickListener(this, 1))
        binding.cardView.setOnClickListener(SummaryClickListener(this, 2))
        binding.iconView.setOnClickListener(SummaryClickListener(this, 3))
    }

    /**
     * The two weights swap between the views. True gives the subtitle roboto_regular and the title
     * roboto_medium, and false reverses them. Call it after each change to binding.isSelected so
     * the fonts follow the flag.
     */
    fun updateTypefaces(isSelected: Boolean) {
        val nonSelectedTypeface = TypefaceHelper.getTypeface(R.font.roboto_medium, requireContext())
        val selectedTypeface = TypefaceHelper.getTypeface(R.font.roboto_regular, requireContext())

        binding.run {
            subtitleView.typeface = if (isSelected) selectedTypeface else nonSelectedTypeface
            titleView.typeface = if (isSelected) nonSelectedTypeface else selectedTypeface
        }
    }
}
