/*
 * Receives results for a PrivaDexBottomSheet as one-argument callbacks, with action deciding how
 * the untyped value is cast and used. Actions 0 to 2 copy loaded detail, rating or summary data
 * into the sheet's status binder and redraw its first row. Action 3 sends a reading-status update
 * and logs it, and action 4 records a new rating. Any other action appends a page of reading
 * history to the history list. The caller must pass the type that each action casts to, or the
 * cast throws.
 */
package app.lorlalia

import app.detail4.ReadingSummaryFetchCallback
import app.detail4.ReadingSummaryRefreshCallback
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingStatusUpdateFinished
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingStatusUpdateProgress
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryItem
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryResponse
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

class ReadingDetailCallback(val fragment: app.lorlalia.PrivaDexBottomSheet, val action: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val detailData = value as APIDetailContent.DetailData?
                fragment.statusBinder?.let {
                    // A null value returns from the let before both the assignment and
                    // notifyItemChanged, so row 0 is redrawn only when there is new data. Actions
                    // 1 and 2 follow the same rule.
                    it.bestUrl = detailData?.bestUrl ?: return@let
                    it.notifyItemChanged(0)
                }
            }
            1 -> {
                val ratingData = value as ReviewRatingInfo?
                fragment.statusBinder?.let {
                    it.ratingInfo = ratingData ?: return@let
                    it.notifyItemChanged(0)
                }
            }
            2 -> {
                val summaryData = value as ReadingSummaryResponse?
                fragment.statusBinder?.let {
                    it.summary = summaryData ?: return@let
                    it.notifyItemChanged(0)
                }
            }
            3 -> {
                val isCompletePlay = value as Boolean
                with(fragment) {
                    val contentId = contentId
                    // True sends the finished request with a ReadingSummaryFetchCallback. False
                    // sends the progress request with a ReadingSummaryRefreshCallback. Each
                    // callback is built from the same view model and content id.
                    if (isCompletePlay) {
                        val model = viewModel()
                        val reqObject = APIReadingStatusUpdateFinished.Request()
                        reqObject.contentId = contentId
                        reqObject.send(model, ReadingSummaryFetchCallback(model, contentId))
                    } else {
                        val model = viewModel()
                        val reqObject = APIReadingStatusUpdateProgress.Request()
                        reqObject.contentId = contentId
                        reqObject.send(model, ReadingSummaryRefreshCallback(model, contentId))
                    }
                    val eventId =
                        if (contentType == Common.ContentType.eBook) "Detail_e_play_history_status_complete"
                        else "Detail_play_history_status_complete"
                    // Here the status follows the answer just chosen, whereas the click log in
                    // PrivaDexAction reads the stored summary.
                    val status = if (isCompletePlay) context?.getString(R.string.brieffeel_read_complete_state)
                    else context?.getString(R.string.brieffeel_readrecord_not_complete_toast)
                    TrackingLogic.logAnalyticsLogEvent(eventId, TrackingLogic.getContentsProperties(viewModel().detailData.value ?: APIDetailContent.DetailData()).apply { put("status", status ?: "") })
                }
            }
            4 -> {
                val rating = value as Int
                with(fragment) {
                    // The rating goes to the linked detail screen, if any, and also becomes the
                    // sheet's progress value. For example, a rating of 4 calls
                    // updateProgress(4.0).
                    detailFragment?.registerReviewRating(rating)
                    updateProgress(rating.toDouble())
                    val msg = context?.getString(R.string.review_msg_new_average_rating, rating) ?: ""
                    WelaaaSnackBar.make(msg, binding!!.root.rootView).show()
                }
            }
            else -> {
                val response = value as ReadingHistoryResponse?
                val historyList = fragment.historyList
                // Nothing happens when the list view or the response is missing. An empty page
                // leaves data and hasNext untouched, because both are changed only inside the
                // isNotEmpty branch.
                if (historyList != null && response != null) {
                    val newItems = handleYearTitle(response.items)
                    (historyList.adapter as ReadingHistoryAdapter?)?.let { adapter ->
                        val hasNext = response.has_next
                        if (newItems.isNotEmpty()) {
                            val data = adapter.data
                            // Starting one row before the end also redraws the last existing row.
                            // For example, 5 loaded rows plus new ones give start 4; when
                            // itemCount equals data.size, the range covers every row from index 4
                            // on. With no loaded rows the range starts at 0.
                            val startPosition = if (data.isEmpty()) 0 else data.size - 1
                            adapter.hasNext = hasNext
                            val lastYear = data.lastOrNull()?.year
                            // The loaded list already ends in this year, so the new year header is not needed
                            if (lastYear == newItems.firstOrNull()?.yearTitle)
                                // handleYearTitle always puts a header first, so index 0 is that
                                // header and never a history item.
                                newItems.removeAt(0)
                            data.addAll(newItems)
                            // The range notify runs through WelaaaScope.onMainDelay with zero
                            // delay, after data already holds the new rows.
                            WelaaaScope.onMainDelay(0L) {
                                adapter.notifyItemRangeChanged(startPosition, adapter.itemCount - startPosition)
                            }
                        }
                    }
                }
            }
        }
    }

    // Puts a year header before the first item and before every item whose year differs from the previous one
    private fun handleYearTitle(items: MutableList<ReadingHistoryItem>): MutableList<ReadingHistoryItem> {
        if (items.isNotEmpty()) {
            // The first item's year seeds both the leading header and the comparison. For example,
            // years 2023, 2023, 2022 give header 2023, item, item, header 2022, item.
            var previousYear = items.firstOrNull()?.year
            return mutableListOf<ReadingHistoryItem>().apply {
                items.forEachIndexed { index, item ->
                    if (index == 0)
                        // The leading header is added even when its year is null.
                        add(ReadingHistoryItem(isTitle = true, yearTitle = previousYear))
                    // A null previous year suppresses the header. So if the first item has no
                    // year, the second item gets no header either, even when its year differs.
                    if (previousYear != null && item.year != previousYear)
                        add(ReadingHistoryItem(isTitle = true, yearTitle = item.year))
                    add(item)
                    previousYear = item.year
                }
            }
        }
        // An empty list is returned as the same object. A non-empty list yields a new list and
        // leaves the input unchanged.
        return items
    }
}
