/*
 * Wires a DetailReviewFragment's review page to one handler chosen by viewType, with the untyped
 * argument cast to whatever that branch needs. Type 0 attaches a new review adapter. Types 1 and 2
 * switch the sort order: they recolour the two sort labels, reset the list, set the order on the
 * viewModel, load page 1 and log a click event. Type 3 writes the review count header, and any
 * other type appends a page of reviews and updates the empty state.
 */
package review.ui

import androidx.core.content.ContextCompat
import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.style.StyleSpan
import app.databinding.AppBarBinding
import app.util.getKoreanNumber
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

class ReviewPageCallback(private val fragment: DetailReviewFragment, private val viewType: Int) :
    (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        with(fragment) {
            when (viewType) {
                // attaches a fresh review adapter to the list
                0 -> {
                    val listView = p as AppBarBinding
                    // The old adapter is detached first. The new one gets its content and listener
                    // before it is attached, so it never binds without them.
                    listView.list.adapter = null
                    with(ReviewListAdapter()) {
                        contentData = content
                        listener = fragment
                        listView.list.adapter = this
                    }
                }

                // sort by newest
                1 -> {
                    // The two labels take the two colour resources in the opposite order from
                    // branch 2, which marks the selected sort.
                    binding.sortNewer.setTextColor(ContextCompat.getColor(requireContext(), 2131100189))
                    binding.sortHot.setTextColor(ContextCompat.getColor(requireContext(), 2131100155))
                    // The list is reset before page 1 is requested, so the newly sorted results
                    // are not appended to the old ones.
                    initList(binding)
                    val reviewOrder = Common.ReviewOrderType.newer
                    viewModel.order = reviewOrder
                    viewModel.loadPage(1)

                    val content = content
                    // A null content is replaced by an empty DetailData so properties can still be
                    // built, and the sort value is the label text as displayed.
                    val trackingParam = TrackingLogic.getContentsProperties(content ?: APIDetailContent.DetailData()).apply {
                        put("sort", binding.sortNewer.text.toString())
                    }
                    // E-book content logs under its own event key, and all other book types share
                    // the other key.
                    val eventKey = if (content?.bookType == Common.BookType.EBOOK) "Detail_e_reviewpage_sort_click" else "Detail_reviewpage_sort_click"
                    TrackingLogic.logAnalyticsLogEvent(eventKey, trackingParam, false)
                }

                // sort by popularity
                2 -> {
                    binding.sortNewer.setTextColor(ContextCompat.getColor(requireContext(), 2131100155))
                    binding.sortHot.setTextColor(ContextCompat.getColor(requireContext(), 2131100189))
                    initList(binding)
                    val reviewOrder = Common.ReviewOrderType.hot
                    viewModel.order = reviewOrder
                    viewModel.loadPage(1)

                    val content = content
                    val trackingParam = TrackingLogic.getContentsProperties(content ?: APIDetailContent.DetailData()).apply {
                        put("sort", binding.sortHot.text.toString())
                    }
                    val eventKey = if (content?.bookType == Common.BookType.EBOOK) "Detail_e_reviewpage_sort_click" else "Detail_reviewpage_sort_click"
                    TrackingLogic.logAnalyticsLogEvent(eventKey, trackingParam, false)
                }

                // review count header
                3 -> {
                    val meta = p as ReviewMeta
                    // A null comment_count shows as 0. The formatted count fills the subtitle
                    // string, and applySpan is given the title and a bold StyleSpan.
                    val count = (meta.comment_count ?: 0).getKoreanNumber
                    val subTitle = getString(2131887863, count)
                    val title = getString(2131887716)
                    binding.emptyTitle.text =
                        BindingUtils.applySpan(subTitle, title, arrayOf<ParcelableSpan>(StyleSpan(Typeface.BOLD)))
                }

                else -> {
                    val response = p as ReviewResponse?
                    response?.let {
                        // A null response changes nothing. isEmpty is true only when paging.total
                        // is exactly 0, so a missing paging or total counts as not empty.
                        getReviewAdapter()?.addLast(it)

                        val isEmpty = it.paging?.total == 0

                        updateVisibility(isEmpty)
                    }
                }
            }
        }
        return Unit
    }

}
