package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import databinding.EpubMainBinding
import epubcheck.EpubCheckManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubSearchContentBottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubSearchContentResultUiState
import kr.co.quasanex.youngkangapp.common.Common.EpubViewerTab
import logging.Logger
import kr.co.quasanex.youngkangapp.R.string as StringResources
class EpubMainFragment : WelaaaBaseFragment(),
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener,
    EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener,
    NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener, PermissionCallback {

    internal var _binding: EpubMainBinding? = null

    private var gestureDetector: GestureDetector? = null

    private var barVisibleJob: Job? = null

    private val callback = object : ViewPager2.OnPageChangeCallback() {}

    internal var isStopTouch = false

    internal fun onSearchContent(query: String) {
        unHighlightSentence()
        (activity as? WelaaaBaseActivity)?.applyDarkMode()

        // event analytics
        if (!Utils.isOffLineMode()) {
            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_menubox_search_book_click",
                getProperties(epubViewerViewModel.contentItem)
                    .apply { put("keyword", query) })
        }

        val isDarkModeState = context?.isDarkMode() ?: false
        // Queries shorter than two characters only show a snackbar and open no dialog.
        if (query.length < 2) {
            WelaaaSnackBar.make(getString(StringResources.searchKeywordTooShort))
                .show(
                    mode = when (isDarkModeState) {
                        true -> Common.Mode.DarkMode
                        else -> Common.Mode.LightMode
                    }
                )
            return
        }
        // The previous search state is cleared before the new result dialog opens.
        epubViewerViewModel.search("")
        val dialog = EpubSearchContentBottomSheetDialogFragment(
            "entry_sentence",
            query,
            { uiState: EpubSearchContentResultUiState ->
                openSearchResult(this, uiState)
            },
            ::onSearchContent
        )
        dialog.show(childFragmentManager, "dialog_search_content")
    }

    internal fun onShareByImage(highlight: EpubHighlight) {
        // Each run of line breaks becomes exactly one blank line before the length cap is applied.
        var shareText = highlight.content
            .replace(Regex("""(\R)+"""), "\n\n")
        // The shared text is capped at 1000 characters. Text of exactly 1000 passes through
        // unchanged by the slice.
        shareText = if (shareText.length >= 1000) shareText.slice(0 until 1000)
        else shareText

        // event analytics
        if (!Utils.isOffLineMode()) {
            val properties = TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem).apply {
                put("location", "viewer")
            }
            TrackingLogic.logAnalyticsLogEvent("Highlight_image_share_click", properties)
        }

        // Tablets show the share screen in a separate dialog activity and leave orientation
        // untouched.
        if (Common.isTablet(requireContext())) {
            manager.launch(EpubTabletDialogActivity::class.java) {
                fillShareIntent(shareText, this@EpubMainFragment, this)
            }
            return
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 현재 화면 방향이 portrait(세로) 일 때
            Logger.log("onShareByImage")
            pushUpFragment(
                ShareByImageFragment(shareText,
                    title = epubViewerViewModel.currentLink.value.title ?: "",
                    totalPercent = epubViewerViewModel.totalPercent,
                    contentItem = epubViewerViewModel.contentItem,
                    where = "share_highlight",
                    onBackPressed = { restoreOrientation(this) },
                )
            )
            // Portrait is locked while the share fragment is shown. restoreOrientation unlocks it
            // on back.
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        // 현재 화면 방향이 landscape(가로) 일 때
        Logger.log("out")
        // In landscape only the rotation is requested here. The text and target orientation are
        // kept in the view model so they survive the configuration change.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        epubViewerViewModel.shareText = shareText
        epubViewerViewModel.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun overrideTouchEvent(rv: RecyclerView, size: Int) {
        rv.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    // Gestures the detector consumes are intercepted first, so the pages never see
                    // them.
                    if (gestureDetector?.onTouchEvent(e) == true)
                        return true
                    // Any event other than a move clears isStopTouch, so a stop requested
                    // mid-gesture lasts only until the next down, up or cancel.
                    if (e.action != MotionEvent.ACTION_MOVE)
                        isStopTouch = false
                    return when (e.action) {
                        // Down is never intercepted, so the pages still receive the start of every
                        // gesture.
                        MotionEvent.ACTION_DOWN -> false // down event.
                        else -> {
                            // While the touch-block overlay is visible, every non-down event is
                            // taken from the pages.
                            _binding?.touchBlockView?.let {
                                if (it.isVisible) {
                                    return true
                                }
                            }
                            isStopTouch
                        }
                    }
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
    }

    private fun parseDeepLink() {
        activity
            ?.intent
            ?.getStringExtra("key_deep_link")?.let { dp ->
                when (dp) {
                    "epub_highlight" -> {
                        // Each deep link waits 800 ms before opening its record tab. The coroutine
                        // is tied to the view lifecycle and is cancelled if the view is destroyed
                        // first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(800)
                            onRecord(tab = "highlight")
                            // The extra is removed only after the tab opens, so a recreated view
                            // handles a pending deep link again but never a finished one.
                            activity?.intent?.removeExtra("key_deep_link")
                        }
                    }
                    "epub_popular_highlight" -> {
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(800)
                            onRecord(tab = "hot_highlight")
                            activity?.intent?.removeExtra("key_deep_link")
                        }
                    }
                    "epub_bookmark" -> {
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(800)
                            onRecord(tab = "bookmark")
                            activity?.intent?.removeExtra("key_deep_link")
                        }
                    }
                }
            }
    }

    private fun registerViewPagerCallback() {
        _binding?.viewPager?.registerOnPageChangeCallback(callback)
    }

    /**
     * The job is nulled after cancelling so a later call is a no-op.
     */
    internal fun releaseBarVisibleJob() {
        barVisibleJob?.cancel()
        barVisibleJob = null
    }

    private fun reloadAllContents() {
        bind { reloadVisibleContents(this@EpubMainFragment, this) }
    }

    private fun reloadBookmarks(indexes: List<Int>) {
        for (index in indexes) {
            getEpubFragment(index)?.getBookmarks()
        }
    }

    private fun reloadHighlights(indexes: List<Int>) {
        for (index in indexes) {
            getEpubFragment(index)?.getHighlights()
        }
    }

    internal companion object {
        private fun openSearchResult(
            fragment: EpubMainFragment,
            it: EpubSearchContentResultUiState
        ) = fragment.moveToPageIncludeContent(it)

        /**
         * These extras are read by the tablet dialog activity. The content item is passed as JSON
         * text.
         */
        private fun fillShareIntent(shareText: String, fragment: EpubMainFragment, intent: Intent) {
            intent.putExtra("key_bottom_tab", EpubViewerTab.ShareByImage)
            intent.putExtra("key_search_keyword", shareText)
            intent.putExtra("key_chapter_title", fragment.epubViewerViewModel.currentLink.value.title)
            intent.putExtra("key_total_percent", fragment.epubViewerViewModel.totalPercent)
            intent.putExtra("key_content_item", fragment.epubViewerViewModel.contentItem.toJson())
            intent.putExtra("key_which", "viewer")
        }

        private fun restoreOrientation(fragment: EpubMainFragment) {
            // Both the view model's value and the activity's request are reset so that a
            // recreation does not lock portrait again.
            fragment.epubViewerViewModel.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            (fragment.requireActivity() as WelaaaBaseActivity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        private fun requestFocusOnViewer(fragment: EpubMainFragment) {
            fragment._binding?.focusView?.requestFocus()
        }

        private fun createPageExtractor(fragment: EpubMainFragment): EpubPageExtractor {
            return EpubPageExtractor(
                viewGroup = fragment.requireActivity().findViewById(android.R.id.content),
                epubApiService = EpubManager.Companion.getInstance(),
                epubHtmlManager = EpubHtmlManager,
                epubCheckManager = EpubCheckManager,
                epubSettingManager = EpubSettingManager.Companion.getInstance(),
            )
        }

        // Reloads the current page and its neighbours.
        private fun reloadVisibleContents(fragment: EpubMainFragment, binding: EpubMainBinding) {
            // Builds the set of pages to refresh. At the first page, prev is clamped to 0 and
            // collapses into current in the set. The upper clamp is pagesSize rather than
            // pagesSize - 1, so on the last page next can equal pagesSize. getEpubFragment's
            // null-safe result is what tolerates that index. Example: current 0 gives {0, 1}.
            val currentPageIndex = binding.viewPager.currentItem
            val prevPageIndex = (currentPageIndex - 1).coerceAtLeast(0)
            val nextPageIndex =
                (currentPageIndex + 1).coerceAtMost(fragment.epubViewerViewModel.pagesSize)
            // The HashSet drops duplicate indexes from the clamping, so no page is reloaded twice.
            // Its iteration order is not the page order.
            val visibleIndexes = HashSet<Int>().apply {
                add(prevPageIndex)
                add(currentPageIndex)
                add(nextPageIndex)
            }.toList()
            fragment.reloadHighlights(visibleIndexes)
            fragment.reloadBookmarks(visibleIndexes)
        }

        /**
         * The current pager position is stored as the history index for a later return.
         */
        private fun saveHistoryIndex(fragment: EpubMainFragment, binding: EpubMainBinding) {
            val currentPageIndex = binding.viewPager.currentItem
            fragment.epubViewerViewModel.historyPageIndex = currentPageIndex
        }
    }
}
