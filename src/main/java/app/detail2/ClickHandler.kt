/*
 * Serves as a single click listener for many row types: kind selects a branch, and that branch
 * casts the untyped source and holder to the types it expects, so a mismatched pair throws
 * ClassCastException only when clicked. Kind 0 calls the clip adapter's buy callback. Kinds 1 and
 * 2 report a chapter click from the viewer contents list. Kind 3 changes the selected category,
 * and kind 4 reports a category click. Kind 5 toggles a zzim and updates its count locally. Kind 7
 * opens a category search. Kinds 6 and 8 and any other value open the player for a recent item,
 * and only 6 and 8 log analytics.
 */
package app.detail2

import app.detail2.ClipListAdapter as ClipAdapter
import android.view.View
import app.popular.ChapterListCallback
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import app.contents.ui.CategoryItem
import app.contents.ui.SearchResultAdapter
import app.databinding.CategoryListBinding2
import app.main.CategoryAdapter
import app.main.SectionViewHolder
import app.main.section.CategoryAdapter as SectionCategoryAdapter
import app.main.section.PlayRecentAdapter
import app.main.section.RecentPlayBannerHolder
import app.main.section.RecentSeriesAdapter
import app.main.section.RecentWebNovelAdapter
import app.search2.SearchRequest
import app.ui.choice.ViewerContentsOneDepthHolder
import app.ui.choice.ViewerContentsTwoDepthHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import review.ZzimToggler

// kind 값에 따라 source/holder 를 해석해 항목별 클릭 동작을 처리한다.
class ClickHandler(
    private val source: Any?,
    private val holder: Any?,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * Fixes kind 3, where source is the category adapter and holder the section view holder.
     */
    constructor(
        position: Int,
        source: app.main.CategoryAdapter,
        holder: app.main.SectionViewHolder,
    ) : this(source, holder, position, 3)

    /**
     * Keeps the caller's kind; this source/holder shape matches kind 6 and the fallback branch,
     * which both expect a RecentPlayBannerHolder as holder.
     */
    constructor(
        adapter: WelaaaRecyclerViewAdapter<ViewDataBinding>,
        position: Int,
        holder: RecentPlayBannerHolder,
        kind: Int,
    ) : this(adapter, holder, position, kind)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val clip = source as APIContentsClip.Clip
                // Here holder is the clip adapter, not a view holder; a null onBuyClick makes the
                // click a no-op.
                val itemClickCallback = (holder as ClipAdapter).onBuyClick
                itemClickCallback?.invoke(clip, position)
            }

            1 -> {
                val choiceHolder = source as ViewerContentsOneDepthHolder

                // Without a listener nothing happens; a listener that is not a ChapterListCallback
                // throws on the cast below.
                if (choiceHolder.listener != null) {
                    val choiceItem = holder as ViewerContentsOneDepthUiState
                    // RecyclerView's binding adapter position, which is -1 (NO_POSITION) if the
                    // holder is no longer bound; it is passed along with the row position.
                    val pp: Any? = choiceHolder.getBindingAdapterPosition()
                    val i: Int = pp as Int
                    (choiceHolder.listener as ChapterListCallback)
                        .onChapterClick(choiceItem.href, i, position)
                }
            }

            2 -> {
                val choiceHolder = source as ViewerContentsTwoDepthHolder

                if (choiceHolder.listener != null) {
                    val i = holder as ViewerContentsTwoDepthUiState
                    (choiceHolder.listener as ChapterListCallback)
                        .onChapterClick(i.href, choiceHolder.getBindingAdapterPosition(), position)
                }
            }

            3 -> {
                val adapter = source as app.main.CategoryAdapter

                // Clicking the already selected category does nothing. Otherwise, e.g. selected 2
                // and click at 5, selectedPosition becomes the holder's absolute position (5 if
                // the list is unchanged), every row rebinds so both the old and new highlight
                // redraw, and the listener gets categories[5].
                if (position != adapter.selectedPosition) {
                    val sectionViewHolder = holder as app.main.SectionViewHolder
                    adapter.selectedPosition = sectionViewHolder.absoluteAdapterPosition
                    adapter.notifyDataSetChanged()
                    val list = adapter.categories
                    if (list != null) {
                        // The list is indexed by the constructor position; null entries are
                        // skipped without calling the listener.
                        val category = list[position]
                        if (category != null) {
                            adapter.listener?.invoke(category)
                        }
                    }
                }
            }

            4 -> {
                val item = source as CategoryItem
                // Passes null instead of the category when the clicked item's code equals the code
                // the binding currently holds; two null codes also count as equal.
                if (item.category?.code == (holder as CategoryListBinding2).category?.code) {
                    ((item.onCategoryClick)(null, position))
                } else {
                    ((item.onCategoryClick)(item.category, position))
                }
            }

            5 -> {
                val searchResultAdapter = source as SearchResultAdapter
                val ticket = searchResultAdapter.fragment
                val contents = holder as Contents
                val i = position
                // The server request only goes out when the adapter has a fragment; it asks for
                // the opposite of the current state, with null treated as not zzimmed, and runs
                // ZzimToggler on completion.
                if (ticket != null) {
                    val id = contents.id
                    val zzim = contents.has_zzimmed ?: false
                    val zzimToggler = ZzimToggler(position, contents, searchResultAdapter)
                    ticket.toggleZzim(id, !zzim) { zzimToggler() }
                }
                // The local flip happens right away, whether or not a request was sent; e.g. false
                // with count 10 becomes true with 11, and a null count stays null.
                val zzim = contents.has_zzimmed ?: false
                contents.has_zzimmed = !zzim
                // Tracking sees the contents after the flip.
                searchResultAdapter.trackZzimClick(contents)
                if (contents.has_zzimmed != null && contents.has_zzimmed!!) {
                    contents.zzim_count = contents.zzim_count?.plus(1)
                } else {
                    contents.zzim_count = contents.zzim_count?.minus(1)
                }
                searchResultAdapter.notifyItemChanged(i)
            }

            6 -> {
                val recentSeriesAdapter = source as RecentSeriesAdapter
                val list = recentSeriesAdapter.contents
                // A null list gives null data, which reaches the player as an empty clip code.
                val contentData: ContentData? = list?.get(position)
                val playedClipCodeList = contentData?.played_clip_code
                var clipCode: String? = ""
                if (playedClipCodeList != null) {
                    // Only the part before the first underscore is used, e.g. "abc_12" gives
                    // "abc".
                    clipCode = playedClipCodeList.split("_").firstOrNull()
                }
                val recentPlayBannerHolder = holder as RecentPlayBannerHolder
                CommonLogic.showPlayerActivity(recentPlayBannerHolder.context, clipCode ?: "")
                // Identity comparison: any content type other than audiobook logs the other event.
                val analyticsLogEvent =
                    if (recentPlayBannerHolder.contentType === Common.ContentType.audiobook) {
                        "Main_a_recently_played_click"
                    } else {
                        "Main_c_recently_played_click"
                    }
                // Reads the same item again for tracking, with an empty ContentData when it is
                // null.
                val contentData1 = recentSeriesAdapter.contents?.get(position)
                TrackingLogic.logAnalyticsLogEvent(
                    analyticsLogEvent, TrackingLogic.getContentsProperties(
                        contentData1 ?: ContentData(),
                    ),
                )
            }

            7 -> {
                val recentPlayBannerHolder = source as RecentPlayBannerHolder
                val mainFragment = recentPlayBannerHolder.fragment
                val categoryAdapter = holder as SectionCategoryAdapter
                val i = position
                // Without a fragment no search opens, but the analytics event below is still
                // logged.
                if (mainFragment != null) {
                    val searchRequest = SearchRequest(Common.SearchEntryPointType.CATEGORY)
                    searchRequest.category = categoryAdapter.categories[i]
                    // The recommend tab searches across all content types, so no content type is
                    // set.
                    searchRequest.contentType = if (recentPlayBannerHolder.mainSelectedTabType === Common.MainTabType.RECOMMEND) {
                        null
                    } else {
                        recentPlayBannerHolder.contentType
                    }
                    // Only an explicit false selects NEW; null or true selects DAILY_HOT.
                    searchRequest.sortType = if (categoryAdapter.categories[i].is_service_type_visible == false) {
                        Common.SearchSortType.NEW
                    } else {
                        Common.SearchSortType.DAILY_HOT
                    }
                    mainFragment.pushFragment(searchRequest)
                }
                val currentMainType = Pref.currentMainType
                // The event name follows the stored main tab type string, and any unmatched value
                // falls back to the audiobook name.
                val analyticsLogEvent = if (currentMainType == Common.MainTabType.RECOMMEND.camelCase) {
                    "Main_r_category_click"
                } else if (currentMainType == "audiobook") {
                    "Main_a_category_click"
                } else if (currentMainType == "klass") {
                    "Main_c_category_click"
                } else if (currentMainType == "webNovel") {
                    "Main_w_category_click"
                } else if (currentMainType == "eBook") {
                    "Main_e_category_click"
                } else {
                    "Main_a_category_click"
                }
                val params: Array<Pair<String, Any?>> = arrayOf(
                    Pair("id", categoryAdapter.categories[i].id),
                    Pair("title", categoryAdapter.categories[i].title),
                )
                TrackingLogic.logAnalyticsLogEvent(
                    analyticsLogEvent,
                    mutableMapOf(*params),
                )
            }

            8 -> {
                val recentPlayBannerHolder = source as RecentPlayBannerHolder
                val playRecentAdapter = holder as PlayRecentAdapter
                // Index must be within items; a null cid opens the player with an empty code.
                val contentData = playRecentAdapter.items[position].data
                var clipCode = contentData?.cid
                if (clipCode == null) {
                    clipCode = ""
                }
                CommonLogic.showPlayerActivity(recentPlayBannerHolder.context, clipCode)

                val analyticsLogEvent =
                    if (recentPlayBannerHolder.contentType === Common.ContentType.audiobook) {
                        "Main_a_recently_played_click"
                    } else {
                        "Main_c_recently_played_click"
                    }
                val contentData1 = playRecentAdapter.items[position].data
                TrackingLogic.logAnalyticsLogEvent(
                    analyticsLogEvent,
                    TrackingLogic.getContentsProperties(
                        contentData1 ?: ContentData(),
                    ),
                )
            }

            else -> {
                // Fallback for any unhandled kind: opens the player the same way as kind 6 but
                // logs nothing.
                val recentWebNovelAdapter = source as RecentWebNovelAdapter
                val playedClipCodeList: String? =
                    recentWebNovelAdapter.contents?.get(position)?.played_clip_code
                var clipCode: String? = ""
                if (playedClipCodeList != null) {
                    clipCode = playedClipCodeList.split("_").firstOrNull()
                }
                val recentPlayBannerHolder = holder as RecentPlayBannerHolder
                CommonLogic.showPlayerActivity(recentPlayBannerHolder.context, clipCode ?: "")
            }
        }
    }
}
