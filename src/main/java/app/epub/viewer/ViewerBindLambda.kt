/*
 * Adapts one function type, taking an optional argument and returning an optional result, into a
 * set of view-binding and action handlers for the EPUB viewer fragment, choosing the behaviour by
 * the index fixed at construction. Every branch runs inside the fragment's scope, so unqualified
 * calls and properties resolve to the fragment. Most branches cast the argument to the layout
 * binding and toggle bars, notice, alarm, TTS and controller views, while others forward a search
 * or child-record result to the fragment's navigation methods. Some branches build further
 * instances with other indexes as callbacks: case 6 hands case 16 to the search sheet and case 11
 * hands case 14 to the notice view. Each branch returns Unit except case 14, which returns the
 * fragment's first content state.
 */
package app.epub.viewer

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dispatch3.ActionCallback
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.ColorSetBase
import theme.WhiteColorSet
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import app.epub.viewer.AccessibilityVisibilityListener as ViewerAccessibilityListener
import review.ui.ViewAccessibilityDelegate
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import playback.PlaybackController
import app.badge.SearchBottomSheet
import epubcheck.EpubCheckManager
import epub.ui.state.EpubChildRecordUiState
import epub.ui.state.EpubSearchContentResultUiState as SearchContentResultUiState
import app.util.AppUtil

/**
 * One instance performs one fixed action; callers must pass the argument type that branch casts
 * to, or the cast throws ClassCastException.
 */
class ViewerBindLambda(
    val viewerFragment: EpubViewerFragment,
    val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        // Inside this block, this@with is the fragment, so fragment members such as viewModel and
        // canPlayTts need no qualifier.
        with(viewerFragment) {
            when (caseIndex) {
                // Sets up the notice alert view: reading order, visibility, size and position, its
                // initial state and its click handling.
                0 -> {
                    val binding = param as ViewerLayoutBinding
                    binding.noticeAlertView.apply {
                        // Makes a screen reader visit the notice before the anchor view, whatever
                        // the layout order.
                        this.setAccessibilityTraversalBefore(binding.viewNoticeTraversalAnchor.id)
                        binding.constraintLayoutNoticeParent.visibility =
                            if (this@with.canPlayTts()) View.VISIBLE else View.GONE  // 공지
                        (binding.constraintLayoutNoticeParent.layoutParams as ConstraintLayout.LayoutParams).run {
                            // Width 0 in
                            // ConstraintLayout means match constraints, so phones in portrait take
                            // the full constrained width while landscape and tablets take half the
                            // screen.
                            width = if (this@with.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                                // Landscape always gets half the screen width, whether or not the
                                // device is a tablet.
                                DPIUtil.shared.widthPixels / 2
                            } else {
                                if (Common.isTablet(this@with.requireContext())) {
                                    DPIUtil.shared.widthPixels / 2
                                } else {
                                    0
                                }
                            }
                            //setNoticeHorizontalBias 0.0 ~ 1.0
                            horizontalBias =
                                if (this@with.resources.configuration.orientation == ORIENTATION_LANDSCAPE || Common.isTablet(this@with.requireContext())) {
                                    // A bias of 1.0 pushes the view to the end side of its
                                    // constraints; with a width of 0 the view fills the
                                    // constrained space, so the bias only shows in the half-width
                                    // cases.
                                    1.0f
                                } else {
                                    0.0F
                                }
                            // Assigning the params back makes the view request a new layout;
                            // changing the fields alone would not redraw it.
                            binding.constraintLayoutNoticeParent.layoutParams = this
                        }
                        // Uses the first element of the fragment's content list, so an empty list
                        // throws IndexOutOfBoundsException here.
                        this.state = this@with.contentsLazy.value[0]
                        // The fragment itself handles clicks on the notice, so it must implement
                        // View.OnClickListener.
                        this.setOnClickListener(this@with)
                    }
                    return Unit
                }
                1 -> {
                    val binding = param as ViewerLayoutBinding

                    binding.textViewNavigationVisibility.run {
                        // The navigation label is shown only while touch exploration is on, so
                        // sighted touch users never see it.
                        visibility =
                            if (this@with.accessibilityManager.isTouchExplorationEnabled) View.VISIBLE else View.GONE
                        this.setAccessibilityTraversalBefore(binding.viewTraversalAnchor.id)

                        this@with.updateTitleMargin(binding.constraintLayoutTopBar.isVisible)

                        // The listener is kept in the fragment's field so the same object can be
                        // unregistered later.
                        this@with.accessibilityManager.addAccessibilityStateChangeListener(
                            ViewerAccessibilityListener(
                                viewerFragment,
                                0
                            ).also { this@with.accessibilityListener = it }  // removed in onDestroyView
                        )
                        // Clicks are handled by the listener class with index 8.
                        this.setOnClickListener(ViewerClickListener(viewerFragment, 8))
                    }

                    return Unit
                }
                2 -> {
                    // Forwards a tapped child record to the fragment's navigation method.
                    val contents = param as EpubChildRecordUiState
                    this.moveToResult(contents)
                    return Unit
                }
                3 -> {
                    val binding = param as ViewerLayoutBinding
                    binding.imageViewAlarmButton.run {
                        // 재생 중인 19세 제한 콘텐츠에서는 알림 버튼을 숨김
                        visibility = when (viewModel.ttsManager.isActive()) {
                            true ->
                                if (EpubCheckManager.getPermissionData()?.content_age_restrict_type == "restricted_19") View.GONE
                                else if (!viewModel.isPreview()) View.VISIBLE
                                else View.GONE
                            false -> if (!viewModel.isPreview()) View.VISIBLE else View.GONE
                        }
                        // Index 2 selects the delegate behaviour applied to the notice view.
                        binding.noticeAlertView.setAccessibilityDelegate(ViewAccessibilityDelegate(viewerFragment, 2))
                        // The description follows the notice parent's current visibility, so that
                        // visibility must already be set when this runs.
                        val contentsString = when (binding.constraintLayoutNoticeParent.isVisible) {
                            true -> getString(R.string.text_notice_visible)
                            false -> getString(R.string.text_notice_hiding)
                        }
                        this.contentDescription = contentsString
                        // The lookup is null-safe: if the layout has no such text view, only the
                        // content description is updated.
                        binding.root.findViewById<android.widget.TextView>(R.id.text_alarm_button)?.text = contentsString
                        // Redraws the playback state from whether the content has been read,
                        // without animation.
                        this@with.updatePlaybackState(
                            !hasRead(),
                            animated = false
                        )

                        setOnClickListener(ViewerBindingClickListener(2, viewerFragment, binding))
                    }
                    return Unit
                }
                4 -> {
                    val binding = param as ViewerLayoutBinding
                    val currentItem = binding.viewPager.currentItem
                    // A set removes duplicates at the edges: currentItem 0 gives candidates 0, 0
                    // and 1, sorted to [0, 1].
                    val pageIndexes = HashSet<Int>()
                    // 현재 페이지와 앞뒤 페이지를 다시 불러옴
                    pageIndexes.add((currentItem - 1).coerceAtLeast(0))
                    pageIndexes.add(currentItem)
                    // The next index is capped at the document's page count, never above it.
                    pageIndexes.add((currentItem + 1).coerceAtMost(viewModel.epubDocument.getPagesSize()))
                    val sortedIndexes = pageIndexes.sorted()

                    // Pages whose fragment is not found are skipped. Each bookmark load is
                    // launched on the page's own view-model scope and is not awaited.
                    sortedIndexes.forEach {
                        val fragment = findPageFragment(it)
                        fragment?.let { page ->
                            val vm = page.viewerViewModel
                            vm.viewModelScope.launch {
                                vm.loadBookmarksPage(page.pageIndex)
                            }
                        }
                    }
                    // This second pass starts right after the launches, so a page's link may load
                    // before its bookmarks have finished.
                    sortedIndexes.forEach {
                        val fragment = findPageFragment(it)
                        fragment?.loadCurrentLink()
                    }
                    return Unit
                }
                5 -> {
                    val binding = param as ViewerLayoutBinding
                    binding.imageViewAlarmButton.run {
                        visibility =
                            if (EpubCheckManager.getPermissionData()?.content_age_restrict_type != "restricted_19" && !viewModel.isPreview())
                                View.VISIBLE
                            else View.GONE
                        binding.constraintLayoutNoticeParent.visibility =
                            if (this@with.canPlayTts()) View.VISIBLE else View.GONE

                        val viewerColorSet = viewModel.viewerSettings.colorSet.value
                        // The when has no else branch, so a new ViewerColorSet subtype will not
                        // compile until it is mapped here.
                        val colorSet: ColorSetBase = when (viewerColorSet) {
                            is ViewerColorSet.White -> WhiteColorSet
                            is ViewerColorSet.Beige -> BeigeColorSet
                            is ViewerColorSet.Chalk -> ChalkColorSet
                            is ViewerColorSet.Black -> BlackColorSet
                        }
                        val actionCallback = ActionCallback(5, this@with, colorSet)
                        // The callback is passed through an unchecked cast to the function type
                        // that update expects.
                        binding.noticeAlertView.update(actionCallback as (AlertState) -> AlertState)

                        binding.linearLayoutNewNotice.visibility = View.GONE // 공지 New 아이콘 숨김
                        binding.constraintLayoutViewerFaq.visibility = View.GONE    // 레이아웃 통째로 숨김

                        // Pauses the current page fragment after the notice and FAQ views are
                        // hidden.
                        this@with.pauseCurrentFragment()
                    }
                    return Unit
                }
                6 -> {
                    // The search-click analytics event is sent only when the app is not in offline
                    // mode.
                    if (!AppUtil.isOfflineMode()) TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_search_book_click",
                        TrackingLogic.getContentsProperties(viewModel.contentsUniqueId())
                    )

                    val query = viewModel.searchKey.value

                    // Page extraction runs only for a non-empty saved query and while the
                    // extractor's status flag is true; it runs on the view lifecycle scope, so it
                    // is cancelled when the view is destroyed.
                    if (query.isNotEmpty() && pageExtractor.pageExtractStatus.value) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            PageExtractor(this@with).extract(query)
                        }
                    }

                    // The sheet opens with the saved query and reports a chosen result through
                    // case 16, which moves the viewer to that result.
                    SearchBottomSheet(
                        keyword = query,
                        callback = ViewerBindLambda(viewerFragment, 16),
                        dispatcher = this@with::onMore
                    ).show(childFragmentManager, "dialog_search_content")

                    return Unit
                }
                7 -> {
                    // Below API 33 the write-storage permission must be granted; from API 33 the
                    // check is skipped and treated as granted.
                    val permissionGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        allPermissionGranted(
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                            requireActivity()
                        )
                    } else {
                        true
                    }
                    // A null context falls back to light mode.
                    val darkMode = context?.isDarkMode() ?: false
                    if (permissionGranted) {
                        // The capture collector is launched without waiting, so the snackbar below
                        // shows before the capture finishes.
                        viewLifecycleOwner.lifecycleScope.launch(
                            block = InstaShareCollector(this@with, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                        )
                        WelaaaSnackBar.make(2131886676).show(
                            when (darkMode) {
                                true -> Common.Mode.DarkMode
                                false -> Common.Mode.LightMode
                            }
                        )
                        // The capture event carries the current text index on top of the common
                        // content properties. If permission is missing, nothing in this branch
                        // runs.
                        if (!AppUtil.isOfflineMode()) {
                            val contentsProperties =
                                TrackingLogic.getContentsProperties(viewModel.contentsUniqueId())
                            contentsProperties["text_index"] = viewModel.textIndex
                            TrackingLogic.logAnalyticsLogEvent(
                                "Viewer_capture_button_click",
                                contentsProperties
                            )
                        }
                    }
                    return Unit
                }
                8 -> {
                    // Same action as case 16: moves the viewer to the chosen search result.
                    val searchUIState = param as SearchContentResultUiState
                    this.moveToSearchResult(searchUIState)
                    return Unit
                }
                9 -> {
                    val binding = param as ViewerLayoutBinding
                    // Hides the bars and the TTS voice list, keeps the notice only when TTS can
                    // play, then pauses the current page.
                    binding.linearLayoutBottom.visibility = View.GONE // 하단 바
                    binding.constraintLayoutTopBar.visibility = View.GONE
                    binding.cardViewController.visibility = View.GONE
                    binding.recyclerViewTtsVoice.visibility = View.GONE
                    binding.constraintLayoutNoticeParent.visibility = if (this@with.canPlayTts()) View.VISIBLE else View.GONE

                    this@with.pauseCurrentFragment()
                    return Unit
                }
                10 -> {
                    val binding = param as ViewerLayoutBinding
                    // Leaves listening mode: the TTS bottom bar gives way to the normal bottom bar
                    // and the search and page controls come back.
                    binding.imageViewArrowRight.visibility = View.VISIBLE    // 넘김 버튼 노출
                    binding.run {
                        // mutate() gives this seek bar its own drawable state, so the full 255
                        // alpha does not change other views sharing that thumb.
                        seekBar.thumb.mutate().alpha = 255
                        textViewTtsExit.visibility = View.GONE
                        imageViewArrowLeft.isEnabled = true
                        bottomTtsView.visibility = View.GONE // TTS 하단 바
                        bottomNavigationView.visibility = View.VISIBLE // 기존 하단 바
                        // The controller card returns only when simultaneous playback is on.
                        cardViewController.visibility = if (this@with.viewModel.isSameTimePlay) View.VISIBLE else View.GONE
                        imageViewSearchContent.visibility = View.VISIBLE
                        imageViewBookMarkForListeningMode.visibility = View.GONE
                    }
                    return Unit
                }
                11 -> {
                    val binding = param as ViewerLayoutBinding
                    // Unlike cases 3 and 5, only preview mode hides the alarm button here.
                    binding.imageViewAlarmButton.visibility =
                        if (viewModel.isPreview()) View.GONE else View.VISIBLE
                    binding.constraintLayoutNoticeParent.visibility = if (viewerFragment.canPlayTts()) View.VISIBLE else View.GONE
                    // Case 14 ignores the current state and returns the first content state, so
                    // the notice is reset to it.
                    val actionCallback = ViewerBindLambda(viewerFragment, 14)
                    binding.noticeAlertView.update(actionCallback as (AlertState) -> AlertState)
                    binding.linearLayoutNewNotice.visibility = View.VISIBLE // 공지 New 아이콘 표시
                    binding.constraintLayoutViewerFaq.visibility = View.VISIBLE    // 레이아웃 보이게
                    // These move the screen reader to the navigation label after the bars are shown.
                    binding.textViewNavigationVisibility.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    binding.textViewNavigationVisibility.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                    return Unit
                }
                12 -> {
                    val binding = param as ViewerLayoutBinding
                    // Acts only when the top or bottom bar is visible; otherwise nothing changes.
                    if (binding.linearLayoutBottom.isVisible || binding.constraintLayoutTopBar.isVisible) {
                        // Reads the fragment's own binding; if it is null, the check is not true
                        // and hiding goes ahead.
                        val isTtsVisible = this.binding?.textViewTtsExit?.isVisible
                        if (isTtsVisible == true) return Unit
                        // Posting to the main looper defers the visibility update until the
                        // current message has finished.
                        Handler(Looper.getMainLooper()).post(
                            ViewerVisibilityUpdater(
                                1,
                                viewerFragment,
                                binding
                            )
                        )
                        return Unit
                    }
                    return Unit
                }
                13 -> {
                    // Stops TTS first so speech and media playback do not run at once.
                    if (viewModel.ttsManager.isSpeaking()) {
                        viewModel.ttsManager.stop()
                    }

                    // Toggles media playback: a playing controller is paused, an idle one is
                    // started.
                    PlaybackController.instance.let { controller ->
                        when (controller.isPlaying()) {
                            true -> {
                                controller.mediaControls?.pause()
                            }

                            false -> controller.mediaControls?.play()
                        }
                    }

                    // The logged state is read after the toggle, so it reflects isPlaying at that
                    // moment.
                    val state: String = if (PlaybackController.instance.isPlaying()) "pause" else "play"
                    this@with.logSameTimePlayer(state)
                    return Unit
                }
                14 -> {
                    // The argument is only type-checked and never used.
                    param as AlertState
                    return contentsLazy.value[0]
                }
                15 -> {
                    val binding = param as ViewerLayoutBinding
                    // The controller card shows only when touch exploration is off.
                    binding.cardViewController.visibility = when (
                        !this@with.accessibilityManager.isTouchExplorationEnabled()
                    ) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                    binding.apply {
                        constraintLayoutTopBar.visibility = View.VISIBLE
                        linearLayoutBottom.visibility = if (this@with.viewModel.isPreview()) View.GONE else View.VISIBLE
                        constraintLayoutNoticeParent.visibility = if (canPlayTts()) View.VISIBLE else View.GONE
                    }

                    // Highlights show only when the bottom bar is visible, that is, not in
                    // preview, and textIndex is at least 96: 96 gives true, 95 gives false.
                    this@with.updateHighlightVisibility((binding.linearLayoutBottom.visibility == View.VISIBLE && viewModel.textIndex >= 96))
                    return Unit
                }
                16 -> {
                    val searchUIState = param as SearchContentResultUiState
                    this.moveToSearchResult(searchUIState)
                    return Unit
                }
                17 -> {
                    val binding = param as ViewerLayoutBinding
                    // Shows the download background and hides the bars and controller card.
                    binding.frameLayoutDownloadBackground.visibility = View.VISIBLE // 다운로드 배경
                    binding.constraintLayoutTopBar.visibility = View.GONE
                    binding.linearLayoutBottom.visibility = View.GONE
                    binding.cardViewController.visibility = View.GONE
                    binding.constraintLayoutNoticeParent.visibility = if (canPlayTts()) View.VISIBLE else View.GONE
                    binding.recyclerViewTtsVoice.visibility =
                        if (binding.linearLayoutBottom.isVisible && binding.textViewTtsExit.isVisible) View.VISIBLE else View.GONE
                    return Unit
                }
                else -> {
                    // Any other index, including negative ones, hides the bars, controller, voice
                    // list and info layout, keeping the notice only when TTS can play.
                    val binding = param as ViewerLayoutBinding
                    binding.constraintLayoutTopBar.visibility = View.GONE   // 상단 툴바
                    binding.linearLayoutBottom.visibility = View.GONE // 하단 바
                    binding.cardViewController.visibility = View.GONE
                    binding.recyclerViewTtsVoice.visibility = View.GONE
                    binding.constraintLayoutNoticeParent.visibility = if (canPlayTts()) View.VISIBLE else View.GONE
                    binding.infoLayout.visibility = View.GONE
                    return Unit
                }
            }
        }
    }
}
