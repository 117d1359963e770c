/*
 * Runs one of three actions on a PrivaDexBottomSheet, chosen by action: removing the user's
 * rating, opening the full detail screen, or offering a reading-status change and logging the
 * click. It only reads from and calls into the sheet, its view model and its host activity. The
 * sheet therefore has to be attached with a live binding when invoke runs.
 */
package app.lorlalia

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

class PrivaDexAction(val fragment: app.lorlalia.PrivaDexBottomSheet, val action: Int) : () -> Unit {
    override operator fun invoke() {
        when (action) {
            0 -> {
                // Clears the rating on the linked detail screen when there is one, resets the
                // sheet's progress to 0.0 and confirms with a snackbar. Binding must be non-null
                // here or the !! throws.
                fragment.detailFragment?.deleteReviewRating()
                fragment.updateProgress(0.0)
                val msg = fragment.context?.getString(R.string.review_msg_delete) ?: ""
                WelaaaSnackBar.make(msg, fragment.binding!!.root.rootView).show()
            }
            1 -> {
                with(fragment) {
                    // Dismisses before pushing. The cast requires the sheet's context to be a
                    // WelaaaBaseActivity.
                    dismiss()
                    (context as WelaaaBaseActivity).pushFragment(DetailFragment(contentId, contentType, null))
                }
            }
            else -> {
                with(fragment) {
                    (viewModel().summaryData.value as ReadingSummaryResponse?)?.activity?.let {
                        CancellationSurveyFragment(it, ReadingDetailCallback(this, 3)).let {
                            it.show(requireActivity().supportFragmentManager, "bottomSheetPrivaDexUpdateStatus")
                        }
                    }
                    val eventId =
                        if (contentType == Common.ContentType.eBook) "Detail_e_play_history_status_click"
                        else "Detail_play_history_status_click"
                    // The logged status is read from the summary as it stands now, before any
                    // survey answer. An is_finished that is null or false counts as not complete.
                    val summaryData = viewModel().summaryData.value as ReadingSummaryResponse?
                    val status = if (summaryData?.activity?.is_finished == true) context?.getString(R.string.brieffeel_read_complete_state)
                    else context?.getString(R.string.brieffeel_readrecord_not_complete_toast)
                    TrackingLogic.logAnalyticsLogEvent(eventId, TrackingLogic.getContentsProperties(viewModel().detailData.value ?: APIDetailContent.DetailData()).apply { put("status", status ?: "") })
                }
            }
        }
    }
}
