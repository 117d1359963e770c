/*
 * Applies incoming results to the home tab screen. Each handler instance is bound to one kind,
 * casts the value to the type that kind expects, and either pushes it into one of
 * HomeTabFragment's section adapters or starts a follow-up action. Most section kinds follow one
 * rule: an empty or missing payload removes that section's adapter from sectionRecyclerAdapter,
 * otherwise the payload is wrapped in a BannerListData and assigned to the adapter's contentData.
 * The other kinds start view model requests, network requests or share dialogs, scroll the list,
 * or navigate through the fragment's navigator. The fragment's adapters, homeViewModel, navigator
 * and currentHighlight are the state these branches share.
 */
package app.home2

import androidx.lifecycle.lifecycleScope
import android.view.View
import app.badge.HighlightColorSheet
import app.badge.ShareOptionsDialog
import app.content.HomeViewModel2
import app.content.RecentActivityResult
import app.content.WishlistAddResult
import app.main.ActivityTabType as ActivityTab
import app.main.PagerRefreshContinuation
import app.main.section.BannerListData
import app.privadex.PeriodSelectEvent
import app.search2.SearchRequest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsBanners
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIRecentSeries
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

/**
 * Instances are used as callbacks of type (Any?) -> Unit, and kind never changes after
 * construction, so an instance always expects the same result type; for example, MainSupplier
 * creates kind 21 for the personalize dialog.
 */
class MainResultHandler(
        val fragment: HomeTabFragment,
        private val kind: Int,
) : (Any?) -> Unit {
    /**
     * A result of the wrong type for the kind makes the cast throw; a null result is accepted only
     * by kind 9, which ignores it, and kind 18, which casts to a nullable MonthResponse.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = result as ArrayList<Any>
                // The recycler is made visible on every rolling banner delivery, including an
                // empty one, before the banner section is kept or dropped.
                fragment.binding?.recyclerView?.visibility = View.VISIBLE
                if (data.isEmpty()) {
                    // An empty list drops the rolling banner section instead of showing it blank;
                    // nothing happens when either adapter is null.
                    fragment.rollingBannerAdapter?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                } else {
                    // run only supplies a scope here; its value is the new BannerListData holding
                    // the whole list, and the same pattern recurs for the banner-style kinds
                    // below.
                    fragment.rollingBannerAdapter?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = data } }
                }
            }

            1 -> {
                val data = result as CategoryResponse
                // Kind 1 hands the raw category items to the tab section adapter without any empty
                // check.
                fragment.tabSectionAdapter?.setCategories(data.items)
            }

            2 -> {
                // Contents
                val data = result as ContentsResponse
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX

                // The web novel tab gets one extra empty Contents appended after the server items,
                // unless the list already ends with one (empty code). This only happens when items
                // is non-null.
                if (fragment.homeViewModel.selectedTab == Common.MainTabType.WEBNOVEL && data.items?.lastOrNull()?.code?.isEmpty() != true) {
                    data.items?.add(Contents())
                }

                // The boolean passed to updateContents is the same web novel tab test used for the
                // append above.
                fragment.tabSectionAdapter?.updateContents(data, fragment.homeViewModel.selectedTab == Common.MainTabType.WEBNOVEL)
            }

            3 -> {
                // Category
                val data = result as CategoryResponse
                // Kinds 3 and 4 feed the pager adapter instead of the tab section adapter used by
                // kinds 1 and 2.
                fragment.tabPagerAdapter?.setItems(data.items)
            }

            4 -> {
                // Contents
                val data = result as ContentsResponse
                fragment.tabPagerAdapter?.showContents(data, true)
            }

            5 -> {
                // Curation (top)
                val data = result as CurationResponse
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // isNullOrEmpty treats a missing package_list like an empty one, so either case
                // removes the top curation section.
                if (data.package_list.isNullOrEmpty()) {
                    fragment.curationAdapterTop?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                } else {
                    fragment.curationAdapterTop?.updateItems(data.package_list)
                }
            }

            6 -> {
                // Curation (highlight)
                val data = result as CurationResponse
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                if (data.package_list.isNullOrEmpty()) {
                    fragment.curationAdapterHighlight?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                } else {
                    fragment.curationAdapterHighlight?.updateItems(data.package_list)
                    // Kinds 6, 7 and 8 repeat kind 5's rule with their own adapter and then tag
                    // that adapter with a fixed curation type; on an empty list no type is set
                    // because the section is removed.
                    fragment.curationAdapterHighlight?.setFixedType(Common.FixedCurationType.HIGHLIGHT)
                }
            }

            7 -> {
                // Curation (stt)
                val data = result as CurationResponse
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                if (data.package_list.isNullOrEmpty()) {
                    fragment.curationAdapterStt?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                } else {
                    fragment.curationAdapterStt?.updateItems(data.package_list)
                    fragment.curationAdapterStt?.setFixedType(Common.FixedCurationType.STT)

                }
            }

            8 -> {
                // Curation (preview)
                val data = result as CurationResponse
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                if (data.package_list.isNullOrEmpty()) {
                    fragment.curationAdapterPreview?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                } else {
                    fragment.curationAdapterPreview?.updateItems(data.package_list)
                    fragment.curationAdapterPreview?.setFixedType(Common.FixedCurationType.PREVIEW)
                }
            }

            9 -> {
                // Kind 9 ignores its result and only scrolls the section list back to its first
                // item; nothing happens when the binding is null.
                fragment.binding?.recyclerView?.scrollToPosition(0)
            }

            10 -> {
                //notification banner
                val data = result as APIContentsBanners.BannerArrayData
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // Only the first banner's bestUrl decides whether the notification section is
                // kept: an empty banner list yields null and removes it, and later banners are
                // never checked.
                val bestUrl = data.banners.firstOrNull()?.bestUrl
                if (!bestUrl.isNullOrEmpty()) {
                    fragment.notiBannerAdapter?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = data.banners } }
                } else {
                    fragment.notiBannerAdapter?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                }
            }

            11 -> {
                //top banner
                val data = result as APIContentsBanners.BannerArrayData
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // Top and middle banners need only a first element, with no URL check, before the
                // whole banner list is shown.
                if (data.banners.firstOrNull() != null) {
                    fragment.topBannerAdapter?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = data.banners } }
                } else {
                    fragment.topBannerAdapter?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                }
            }

            12 -> {
                //middle banner
                val data = result as APIContentsBanners.BannerArrayData
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                if (data.banners.firstOrNull() != null) {
                    fragment.midBannerAdapter?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = data.banners } }
                } else {
                    fragment.midBannerAdapter?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                }
            }

            13 -> {
                val data = result as CategoryResponse
                // Kinds 13, 14 and 15 always assign their data, even an empty list, and never
                // remove their section.
                fragment.categoryAdapter?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = data.items } }
            }

            14 -> {
                // The star projection casts without assuming an element type, and the list is
                // stored as it arrives.
                val items = result as ArrayList<*>
                fragment.challengeBannerAdapter?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = items } }
            }

            15 -> {
                val items = result as ArrayList<*>
                fragment.rollingCommentAdapter?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = items } }
            }
            // gender, age recommend
            16 -> {
                val data = result as RecommendData
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // Only item_list decides removal, but the whole RecommendData is stored as the
                // adapter data; kind 17 does the same for the klass recommend adapter.
                if (data.item_list.isEmpty()) {
                    fragment.recommendAdapterMain?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                } else {
                    fragment.recommendAdapterMain?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = data } }
                }
            }
            //klass recommend
            17 -> {
                val data = result as RecommendData
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                if (data.item_list.isEmpty()) {
                    fragment.recommendKlassAdapter?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                } else {
                    fragment.recommendKlassAdapter?.contentData = fragment.homeViewModel.run { BannerListData().also { it.data = data } }
                }
            }

            // monthly banner
            18 -> {
                val data = result as MonthResponse?
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // The comparison with false is true only when data is non-null and items is
                // non-empty: null data or null items give null and an empty list gives true, and
                // both remove the monthly banner section.
                if (false == data?.items?.isNullOrEmpty()) {
                    fragment.bannerPagerAdapter?.apply {
                        monthResponse = data
                    }?.run {
                        // apply returns the adapter, so run receives it as this; the adapter and a
                        // null second argument go into a PagerRefreshContinuation, whose
                        // invokeSuspend is called inside a coroutine tied to the adapter's
                        // lifecycleOwner.
                        lifecycleOwner.lifecycleScope.launch { PagerRefreshContinuation(this@run, null).invokeSuspend(Unit) }
                    }
                } else {
                    fragment.bannerPagerAdapter?.let { adapter ->
                        fragment.sectionRecyclerAdapter?.removeAdapter(adapter)
                    }
                }
            }

            // recent activity
            19 -> {
                val pos = result as ActivityTab
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                fragment.homeViewModel.let {vm ->
                    when(pos) {
                        ActivityTab.COMPLETE -> {
                            vm.requestLatest()
                        }
                        ActivityTab.RECENTLY_PLAYED -> {
                            APIRecentSeries.Request().send(Common.CompletelyReadType.PROGRESS, vm, RecentActivityResult(vm))
                        }
                        ActivityTab.ZZIM -> {
                            vm.requestZzim()
                        }
                    }
                }

            }

            // highlight share
            20 -> {
                val data = result as Highlight
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // currentHighlight is stored before the null check, so it changes even when no
                // dialog is shown.
                fragment.currentHighlight = data
                // When highlight_info is null, let yields null and the trailing ?.show is skipped.
                data.highlight_info?.let { highlightInfo ->
                    val highlight = Pref.welaaaUserId.let { userId ->
                        EpubHighlight(userId = userId,
                                order = 0,
                                highlightId = highlightInfo.highlightId,
                                bookId = highlightInfo.bookId,
                                style = EpubHighlightType.Yellow,
                                content = highlightInfo.content,
                                endOffset = highlightInfo.endOffset,
                                percent = highlightInfo.percent,
                                chapter = highlightInfo.chapter,
                                chapterTitle = highlightInfo.chapterTitle,
                                href = highlightInfo.href,
                                page = highlightInfo.page,
                                startOffset = highlightInfo.startOffset,
                                memo = "",
                                createdAt = "",
                                clipCode = highlightInfo.clipCode
                        )
                    }

                    // The highlight uses the stored user id, order 0, the Yellow style and an
                    // empty memo and createdAt, with the other fields copied from highlight_info.
                    // Tablets get HighlightColorSheet and phones get ShareOptionsDialog, both with
                    // the White color set and the fragment as listener. The if-else value is what
                    // show opens on parentFragmentManager.
                    if(Common.isTablet(fragment.requireContext())) {
                        HighlightColorSheet(highlight, ViewerColorSet.White, true).apply {
                            listener = fragment
                        }
                    }else
                        ShareOptionsDialog(highlight, ViewerColorSet.White, true).apply {
                            listener = fragment
                        }
                }?.show(fragment.parentFragmentManager, "bottom_sheet_share")
            }

            // personalize
            21 -> {
                val data = result as Personalize
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // The personalize payload, delivered by the dialog that MainSupplier wires to this
                // kind, is passed to HomeViewModel2.requestPersonalize together with the
                // fragment's view model.
                HomeViewModel2.requestPersonalize(fragment.homeViewModel, data)
            }

            // period pick
            22 -> {
                val periodType = result as Common.PeriodType
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // The chosen period is wrapped in a PeriodSelectEvent and pushed through the
                // fragment's navigator.
                fragment.navigator.pushFragment(PeriodSelectEvent(periodType))
            }

            // wishlist add
            23 -> {
                val data = result as ContentData
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                fragment.homeViewModel.let { vm ->
                    APILorsaVioZzimAdd.Request().apply {
                        // Only the content id is set on the request; the view model and a new
                        // WishlistAddResult, which receives the response, are passed to send.
                        id = data.id
                    }.send(vm, WishlistAddResult())
                }
            }

            else -> {

                // Every kind not listed above, including negative values, lands here and must
                // carry a String.
                val query = result as String
                val MARGIN = HomeTabFragment.BANNER_MARGIN_PX
                // The search always uses the SEARCH entry point, the DETAIL access point and the
                // webNovel content type, whatever tab is selected.
                fragment.navigator.pushFragment(SearchRequest(Common.SearchEntryPointType.SEARCH).apply {
                    keyword = query
                    accessPointType = Common.SearchAccessPointType.DETAIL
                    contentType = Common.ContentType.webNovel
                })
            }
        }
    }
}
