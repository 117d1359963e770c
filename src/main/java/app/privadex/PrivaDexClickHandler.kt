/*
 * Handles clicks with an action fixed by the kind chosen at construction. Kinds 0 to 5 each have
 * their own branch, and any other value runs the inquiry action. Each branch calls into the owning
 * fragment: it shows a message dialog, loads the recommended content, or invokes one of the
 * fragment's selection or inquiry lambdas. All branches except kind 4 also log an analytics event.
 * The clicked view is never read.
 */
package app.privadex

import app.dialog.CommonDialog
import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailContentsResponse

internal class PrivaDexClickHandler(private val fragment: PrivaDexFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0 shows a message dialog with an empty second argument and a callback that
                // does nothing.
                val castedAlert = CommonDialog(fragment.requireActivity())
                val message = fragment.getString(R.string.EBS7047)
                castedAlert.showMessage(message, "", {})
                castedAlert.showDialog(false)
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_information_click",
                    mapOf(Pair("type", "AI예측"))
                )
            }

            1 -> {
                fragment.run {
                    // The recommendation is read from the current value of readingContents. A null
                    // value, a null recommend_content or a null content_id makes the click do
                    // nothing, with no event logged.
                    val item = (detailViewModel.readingContents.value as ReadingDetailContentsResponse?)?.recommend_content
                    item?.let { it.content_id?.let {
                        // The content type comes from the recommendation itself, which is the
                        // outer item, not the id.
                        contentLoader.invoke(it, item.contentType)
                        TrackingLogic.logAnalyticsLogEvent(
                            "Myreading_popular_contents_click",
                            buildContentParams(item))
                    } }
                }
            }

            2 -> {
                fragment.run {
                    onWeekSelected.invoke()
                    TrackingLogic.logAnalyticsLogEvent(
                        "Myreading_nocategory_click",
                        mapOf(Pair("type",getPeriodLabel())))
                }
            }

            3 -> {
                fragment.run {
                    // Both this branch and the next pass the fragment's current periodType to
                    // their lambda.
                    onMonthSelected.invoke(periodType)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Myreading_playhistory_click",
                        mapOf(Pair("type",getPeriodLabel())))
                }
            }
            4 -> {
                fragment.run {
                    // Kind 4 is the only branch that logs no analytics event.
                    onYearSelected.invoke(periodType)
                }
            }
            5 -> {
                fragment.run {
                    onCumulativeSelected.invoke()
                    TrackingLogic.logAnalyticsLogEvent(
                        "Myreading_saying_inquiry_click",
                        mapOf(Pair("type", "하단버튼")))
                }
            }

            else -> { val fragment = fragment
                fragment.run {
                    onInquiryClick.invoke()
                    TrackingLogic.logAnalyticsLogEvent(
                        "Myreading_inquiry_click", emptyMap()) } }
        }

    }
}
