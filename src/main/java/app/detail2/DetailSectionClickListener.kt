/*
 * Handles clicks in the author profile section for one of two actions fixed at construction:
 * action 0 pushes an author search for the name shown, and any other action opens the PrivaDex
 * bottom sheet. Both log an analytics event afterwards through also, so logging happens whether or
 * not a fragment was present.
 */
package app.detail2

import android.view.View
import androidx.core.view.isVisible
import app.databinding.AbstractProfileBinding
import app.lorlalia.PrivaDexBottomSheet
import app.search2.SearchRequest
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class DetailSectionClickListener(val detail: ContentDetailAdapter2, val binding: AbstractProfileBinding, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> detail.detailFragment?.pushFragment(
                SearchRequest(Common.SearchEntryPointType.SEARCH).apply {
                    // The label selects the listener's binding, so inside apply the name cannot
                    // resolve to a member of SearchRequest.
                    keyword = this@DetailSectionClickListener.binding.nameText.text.toString()
                    recentSearches = listOf(Common.SearchProperty.AUTHOR)
                    accessPointType = Common.SearchAccessPointType.DETAIL
                }
            ).also {
                // The event is logged even when detailFragment is null, because also runs on the null
                // result.
                val properties = detail.getTrackingProperties()
                // getTrackingProperties must return a mutable map, since entries are added here
                // before logging.
                properties["author_name"] = binding.nameText.text.toString()
                properties["button_location"] = "상단"
                TrackingLogic.logAnalyticsLogEvent(if (detail.detailData?.bookType == Common.BookType.EBOOK) "Detail_e_author_click" else "Detail_author_click", properties)
            }
            else -> detail.detailFragment?.let { detailFragment ->
                detailFragment.contentData?.let {
                    // The sheet appears only when both detailFragment and its contentData are
                    // non-null.
                    PrivaDexBottomSheet(it.id, detailFragment.contentType, detailFragment)
                        .apply {
                            // The detail fragment is passed to the constructor and also assigned to
                            // helper before show.
                            helper = detailFragment
                            show(detailFragment.requireActivity().supportFragmentManager, "bottomSheetPrivaDex")
                        }
                }
            }.also {
                val properties = detail.getTrackingProperties()
                // The group is named after the first visible panel, checked in the order summary,
                // goal, history, chart; with only historyPanel visible it is "nowcheck", and with
                // none visible it falls back to "daytime".
                properties["group"] = if (binding.summaryPanel.root.isVisible) "daytime" else if (binding.goalPanel.root.isVisible) "startend" else if (binding.historyPanel.root.isVisible) "nowcheck" else if (binding.chartPanel.root.isVisible) "complete" else "daytime"
                TrackingLogic.logAnalyticsLogEvent(if (detail.detailData?.bookType == Common.BookType.EBOOK) "Detail_e_play_history_banner_click" else "Detail_play_history_banner_click", properties)
            }
        }
    }
}
