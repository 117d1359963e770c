/*
 * Gives each grid position a span size for many screens. kind picks which rule applies and which
 * type owner is cast to, so owner must be of that type or the cast throws. Most rules give 1 on
 * tablets and 2 on phones, and some give position 0 a wider span. Each result only has meaning
 * against the span count the caller set on its GridLayoutManager.
 */
package app.main.tab

import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import app.category.ui.KidsTopBannerAdapter
import app.contents.ui.CategoryItem
import app.contents.ui.CategoryListAdapter
import app.curation.CurationFragment
import app.main.CategoryGridAdapter
import app.main.ContentHeaderAdapter
import app.myactivity.MyLibraryFragment
import app.profile.ui.StarListFragment
import app.privadex.PrivaDexFragment
import app.search2.SearchRequest
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.main.model.KeywordItem

/**
 * 그리드의 열의 개수를 결정짓는 스팬 계산기입니다.
 */
class SpanCountLookup(
    private val owner: Any,
    private val kind: Int,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (kind) {
            // With BannerFragment's span count of 2, a tablet shows two banners per row and a
            // phone shows one.
            0 -> when (Common.isTablet((owner as BannerFragment).requireContext())) {
                true -> 1
                false -> 2
            }
            // Position 0 gets 6 spans, and every other position follows the tablet rule.
            1 -> when (position) {
                0 -> 6
                else -> when (Common.isTablet((owner as StarListFragment).requireContext())) {
                    true -> 1
                    false -> 2
                }
            }
            2 -> when (Common.isTablet((owner as PrivaDexFragment).requireContext())) {  // its one caller, the reading page's quote grid
                true -> 1
                false -> 2
            }
            // This is the same rule as kind 1, but it reads the context from a PrivaDexFragment.
            3 -> when (position) {
                0 -> 6
                else -> when (Common.isTablet((owner as PrivaDexFragment).requireContext())) {
                    true -> 1
                    false -> 2
                }
            }
            4 -> when (Common.isTablet((owner as StarListFragment).requireContext())) {
                true -> 1
                false -> 2
            }
            5 -> when (position) {
                // Only position 0 can widen, taking 2 spans when the first keyword's is_wide is
                // true. An empty keyword list, a null is_wide or a false one gives 1.
                0 -> when (((owner as CategoryGridAdapter).keywords.firstOrNull() as KeywordItem?)?.is_wide) {
                    true -> 2  // 와이드 아이템
                    else -> 1
                }
                else -> 1
            }
            6 -> when (Common.isTablet((owner as ContentHeaderAdapter).context)) {
                true -> 1
                false -> 2
            }
            // Position 0 gets 12 spans. On a tablet, other items take 2 spans in landscape and 3
            // in portrait, so landscape fits more per row. Phones give each item 6.
            7 -> when (position) {
                0 -> 12
                else -> {
                    val fragment = owner as CurationFragment
                    when (Common.isTablet(fragment.requireContext())) {
                        true -> when (fragment.resources.configuration.orientation) {
                            Configuration.ORIENTATION_LANDSCAPE -> 2
                            else -> 3
                        }
                        false -> 6
                    }
                }
            }
            8 -> when (Common.isTablet((owner as KidsTopBannerAdapter).context)) {
                true -> 1
                false -> 2
            }
            9 -> when (position) {
                0 -> 6
                else -> {
                    val fragment = owner as SearchRequest
                    val context = fragment.requireContext()
                    // layoutType is read on every call rather than stored, so the current view
                    // model value always applies.
                    val layoutType = fragment.viewModel.layoutType.value
                    when (Common.isTablet(context)) {
                        // "GRID" gives 1 span on a tablet and 2 on a phone. Any other value,
                        // including null, gives 6.
                        true -> when (layoutType) {
                            "GRID" -> 1
                            else -> 6
                        }
                        false -> when (layoutType) {
                            "GRID" -> 2
                            else -> 6
                        }
                    }
                }
            }
            10 -> when (Common.isTablet((owner as CategoryItem).context)) {
                true -> 1
                false -> 2
            }
            else -> when (Common.isTablet((owner as CategoryListAdapter).context)) {
                true -> 1
                false -> 2
            }
        }
    }
}
