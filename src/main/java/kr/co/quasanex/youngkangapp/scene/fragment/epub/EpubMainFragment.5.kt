package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.activityViewModels
import databinding.EpubMainBinding
import kotlin.math.ceil
import kr.co.quasanex.youngkangapp.R.color as ColorRes
import kr.co.quasanex.youngkangapp.R.drawable as DrawableRes
import kr.co.quasanex.youngkangapp.R.string as StringResources
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltipAdapter
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.ui.EpubGestureListener
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubSearchResult
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Beige
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Black
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Chalk
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import kr.co.quasanex.youngkangapp.tts.model.TTSType

class EpubMainFragment :
    WelaaaBaseFragment(),
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener,
    EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    NoticeAlertView.OnNoticeAlertViewListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener,
    PermissionCallback,
    OnKeyDownListener {
    private var gestureDetector: GestureDetector? = null

    /**
     * Swaps both the icon and the accessibility description together, so screen readers match what
     * is shown.
     */
    internal fun changeTTSPlayButton(isPlaying: Boolean) {
        val description =
            when (isPlaying) {
                true -> getString(StringResources.tts_playing_description)
                false -> getString(StringResources.tts_idle_description)
            }
        bind {
            ttsPlayButton.contentDescription = description
            ttsPlayButton.setImageResource(
                when (isPlaying) {
                    true -> DrawableRes.ic_tts_playing
                    false -> DrawableRes.ic_tts_idle
                },
            )
        }
    }

    private fun goToTTSReportPage(baseUrl: String) {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDarkMode = context?.isDarkMode() ?: false
        // In offline mode the offline notice is shown instead, and no analytics event is logged.
        if (Utils.isOffLineMode()) {
            bind { showOffLineMode(this@EpubMainFragment, isDarkMode, this) }
            return
        }
        TrackingLogic.logAnalyticsLogEvent(
            "Viewer_TTS_error_report_click",
            getProperties(epubViewerViewModel.contentItem),
        )
        val contentTitle = epubViewerViewModel.contentItem.title
        val percent = epubViewerViewModel.totalPercent.toString() + "%"
        // Without a selected voice type there is nothing to report
        val voice =
            when (val voiceType = epubViewerViewModel.selectedVoice?.type ?: return) {
                is TTSType.WelaaaAITTS -> voiceType.voiceType?.name
                is TTSType.CommonTTS -> voiceType.voice?.toKorean()
            }

        (activity as? WelaaaBaseActivity)?.showSystemBar()

        // In dark mode the header takes the primary colour and the button the dark variant.
        // Otherwise the header is transparent and the button uses the primary colour.
        val (firstColor, secondColor) = when (isDarkMode) {
            true -> ColorRes.report_header_primary to ColorRes.report_header_button_dark
            false -> android.R.color.transparent to ColorRes.report_header_primary
        }

        pushFragment(
            WebViewFragment().apply {
                setHeaderViewBackground(firstColor)
                setHeaderViewButtonColor(secondColor)
                // The title, voice and percent are appended to the query string as they are,
                // without encoding.
                setOriginUrl(
                    "$baseUrl?qnatype=16&show_tab=false" +
                        "&content_title=$contentTitle" +
                        "&tts_voice_actor=$voice" +
                        "&tts_error_point=$percent",
                )
                setTitle("")
            },
        )
    }


    /**
     * The current index is read before rebuilding the pager, so it can be restored afterwards.
     */
    internal fun changeViewPagerOrientation(orientation: ViewerPageTurningMethod) {
        bind {
            val currentIndex: Int = epubViewerViewModel.currentPageIndex.value
            bindEpubViewPager(epubViewerViewModel.pagesSize, orientation)

            // Restore the page once the rebuilt pager has been laid out
            viewPager.apply {
                // Setting the item is deferred until the next layout pass of the rebuilt pager.
                // The page is restored without a scroll animation.
                doOnNextLayout { setCurrentItem(currentIndex, false) }
            }
        }
    }

    /**
     * Converts a page index into a whole percent of the seek bar range, rounded up and capped at
     * 100. Index 0 always shows 0.
     */
    private fun bindTextProgress(index: Int, isDirectMove: Boolean, isSeeking: Boolean) {
        bind {
            val originalText: CharSequence = percentText.text
            // Example: index 37 with a max of 120 gives 3700 / 120.0 = 30.83, which rounds up to
            // 31. The product index * 100 is an Int, computed before the division.
            val newText =
                when (index) {
                    0 -> 0
                    else -> ceil(index * 100 / pageSeekBar.max.toDouble())
                        .toInt()
                        .coerceAtMost(100)
                }

            // Only the digits of the current label are compared, so "31%" reads as 31. If the
            // percent has not changed, nothing is written and no next-series check runs.
            if (originalText.isNotEmpty()) {
                val digits = originalText.replace(Regex("\\D"), "").toInt()
                if (digits == newText) return@bind
            }

            epubViewerViewModel.setTotalPercent(newText)
            percentText.text = "$newText%"
            epubViewerViewModel.setPercentLabel("$newText%")

            // The next-series prompt is considered only for moves that are not direct. It shows
            // from 96% on, while the bottom menu is visible and TTS is not playing.
            if (!isDirectMove) {
                showNextSeries(
                    (newText >= 96) &&
                        (_binding?.bottomMenu?.visibility == View.VISIBLE) &&
                        !epubViewerViewModel.ttsManager.isPlaying(),
                )
            }
        }
    }

    /**
     * The touch listener calls performClick on ACTION_DOWN for accessibility. It always returns
     * false, so the event keeps propagating to other handlers.
     */
    private fun bindTopNavigation() {
        val listener =
            View.OnTouchListener { view, event ->
                when (event.action) {
                    // Returning false lets the navigation views beneath still receive the touch.
                    MotionEvent.ACTION_DOWN -> {
                        view.performClick()
                        false
                    }

                    else -> false
                }
            }
        _binding?.topNavigation?.setOnTouchListener(listener)
    }

    /**
     * Returns at most one batch of results, starting at page `position`. The page to resume from
     * is stored in the view model.
     */
    internal suspend fun buildSearchContentList(
        search: String,
        position: Int,
    ): List<EpubSearchResult> {
        val searchList = arrayListOf<EpubSearchResult>()

        if (searchList.size >= 20) {
            epubViewerViewModel.setSearchPagePosition(position)
            return ArrayList(searchList)
        }

        // Collect results page by page until 20 are found or the pages run out
        var index = position
        while (index < epubViewerViewModel.pagesSize) {
            val fileName = "epub_page_$index"
            val list = pageExtractor.search(search, fileName)
            searchList.addAll(list ?: arrayListOf())
            // The first result of each batch is marked isFirst, so the list can tell where a batch
            // starts.
            if (searchList.isNotEmpty() && (searchList[0].isFirst == false)) {
                searchList[0] = searchList[0].copy(isFirst = true)
            }
            index++
            if (searchList.size >= 20) {
                epubViewerViewModel.setSearchPagePosition(index)
                return ArrayList(searchList)
            }
        }
        // isLast is set only when the pages ran out. It marks the final result of the whole
        // search.
        if (searchList.isNotEmpty()) {
            searchList[searchList.size - 1] = searchList[searchList.size - 1].copy(isLast = true)
        }
        // When the loop ends, index equals pagesSize. A search that starts at or past the end
        // returns an empty list.
        epubViewerViewModel.setSearchPagePosition(index)
        return ArrayList(searchList)
    }

    /**
     * The alert icon depends on the alert state, listen mode and the current colour set. Listen
     * mode matters only when the alert is off.
     */
    internal fun changeAlertButton(
        status: Boolean,
        isListenMode: Boolean = false,
    ) {
        val colorEnum = ViewerColorSetUiState.convertColorSetToColorUiState(epubViewerViewModel.settingManager.colorSet.value)
        bind {
            alertButton.apply {
                setImageResource(
                    when (status) {
                        true -> {
                            when (colorEnum) {
                                is White -> DrawableRes.ic_alert_on_white
                                is Chalk -> DrawableRes.ic_alert_on_chalk
                                is Black -> DrawableRes.ic_alert_on_black
                                is Beige -> DrawableRes.ic_alert_on_beige
                            }
                        }

                        false -> {
                            when (isListenMode) {
                                true -> DrawableRes.ic_alert_listen_mode
                                false ->
                                    when (colorEnum) {
                                        is White -> DrawableRes.ic_alert_off_white
                                        is Chalk -> DrawableRes.ic_alert_off_chalk
                                        is Black -> DrawableRes.ic_alert_off_black
                                        is Beige -> DrawableRes.ic_alert_off_beige
                                    }
                            }
                        }
                    },
                )
                // The tint is cleared first so a tint from an earlier listen-mode call does not
                // stay on the colour-set icons.
                imageTintList = null
                // The listen-mode tint applies only to the off icon shown in listen mode.
                if (isListenMode && !status) {
                    imageTintList = ColorStateList.valueOf(requireContext().getColor(ColorRes.alert_listen_mode_tint))
                }
            }
        }
    }

    /**
     * A new detector replaces the old one, so gestures follow the new page-turning orientation.
     */
    internal fun changeEpubGestureListenerOrientation(orientation: ViewerPageTurningMethod) {
        val listener = EpubGestureListener(orientation)
        gestureDetector = null
        gestureDetector = GestureDetector(requireContext(), listener)
    }

    /**
     * Storage write permission is requested only below API 33. From API 33 on, this returns true
     * without a request.
     */
    private fun checkPermission(): Boolean =
        when (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true ->
                requestPermission(true, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0, requireActivity())
            else -> true
        }

    internal val acManager by lazy {
        requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    internal val epubViewerViewModel by activityViewModels<EpubViewerViewModel>()
    private val manager by lazy { ActivityResultManager(this).apply { setOnActivityResultListener(this@EpubMainFragment) } }
    internal val pageExtractor: EpubPageExtractor by lazy { EpubPageExtractor(requireContext()) }

    internal val timerDialog: EpubTimerDialogFragment by lazy {
        EpubTimerDialogFragment.newInstance().apply {
            setOnEpubTimerDialogFragmentListener(this@EpubMainFragment)
        }
    }
    internal var _binding: EpubMainBinding? = null
    private val tooltipAdapter by lazy {
        // Tooltips are queued in order: Notice first, then Control.
        WelaaaTooltipAdapter(ArrayDeque(listOf(TooltipType.Notice, TooltipType.Control)))
    }

    /**
     * Uses the context display on API 30 and above, falling back to 0 when no display is attached.
     * Older versions use the deprecated window manager display.
     */
    private val rotation: Int
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireContext().display?.rotation ?: 0
            } else {
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.rotation
            }

    internal suspend fun getEpubLatestHistory(): EpubLatestHistory = epubViewerViewModel.getEpubLatestHistory()

    private fun getEpubTableOfContent() {
        epubViewerViewModel.getTableOfContents()
    }

    /**
     * Which read flag applies depends on whether the inquiry layout is visible. It is false when
     * the binding is gone.
     */
    internal val haveRead: Boolean
        get() =
            when (_binding?.inquiryLayout?.visibility == View.VISIBLE) {
                true -> epubViewerViewModel.inquiryHaveRead
                false -> epubViewerViewModel.viewerHaveRead
            }

    private val alertItems by lazy {
        listOf(
            AlertState(
                viewerMode = ViewerMode.LargeViewer,
                title = getString(StringResources.notice_large_viewer),
                baseUrl = "https://blog.example/notice/1",
                update = StringResources.notice_timer_viewer,
            ),
            AlertState(
                viewerMode = ViewerMode.TimerViewer,
                title = getString(StringResources.notice_timer_viewer),
                baseUrl = "https://blog.example/notice/2",
                update = StringResources.notice_update,
            ),
            AlertState(
                viewerMode = ViewerMode.BrightnessViewer,
                title = getString(StringResources.notice_brightness_viewer),
                baseUrl = "https://blog.example/notice/3",
                update = StringResources.notice_update,
            ),
            AlertState(
                viewerMode = ViewerMode.BackGroundColorViewer,
                title = getString(StringResources.notice_background_color_viewer),
                baseUrl = "https://blog.example/notice/4",
                update = StringResources.notice_update,
            ),
        )
    }

    /**
     * The notice page opens outside the app, in whatever activity handles ACTION_VIEW. NEW_TASK
     * starts it in its own task.
     */
    private fun goToNaverBlogWeb(notice: AlertState) {
        val url: String = notice.baseUrl

        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        startActivity(intent)

        TrackingLogic.logAnalyticsLogEvent(
            "Viewer_notification_detail_click",
            getProperties(epubViewerViewModel.contentItem).apply {
                // Long notice titles are cut before logging, to keep the analytics property short.
                put("notice_title", if (notice.title.length > 50) notice.title.slice(0..50) else notice.title)
                put("file", "epub")
            },
        )
    }
}
