/*
 * Routes each kids-tab LiveData value to one section of a KidsTabFragment, chosen by the kind
 * number fixed at construction. Each branch casts the untyped value to the response it expects and
 * passes it to the matching adapter, notifying it where needed. For empty results, the banner,
 * recommendation, month and theme branches instead remove that adapter from the fragment's section
 * recycler adapter. Missing adapters are skipped through safe calls.
 */
package app.home2

import android.view.View
import app.category.ui.PackageAdapter
import app.ui.task.ActionRunnable
import app.main.section.BannerListData
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse

/**
 * Kids 탭 데이터 관찰 핸들러
 *
 * TabDataObserver(fragment, kind) 한 클래스에서 kind에 따라
 * 각 필드별 일을 분기한다.
 */
class TabDataObserver(
    @JvmField val fragment: KidsTabFragment,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * A value of the wrong type throws ClassCastException, and a null value throws in every branch
     * except 8, whose cast allows null.
     */
    override operator fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val banners = it as ArrayList<*>
                // binding!! throws if there is no view. The recycler is made visible on every
                // banner update, empty or not.
                val recyclerView: View = fragment.binding!!.recyclerView
                recyclerView.visibility = View.VISIBLE
                // An empty banner list removes the top banner section, but only when both the
                // section recycler adapter and the section exist.
                if (banners.isEmpty()) {
                    val sectionAdapter = fragment.sectionRecyclerAdapter
                    if (sectionAdapter != null) {
                        fragment.kidsTopBannerSection?.let { sectionAdapter.removeAdapter(it) }
                    }
                } else {
                    fragment.kidsTopBannerSection?.let { section ->
                        fragment.homeViewModel
                        // New banners are wrapped in a fresh BannerListData, and only row 0 of the
                        // section is refreshed.
                        val bannerData = BannerListData()
                        bannerData.items = banners
                        section.contentData = bannerData
                        section.notifyItemChanged(0)
                    }
                }
            }
            1 -> {
                val contentsResponse = it as ContentsResponse
                // Kinds 1 and 2 deliver contents, and kinds 12 and 13 deliver categories, to the
                // same two child banners, so each banner gets its items and its contents from
                // separate streams.
                fragment.kidsChildBanner?.setContents(contentsResponse)
            }
            2 -> {
                val contentsResponse2 = it as ContentsResponse
                fragment.kidsChildrenBanner?.setContents(contentsResponse2)
            }
            3 -> {
                val categoryResponse = it as CategoryResponse
                // Kinds 3 to 6 split the same way for banner adapters A and B: 3 and 4 carry
                // categories, 5 and 6 carry contents.
                fragment.kidsBannerAdapterA?.setItems(categoryResponse.items)
            }
            4 -> {
                val categoryResponse2 = it as CategoryResponse
                fragment.kidsBannerAdapterB?.setItems(categoryResponse2.items)
            }
            5 -> {
                val contentsResponse3 = it as ContentsResponse
                fragment.kidsBannerAdapterA?.setContents(contentsResponse3)
            }
            6 -> {
                val contentsResponse4 = it as ContentsResponse
                fragment.kidsBannerAdapterB?.setContents(contentsResponse4)
            }
            7 -> {
                val curationResponse = it as CurationResponse
                fragment.packageAdapter?.let { adapter ->
                    val packageList = curationResponse.package_list
                    // A null package_list leaves the adapter and its rows untouched.
                    if (packageList != null) {
                        // 순서대로 색상 세트를 돌려가며 지정
                        packageList.mapIndexed { index, pkg ->
                            val colorSets = PackageAdapter.colorSets
                            // With three color sets, indices 0 to 4 get sets 0, 1, 2, 0, 1; an
                            // empty colorSets would throw on the modulo.
                            pkg.colorSet = colorSets[index % colorSets.size]
                        }
                        val oldPackages = adapter.packages
                        // The old rows are reported as removed before the list is swapped and the
                        // new rows are inserted. Replacing 5 packages with 3 reports 5 rows
                        // removed from 0, then 3 inserted from 0; a null old list counts as 0
                        // rows.
                        adapter.notifyItemRangeRemoved(0, oldPackages?.size ?: 0)
                        adapter.packages = packageList
                        adapter.notifyItemRangeInserted(0, packageList.size)
                    }
                }
            }
            8 -> {
                // A null or empty list removes the recommendation section; a non-empty list is
                // stored on both the section and its category adapter.
                val items: List<Category>? = it as List<Category>?
                if (items != null && items.isNotEmpty()) {
                    fragment.kidsRecommendBanner?.let { section ->
                        section.items = items
                        section.categoryAdapter?.let { adapter ->
                            adapter.categories = items
                            // The whole list is replaced, so every row is refreshed.
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    val adapter2 = fragment.sectionRecyclerAdapter
                    if (adapter2 != null) {
                        fragment.kidsRecommendBanner?.let { adapter2.removeAdapter(it) }
                    }
                }
            }
            9 -> {
                val categoryResponse3 = it as CategoryResponse
                // Unlike the other section branches, this one applies an empty or null item list
                // instead of removing the section.
                fragment.kidsBannerSection?.let { section ->
                    val items2 = categoryResponse3.items
                    section.items = items2
                    section.categoryAdapter?.let { adapter ->
                        adapter.items = items2
                        // The whole list is replaced, including by null, so every row is refreshed.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            10 -> {
                val monthResponse = it as MonthResponse
                val items3 = monthResponse.items
                // Only a non-empty month list updates the month adapter; otherwise the month
                // section is removed.
                if (items3 != null && items3.isNotEmpty()) {
                    fragment.kidsCategoryAdapter?.let { adapter ->
                        adapter.monthResponse = monthResponse
                        // The update runs as ActionRunnable kind 3, posted to the adapter's root
                        // view, so it runs on a later pass of the UI thread; a null root view
                        // posts nothing.
                        adapter.rootView?.post(ActionRunnable(adapter, 3))
                    }
                } else {
                    val adapter3 = fragment.sectionRecyclerAdapter
                    if (adapter3 != null) {
                        fragment.kidsCategoryAdapter?.let { adapter3.removeAdapter(it) }
                    }
                }
            }
            11 -> {
                val themeResponse = it as ThemeResponse
                val items4 = themeResponse.items
                // A theme with no items removes the theme section instead of refreshing it.
                if (items4 != null && items4.isNotEmpty()) {
                    // The response is stored on the theme adapter before loadPage runs.
                    fragment.kidsTopBannerAdapter?.let { adapter ->
                        adapter.response = themeResponse
                        adapter.loadPage()
                    }
                } else {
                    val sectionAdapter = fragment.sectionRecyclerAdapter
                    if (sectionAdapter != null) {
                        fragment.kidsTopBannerAdapter?.let { adapter -> sectionAdapter.removeAdapter(adapter) }
                    }
                }
            }
            12 -> {
                val categoryResponse4 = it as CategoryResponse
                fragment.kidsChildBanner?.setItems(categoryResponse4.items)
            }
            else -> {
                // Any kind above 12, including 13, reaches this branch and is treated as a
                // category response for the children banner.
                val categoryResponse5 = it as CategoryResponse
                fragment.kidsChildrenBanner?.setItems(categoryResponse5.items)
            }
        }
        return Unit
    }
}
