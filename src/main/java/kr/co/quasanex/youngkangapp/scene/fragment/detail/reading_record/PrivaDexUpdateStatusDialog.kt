/*
 * Lets the user switch a reading record between in-progress and finished and reports the choice.
 * binding.isFinished starts from summaryActivity.is_finished, with null treated as not finished.
 * Each option click updates that value and bolds the selected label. Confirm calls onStatusChanged
 * only when the value differs from where it started, and then dismisses the dialog.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.databinding.BookmarkStateBinding as ReadingRecordUpdateStatusDialogBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.detail.model.SummaryActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
class PrivaDexUpdateStatusDialog(
    private val summaryActivity: SummaryActivity,
    private val onStatusChanged: (Boolean) -> Unit
) : WelaaaExpandTabletDialogFragment<ReadingRecordUpdateStatusDialogBinding>(R.layout.bottom_sheet_reading_record_update_status) {

    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null is_finished counts as in progress.
        binding.isFinished = (summaryActivity.is_finished == true)

        updateTextStyle(summaryActivity.is_finished == true)

        binding.layoutInProgress.setOnClickListener {
            binding.isFinished = false
            updateTextStyle(false)
        }

        binding.layoutFinished.setOnClickListener {
            binding.isFinished = true
            updateTextStyle(true)
        }

        // Example: the record starts finished, the user taps in-progress and confirms, and
        // onStatusChanged(false) fires. Tapping finished again before confirming sends no
        // callback. The close icon always dismisses without a callback.
        binding.layoutConfirm.setOnClickListener {
            val previousStatus = summaryActivity.is_finished == true
            val currentStatus = binding.isFinished == true
            if (previousStatus != currentStatus) {
                onStatusChanged.invoke(currentStatus)
            }
            dismiss()
        }

        binding.iconView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Exactly one of the two labels is bold at any time, matching the current selection.
     */
    private fun updateTextStyle(isFinishedSelected: Boolean) {
        val regularTypeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
        val boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.bold)

        binding.tvFinished.typeface = if (isFinishedSelected) boldTypeface else regularTypeface
        binding.tvInProgress.typeface = if (!isFinishedSelected) boldTypeface else regularTypeface
    }
}
