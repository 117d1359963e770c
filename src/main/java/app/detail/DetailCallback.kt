/*
 * Routes each incoming value into DetailFragment's adapters, layout controller, analytics and
 * follow-up requests, with caseId choosing the branch. Every branch casts data to the type its
 * case expects, so each caseId must be paired with the matching payload or the cast throws. Case
 * 15 (detail data) sets fragment.contentType and requests recommendations. Case 12 (progress)
 * builds the ConcatAdapter, recreates the review adapters and requests ratings and reviews. Cases
 * such as 4, 5 and the default branch then read the fields those two branches set. The branches
 * share state only through the fragment and its view models.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import app.detail2.BadgeListAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailTabAdapter.TabType as ContentTab
import app.detail2.loadLocalClips as LocalClipLoader
import app.detail2.loadLocalClips as LocalClipFilter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.TopReviewListAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.ReviewRatingAdapter
import app.detail3.MoreSheetFragment
import app.detail4.DefaultRatingInfoCallback
import app.detail4.RecommendDataCallback
import app.dispatch.DelayedAction
import app.util.AppUtil
import app.navigation.FragmentStackActivity
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.BookType
import kr.co.quasanex.youngkangapp.common.Common.MainType
import kr.co.quasanex.youngkangapp.common.Common.OrderType
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingInfo
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

/**
 * Observer callbacks of [DetailFragment]; [caseId] selects which update is handled.
 */
class DetailCallback(val fragment: DetailFragment, val caseId: Int) :
    Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        // caseId is fixed per instance; negative values and values above 15 fall into the else
        // branch, which handles RecommendData.
        when (caseId) {
            0 -> {
                // The cast is non-null, so a null payload throws here. The items check below gates
                // both the adapter refresh and the view analytics event, so an empty
                // recommendation list logs nothing.
                val response = data as APIContentsRecommendSimilar.RecommendResponse
                if (response.items.isNullOrEmpty().not()) {
                    fragment.recommendAdapter.apply {
                        // The adapter takes the view model's current recommendLiveData value
                        // rather than this response. When that value is null the row is not
                        // refreshed, though tracking below still runs.
                        val recommend =
                            fragment.detailViewModel.recommendLiveData.value as APIContentsRecommendSimilar.RecommendResponse?
                        if (recommend != null) {
                            recommendData = recommend
                            detailData = fragment.contentData
                            notifyItemChanged(0)
                        }
                    }

                    // Content properties fall back to an empty DetailData when contentData is
                    // null, and a null signature is replaced so the signature key is always
                    // present.
                    TrackingLogic.getContentsProperties(fragment.contentData ?: APIDetailContent.DetailData())
                        .also {
                            it["signature"] = response.signature ?: ""
                        }.let {
                            // Only e-books log the e_view event name; audiobooks, webnovels and
                            // any other or unknown book type log the plain detail view event.
                            val isBook = fragment.contentData?.bookType == BookType.EBOOK
                            if (isBook) {
                                TrackingLogic.logAnalyticsLogEvent(
                                    "Contents_Detail_e_view",
                                    it,
                                    true
                                )
                            } else {
                                TrackingLogic.logAnalyticsLogEvent(
                                    "Contents_detail_view",
                                    it,
                                    true
                                )
                            }

                        }
                }
            }

            1 -> {
                // A null payload leaves the layout controller's permission data unchanged.
                val cloudfrontKeys = data as EpubPermissionData?

                if (cloudfrontKeys != null) {
                    fragment.detailLayoutController?.permissionData = cloudfrontKeys
                }

                // Launched in viewModelScope, so the emission is tied to the view model's lifetime
                // rather than to the fragment view's.
                fragment.detailViewModel.apply {
                    viewModelScope.launch {
                        progressTrigger.tryEmit(false)
                    }.invokeOnCompletion { }
                }

                fragment.chapterAdapter.permissionData = cloudfrontKeys!!
                fragment.chapterAdapter.notifyItemChanged(0)

                // Webnovel content forces the chapter list to the webNovel content type; any other
                // or missing main category keeps the adapter's current type.
                fragment.chapterListAdapter.apply {
                    contentType = fragment.contentData?.main_category?.let {
                        if (it == MainType.WEBNOVEL) {
                            Common.ContentType.webNovel
                        } else {
                            contentType
                        }
                    } ?: contentType
                    updatePermissionData(cloudfrontKeys)
                    notifyItemChanged(0)
                }

                // On tablets the tab row is refreshed through View.post on the tab binding's root,
                // so the refresh goes through the view's message queue instead of running inside
                // this callback. Without a binding, a new View is created to post on.
                if (Common.isTablet(fragment.requireContext())) {
                    (fragment.tabAdapter.binding?.root ?: View(fragment.tabAdapter.context)).post {
                        fragment.tabAdapter.notifyItemChanged(0)
                    }
                }
            }

            2 -> {
                val response = data as APIContentsClip.Response
                // Work runs in the view lifecycle scope, so it is cancelled when the fragment's
                // view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Null or empty clips fall back to the local clip loader. The grouping below
                    // then does nothing, because apply is skipped for null and the loops run zero
                    // times for an empty list.
                    if (response.clips.isNullOrEmpty()) {
                        fragment.loadLocalClips()
                    }

                    response.clips?.apply {
                        // Clips are sorted by time in place before grouping, so each label's list
                        // receives them in time order until the per-group sort below reorders it.
                        sortBy { it.time }
                        fragment.chapterListAdapter.apply {
                            // Each labelled clip is appended to its label's list in clipGroups,
                            // and the list is created on first sight. Clips with a null label are
                            // skipped. Existing entries are kept, so groups keep what they held
                            // before this response.
                            forEach {
                                it.label?.also { label ->
                                    clipGroups[label]?.add(it) ?: clipGroups.put(label, arrayListOf(it))
                                }
                            }
                            // Each group is reordered by start, and the map is replaced by a copy
                            // sorted by label. For clips labelled B(start 9), A(start 4) and
                            // A(start 1), the result is A:[1,4], B:[9].
                            clipGroups.forEach {
                                it.value.sortBy { it.start }
                            }
                            clipGroups = clipGroups.toSortedMap()
                        }
                    }
                }
            }

            3 -> {
                // The selection is stored first, and then the local clip function runs on the main
                // scheduler with zero delay, so that function sees the new selection.
                fragment.selectedItems = data as List<APIContentsClip.Clip>
                WelaaaScope.onMainSuspendDelay(0L) {
                    LocalClipFilter(fragment)
                }
            }

            4 -> {
                // The rating summary goes to the rating adapter. Its average, formatted with one
                // decimal (3.67 becomes 3.7, a null average 0.0), becomes the layout controller's
                // title unless the content is coming soon, in which case the coming-soon string is
                // used.
                val summary = data as ReviewRatingInfo?
                fragment.reviewRatingAdapter.apply {
                    setRatingInfo(summary!!)
                    notifyItemChanged(0)
                }

                val ratingString =
                    DecimalFormat("0.0").format(summary?.average ?: 0.0).toString()
                fragment.detailLayoutController?.run {
                    title = if (detailData?.is_coming_soon == true) {
                        context.getString(R.string.coming_soon)
                    } else {
                        ratingString
                    }
                    // The title is also written into descText when a binding exists; without a
                    // binding only the title field changes.
                    binding?.descText?.text = title
                }

            }

            5 -> {
                // The review list replaces the top review adapter's items as a mutable copy, and
                // the rating row then receives the list size as its review count.
                val list = data as List<ReviewListType.Review>?
                fragment.reviewListAdapter.items = list!!.toMutableList()
                fragment.reviewRatingAdapter.apply {
                    notifyReviewCountChanged(list.size)
                    notifyItemChanged(0)
                }

                // Each time this list arrives, the tab named by initialTab is opened. Any value
                // other than review, info or content, including null, leaves the current tab.
                when (fragment.initialTab) {
                    "review" -> {
                        fragment.showReviewTab()
                    }
                    "info" -> {
                        fragment.showInfoTab()
                    }
                    "content" -> {
                        fragment.showContentTab()
                    }
                }

                // A full refresh is used because the item list was replaced wholesale rather than
                // edited item by item.
                fragment.reviewListAdapter.notifyDataSetChanged()

            }

            6 -> {
                // Counts above 999 are capped as 999+; otherwise the count is formatted with
                // AppUtil.formatThousands, with null treated as 0. For 1500 the footer and status
                // text read 999+, and for 42 the formatted 42. The tab adapter still receives the
                // raw, possibly null count.
                val reviewMeta = data as ReviewMeta
                val textValue = if ((reviewMeta.comment_count ?: 0) > 999) {
                    "999+"
                } else {
                    AppUtil.formatThousands(reviewMeta.comment_count ?: 0)
                }
                fragment.binding!!.footer.tabReviewCount.text = textValue
                fragment.detailLayoutController?.run {
                    binding?.statusText?.text = textValue
                }
                fragment.tabAdapter.reviewCount = reviewMeta.comment_count
                fragment.tabAdapter.notifyItemChanged(0)

                fragment.reviewRatingAdapter.apply {
                    // The rating adapter's real review count is filled with the comment count, with
                    // null as 0.
                    notifyReviewRealCountChanged(reviewMeta.comment_count ?: 0)
                    notifyItemChanged(0)
                }
            }

            7 -> {
                // The Int payload is only cast, not used. Reviews reload for the current content
                // id, or 0 when no content is loaded, and the comment list is reloaded as well.
                data as Int
                fragment.reviewViewModel.loadReview(fragment.contentData?.id ?: 0)
                fragment.loadReviewComments()
            }

            8 -> {
                // Same reload as case 7, but with -1 as the missing id. It is followed by a
                // review-complete analytics event tagged with type detail_page; e-books use the
                // e_review event name.
                data as ReviewListType.Review
                fragment.reviewViewModel.loadReview(fragment.contentData?.id ?: -1)
                fragment.loadReviewComments()

                // When nothing is loaded, an empty ContentData supplies the tracking properties.
                TrackingLogic.getContentsProperties(fragment.contentData ?: ContentData())
                    .also {
                        it["type"] = "detail_page"
                    }.apply {
                        TrackingLogic.logAnalyticsLogEvent(
                            if (fragment.contentData?.bookType == BookType.EBOOK) "Detail_e_review_complete" else "Detail_review_complete",
                            this,
                            true
                        )
                    }

            }

            9 -> {
                // The hosting context must be a FragmentStackActivity, otherwise the cast throws;
                // the given fragment is pushed onto that activity's stack.
                val fragment1 = data as Fragment
                (fragment.requireContext() as FragmentStackActivity).pushFragment(fragment1)
            }

            10 -> {
                (data as Intent).apply {
                    // Fills the given Intent in place without starting it. The extras select the
                    // highlight tab sorted by save_count for this book, with share and header
                    // shown and the entry point set.
                    putExtra("key_bottom_tab", Common.EpubViewerTab.HotHighlight)
                    putExtra("key_book_id", fragment.contentData?.cid)
                    putExtra(
                        "key_content_item",
                        fragment.contentData?.apply {
                            // apply mutates the fragment's own contentData, copying the teacher's
                            // name into author_name before serialising. With no content loaded,
                            // the extra is null.
                            author_name = teacher?.name
                        }?.toJson()
                    )
                    putExtra("key_sort_by", "save_count")
                    putExtra("key_is_show_Share", true)
                    putExtra("key_is_show_header_view", true)
                    putExtra("key_entry_point", "detail_e_list")
                }
            }

            11 -> {
                (data as Boolean?)?.let {
                    // A null payload is ignored entirely. Otherwise the share image is re-enabled,
                    // and the favorite state, count text and heart icon follow the new value.
                    fragment.detailLayoutController?.binding?.shareImage?.isEnabled = true
                    fragment.detailLayoutController?.apply {
                        isFavorite = it
                        // The shown count is derived from the server zzim_count rather than
                        // stored. A count of 5 shows 6 when favorited and 4 when not. A count of 0
                        // that is not favorited leaves the previous text untouched.
                        val zzimCount = detailData?.meta?.zzim_count ?: 0
                        binding?.noteText?.apply {
                            var count = zzimCount
                            if (isFavorite == true) {
                                count += 1
                                text = AppUtil.formatKoreanCount(count)
                            } else if (count > 0) {
                                count -= 1
                                text = AppUtil.formatKoreanCount(count)
                            }
                        }
                        binding?.shareImage?.setImageResource(if (isFavorite == true) R.drawable.icon_heart_on else R.drawable.icon_heart_off)
                    }
                }
            }

            12 -> {
                // The detail list is built or reset only while the fragment has a context; the
                // play-progress update at the end of this case runs either way.
                val response = data as APIContentsProgress.Response?
                fragment.apply {
                    if (context != null) {

                        // Local helper that copies the view model's current detail, share and
                        // progress values into the tab, info, pager and layout adapters. A missing
                        // book type defaults to EBOOK, and the tab defaults to CONTENT for
                        // webNovel and INFO otherwise.
                        fun fillTab() {
                            tabAdapter.apply {
                                bookType = detailViewModel.detailLiveData.value?.bookType
                                    ?: BookType.EBOOK
                                tab =
                                    if (contentType == Common.ContentType.webNovel) ContentTab.CONTENT else ContentTab.INFO
                                notifyItemChanged(0)
                            }

                            infoAdapter.apply {
                                detailData = detailViewModel.detailLiveData.value
                                    ?: APIDetailContent.DetailData()
                            }

                            tabPagerController?.apply {
                                detailViewModel.detailLiveData.value?.also {
                                    detailData = it
                                }
                            }

                            detailLayoutController?.apply {
                                detailViewModel.detailLiveData.value?.also {
                                    detailData = it
                                }
                                detailViewModel.shareLiveData.value?.also {
                                    permissionData = it
                                }
                                // Progress is applied once with the current value, then again for
                                // each later value collected while the view lifecycle scope is
                                // active.
                                updateProgress(detailViewModel.progressLiveData.value)
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    detailViewModel.progressLiveData.asFlow().collectLatest {
                                        updateProgress(it)
                                    }
                                }
                            }
                        }
                        fillTab()

                        // The fragment itself becomes the tab click listener and the chapter
                        // adapter's phase.
                        tabAdapter.apply {
                            setTabClickListener(fragment)
                        }

                        chapterAdapter.apply {
                            phase = fragment
                        }

                        // If the ConcatAdapter already holds the pager controller, every adapter
                        // except the pager, layout controller, tab and footer adapters is removed.
                        // Otherwise a new ConcatAdapter with those four, in that order, is
                        // attached to the list.
                        if (concatAdapter?.adapters?.contains(tabPagerController) == true) {
                            concatAdapter?.adapters?.forEach {
                                if (it != tabPagerController && it != detailLayoutController && it != tabAdapter && it != footerAdapter) concatAdapter?.removeAdapter(it)
                            }
                            concatAdapter?.notifyItemChanged(1)

                        } else {
                            concatAdapter = ConcatAdapter(
                                tabPagerController,
                                detailLayoutController,
                                tabAdapter,
                                footerAdapter,
                            )
                            binding!!.list.adapter = concatAdapter
                            // RecyclerView keeps up to 3 off-screen item views before sending them
                            // to the recycled pool.
                            binding!!.list.setItemViewCacheSize(3)
                        }

                        // Webnovels open on the content tab; every other or missing main category
                        // opens on the info tab.
                        if (contentData?.main_category == MainType.WEBNOVEL) {
                            fragment.showContentTab()
                        } else {
                            fragment.showInfoTab()
                        }

                        // Audiobooks move the pager to page 0 and e-books to page 1, animated;
                        // other book types leave the pager where it is.
                        when (contentData?.bookType) {
                            BookType.AUDIOBOOK -> {
                                tabPagerController?.binding?.pager?.setCurrentItem(0, true)
                            }

                            BookType.EBOOK -> {
                                tabPagerController?.binding?.pager?.setCurrentItem(1, true)

                            }

                            else -> {

                            }
                        }
                        // Fresh review adapters are created before the rating and review requests
                        // go out, so updates that later read these fragment fields, such as cases
                        // 4 to 6, work on the new instances. Coming-soon is taken from the current
                        // content.
                        reviewRatingAdapter = ReviewRatingAdapter().apply {
                            this.listener = fragment
                            comingSoon = contentData?.is_coming_soon == true
                        }

                        reviewListAdapter = TopReviewListAdapter().apply {
                            detail = contentData
                            listener = fragment
                        }
                        // A missing content id is sent as 0 for the rating request but as -1 for
                        // the review list.
                        APIReviewRatingInfo.Request().send(
                            contentData?.id ?: 0,
                            reviewViewModel,
                            DefaultRatingInfoCallback(reviewViewModel)
                        )
                        loadReviewComments()
                        reviewViewModel.loadReview(
                            contentData?.id ?: -1
                        )
                    }
                }
                fragment.chapterListAdapter.updatePlayProgress(response!!)
            }

            13 -> {
                // Stores the reading summary and starts a delayed transition on rowEleven before
                // bindViews, so the view changes bindViews makes are animated. A null summary also
                // cancels loadJob.
                fun playJob(summary: ReadingSummaryResponse?) {
                    fragment.apply {
                        detailLayoutController?.apply {
                            readingSummary = summary
                            binding?.rowEleven?.also {
                                TransitionManager.beginDelayedTransition(it)
                            }
                            bindViews()
                            if (summary == null) {
                                loadJob?.cancel()
                            }
                        }
                    }

                }
                playJob(data as ReadingSummaryResponse?)
            }

            14 -> {
                (data as APIContentsProgress.Response?).also {
                    fragment.apply {
                        // Only the layout controller's progress display is refreshed, and a null
                        // response is passed through as is.
                        fragment.detailLayoutController?.updateProgress(it)
                    }
                }

            }

            15 -> {
                // The payload is only cast; everything below reads the view model's detailLiveData
                // instead.
                data as APIDetailContent.DetailData?
                fragment.apply {
                    // Tab content descriptions are updated even without a context; the rest of the
                    // branch needs the fragment to be attached.
                    updateTabContentDescriptions()
                    if (fragment.context != null) {
                        fun fillTab() {
                            val detailData = fragment.detailViewModel.detailLiveData.value

                            // e-books count table-of-contents entries below the top level, others their clips
                            val tocDepth = if (detailData != null && detailData.bookType == BookType.EBOOK) {
                                // For entries with depths 0, 1, 1, 2 and 0 the count is 3.
                                // Non-e-books use clip_count, and null detail data gives 0.
                                detailData.toc_list.orEmpty().count { it.depth != 0 }
                            } else {
                                detailData?.clip_count ?: 0
                            }

                            binding!!.footer.textViewTabContentsCount.apply {
                                // The footer count is hidden for e-books but still filled with the
                                // counted value.
                                isVisible = detailData?.bookType != BookType.EBOOK
                                text = AppUtil.formatThousands(tocDepth)
                            }

                            tabAdapter.apply {
                                contentCount = tocDepth
                            }

                            // con_class picks the content type: 1 gives klass; 2 gives webNovel
                            // for the webnovel main category and audiobook otherwise; 3 and any
                            // other value give eBook. The result is pushed to the info, series,
                            // recommend, chapter and chapter list adapters.
                            fragment.contentType =
                                when (fragment.detailViewModel.detailLiveData.value?.con_class) {
                                    1 -> Common.ContentType.klass
                                    2 -> if (contentData?.main_category == MainType.WEBNOVEL) {
                                        Common.ContentType.webNovel
                                    } else {
                                        Common.ContentType.audiobook
                                    }

                                    3 -> Common.ContentType.eBook
                                    else -> Common.ContentType.eBook
                                }
                            fragment.infoAdapter.apply {
                                contentType = this@DetailCallback.fragment.contentType
                            }
                            fragment.seriesAdapter.apply {
                                contentType = fragment.contentType
                            }
                            fragment.recommendAdapter.apply {
                                contentType = fragment.contentType
                            }
                            fragment.chapterAdapter.apply {
                                contentType = fragment.contentType
                            }
                            fragment.chapterListAdapter.apply {
                                contentType = fragment.contentType

                                // Webnovels list the newest chapters first and everything else the
                                // oldest first. The local clip load is queued on the IO scheduler
                                // with zero delay, after the type and order are set.
                                orderType = if (contentType == Common.ContentType.webNovel) {
                                    OrderType.newer
                                } else {
                                    OrderType.older
                                }

                                WelaaaScope.onIOSuspendDelay(0L) {
                                    LocalClipLoader(this@apply)
                                }
                            }

                            // extraAdapter is read through value and must hold a BadgeListAdapter,
                            // or the cast throws.
                            fragment.extraAdapter.value.apply {
                                (this as BadgeListAdapter).detailData = fragment.contentData
                            }

                            fragment.detailLayoutController?.apply {
                                detailViewModel.detailLiveData.value?.also {
                                    this.detailData = it
                                }
                            }

                        }
                        fillTab()
                    }

                    // The tutorial sheet is offered to members only while the preference flag is
                    // unset. The flag is set before the 1100 ms delay, so a repeat update within
                    // that window does not schedule the sheet again.
                    if (Pref.detailTutorial.not() && Common.isMembership) {
                        val tutorialSheet = MoreSheetFragment()
                        Pref.detailTutorial = true
                        WelaaaScope.onMainDelay(1100L, DelayedAction(2, fragment, tutorialSheet))
                    }

                    fragment.detailViewModel.apply {
                        // Webnovels request audiobook recommendations; other types use their enum
                        // name in lower case, so eBook gives ebook. The same value is sent as both
                        // the requested and the reference type, series recommendations are asked
                        // for, and id 0 is used when no detail is loaded.
                        val itemType = when (fragment.contentType) {
                            Common.ContentType.webNovel -> "audiobook".lowercase(Locale.ROOT)
                            else -> fragment.contentType.name.lowercase(Locale.ROOT)
                        }
                        APIContentsRecommendation.Request().apply {
                            requestBody.apply {
                                recom_item_types = mutableListOf(itemType)
                                ref_item_id = detailLiveData.value?.id ?: 0
                                ref_item_type = itemType
                                is_series = true
                            }
                        }.send(this, RecommendDataCallback(this))
                    }

                }
            }

            else -> {
                (data as RecommendData?).apply {
                    // Series data is read from the view model's errorLiveData. The series row is
                    // updated only for series content and only when that value is non-null.
                    fragment.contentData?.let {
                        if (it.is_series) {
                            fragment.seriesAdapter.apply {
                                val seriesData = fragment.detailViewModel.errorLiveData.value
                                if (seriesData != null) {
                                    this.data = seriesData
                                    // The series row shows only for the series id that matches the content type
                                    // and a non-empty item list. Webnovels match the audiobook
                                    // series id.
                                    is_series = when (contentType) {
                                        Common.ContentType.eBook ->
                                            seriesData.recommendation_id == "series-ebooks" && seriesData.item_list.isNullOrEmpty()
                                                .not()

                                        Common.ContentType.audiobook, Common.ContentType.webNovel ->
                                            seriesData.recommendation_id == "series-audiobooks" && seriesData.item_list.isNullOrEmpty()
                                                .not()

                                        else -> false
                                    }
                                    detailData = fragment.contentData
                                    notifyItemChanged(0)
                                }
                            }
                        }
                    }

                    // Whatever the series outcome, the tab is reset: webnovels show the content
                    // tab and all others the info tab, and the tab adapter is set to the same tab
                    // and refreshed.
                    if (fragment.contentData?.main_category == MainType.WEBNOVEL) {
                        fragment.showContentTab()
                        fragment.tabAdapter.apply {
                            tab = ContentTab.CONTENT
                            notifyItemChanged(0)
                        }

                    } else {
                        fragment.showInfoTab()
                        fragment.tabAdapter.apply {
                            tab = ContentTab.INFO
                            notifyItemChanged(0)
                        }
                    }

                }
            }
        }
    }

}
