/*
 * Handles clicks on the PrivaDexBottomSheet's buttons, choosing by action between closing the
 * sheet, showing a delete message dialog and opening a share sheet.
 */
package app.lorlalia

import android.view.View
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R

class PrivaDexClickListener(val fragment: app.lorlalia.PrivaDexBottomSheet, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> fragment.dismiss()
            0 -> {
                CommonDialog(fragment.requireActivity()).also {
                    // The message is shown with an empty second argument and a callback that does
                    // nothing.
                    it.showMessage(fragment.getString(R.string.epub_msg_hotbookmark_delete), "", {})
                }.also {
                    it.showDialog(true)
                }
            }
            else -> {
                // The share sheet opens only when summary, rating and detail data are all loaded.
                // If any of them is null, the click is ignored.
                fragment.viewModel().summaryData.value?.let { summary ->
                    fragment.viewModel().ratingData.value?.let { rating ->
                        fragment.viewModel().detailData.value?.let { detail ->
                            ReadingSummaryFragment(summary, rating, detail, fragment.fragmentHost).let {
                                it.show(fragment.requireActivity().supportFragmentManager, "bottomSheetPrivaDexShare")
                            }
                        }
                    }
                }
            }
        }
    }
}
