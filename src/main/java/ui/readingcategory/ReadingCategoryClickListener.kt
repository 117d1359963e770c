/*
 * One click-listener class serves several views of the reading-category screen, and the integer
 * given at construction picks the behavior. Indices 0 and 1 ask the view model to load categories
 * for the previous or next time frame of the category response it currently holds. The other
 * indices open one of the first three popular contents in a DetailFragment and log an analytics
 * event. A click does nothing when the contents response, its popular list, the chosen entry or
 * its content_id is null or missing.
 */
package ui.readingcategory

import android.view.View
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryResponse

// Shared click handler for the fragment; caseIndex selects which view was clicked.
internal class ReadingCategoryClickListener(private val fragment: ReadingCategoryFragment, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 0 pages back, 1 pages forward, 2 and 3 pick popular entries 0 and 1, and any other
        // value, negatives included, picks entry 2.
        when (caseIndex) {
            0 -> {
                fragment.hidePicker()
                // With no category response loaded, or one without a previous frame, null is
                // passed as the frame argument.
                fragment.viewModel.loadCategories(fragment.periodType, (fragment.viewModel.categoryResponse.value as ReadingCategoryResponse?)?.previous_time_frame)
            }
            1 -> {
                fragment.hidePicker()
                fragment.viewModel.loadCategories(fragment.periodType, (fragment.viewModel.categoryResponse.value as ReadingCategoryResponse?)?.next_time_frame)
            }
            // firstOrNull yields null on an empty list, so the click is then ignored.
            2 -> (fragment.viewModel.categoryContents.value as ReadingCategoryContentsResponse?)?.popular_contents?.firstOrNull()?.let { content ->
                content.content_id?.let { contentId ->
                    fragment.pushFragment(DetailFragment(contentId, content.getContentType(), null))
                    TrackingLogic.logAnalyticsLogEvent("Myreading_category_nohistory_click", fragment.buildAnalyticsParams(content))
                }
            }
            // getOrNull(1) is null when the list holds fewer than two entries; a one-item list,
            // for example, makes this click a no-op.
            3 -> (fragment.viewModel.categoryContents.value as ReadingCategoryContentsResponse?)?.popular_contents?.getOrNull(1)?.let { content ->
                content.content_id?.let { contentId ->
                    fragment.pushFragment(DetailFragment(contentId, content.getContentType(), null))
                    TrackingLogic.logAnalyticsLogEvent("Myreading_category_nohistory_click", fragment.buildAnalyticsParams(content))
                }
            }
            else -> (fragment.viewModel.categoryContents.value as ReadingCategoryContentsResponse?)?.popular_contents?.getOrNull(2)?.let { content ->
                content.content_id?.let { contentId ->
                    fragment.pushFragment(DetailFragment(contentId, content.getContentType(), null))
                    // Every popular-content branch logs the same event name, and only the params
                    // built from the chosen content differ.
                    TrackingLogic.logAnalyticsLogEvent("Myreading_category_nohistory_click", fragment.buildAnalyticsParams(content))
                }
            }
        }
    }
}
