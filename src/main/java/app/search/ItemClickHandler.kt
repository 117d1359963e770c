/*
 * Handles a row click in one of four ways chosen by kind, with the adapter and position fixed when
 * the listener is created. Kind 1 opens the detail screen for a recommended item and logs a
 * like-click event. Kind 2 calls the multi-type adapter's items as a function of the position, and
 * kind 3 smooth-scrolls the adapter's list to the position. Any other kind toggles a survey
 * option, then enables or greys out the cancellation button and redraws the list.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.home.adapter.MultiTypeAdapter
import app.main.section.CurationViewType
import app.main.section.RecommendAdapter
import app.membership2.CancellationSurveyFragment
import app.membership2.SelectableItem
import java.util.Locale
import app.search.SearchHotConcatAdapter as ScrollableListAdapter
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class ItemClickHandler(
    val data: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val recommendAdapter = data as RecommendAdapter
                val contentId =
                    recommendAdapter.recommendData.items[position].id
                // Klass-recommendation sections always open as klass, and other sections use the
                // adapter's own type. A null type skips navigation, but the event below is still
                // logged.
                val contentType =
                    if (recommendAdapter.fragment.mainType == CurationViewType.TYPE_RECOMMAND_KLASS) {
                        Common.ContentType.klass
                    } else {
                        recommendAdapter.contentType
                    }
                if (contentType != null) {
                    recommendAdapter.fragment.fragment?.pushFragment(
                        DetailFragment(
                            contentId,
                            contentType,
                            null
                        )
                    )
                }

                // A klass adapter under a non-klass section still logs the c event.
                val eventName =
                    if (recommendAdapter.fragment.mainType == CurationViewType.TYPE_RECOMMAND_KLASS || recommendAdapter.contentType == Common.ContentType.klass) {
                        "Main_c_like_click"
                    } else {
                        "Main_a_like_click"
                    }
                TrackingLogic.logAnalyticsLogEvent(
                    eventName,
                    TrackingLogic.getContentsProperties(recommendAdapter.recommendData.items[position]).apply {
                        put(
                            "tab_type",
                            Pref.currentMainType.lowercase(
                                Locale.ROOT
                            )
                        )
                    }
                )
            }

            2 -> ((data as MultiTypeAdapter).items as (Int) -> Unit)(position)
            3 -> (data as ScrollableListAdapter).recyclerView?.smoothScrollToPosition(position)
            else -> {
                val multiTypeAdapter = data as MultiTypeAdapter
                val items = multiTypeAdapter.items as ArrayList<*>

                // The last entry is exclusive. With A, B and the last entry, picking the last
                // entry clears A and B, and picking A afterwards clears the last entry.
                if (items.lastIndex == position) {
                    // 기타 를 클릭한 경우 동일하게 동작하지 않도록 예외처리
                    if ((items.last() as SelectableItem).selected) {
                        (items.last() as SelectableItem).selected = false
                    } else {
                        // map is used only for its side effect, and the resulting list is
                        // discarded.
                        items.map {
                            (it as SelectableItem).selected = false
                        }
                        (items.last() as SelectableItem).selected = true
                    }
                } else {
                    if ((items[position] as SelectableItem).selected) {
                        (items[position] as SelectableItem).selected = false
                    } else {
                        (items[position] as SelectableItem).selected = true
                        (items.last() as SelectableItem).selected = false
                    }
                }

                val checkList = items.filter {
                    (it as SelectableItem).selected
                }

                (multiTypeAdapter.payload as CancellationSurveyFragment).apply {
                    // The button is usable only while at least one option is selected.
                    if (checkList.isNotEmpty()) {
                        linearLayoutCancellation.setBackgroundResource(R.drawable.shape_robotomedium_ff2eeb9d_fill_30)
                        linearLayoutCancellation.isEnabled = true
                    } else {
                        linearLayoutCancellation.setBackgroundResource(R.drawable.shape_robotomedium_ff989898_fill_ebebeb)
                        linearLayoutCancellation.isEnabled = false
                    }
                }

                // Uses a full refresh because one click can change two rows: the clicked row and
                // the last one.
                multiTypeAdapter.notifyDataSetChanged()
            }
        }
    }
}
