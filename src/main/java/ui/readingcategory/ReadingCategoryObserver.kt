/*
 * This callback carries values from several view-model streams into the reading-category fragment,
 * and the constructor index decides how the untyped argument is cast and handled. Index 0 renders
 * a category response: the picker and date rows, the period label, and the state of the two frame
 * arrows, then it shows the categories and logs an event. Index 1 fills the paged list, or the
 * three popular-content slots when there are no items. Index 2 reacts to a picked category, index
 * 3 opens a tapped content, and any other index loads contents for a category id. Branches 0 to 2
 * dereference fragment.binding with !!, so they expect the view to exist.
 */
package ui.readingcategory

import android.view.View
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.dialog.CommonDialog
import app.picker.PickerItem
import app.util.AppUtil
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadCategoryContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryResponse

// Shared callback for the fragment; caseIndex selects which handler runs.
internal class ReadingCategoryObserver(private val fragment: ReadingCategoryFragment, private val caseIndex: Int) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                // A null response is ignored and leaves the earlier rendering in place.
                val response = it as ReadingCategoryResponse?
                if (response == null) return
                val binding = fragment.binding!!
                // The picker frame is hidden when reading_categories is either null or empty.
                binding.frameLayoutPicker.visibility = if (response.reading_categories.isNullOrEmpty()) View.GONE else View.VISIBLE
                val timeFrame = response.current_time_frame
                // Cumulative periods have no date row and map to an empty label. The date text is
                // also hidden when current_time_frame is null.
                binding.constraintLayoutDate.visibility = if (fragment.periodType == Common.PeriodType.CUMULATIVE) View.GONE else View.VISIBLE
                binding.textViewReadStatusDate.visibility = if (timeFrame == null) View.GONE else View.VISIBLE
                binding.textViewReadStatusDate.text = when (fragment.periodType) {
                    Common.PeriodType.WEEK -> fragment.getString(R.string.reading_category_info_text_week, timeFrame?.year.toString(), timeFrame?.month.toString(), timeFrame?.week_of_month.toString())
                    Common.PeriodType.MONTH -> fragment.getString(R.string.reading_category_info_text_month, timeFrame?.year.toString(), timeFrame?.month.toString())
                    Common.PeriodType.YEAR -> fragment.getString(R.string.reading_category_info_text_year, timeFrame?.year.toString())
                    Common.PeriodType.CUMULATIVE -> ""
                }

                // searchImage is enabled and given the second tint only when next_time_frame
                // exists. backImage does the same for previous_time_frame.
                binding.searchImage.isEnabled = response.next_time_frame != null
                binding.searchImage.setColorFilter(if (response.next_time_frame == null) ContextCompat.getColor(fragment.requireContext(), R.color.color_BDC3CC) else ContextCompat.getColor(fragment.requireContext(), R.color.color_00376E))
                binding.backImage.isEnabled = response.previous_time_frame != null
                binding.backImage.setColorFilter(if (response.previous_time_frame == null) ContextCompat.getColor(fragment.requireContext(), R.color.color_BDC3CC) else ContextCompat.getColor(fragment.requireContext(), R.color.color_00376E))

                fragment.showCategories(response)
                
                // firstLoad makes only the first rendered response log the detail-view event with
                // the opened categoryCode. Every later response logs a period-click event without
                // it.
                if (fragment.firstLoad) {
                    fragment.firstLoad = false
                    TrackingLogic.logAnalyticsLogEvent("Myreading_category_detail_view", mapOf("type" to fragment.getPeriodLabel(), "period" to fragment.getPeriodText(), "open" to fragment.categoryCode))
                } else {
                    TrackingLogic.logAnalyticsLogEvent("Myreading_category_period_click", mapOf("type" to fragment.getPeriodLabel(), "period" to fragment.getPeriodText()))
                }
            }
            1 -> {
                // This cast is non-null, so a null value here throws, unlike branch 0.
                val response = it as ReadingCategoryContentsResponse
                // hasRelate is true only for a non-null, non-empty item list. It switches between
                // the list views and the empty-state layout.
                val hasRelate = response.items.isNullOrEmpty().not()
                val binding = fragment.binding!!
                binding.constraintLayoutEmptyReadBooks.visibility = if (hasRelate) View.GONE else View.VISIBLE
                binding.recyclerView.visibility = if (hasRelate) View.VISIBLE else View.GONE
                binding.constraintLayoutReadBooks.visibility = if (hasRelate) View.VISIBLE else View.GONE

                if (hasRelate) {
                    fragment.adapter?.let { adapter ->
                        if (adapter.loadState == 0) {
                            adapter.clear()
                            response.items?.let { items ->
                                adapter.items.addAll(items)
                                // A missing has_next is treated as no further page.
                                adapter.hasNext = response.has_next ?: false
                                adapter.loadState = 2
                                adapter.callDiff(0)
                            }
                        } else {
                            val pos = adapter.items.size - 1
                            response.items?.let { items ->
                                adapter.items.addAll(items)
                                adapter.hasNext = response.has_next ?: false
                                adapter.callDiff(pos)
                                adapter.loadState += 1
                            }
                        }
                    }
                    // A null total is shown as 0.
                    binding.titleText.text = fragment.getString(R.string.reading_category_total_read_value, AppUtil.formatThousands(response.total ?: 0))
                } else {
                    // Only popular entries 0 to 2 have slots, so later entries are skipped. A slot
                    // with no entry is not touched and keeps its earlier content.
                    response.popular_contents?.forEachIndexed { index, item ->
                        when (index) {
                            0 -> fragment.bindCategoryContent(binding.layoutFirstContent, item)
                            1 -> fragment.bindCategoryContent(binding.layoutSecondContent, item)
                            2 -> fragment.bindCategoryContent(binding.layoutThirdContent, item)
                        }
                    }
                }
            }
            2 -> {
                val item = it as PickerItem?
                val binding = fragment.binding!!
                // A change of picked category scrolls the list back to the top.
                binding.recyclerView.scrollToPosition(0)
                // A null item stands for all categories.
                binding.subtitleText.text = if (item == null) fragment.getString(R.string.reading_category_all_category) else item.title
                // the count read: the picked bubble's, else (all categories) the period's total once loaded
                (item?.bookCount ?: fragment.viewModel.categoryContents.value?.total)?.let { binding.titleText.text = fragment.getString(R.string.reading_category_total_read_value, AppUtil.formatThousands(it)) }
            }
            3 -> {
                val item = it as ReadCategoryContent
                // Only an explicit false blocks opening, so a null is_available counts as
                // available.
                if (item.is_available == false) {
                    val dialog = CommonDialog(fragment.requireActivity())
                    dialog.showGravityMessage(Common.Mode.LightMode, title = fragment.getString(R.string.dialog_default_title), message = fragment.getString(R.string.error_content_not_available), btnText = fragment.getString(R.string.account_invoice_dialog_positive_button)) {}
                    dialog.showDialog(true)
                } else {
                    // Content type codes 1, 2 and 3 map to the three detail types. Any other code,
                    // or a null content_id, makes the tap do nothing.
                    val type = when (item.content_type) {
                        1 -> Common.ContentType.klass
                        2 -> Common.ContentType.audiobook
                        3 -> Common.ContentType.eBook
                        else -> null
                    }
                    item.content_id?.let {
                        if (type != null) {
                            fragment.pushFragment(DetailFragment(it, type, null))
                            TrackingLogic.logAnalyticsLogEvent("Myreading_category_contents_click", fragment.buildAnalyticsParams(item))
                        }
                    }
                }
            }
            else -> {
                // A category id of 0 is ignored. Any other id loads that category's contents for
                // the current period, with false as the third argument.
                val categoryId = it as Int
                if (categoryId != 0) fragment.viewModel.loadCategoryContents(fragment.periodType, categoryId, false)
            }
        }
    }
}
