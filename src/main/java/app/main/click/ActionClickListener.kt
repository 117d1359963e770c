/*
 * Routes clicks from many lists, banners and dialogs through one View.OnClickListener: the integer
 * kind picks a branch, which casts target and argument to the types that branch expects and then
 * calls into that object. Most branches first run the UI action (an adapter callback, a view-model
 * update, a fragment method or a deep link) and then send an analytics event through
 * TrackingLogic, often named from Pref.currentMainType or the adapter's tab fields. The pairing of
 * kind with target and argument types is set where each listener is built; a mismatched pair fails
 * with a ClassCastException at click time, and any kind not listed falls into the notice-detail
 * branch.
 */
package app.main.click

import app.ui.activity.ActivityAdapter
import android.view.View
import app.main.section.NotiBannerView
import app.curation.CurationAdapter
import app.databinding.SearchBinding3
import app.category.ui2.SearchPropertyFragment
import app.home.adapter.MultiTypeAdapter
import kids.CategoryAdapter
import app.category.ui.CategoryBadgeAdapter
import app.category.ui.ContentsAdapter
import app.category.ui.KidsTopBannerAdapter
import app.category.ui.ThemeViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay
import kr.co.quasanex.youngkangapp.connection.request.NoticeData
import kr.co.quasanex.youngkangapp.connection.request.NoticeDetailData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHot
import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.MembershipBannerView
import app.main.CategoryAdapter2
import app.main.ContentCardAdapter
import app.main.ContentsAdapter2
import app.main.CurationHolder
import app.main.CurationSectionAdapter
import app.main.WebNovelHeaderViewHolder as KeywordHolder
import app.main.WebNovelHeaderAdapter
import app.membership.LorsaVioFragment
import app.navigation.FragmentStackActivity as AppHost
import app.personalize.PersonalizeDialogFragment
import app.contents.ui.CategoryChipAdapter
import app.contents.ui.CategoryRowAdapter
import app.contents.ui.SearchHotAdapter
import app.contents.ui.SearchResultAdapter
import app.search.SearchAdapter
import app.search.SearchHotConcatAdapter

/**
 * Click listener shared by several lists and views; [kind] selects the handler,
 * [target] and [argument] are the objects it works on.
 */
class ActionClickListener(val kind: Int, val target: Any?, val argument: Any?) :
    View.OnClickListener {
    /**
     * The suppression covers casting handler properties to function types such as (ContentData) ->
     * Unit, which type erasure keeps the runtime from checking; a wrong parameter type only
     * surfaces when the lambda runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // The clicked view v is not read; every branch works only from the target and argument
        // fixed when the listener was built.
        when (kind) {
            // Hands the banner the argument as a callback that takes a Common.PeriodType.
            0  -> (target as MyReadingBannerView).handleBannerClick(argument as (Common.PeriodType) -> Unit)
            1  -> {
                val adapter = target as ActivityAdapter
                val item = argument as ActivityItem
                // Items without content do nothing, so the adapter listener is only called with a
                // non-null content.
                item.content?.let { adapter.listener.invoke(it) }
            }

            2  -> {
                val adapter = target as CurationSectionAdapter
                // A null package returns before onMoreClick, so neither the more action nor any
                // logging happens.
                val curation = argument as Package? ?: return
                adapter.onMoreClick(curation)
                // A set curation type selects the lab or preview event names and logs esset_id; a
                // null type falls back to per-tab names that also carry tab_type and id.
                val curationType = adapter.curationType
                if (curationType != null) {
                    // PREVIEW is chosen whatever the tab; other types are named from the current
                    // main tab, and tabs other than recommend or eBook leave the name empty.
                    val eventName = when (curationType) {
                        Common.FixedCurationType.PREVIEW -> "Main_e_preview_curation_list_click"
                        else -> when (Pref.currentMainType) {
                            Common.MainTabType.RECOMMEND.camelCase -> "Main_r_lab_curation_list_click"
                            "eBook" -> "Main_e_lab_curation_list_click"
                            else -> ""
                        }
                    }
                    val param = mapOf(
                        "curation_title" to curation.title,
                        "esset_id" to curation.package_id,
                    )
                    TrackingLogic.logAnalyticsLogEvent(eventName, param)
                } else {
                    // Unlike the branch above, a tab outside these four returns here, so nothing
                    // is logged for it.
                    val eventName = when (Pref.currentMainType) {
                        Common.MainTabType.RECOMMEND.camelCase -> "Main_r_curation_list_click"
                        "eBook" -> "Main_e_curation_list_click"
                        "audiobook" -> "Main_a_curation_list_click"
                        "klass" -> "Main_c_curation_list_click"
                        else -> return
                    }
                    // tab_type is the lowercased preference value, so "eBook" is sent as "ebook".
                    val tabType = Pref.currentMainType.lowercase()
                    val param = mapOf(
                        "tab_type" to tabType,
                        "curation_title" to curation.title,
                        "id" to curation.package_id,
                    )
                    TrackingLogic.logAnalyticsLogEvent(eventName, param)
                }
            }



            // Forwards the content to the adapter's generic action handler; kind 13 does the same.
            3  -> (target as MultiTypeAdapter).let {
                val item = argument as ContentData
                (it.actionHandler as (ContentData) -> Unit).invoke(item)
            }

            4  -> {
                val category = target as Contents
                // An id of 0 marks the more entry, which opens the adapter's whole category and
                // logs a more-click event; any other id is handled as a single content click.
                if (category.id == 0) {
                    val adapter = argument as ContentsAdapter2
                    val item = adapter.category
                    adapter.onMoreClick(item)
                    // The name depends on main tab, then recommend tab, then kids type: RECOMMEND
                    // with KIDS and CHILD gives Main_r_new_baby_more_click, while unmatched
                    // combinations give an empty name.
                    val event = when (adapter.mainTabType) {
                        Common.MainTabType.RECOMMEND -> when (adapter.recommendTabType) {
                            Common.RecommendTabType.AUDIOBOOK -> "Main_r_new_audio_more_click"
                            Common.RecommendTabType.EBOOK -> "Main_r_new_ebook_more_click"
                            Common.RecommendTabType.KIDS -> when (adapter.kidsType) {
                                null -> ""
                                Common.KidsType.CHILDREN -> "Main_r_new_child_more_click"
                                Common.KidsType.CHILD -> "Main_r_new_baby_more_click"
                            }

                            else -> ""
                        }

                        Common.MainTabType.EBOOK -> "Main_e_new_more_click"
                        Common.MainTabType.AUDIOBOOK -> "Main_a_new_more_click"
                        Common.MainTabType.KLASS -> "Main_c_new_more_click"
                        else -> ""
                    }
                    // Logs the category code, which is null when the adapter has no category.
                    val param = mapOf("category_id" to adapter.category?.code)
                    TrackingLogic.logAnalyticsLogEvent(event, param)
                } else {
                    val adapter = argument as ContentsAdapter2
                    adapter.onItemClick(category)
                }

            }

            5  -> {
                val adapter = target as CategoryAdapter2
                val listener = adapter.entryPointListener
                val theme = argument as Theme
                // The return inside let exits onClick entirely, so a theme without an id skips
                // both the entry callback and the analytics below; a null listener only skips the
                // callback.
                listener?.let {
                    val curationId = theme.id ?: return
                    it.onCurationEntry(
                        curationId.toInt(),
                        theme.code,
                        Common.CurationEntryPointType.THEME
                    )
                }
                // A null tab type is logged under the search event name instead of a main-tab one.
                val event = when (adapter.mainTabType) {
                    Common.MainTabType.RECOMMEND -> "Main_r_thema_click"
                    Common.MainTabType.AUDIOBOOK -> "Main_a_thema_click"
                    Common.MainTabType.EBOOK -> "Main_e_thema_click"
                    Common.MainTabType.KLASS -> "Main_c_thema_click"
                    null -> "Search_thema_click"
                    else -> ""
                }
                val param = mapOf(
                    "thema_title" to theme.title,
                    "id" to theme.id,
                )
                TrackingLogic.logAnalyticsLogEvent(event, param)
            }

            // Opens the content first, then logs it with properties that TrackingLogic derives
            // from the item.
            6  -> {
                val adapter = target as ContentCardAdapter
                val item = argument as ContentData
                adapter.onContentClick(item)
                val param = TrackingLogic.getContentsProperties(item)
                TrackingLogic.logAnalyticsLogEvent("Main_r_alltime100_contents_click", param)
            }

            7  -> {
                val adapter = target as WebNovelHeaderAdapter
                // Keywords are joined before the selection is cleared below; a selection of [a, b]
                // sends "a b" to the callback.
                val keyword = adapter.selectedKeywords.joinToString(" ")
                adapter.callback.invoke(keyword)
                // Keys are numbered from 1 in selection order, so [a, b] gives {1keyword=a,
                // 2keyword=b}.
                val param =
                    adapter.selectedKeywords.mapIndexed { index, value -> "${index + 1}keyword" to value }
                        .toMap()
                TrackingLogic.logAnalyticsLogEvent("Main_w_keyword_search", param)
                val holder = argument as KeywordHolder
                val binding = holder.binding
                // Clearing must follow the callback and the log, which both read the selection;
                // the holder's binding is then redrawn to show the empty selection and the updated
                // submit button.
                adapter.apply {
                    selectedKeywords.clear()
                }.run {
                    updateSubmitButton(binding)
                    bindKeywords(binding)
                }
            }

            8  -> {
                val adapter = target as app.main.ContentsAdapter
                val item = argument as APIWebNovelDay.Contents

                // Only the id is passed on, tagged as web-novel content.
                adapter.clickCallback(item.id, Common.ContentType.webNovel)

            }

            // A null content is ignored and nothing is logged.
            9  -> {
                val adapter = target as CurationAdapter
                val localContentData = argument as ContentData?
                localContentData?.let { adapter.onContentClick(it) }
            }

            // Stores the picked age group in the dialog's view model; kind 11 does the same for
            // gender.
            10 -> {
                val fragment = target as PersonalizeDialogFragment
                val age = argument as Common.AgeGroup
                fragment.viewModel.ageGroupSelection.value = age
            }

            11 -> {
                val fragment = target as PersonalizeDialogFragment
                val gender = argument as Common.Gender
                fragment.viewModel.genderSelection.value = gender
            }

            12 -> {
                val adapter = target as CategoryAdapter
                val item = argument as Category
                // This list always requests DAILY_HOT ordering, unlike kinds 15 and 20, which can
                // pick NEW.
                adapter.clickListener.invoke(item, Common.SearchSortType.DAILY_HOT)
            }

            13 -> {
                val adapter = target as MultiTypeAdapter
                val item = argument as ContentData

                (adapter.actionHandler as (ContentData) -> Unit).invoke(item)

            }

            14 -> {
                val holder = target as CurationHolder
                // A null package returns early, skipping both the handler and the log.
                val item = argument as Package? ?: return
                (holder.packageClickHandler as (Package) -> Unit).invoke(item)
                // The event name is fixed, but tab_type still comes from the current main tab
                // preference.
                val tabType = Pref.currentMainType.lowercase()
                val param = mapOf(
                    "tab_type" to tabType,
                    "curation_title" to item.title,
                    "id" to item.package_id,
                )
                TrackingLogic.logAnalyticsLogEvent("Main_k_curation_list_click", param)
            }

            15 -> {
                val item = target as Category
                // Only an explicit false picks NEW; true or null keep DAILY_HOT.
                val order =
                    if (item.is_service_type_visible == false) Common.SearchSortType.NEW else Common.SearchSortType.DAILY_HOT
                val adapter = argument as CategoryBadgeAdapter
                adapter.onCategoryClick(item, order)
                val param = mapOf(
                    "id" to item.id,
                    "title" to item.title
                )
                TrackingLogic.logAnalyticsLogEvent("Main_k_category_click", param)
            }

            16 -> {
                val category = target as Contents
                // Uses the same id 0 more-entry rule as kind 4, but the event depends only on the
                // kids type, and a null kids type gives an empty name.
                if (category.id == 0) {
                    val adapter = argument as ContentsAdapter
                    val item = adapter.category
                    adapter.onMoreClick(item)
                    val event = when (adapter.kidsType) {
                        null -> ""
                        Common.KidsType.CHILDREN -> "Main_k_new_child_more_click"
                        Common.KidsType.CHILD -> "Main_k_new_baby_more_click"
                    }
                    val param = mapOf("category_id" to adapter.category?.code)
                    TrackingLogic.logAnalyticsLogEvent(event, param)
                } else {
                    val adapter = argument as ContentsAdapter
                    adapter.onContentClick(category)
                }

            }

            17 -> {
                val adapter = target as MultiTypeAdapter
                val item = argument as Theme
                (adapter.actionHandler as (Theme) -> Unit).invoke(item)
            }

            18 -> {
                val adapter = target as KidsTopBannerAdapter
                // loadPage runs before the check, and the more card hides once offset is at least
                // the item count, such as offset 12 with 12 items; a missing response or item list
                // counts as zero items.
                adapter.loadPage()
                TrackingLogic.logAnalyticsLogEvent("Main_k_thema_more_click", emptyMap())
                if (adapter.offset >= (adapter.response?.items?.size ?: 0)) {
                    val holder = argument as ThemeViewHolder
                    holder.binding.cardViewMore.visibility = View.GONE
                }
            }

            19 -> {
                val adapter = target as SearchHotConcatAdapter
                val item = argument as Category
                (adapter.actionHandler as (Category) -> Unit).invoke(item)
            }

            20 -> {
                val adapter = target as CategoryRowAdapter
                val item = argument as Category
                // Same NEW versus DAILY_HOT rule as kind 15, but this branch logs nothing.
                val order =
                    if (item.is_service_type_visible == false) Common.SearchSortType.NEW else Common.SearchSortType.DAILY_HOT
                adapter.onCategoryClick(item, order)
            }

            21 -> {
                val adapter = target as CategoryChipAdapter
                val now = System.currentTimeMillis()
                // Ignores clicks that follow the previous one within 300 ms.
                if (now - adapter.lastClickTime < 300) return
                // lastClickTime moves only on accepted clicks: with clicks at 0, 200 and 350 ms,
                // the second is dropped and the third passes because it is compared with 0.
                adapter.lastClickTime = now
                val item = argument as Category
                // Reselecting the current chip does nothing; a new selection calls the chip
                // callback and rebinds every chip so the old and new selections both redraw.
                if (adapter.selectedCategory != item) {
                    adapter.selectedCategory = item
                    adapter.onChipClick(item)
                    adapter.notifyItemRangeChanged(0, adapter.categories.size)
                }

            }

            22 -> {
                val adapter = target as SearchResultAdapter
                val fragment = adapter.fragment
                if (fragment != null) {
                    val viewModel = fragment.viewModel
                    // Toggles the layout: a stored holder value of "GRID" switches to SINGLE and
                    // anything else to GRID. The choice is saved to the search or category
                    // preference by entry point, written to cursorHolder, then refresh reloads the
                    // results; without a fragment only the log runs.
                    val newViewType = if (viewModel.cursorHolderView.value == "GRID"
                    ) Common.SearchViewType.SINGLE else Common.SearchViewType.GRID
                    if (viewModel.entryPointType.value == Common.SearchEntryPointType.SEARCH) {
                        Pref.searchViewType = newViewType.name
                    } else {
                        Pref.categoryViewType = newViewType.name
                    }
                    viewModel.cursorHolder.value = newViewType.name
                    viewModel.refresh()
                }
                // The event name follows the binding's entry point, not the view model's.
                val binding = argument as SearchBinding3
                val event =
                    if (binding.entryPoint == Common.SearchEntryPointType.SEARCH) "Search_detail_viewtype_click" else "Category_detail_viewtype_click"
                val type = if (adapter.viewType == Common.SearchViewType.GRID) "thumbnail" else "list"
                val param = mapOf("type" to type)
                TrackingLogic.logAnalyticsLogEvent(event, param)
            }

            23 -> {
                val adapter = target as SearchHotAdapter
                val item = argument as SearchHot
                adapter.onItemClick(item.label)
                // Author and voice-actor tags log under separate event names, both carrying the
                // tag label.
                val event = when (adapter.hotType) {
                    Common.SearchHotType.AUTHOR -> "Search_author_click"
                    Common.SearchHotType.VA -> "Search_voice_actor_click"
                }
                val param = mapOf("tag_title" to item.label)
                TrackingLogic.logAnalyticsLogEvent(event, param)
            }

            24 -> {
                // The banner property is cast to a callback and invoked with the hot item's label.
                val adapter = (target as SearchAdapter).imageBanner as (String?) -> Unit
                val item = argument as SearchHot
                adapter(item.label)
            }

            25 -> {
                val adapter = target as SearchPropertyFragment
                val property = argument as Common.SearchProperty
                val properties = adapter.properties
                // Toggles membership: a property already present is removed, an absent one is
                // added, and the list is then redrawn.
                if (properties.contains(property)) {
                    properties.remove(property)
                } else {
                    properties.add(property)
                }
                adapter.populateProperties()
            }

            26 -> {
                val view = target as NotiBannerView
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_r_band_banner_update_click",
                    emptyMap()
                )
                val banner = argument as APIMainBanner.BannerData?
                (view.context as? AppHost)?.let {
                    // Logging above runs even when no link opens; a missing banner, action type or
                    // parameter becomes an empty string, and the link opens only when the view's
                    // context is the host activity.
                    val actionType = banner?.action_type ?: ""
                    val actionParam = banner?.action_param
                        ?: ""
                    AppHost.openDeepLink(it, actionType, actionParam)
                }

            }

            27 -> {
                // Only membership subscription types react, and only when the banner has a
                // listener, which is cast to LorsaVioFragment.
                if ((target as Common.SubscribeType).isMembership()) {
                    (argument as MembershipBannerView).listener?.let {
                        (it as LorsaVioFragment).openMembership()
                    }
                }
            }

            28 -> {
                val adapter = target as LorsaVioFragment
                val item = argument as NoticeData
                // Opens the first notice; an empty notice list passes null.
                adapter.openNotice(item.notices.firstOrNull()?.id)
            }

            else -> {
                // Every kind not matched above lands here, so it must carry a LorsaVioFragment and
                // a NoticeDetailData.
                val adapter = target as LorsaVioFragment
                val item = argument as NoticeDetailData
                adapter.openNotice(item.id)
            }
        }
    }
}
