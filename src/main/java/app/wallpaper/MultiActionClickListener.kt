/*
 * Routes a click to one of many screens, adapters, dialogs or callbacks, chosen by the integer
 * code in compositeAction. lambdaOrNull holds the receiver of the action and optionalData holds
 * its payload. Each branch casts both to the types that code expects and then forwards the click,
 * so a wrong pairing throws ClassCastException only when the view is clicked, not when the
 * listener is built. Codes with no branch of their own, such as 5, 8 to 11 or anything above 28,
 * fall through to the ThemeAdapter branch at the end.
 */
package app.wallpaper

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.detail.DetailCoverFragment
import app.detail2.BadgeViewHolder
import app.detail2.ContentDetailAdapter
import app.detail2.ContentDetailAdapter3
import app.detail2.SeriesContentAdapter
import app.detail2.SimilarContentAdapter
import app.badge.SearchBottomSheet
import app.databinding.ContentCardBaseBinding
import app.databinding.DownloadBinding
import app.databinding.SearchBinding2 as SearchBinding
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import app.dispatch3.MyActivityAdapter
import app.main.tab.BannerAdapter
import app.profile.ui.StarListAdapter
import app.home.adapter.ReadingCoverAdapter
import contentlist.ReadingCategoryAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.LorsaVioSortBottomDialog as SortOptionDialog
import app.readinghistory.ReadingStatusAdapter
import app.ui.choice.ItemHolder
import app.search.sheet.SearchResultAdapter
import app.search2.SearchRequest
import app.ui.choice.ItemHolder as ChoiceItemHolder
import app.util.AppUtil
import app.ui.callbacks.DispatchingFunction
import account.ThemeModeDialog
import ec.ThemeAdapter
import epub.ui.state.EpubSearchContentResultUiState as SearchContentResultUiState
import review.ui.DetailReviewFragment
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil.DialogClickListener
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.Badge
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.connection.request.WallpaperData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadCategoryContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsItem
import kr.co.quasanex.youngkangapp.connection.request.review.model.StarListType
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview

/**
 * The constructor takes the code plus untyped receiver and payload; nothing is checked here, so
 * the code must match the receiver and payload types that its branch in onClick casts to.
 */
class MultiActionClickListener(
    val compositeAction: Int,
    val lambdaOrNull: Any?,
    val optionalData: Any?
) : View.OnClickListener {

    /**
     * Fixes the code to 7 for star list rows; the index argument is accepted but not stored, so
     * only the adapter and the star reach onClick.
     */
    constructor(adapter: StarListAdapter, index: Int, star: StarListType.Star) : this(7, adapter, star)

    override fun onClick(v: View) {
        when (compositeAction) {
            0 -> {
                with(lambdaOrNull) {
                    this as WallpaperAdapter
                    // The adapter's callback is nullable, so a click with no callback set does
                    // nothing.
                    callback?.invoke(optionalData as WallpaperData)
                }
            }
            1 -> {
                with(lambdaOrNull) {
                    this as DialogCallback
                    // If optionalData is null, the safe call yields null and toString() turns it
                    // into the text "null", which is what okClick then receives.
                    this.okClick((optionalData as EditText?)?.text.toString())
                }
                // The dialog is dismissed only after okClick returns, so the callback still runs
                // while the dialog is showing; if no dialog is current, this does nothing.
                CommonDialog.currentDialog?.dismiss()
            }
            2 -> {
                (lambdaOrNull as DialogClickListener).okClick()
                CommonDialog.currentDialog?.dismiss()
                // Only a current activity that is a WelaaaBaseActivity gets the popup; for any
                // other activity the as? cast yields null and no fragment is pushed.
                ActivityManager.shared.currentActivity.let { homediayactivity ->
                    (homediayactivity as? WelaaaBaseActivity)?.let {
                        it.pushFragment(
                            PopupData().apply {
                                // The popup URL is whatever text is in the EditText, with the same
                                // "null" text result as above when no EditText is passed.
                                url = (optionalData as EditText?)?.text.toString()
                                title = "웹 테스트"
                            }
                        )
                    }
                }
            }
            3 -> {
                with(lambdaOrNull) {
                    with((this as MyActivityAdapter).fragment) {
                        // The adapter's fragment is nullable; without one the activity click is
                        // dropped.
                        this?.onActivityClick(optionalData as ActivityItem)
                    }
                }
            }
            4 -> {
                with(lambdaOrNull) {
                    this as BannerAdapter
                    callbacks(optionalData as APIMainBanner.BannerData)
                }
            }
            6 -> {
                with(lambdaOrNull) {
                    with((this as DetailCoverFragment).callback) {
                        // The payload is the card binding, and the download image is passed only
                        // if its drawable is a BitmapDrawable; otherwise the callback receives
                        // null.
                        this?.invoke(
                            (optionalData as ContentCardBaseBinding).imageViewDownload.drawable as? BitmapDrawable
                        )
                    }
                }
            }
            7 -> {
                with(lambdaOrNull as StarListAdapter) {
                    // Nothing happens if the adapter has no fragment attached.
                    fragment?.run {
                        val data = optionalData as StarListType.Star
                        // A null is_available counts as unavailable just like false, so only an
                        // explicit true opens the detail screen.
                        if (data.is_available != true) {
                            CommonDialog(requireActivity()).apply {
                                showGravityMessage(
                                    mode = Common.Mode.LightMode,
                                    title = getString(R.string.eoulreadingisgone),
                                    message = getString(R.string.eoulreadinginfoisgone),
                                    btnText = getString(R.string.eoulreadingclose),
                                    onDialogCallback = { }
                                )
                            }.show(true)

                        } else {
                            // A null or unknown content_type falls back to eBook, so "comic" would
                            // open an eBook detail screen.
                            val contentType = when (data.content_type) {
                                "eBook" -> Common.ContentType.eBook
                                "webNovel" -> Common.ContentType.webNovel
                                "klass" -> Common.ContentType.klass
                                "audiobook" -> Common.ContentType.audiobook
                                else -> Common.ContentType.eBook
                            }

                            // 프래그먼트 전환
                            this.listener?.pushFragment(
                                DetailFragment(
                                    data.content_id,
                                    contentType,
                                    null
                                )
                            )

                            // con_class is "2" only for audiobook; eBook, webNovel and klass all
                            // report "1".
                            val starListUserProperties = mapOf(
                                "content_id" to data.content_id,
                                "content_title" to data.content_title,
                                "con_class" to if (contentType == Common.ContentType.audiobook) "2" else "1"
                            )
                            // This event is logged only on the available path, after the detail
                            // fragment has been pushed.
                            TrackingLogic.logAnalyticsLogEvent(
                                "Lorsavio_myhistory_star_contents_click",
                                starListUserProperties,
                                false
                            )
                        }
                    }
                }
            }
            12 -> {
                with(lambdaOrNull) {
                    this as Badge
                    val viewHolder = optionalData as BadgeViewHolder
                    // Badge types other than CATEGORY and KEYWORD are ignored: there is no
                    // navigation and no logging.
                    when (this.type) {
                        "CATEGORY" -> {
                            // Navigation needs a listener, and the listener must be a
                            // DetailFragment; analytics are logged even without a listener.
                            viewHolder.listener?.let { listener ->
                                val category = Category(
                                    title = title,
                                    code = value
                                )
                                listener as DetailFragment
                                listener.pushFragment(
                                    SearchRequest(Common.SearchEntryPointType.CATEGORY).apply {
                                        this.category = category
                                        detailContent = listener.detailData
                                        accessPointType = Common.SearchAccessPointType.DETAIL
                                    }
                                )
                            }

                            // A missing detailData is replaced by an empty DetailData, so the
                            // properties can still be built and the event still logged.
                            val properties = TrackingLogic.getContentsProperties(
                                viewHolder.detailData ?: APIDetailContent.DetailData()
                            ).apply {
                                put("category_title", title ?: "")
                            }
                            // The event name depends on the book type; any bookType other than
                            // EBOOK, including null, uses the plain name.
                            TrackingLogic.logAnalyticsLogEvent(
                                if (viewHolder.detailData?.bookType == Common.BookType.EBOOK)
                                    "Detail_e_category_click" else "Detail_category_click",
                                properties
                            )
                        }

                        "KEYWORD" -> {
                            viewHolder.listener?.let { listener ->
                                val keyword = title ?: ""
                                // The keyword search is limited to the tags property, which is
                                // passed through the recentSearches field of the request.
                                val searchProperties = listOf(Common.SearchProperty.TAGS)
                                listener as DetailFragment
                                listener.pushFragment(
                                    SearchRequest(Common.SearchEntryPointType.SEARCH).apply {
                                        this.keyword = keyword
                                        this.recentSearches = searchProperties
                                        accessPointType = Common.SearchAccessPointType.DETAIL
                                    }
                                )
                            }
                            // This is logged whether or not a listener was present, in the same
                            // way as the CATEGORY case.
                            val properties = TrackingLogic.getContentsProperties(
                                viewHolder.detailData ?: APIDetailContent.DetailData()
                            ).apply {
                                put("tag", title ?: "")
                            }
                            TrackingLogic.logAnalyticsLogEvent(
                                if (viewHolder.detailData?.bookType == Common.BookType.EBOOK)
                                    "Detail_e_tag_click" else "Detail_tag_click",
                                properties
                            )
                        }
                    }
                }
            }
            13 -> {
                with(lambdaOrNull as ContentDetailAdapter3) {
                    // The payload must be a Context; a fixed label string is passed along with it
                    // to handlePlayClick.
                    handlePlayClick(optionalData as Context, "목차")
                }
            }
            14 -> {
                val properties = TrackingLogic.getContentsProperties(
                    (lambdaOrNull as ContentDetailAdapter).detailData
                ).apply {
                    // Every ", " is removed, so "Kim, Lee" becomes "KimLee"; the same cleaned
                    // string is used for the log and for the search below.
                    put("voice_actor", (optionalData as String).replace(", ", ""))
                }
                TrackingLogic.logAnalyticsLogEvent("Detail_voice_actor_click", properties)
                // lambdaOrNull is smart-cast to ContentDetailAdapter by the earlier cast, so no
                // second cast is needed here.
                lambdaOrNull.startSearch(
                    (optionalData as String).replace(", ", ""),
                    Common.SearchProperty.VOICE_ACTOR
                )
            }
            15 -> {
                with(lambdaOrNull as APIContentsRecommendSimilar.RecommendItem) {
                    // con_class 1 maps to klass, 2 to audiobook and 3 to eBook; any other value
                    // defaults to eBook.
                    val contentType = when (this.con_class) {
                        1 -> Common.ContentType.klass
                        2 -> Common.ContentType.audiobook
                        3 -> Common.ContentType.eBook
                        else -> Common.ContentType.eBook
                    }
                    // The adapter's activity must be a WelaaaBaseActivity, or the cast on the next
                    // line throws.
                    val adater = (optionalData as SimilarContentAdapter)
                    (adater.activity as WelaaaBaseActivity).pushFragment(
                        DetailFragment(
                            this.content_id,
                            contentType,
                            null
                        )
                    )

                    // A null category_codes is logged as an empty list; the event name is chosen
                    // by whether the adapter's own detail content has con_class 3.
                    mapOf(
                        "content_id" to content_id,
                        "content_title" to title,
                        "con_class" to con_class,
                        "signature" to adater.signature,
                        "ref_item_id" to adater.refItemId,
                        "category_id_list" to (category_codes ?: arrayListOf())
                    ).let { props ->
                        TrackingLogic.logAnalyticsLogEvent(
                            if ((adater).detailData?.con_class == 3)
                                "Detail_e_recommendation_click" else "Detail_recommendation_click",
                            props
                        )
                    }

                }
            }
            16 -> {
                with(lambdaOrNull as SeriesContentAdapter) {
                    (optionalData as RecommendData.RecommendContentsData).let { data ->
                        (activity as WelaaaBaseActivity).pushFragment(
                            DetailFragment(
                                data.id, contentType, null
                            )
                        )
                        // The series item's contentType is taken from the adapter, not from the
                        // clicked item.
                        TrackingLogic.getContentsProperties(data).apply {
                            // Navigation happens on every click, but the analytics event is logged
                            // only when the adapter is selectable.
                            if (isSelectable) {
                                put("page_title", "")
                                TrackingLogic.logAnalyticsLogEvent(
                                    if (data.bookType == Common.BookType.EBOOK) "Detail_e_series_click" else "Detail_series_click",
                                    this
                                )
                            }
                        }
                    }
                }
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                with((lambdaOrNull as ((Any?, Any?) -> Any?)?)) {
                    this?.let {
                        val args = optionalData as WelaaaReview
                        // The review payload is split into its item and its isMine flag, which
                        // become the two arguments.
                        it(args.item, args.isMine)
                    } ?: kotlin.Unit
                }
            }
            18 -> {
                // This works like code 17, but with a one-argument DispatchingFunction that
                // receives only the review item.
                with((lambdaOrNull as DispatchingFunction?)) {
                    this?.let {
                        val args = optionalData as WelaaaReview
                        it.invoke(args.item)
                    } ?: kotlin.Unit
                }
            }
            19 -> {
                with(lambdaOrNull as ReadingCoverAdapter) {
                    // The payload must be a non-null ReadingContent, or the cast throws.
                    this.onItemClick(optionalData as ReadingContent)
                }
            }
            20 -> {
                with(lambdaOrNull as ReadingCategoryAdapter) {
                    (optionalData as ReadCategoryContent?)?.let { content ->
                        this.onItemClick(content)
                    }
                }
            }
            21 -> {
                // binding!! throws if the fragment's view binding has already been cleared, for
                // example after its view is destroyed.
                val binding = (lambdaOrNull as DetailReviewFragment).binding!!
                binding.appBar.setExpanded(true)
                // stopScroll halts any fling in progress so the expanded app bar stays in place.
                binding.list.stopScroll()
                (optionalData as Ref.BooleanRef).element = true
            }
            22 -> {
                with(lambdaOrNull as ReadingStatusAdapter) {
                    (optionalData as ReadingStatusContentsItem?)?.let { data ->
                        this.onItemClick(data)
                    }
                }
            }
            23 -> {
                (lambdaOrNull as SearchResultAdapter).listener?.let {
                    it as SearchBottomSheet
                    val data = (optionalData as SearchContentResultUiState)
                    // A null context counts as light mode.
                    val isDarkMode = it.context?.isDarkMode() == true
                    CommonDialog(it.activity).apply {
                        // moveToResult runs only from the dialog's confirm callback, with the
                        // search result captured when the click happened.
                        showDetailedDialog(
                            mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                            title = it.getString(2131886400),
                            message = it.getString(2131886696),
                            btnOkTitle = it.getString(2131887551),
                            btnCancelTitle = it.getString(2131886163),
                            onDialogCallback = {
                                it.moveToResult(data)
                            }
                        )
                    }.show(true)
                }
            }
            24 -> {
                with(lambdaOrNull as ThemeModeDialog) {
                    val selectedTheme = optionalData as AppThemeMode
                    // The result goes out under the key "ThemeModeBottomDialog" with the enum name
                    // under "mode"; a listener must use these exact keys to receive the selection.
                    setFragmentResult(
                        "ThemeModeBottomDialog",
                        bundleOf("mode" to selectedTheme.name)
                    )
                    // The dialog is dismissed only after the result is set, so the result is
                    // delivered before the dialog goes away.
                    dismiss()
                }
            }
            25 -> {
                val items = ((lambdaOrNull as DownloadAdapter))
                // This toggles the selection: if 3 of 5 items are selected, isAllSelected() is
                // false and every item gets selected; if all 5 are selected, every item gets
                // deselected.
                items.onAllSelected(!items.isAllSelected())
                items.actionListener?.invalidateText()
                // isAllSelected() is called again after the toggle, so the button description
                // matches the new state.
                items.setupSelectButtonDescription(optionalData as DownloadBinding, items.isAllSelected())
                // The handler learns whether any item is now marked for deletion, for example
                // false right after a full deselect.
                items.eventHandler?.invoke(
                    items.items.any { it.isDelete }
                )
            }
            26 -> {
                with(lambdaOrNull as SortOptionDialog) {
                    val selectedSortOption = optionalData as Common.SortOption
                    onSortSelected(selectedSortOption)
                    dismiss()
                }
            }
            27 -> {
                with(lambdaOrNull as SearchBottomSheet) {
                    // The current query is trimmed so it can be compared against the trimmed input
                    // below.
                    val internalSearchRecord = viewModel.queryTextView.value.trim()
                    with(optionalData as SearchBinding) {
                        val input = this.searchInput.text.toString().trim()
                        (deferredValue as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
                        // The trimmed text is written back with the cursor at its end: "  cat "
                        // becomes "cat" with the cursor at 3.
                        this.searchInput.text = Editable.Factory.getInstance().newEditable(input)
                        this.searchInput.setSelection(input.length)
                        // A search starts only when the input differs from the current query and
                        // is not blocked, so pressing search again on the same text keeps the
                        // existing results.
                        if (internalSearchRecord != input && !isSearchBlocked(input)) {
                            // In offline mode the analytics event is skipped, but the search still
                            // goes ahead.
                            if (!AppUtil.isOfflineMode()) {
                                val properties = getProperties(viewModel.content)
                                properties["keyword"] = input
                                TrackingLogic.logAnalyticsLogEvent(
                                    "Viewer_search_book_search_click",
                                    properties
                                )
                            }
                            (binding as SearchBinding?)?.let { searchBinding ->
                                searchBinding.searchInput.clearFocus()
                                // The clear-all icon is hidden once focus leaves the field for the
                                // new search.
                                searchBinding.imageViewAllDelete.visibility = View.GONE
                            }
                            // Old results are cleared before the new query is set.
                            viewModel.setSearchResults(null)
                            viewModel.setQueryText(input)
                        }
                    }
                }
            }
            28 -> {
                (lambdaOrNull as ItemHolder.Listener?)?.let {
                    // The selected item is read from the holder's _item and handed to the
                    // listener; with a null listener the branch does nothing.
                    val args = (optionalData as ChoiceItemHolder)._item
                    it.onItemSelected(args)
                } ?: kotlin.Unit
            }
            else -> {
                (lambdaOrNull as ThemeAdapter).clickListener(optionalData as Theme)
            }
        }
    }
}
