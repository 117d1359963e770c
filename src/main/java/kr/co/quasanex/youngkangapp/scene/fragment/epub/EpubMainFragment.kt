/*
 * Runs the reader's main screen: a ViewPager2 of page fragments, found again by their "f" plus
 * position tags, framed by top and bottom bars, a notice alert, a read-aloud (TTS) mode, search,
 * capture and record screens. The binding lives from onCreateView to onDestroyView, and bind runs
 * its block only while it exists, so late callbacks do nothing. onViewCreated wires every listener
 * and then starts collectors on the activity-scoped view model, which holds page index, settings
 * and TTS state. Page changes pass through one page callback into that view model, and the bars
 * hide again through a single cancellable timer job.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.scene.fragment.epub.observePageCountExtract as collectPageCountExtract
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import android.view.GestureDetector
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import kotlinx.coroutines.Job
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import app.databinding.EpubViewerBinding2 as EpubMainBinding
import epubcheck.EpubCheckManager
import player.PlayerListener
import android.content.Intent
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BrowserUtils
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont as EpubSettingFontFamily
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayoutUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubViewPagerAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.contents.EpubContentsDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import app.databinding.SearchBinding2 as ExpandTabletDialogBinding
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubSearchContentBottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.quasanex.youngkangapp.common.extensions.setRequestedOrientation
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.tts.EpubTTSSleepTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.tts.setting.EpubTTSListeningSettingDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubRecyclerView
import android.Manifest
import android.content.res.ColorStateList
import androidx.core.view.doOnNextLayout
import kotlin.math.ceil
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltipAdapter
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.ui.EpubGestureListener
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubSearchResult
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Beige
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Black
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Chalk
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.fragment.epub.search.EpubSearchContainerFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubHotHighlightUiState
import android.content.pm.ActivityInfo
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubSearchContentResultUiState
import kr.co.quasanex.youngkangapp.common.Common.EpubViewerTab
import logging.Logger
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsControllerCompat
import java.text.SimpleDateFormat
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideHorizontalBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideUiState
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubRecordFragment
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltip
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.extensions.requestedOrientation
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity as EpubViewerActivity
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.EpubSettingDialogFragment
import android.os.SystemClock
import android.provider.Settings
import androidx.core.view.doOnLayout
import app.databinding.SettingsBinding2 as EpubViewerSettingBinding
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer.EpubViewerSettingDialogFragment
import kotlin.collections.lastOrNull
import viewer.TtsManager

/**
 * EpubMainFragment - 뷰어 메인 Fragment
 */
class EpubMainFragment : WelaaaBaseFragment(),
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener, EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener, NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener, PermissionCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view; every use goes through a safe call or bind, which lets listeners and coroutines that
     * outlive the view run without touching a dead layout.
     */
    internal var _binding: EpubMainBinding? = null
    /** The pager of the reader's pages, as the page fragments reach it. */
    @get:JvmName("viewPager2Value") val viewPager2: ViewPager2? get() = _binding?.epubViewerViewPager
    /**
     * True between onPauseFragment (only when the pager holds pages) and onReturn; while true,
     * onKeyDown ignores keys and settled pages skip the ING progress send.
     */
    private var _isPaused = false
    /**
     * The pending auto-hide coroutine for the bars. Callers pair releaseBarVisibleJob with
     * startBarVisibleJob, so an earlier countdown is cancelled before a new one starts and at most
     * one is kept here.
     */
    private var barVisibleJob: Job? = null
    /**
     * Built in initializeGestureDetector and replaced when the page-turning method changes; the
     * pager's touch interception asks it first, and a gesture it consumes is taken from the pages.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Read by the pager's touch interception: while true, events other than ACTION_DOWN are taken
     * from the pages. Any event that is not a move resets it to false, so it lasts only through
     * the current drag.
     */
    var isStopTouch = false

    /**
     * Lazy because requireContext is only valid once the fragment is attached. It holds one entry,
     * and bindAlertView and bindTTSListeningEnd both take index 0 to show or restore the normal
     * notice.
     */
    private val alertItems: List<AlertState> by lazy {
        listOf(
            AlertState(
                AlertType.Alert,
                requireContext().getString(R.string.noticeAlertTitle),
                R.color.noticeAlertText,
                requireContext().getString(R.string.noticeAlertMessage),
                R.color.noticeAlertText,
                R.drawable.icNoticeAlert,
                PaddingValue(12.0f, 11.0f, 12.0f, 12.0f),
                requireContext().getString(R.string.noticeAlertConfirm),
                R.color.noticeAlertText,
                backgroundColor = R.color.noticeAlertBackground,
            )
        )
    }

    /**
     * The voice list adapter; registering this fragment as its listener is how a tapped voice
     * reaches onClick(TTSBoxUiState.EpubTTSBoxUiState).
     */
    internal val ttsBoxAdapter = EpubTTSBoxAdapter().apply {
        setOnEpubTTSBoxAdapterListener(this@EpubMainFragment)
    }

    /**
     * Scoped to the activity, so the page fragments and dialogs of the same activity share this
     * state: page index, settings, TTS manager, sleep timer and search results.
     */
    internal val epubViewerViewModel by activityViewModels<EpubViewerViewModel>()
    /**
     * Created on first use with this fragment already set as its listener, so the same dialog
     * instance keeps reporting here.
     */
    internal val timerDialog: EpubTimerDialogFragment by lazy { EpubTimerDialogFragment().also { it.setOnEpubTimerDialogFragmentListener(this) } }
    private val tooltipAdapter: WelaaaTooltipAdapter by lazy { WelaaaTooltipAdapter() }
    /**
     * Added as a lifecycle observer in onCreate with this fragment as result listener and removed
     * in onDestroy; screens launched through it report back in onResult.
     */
    private val manager: ActivityResultManager by lazy { ActivityResultManager(requireContext()) }
    /**
     * Lazy system accessibility service; isTouchExplorationEnabled on it stands for a running
     * screen reader throughout this class and changes dialogs, bar timers and controller
     * visibility.
     */
    internal val acManager by lazy {
        requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
    /**
     * Kept so onDestroyView can remove exactly the listener added in
     * bindAccessibilityNavigationController; the system manager would otherwise keep calling it
     * after the view is gone.
     */
    private var accessibilityListener: AccessibilityManager.AccessibilityStateChangeListener? = null
    /**
     * Created lazily over the activity's content view; it becomes a lifecycle observer only
     * outside preview, and search asks it for each page file in turn.
     */
    internal val pageExtractor: EpubPageExtractor by lazy { createPageExtractor(this) }

    /**
     * Registered in registerViewPagerCallback and unregistered in onDestroyView; it turns each
     * selected page into view model updates.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Reaching position 0 asks the view model for the previous page. When the view model
            // then reports a different content, the viewer is restarted on that series and this
            // activity closes.
            if (position == 0) {
                epubViewerViewModel.previousPage()

                val differentContent = epubViewerViewModel.differentContent
                if (differentContent != null) {
                    val bot = differentContent.bot
                    val bundle = Bundle()
                    // A missing or non-numeric bot becomes 0: "12" gives 12, "abc" gives 0.
                    bundle.putInt("bot", bot?.toIntOrNull() ?: 0)
                    EpubViewerActivity.start(requireContext(), differentContent.seriesId, null, bundle)
                    // The new viewer is started before this activity finishes, and changedContent
                    // is called after both.
                    activity?.finish()
                    epubViewerViewModel.changedContent()
                }
                epubViewerViewModel.prevPage_check = true
            } else if (position == epubViewerViewModel.pageCount.value?.minus(1)) {
                epubViewerViewModel.nextPage()
            }

            // A missing or empty read list ends the callback here, so the progress send and the
            // sleep-timer step below are skipped for that page too.
            val readPageCount = epubViewerViewModel.readPageCount.value ?: return

            if (readPageCount.isEmpty()) return

            // A page is marked read once: an entry that is false or null is set to true in a copy,
            // and the copy is set back so observers of readPageCount see a new list rather than an
            // in-place change.
            if (readPageCount[position] != true) {
                val readPageCountList = epubViewerViewModel.readPageCount.value?.toMutableList()
                readPageCountList?.set(position, true)
                epubViewerViewModel.setReadPageCount(readPageCountList?.toList() ?: listOf())
            }
            // The ING progress is sent only while the fragment is not paused.
            if (!_isPaused) {
                epubViewerViewModel.sendEpubProgress(ViewerProgressType.ING)
            }

            // Every page that reaches this point is reported to the sleep timer.
            epubViewerViewModel.sleepTimer.handlePageChange()
        }
    }

    /**
     * Keeps the audio play/pause icon in step with the shared playback; added in onViewCreated and
     * removed in onDestroy. Ready, tick and metadata events change nothing here.
     */
    private val playbackListener = object : PlayerListener {
        override fun onReady(resetPosition: Boolean) = Unit
        override fun onTick(currentSeconds: Long) = Unit
        override fun onPause() {
            bind { it.imageViewAudioPlay.setImageResource(R.drawable.icAudioPlay) }
        }

        override fun onPlay() {
            // The pause icon appears only when isContentBookIdle holds; otherwise onPlay leaves
            // the icon as it was.
            if (PlaybackManager.instance.isContentBookIdle()) {
                bind { it.imageViewAudioPlay.setImageResource(R.drawable.icAudioPause) }
            }
        }
        override fun onStop() {
            bind { it.imageViewAudioPlay.setImageResource(R.drawable.icAudioPlay) }
        }
        override fun onComplete() {
            bind { it.imageViewAudioPlay.setImageResource(R.drawable.icAudioPlay) }
        }

        override fun onDataChanged(metadata: MediaMetadataCompat) = Unit
    }

    /**
     * Runs block with the binding as both receiver and argument, and does nothing when the view is
     * destroyed; much of the UI code here goes through this guard.
     */
    fun bind(block: EpubMainBinding.(binding: EpubMainBinding) -> Unit) {
        _binding?.also {
            block(it, it)
        }
    }

    /**
     * Hands the binding to a BottomProgressBinder function under the same guard.
     */
    fun bind(binder: BottomProgressBinder) = bind { binder(it) }

    /** VISIBLE when [visible], else GONE. */
    private fun getVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    /**
     * The navigation hint is shown only to screen-reader users and, through the listener, follows
     * the accessibility switch; when accessibility turns on, the hint appears only if the top bar
     * is visible too.
     */
    private fun bindAccessibilityNavigationController() = bind {
        it.textViewNavigationVisibility.visibility = if (acManager.isTouchExplorationEnabled) View.VISIBLE else View.GONE

        // Puts the hint before the traversal anchor in screen-reader order.
        it.textViewNavigationVisibility.accessibilityTraversalBefore = it.viewTraversalAnchor.id
        // accessibility navigation 텍스트 및 간격 조정
        bindAccessibilityNavigationText(it.constraintLayoutTopBar.isVisible)

        // accessibility enable/disable 이벤트 리스너
        val listener = AccessibilityManager.AccessibilityStateChangeListener { enable ->
            bind { binding ->
                binding.textViewNavigationVisibility.visibility =
                    if (enable && binding.constraintLayoutTopBar.isVisible) View.VISIBLE else View.GONE
            }
        }
        accessibilityListener = listener  // removed in onDestroyView
        acManager.addAccessibilityStateChangeListener(listener)

        // 텍스트 클릭 시 onClickHtml 과 동일하게 처리
        it.textViewNavigationVisibility.setOnClickListener { onClickHtml() }
    }

    /**
     * The hint text follows the bar state, and its gone-top margin, which applies when the view it
     * hangs from is GONE, is 8dp with bars shown and 24dp with bars hidden.
     */
    private fun bindAccessibilityNavigationText(visible: Boolean) = bind {
        it.textViewNavigationVisibility.text = if (visible) getString(R.string.accessibilityNavigationMenuVisible) else getString(R.string.accessibilityNavigationMenuHidden)

        it.textViewNavigationVisibility.updateLayoutParams<ConstraintLayout.LayoutParams> {
            goneTopMargin =
                DPIUtil.shared.dp2px(if (visible) 8.0f else 24.0f).toInt()
        }
    }

    /**
     * The alarm button is hidden in preview, and also while TTS is active for content whose age
     * restriction type is the restricted value checked here; otherwise it is visible.
     */
    private fun bindAlertButton() = bind {
        it.imageViewAlarmButton.visibility =
            if (epubViewerViewModel.ttsManager
                    .isActive() && EpubCheckManager.loadData()?.content_age_restrict_type == "restricted_19"
            ) View.GONE else if (epubViewerViewModel.isPreview) View.GONE else View.VISIBLE

        // Adds a click action to the node so screen readers offer the notice as something that can
        // be activated.
        it.noticeAlertView.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            }
        }

        // The description tells whether the notice panel is currently shown.
        it.imageViewAlarmButton.contentDescription =
            if (it.constraintLayoutNoticeParent.isVisible) getString(R.string.alarmButtonNoticeShown) else getString(
                R.string.alarmButtonNoticeHidden
            )

        // Initial icon: on while the notice is unread, off once read.
        changeAlertButton(!haveRead, false)

        // Each tap toggles: when haveRead is true the panel opens, the icon turns on and the
        // notice is marked unread; when false the panel closes and it is marked read. The
        // listen-mode icon style is used while the TTS exit label is shown.
        it.imageViewAlarmButton.setOnClickListener { _ ->
            val isRead = haveRead
            it.constraintLayoutNoticeParent.visibility = if (isRead) View.VISIBLE else View.GONE
            changeAlertButton(isRead, it.textViewTtsExit.isVisible)

            it.imageViewAlarmButton.contentDescription =
                if (it.constraintLayoutNoticeParent.isVisible) getString(R.string.alarmButtonNoticeShown) else getString(
                    R.string.alarmButtonNoticeHidden
                )
            updateHaveRead(!isRead)
        }
    }

    /**
     * Sets up the notice panel: traversal order, visibility from isVisibleAlert, size and
     * position, content and click target.
     */
    private fun bindAlertView() = bind {
        it.noticeAlertView.accessibilityTraversalBefore = it.viewNoticeTraversalAnchor.id
        it.constraintLayoutNoticeParent.visibility = if (isVisibleAlert()) View.VISIBLE else View.GONE
        it.constraintLayoutNoticeParent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // In landscape or on a tablet the panel takes half the screen width and sits at the
            // right (bias 1); on a phone in portrait it fills its constraints and bias 0 keeps it
            // left. A 2000 px wide landscape screen gives a 1000 px panel.
            width = with(requireContext()) {
                when {
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> DPIUtil.shared.widthPixels / 2
                    Common.isTablet(this) -> DPIUtil.shared.widthPixels / 2
                    else -> ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }
            }
            horizontalBias =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    || Common.isTablet(requireContext())
                ) 1f else 0f
        }
        // Taps on the panel arrive at onClick(AlertState).
        it.noticeAlertView.state = alertItems[0]
        it.noticeAlertView.setOnClickListener(this@EpubMainFragment)
    }

    /**
     * Wires the same-time audio controls of the shared playback and logs each action.
     */
    fun bindAudioController() {
        bind {
            with(BindingUtils) {
                imageViewAudioPrev.setOneClickListener {
                    PlaybackManager.instance.mediaControls?.rewind()
                    // Rewind and its log share one click; the logged action is 15sec.
                    sendSameTimeEvent("15sec")
                }
                constraintLayoutPlay.setOneClickListener {
                    // Speaking TTS is stopped first so the book voice and the audio do not play
                    // together.
                    if (epubViewerViewModel.ttsManager.isSpeaking()) {
                        epubViewerViewModel.ttsManager.stop()
                    }
                    // b() while playing, c() while paused
                    when {
                        PlaybackManager.instance.isPlaying() -> {
                            PlaybackManager.instance.mediaControls?.pause()
                        }
                        else -> {
                            PlaybackManager.instance.mediaControls?.play()
                        }
                    }
                    // The logged action is chosen from isPlaying read after the toggle call, not
                    // before it.
                    sendSameTimeEvent(
                        when {
                            PlaybackManager.instance.isPlaying() -> "pause"
                            else -> "play"
                        }
                    )
                }
            }
        }
    }

    /**
     * Pushes a color set to the data-bound layout, the bottom menu and the progress track, then
     * executes pending bindings so the colors apply now instead of on the next frame.
     */
    fun bindBackgroundColor(colorSetUiState: ViewerColorSetUiState) {
        _binding?.colorSetUiState = colorSetUiState
        _binding?.viewerBottomMenuLayout?.setViewerBottomMenuLayoutUiState(
            ViewerBottomMenuLayoutUiState(
                colorSetUiState = colorSetUiState
            )
        )
        _binding?.progressIndicator?.trackColor =
            requireContext().getColor(colorSetUiState.vText500)
        _binding?.executePendingBindings()
    }

    /**
     * In preview only the bookmark button is hidden. Otherwise the close button and the label both
     * toggle the bookmark, each setting its description from the bookmark value read before
     * bookmark() changes it.
     */
    private fun bindBookMark() {
        if (epubViewerViewModel.isPreview) {
            _binding?.bookmarkButton?.visibility = View.GONE
        } else {
            _binding?.closeButton?.contentDescription = getString(R.string.bookmark_description)
            _binding?.closeButton?.setOnClickListener { view ->
                val bookmarked = epubViewerViewModel.bookmark.value as Boolean
                view.contentDescription = when (bookmarked) {
                    true -> getString(R.string.bookmark_selected)
                    false -> getString(R.string.bookmark_unselected)
                }
                epubViewerViewModel.bookmark()
            }
            _binding?.bookmarkLabel?.setOnClickListener { view ->
                val bookmarked = epubViewerViewModel.bookmark.value as Boolean
                view.contentDescription = when (bookmarked) {
                    true -> getString(R.string.bookmark_selected)
                    false -> getString(R.string.bookmark_unselected)
                }
                epubViewerViewModel.bookmark()
            }
        }
    }

    private fun bindBottomNavigation() {
        // keeps touches on the bottom navigation from reaching the pages below
        _binding?.bottomNavigationView?.setOnTouchListener { _, _ -> true }
        // Bottom menu actions come back through the ViewerBottomMenuListener methods this fragment
        // implements; the listener is cleared in onDestroyView.
        _binding?.viewerBottomMenuLayout?.setViewerBottomMenuListener(this)
    }

    private fun bindCaptureMode() {
        // Collects captureMode only while the view is at least STARTED; the capture button shows
        // while it is true.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubViewerViewModel.captureMode.collect { enabled ->
                    _binding?.imageViewCapture?.visibility = if (enabled) View.VISIBLE else View.GONE
                }
            }
        }
        bind {
            with(BindingUtils) {
                imageViewCapture.setOneClickListener {
                    // Below Android 13 this asks for write-storage permission, and a false result
                    // ends the click here before any capture.
                    val checkPermission = checkPermission()
                    (activity as? WelaaaBaseActivity)?.applyDarkMode()
                    val darkMode = context?.isDarkMode() ?: false
                    if (!checkPermission) return@setOneClickListener Unit

                    // The capture runs in the view's scope; the snackbar and the log below do not
                    // wait for it to finish.
                    viewLifecycleOwner.lifecycleScope.launch {
                        saveScreenCapture()
                    }
                    WelaaaSnackBar.make(R.string.capture_complete).show(
                        when (darkMode) {
                            true -> Common.Mode.DarkMode
                            false -> Common.Mode.LightMode
                        }
                    )
                    if (!Utils.isOffLineMode()) {
                        val properties =
                            TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem)
                        // Logs where in the book the capture happened as text_index, taken from
                        // totalPercent.
                        properties["text_index"] = epubViewerViewModel.totalPercent
                        TrackingLogic.logAnalyticsLogEvent("Viewer_capture_button_click", properties)
                    }
                }
            }
        }
    }

    private fun bindClose() {
        _binding?.imageViewClose?.setOnClickListener {
            // Closing finishes the whole viewer activity.
            requireActivity().finish()
        }
    }

    private fun bindContents() {
        bind {
            // Table of contents. Ignored while the TTS box is shown, while TTS is speaking or in
            // preview; otherwise any search highlight and text selection are cleared and the
            // contents are requested before the dialog opens.
            contentsButton.setOnClickListener {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val fragment = EpubContentsDialogFragment()

                if (_binding?.ttsBox?.run { this.isVisible } == true) return@setOnClickListener

                if (epubViewerViewModel.ttsManager.isSpeaking() || epubViewerViewModel.isPreview) {
                    return@setOnClickListener
                }
                sendEventToAmplitude("Viewer_chapter_click")
                unHighlightSentence()
                getEpubTableOfContent()
                textBoxHide()
                fragment.show(parentFragmentManager, "dialog_epub_contents")
            }
            // In preview the arrow is hidden, but its listener below is still set; the preview
            // check inside the listener keeps the dialog closed anyway.
            if (epubViewerViewModel.isPreview) {
                imageViewArrowRight.visibility = View.GONE
            }
            // The arrow repeats the contents button's steps exactly.
            imageViewArrowRight.setOnClickListener {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val fragment = EpubContentsDialogFragment()

                if (_binding?.ttsBox?.run { this.isVisible } == true) return@setOnClickListener

                if (epubViewerViewModel.ttsManager.isSpeaking() || epubViewerViewModel.isPreview) {
                    return@setOnClickListener
                }
                sendEventToAmplitude("Viewer_chapter_click")
                unHighlightSentence()
                getEpubTableOfContent()
                textBoxHide()
                fragment.show(parentFragmentManager, "dialog_epub_contents")
            }
        }
    }

    /**
     * Shows the play-now bar only in preview mode and only when visible is passed;
     * setVisibleTopBar passes the top bar's state and onViewCreated the default false.
     */
    private fun bindEbookPlayNow(visible: Boolean = false) {
        val previewMode = epubViewerViewModel.previewMode.value as Boolean
        bind {
            constraintLayoutEbookPlayNow.isVisible = previewMode && visible
            if (constraintLayoutEbookPlayNow.isVisible) {
                // pin the bottom container on top of the play-now bar
                ConstraintSet().apply {
                    // When shown, bottomContainer's bottom is re-attached to the bar's top so the
                    // container sits above the bar.
                    clone(constraintLayoutRoot)
                    clear(bottomContainer.id, ConstraintSet.BOTTOM)
                    connect(bottomContainer.id, ConstraintSet.BOTTOM, constraintLayoutEbookPlayNow.id, ConstraintSet.TOP)
                    applyTo(constraintLayoutRoot)
                }
            }
            // Play-now closes the viewer activity and the viewer held by EpubCheckManager.
            buttonEbookPlayNow.setOnClickListener {
                requireActivity().finish()
                EpubCheckManager.finishEpubViewer()
            }
        }
    }

    /**
     * Rebuilds the page pager for size pages. changeViewPagerOrientation, both
     * moveToPageIncludeContent overloads and the diff popup call it before setCurrentItem, so the
     * position is set on the fresh adapter.
     */
    fun bindEpubViewPager(
        size: Int,
        orientation: ViewerPageTurningMethod = (epubViewerViewModel.cssSetting.value as CssSetting).method
    ) {
        bind {
            epubViewPager.apply {
                // Detaching the old adapter first and turning off saved state keeps the pager from
                // restoring pages of the previous adapter into the new one.
                adapter = null
                isSaveEnabled = false
                // Page turning maps to horizontal paging and Scroll to vertical.
                this.orientation = when (orientation) {
                    is ViewerPageTurningMethod.Page -> ViewPager2.ORIENTATION_HORIZONTAL
                    is ViewerPageTurningMethod.Scroll -> ViewPager2.ORIENTATION_VERTICAL
                }
                // Keeps one page built on each side of the current one, the neighbours
                // reloadVisibleContents looks up by tag.
                offscreenPageLimit = 1
                // Each action wrapper carries this fragment, so page clicks, scrolls, long clicks,
                // loads, searches, shares and hot-highlight jumps land on the matching methods
                // here.
                adapter = EpubViewPagerAdapter(
                    this@EpubMainFragment,
                    size,
                    ClickHtmlAction(this@EpubMainFragment),
                    ScrollAction(this@EpubMainFragment),
                    LongClickAction(this@EpubMainFragment),
                    CurrentPageLoadedAction(this@EpubMainFragment),
                    SearchClickAction(this@EpubMainFragment),
                    ShareByImageAction(this@EpubMainFragment),
                    GoToHotHighlightAction(this@EpubMainFragment),
                    SearchContentAction(this@EpubMainFragment)
                )
                // ViewPager2 keeps its pages in an internal RecyclerView at child 0, so touch
                // interception is attached there.
                overrideTouchEvent(getChildAt(0) as RecyclerView, size)
            }
        }
    }

    private fun bindFaq() {
        bind {
            // FAQ counts as reading the notice: it is marked read, hidden and its icon switched
            // off before the update page opens in a new task.
            buttonFaq.setOnClickListener {
                updateHaveRead(true)
                _binding?.noticeAlertView?.visibility = View.GONE
                changeAlertButton(false)

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.default_host_update_url)))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

                val properties = getProperties(epubViewerViewModel.contentItem)
                // The log takes the current notice title from the layout.
                properties["notice_title"] = noticeTitle.text
                properties["file"] = "epub"
                TrackingLogic.logAnalyticsLogEvent("Viewer_notification_detail_click", properties)
            }
        }
    }

    /***
     * 다음 책 보기
     */
    private fun bindNextBookInfo() {
        // A tap opens the detail of the next book for the current content item.
        _binding?.nextBookInfoView?.setOnClickListener {
            BrowserUtils.startNextBookDetailActivity(requireContext(), epubViewerViewModel.currentContentItem)
        }
    }

    private class NextBookInfoDialogListener(private val fragment: EpubMainFragment) :
        TotalDialogUtil.OnTwoButtonTextDialogListener {
        override fun onClickPositive(view: View?) {
        }
    }

    /**
     * Asks in the current theme mode whether to go on to the next book; the answer goes to the
     * dialog listener built with this fragment.
     */
    private fun onNextBookInfoClick(view: View) {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val darkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(activity).twoButtonTitleTextDialog(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.nextBookDialogTitle),
            getString(R.string.nextBookDialogMessage),
            getString(R.string.nextBookDialogButton),
            getString(R.string.dialogCancel),
            listener = NextBookDialogListener(this)).show(false)
    }

    /**
     * Draws a 32dp circle in the color set's vText100 as the background of the play circle view.
     */
    fun bindPlayCircleView() {
        val shape = GradientDrawable()
        val colorId = ContextCompat.getColor(requireContext(),
            (_binding?.colorSetUiState as? ViewerColorSetUiState)
                ?.vText100 ?: 0)
        shape.shape = GradientDrawable.OVAL
        shape.setColor(colorId)
        val view = _binding?.viewPlayCircle
        view?.layoutParams = ViewGroup.LayoutParams(DPIUtil.shared.dp2px(32f).toInt(),
            DPIUtil.shared.dp2px(32f).toInt())
        view?.background = shape
    }

    private fun bindPreview() {
        // A one-time notice at view creation, only for screen-reader users in preview.
        if (!acManager.isTouchExplorationEnabled || !epubViewerViewModel.isPreview) {
            return
        }
        TotalDialogUtil(activity).oneButtonTitleTextDialog(if (context?.isDarkMode() == true) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(R.string.previewDialogTitle),
            message = getString(R.string.previewDialogMessage),
            okTitle = getString(R.string.dialogConfirm),
            listener = null).show(true)
    }

    fun bindSameTimeTooltip() {
        // Shown only in same-time play and only while the preference still allows it; the
        // preference is cleared at the end, so the tooltip appears once.
        if (!epubViewerViewModel.isSameTimePlay || !Pref.isSameTimeTooltip) return

        _binding?.linearLayoutSameTooltip?.visibility = View.VISIBLE

        // Fades alpha from 1 to 0 over 1 second after a 5-second delay, then hides the tooltip.
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { updated ->
            bind {
                linearLayoutSameTooltip.alpha = updated.animatedValue as Float
                animator.doOnEnd { linearLayoutSameTooltip.isVisible = false }
            }
        }
        animator.duration = 1000L
        animator.startDelay = 5000L
        animator.start()

        // The arrow side follows the anchor's left edge in dp: exactly 16dp points from the left
        // with bias 0, any other value from the right with bias 1. At 3x density a left of 48 px
        // is 16dp and picks the left arrow.
        _binding?.viewSameTimeAnchor?.addOnLayoutChangeListener { _, left, _, _, _, _, _, _, _ ->
            val leftDp = DPIUtil.shared.px2dp(left.toFloat()).toInt()
            bind {
                if (linearLayoutSameTooltip.isVisible) {
                    // at a left edge of 16dp the tooltip points from the left, otherwise from the right
                    if (leftDp == 16) {
                        imageViewArrowBottomLeft.isVisible = true
                        imageViewArrowBottomRight.isVisible = false
                    } else {
                        imageViewArrowBottomLeft.isVisible = false
                        imageViewArrowBottomRight.isVisible = true
                    }
                    linearLayoutSameTooltip.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        horizontalBias = if (leftDp == 16) 0f else 1f
                    }
                }
            }
        }

        Pref.isSameTimeTooltip = false
    }

    private fun bindSearchContent() {
        bind {
            if (epubViewerViewModel.isPreview) {
                // The search icon is hidden in preview.
                imageViewSearchContent.isVisible = false
            }
            with(BindingUtils) {
                imageViewSearchContent.setOneClickListener {
                    (activity as? WelaaaBaseActivity)?.applyDarkMode()
                    if (!Utils.isOffLineMode()) TrackingLogic.logAnalyticsLogEvent("Viewer_search_book_click",
                        TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem))

                    // When a query is already kept and page extraction has finished, the first
                    // batch of results is rebuilt from page 0 so the sheet opens with them.
                    val text = epubViewerViewModel.searchQuery.value
                    if (text.isNotEmpty() && pageExtractor.pageExtractStatus.value) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            epubViewerViewModel.setSearchResults(buildSearchContentList(text, 0))
                        }
                    }

                    // Tapping a result moves to its page; onMore supplies further batches from a
                    // given page position.
                    val dialog: WelaaaExpandTabletDialogFragment<ExpandTabletDialogBinding> =
                        EpubSearchContentBottomSheetDialogFragment(query = text,
                            onItemClick = { searchResult -> moveToPageIncludeContent(searchResult) },
                            onMore = ::onMore)
                    dialog.show(childFragmentManager, "dialog_search_content")
                }
            }
        }
    }

    fun bindSeekBarProgress(total: Int) {
        // Local extension so the setup reads against the seek bar itself: spoken description,
        // touch filter, max equal to total, and the change listener.
        fun ViewerSeekBar.bindSeekBarBinding() {
            val seekBarText = "${getString(R.string.seekBarDescription)}, ${getString(R.string.seekBarHint)}"
            contentDescription = seekBarText
            setOnTouchListener { view, ev -> onSeekBarTouch(this, view, ev) }
            max = total
            setOnSeekBarChangeListener(SeekBarChangeListener(this@EpubMainFragment))
        }

        bind {
            viewerSeekBar.run { bindSeekBarBinding() }
        }
    }

    // The seek bar takes no touches while the TTS listening view is shown; lifting the finger explains why.
    private fun onSeekBarTouch(seekBar: ViewerSeekBar, view: View, motionEvent: MotionEvent): Boolean {
        // Only the finger lift explains the lock, so a drag shows one snackbar rather than one per
        // move.
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            if (_binding?.viewTTSListening?.isVisible == true) {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val darkMode = seekBar.context?.isDarkMode() ?: false
                WelaaaSnackBar.make(R.string.seekBarLockedWhileListening)
                    .show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
            }
        }

        // Returning true consumes every event of the touch, so the bar cannot be moved while the
        // listening view is shown.
        return _binding?.viewTTSListening?.isVisible == true
    }

    /**
     * Seek bar listener holding the fragment; its callbacks do nothing.
     */
    private class SeekBarChangeListener(private val fragment: EpubMainFragment) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    private class SearchContentDialogListener(private val fragment: EpubMainFragment) :
        EpubSearchContentBottomSheetDialogFragment.OnEpubSearchContentDialogListener {
        override fun updateEpubSearchContent(isEnable: Boolean) {
        }
    }

    private fun bindTTSDownload() {
        // Cancelling the voice download stops it in the view model, hides the overlay and resets
        // the label and the indicator to 0.
        fun EpubMainBinding.onTTSDownloadCancelClick(view: View) {
            epubViewerViewModel.ttsFileCancel()
            frameLayoutDownloadBackground.isVisible = false
            textViewDownloadPercent.text = getString(R.string.ttsDownloadProgress, "0")
            progressIndicatorDownload.progress = 0
        }

        _binding?.run {
            viewDownloadCancel.setOnClickListener { onTTSDownloadCancelClick(it) }
            // Overlay taps go to onTTSDownloadBackgroundClick, which does nothing, so they stop at
            // the overlay.
            frameLayoutDownloadBackground.setOnClickListener { onTTSDownloadBackgroundClick(it) }
        }
    }

    private fun bindTTSListening() {
        // The listening view opens the TTS settings dialog; the tooltip view shows the TTS
        // tooltip.
        _binding?.viewTTSListening?.contentDescription =
            "${getString(R.string.ttsListeningDescription)}, ${getString(R.string.ttsListeningHint)}"
        _binding?.viewTTSListening?.setOnClickListener { showTTSListeningSetting(it) }
        _binding?.viewTTSTooltip?.contentDescription =
            "${getString(R.string.ttsTooltipDescription)}, ${getString(R.string.ttsTooltipHint)}"
        _binding?.viewTTSTooltip?.setOnClickListener { onTTSTooltipClick(it) }
    }

    // TTS 종료 버튼 클릭시, 읽어주기 화면을 닫고 일반 뷰어로 복귀.
    private fun bindTTSListeningEnd(view: View) {
        // Leaves listening mode: TTS and the sleep timer stop first, then the normal controls
        // return, swiping is allowed again, keep-screen-on follows the user setting, TTS focus
        // leaves nearby pages, the notice resets, the media service is told to exit and TTS is
        // marked inactive.
        sendEventToFireBase("Viewer_TTS_end")
        _binding?.recyclerViewTts?.visibility = View.GONE
        // The left arrow becomes reachable by screen readers again.
        _binding?.imageViewArrowLeft?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        epubViewerViewModel.ttsManager.pause()
        epubViewerViewModel.ttsManager.release()
        epubViewerViewModel.sleepTimer.stop()
        // Resetting the requested screen orientation frees it again when the viewer
        // closes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

        bind {
            imageViewArrowRight.isVisible = true
            // The progress thumb, made transparent for listening, is made opaque again.
            tspb.thumb.mutate().alpha = 255
            textViewTtsExit.isVisible = false
            imageViewArrowLeft.isEnabled = true
            bottomTtsView.isVisible = false
            bottomNavigationView.isVisible = true
            cardViewController.isVisible = epubViewerViewModel.isSameTimePlay
            imageViewSearchContent.isVisible = true
            imageViewBookMarkForListeningMode.isVisible = false
        }

        // Swiping was turned off for listening in onListen; it is allowed again here.
        _binding?.viewPager?.isUserInputEnabled = true
        changeTTSPlayButton(false)

        val keepScreenOn = epubViewerViewModel
            .settingManager
            .keepScreenOn
            .value

        // onListen forced the screen on; here the flag goes back to what the user chose.
        when (keepScreenOn) {
            true -> {
                (requireActivity() as? WelaaaBaseActivity)
                    ?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            false -> {
                (requireActivity() as? WelaaaBaseActivity)
                    ?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }


        // Clamps the current index to the last page: with pagesSize 10 and index 12 it becomes 9.
        val index2 = epubViewerViewModel.currentPageIndex.value.toInt().let {
           it.coerceAtMost(epubViewerViewModel.pagesSize - 1)
        }

        // TTS focus is removed from two pages on each side, clamped to the range; near an edge
        // indexes repeat, so index 1 gives 0, 0, 1, 2, 3, and a page without a fragment is
        // skipped.
        getEpubFragment((index2 - 2).coerceAtLeast(0))?.removeTTSFocus()
        getEpubFragment((index2 - 1).coerceAtLeast(0))?.removeTTSFocus()
        getEpubFragment(index2)?.removeTTSFocus()
        getEpubFragment((index2 + 1).coerceAtMost(epubViewerViewModel.pagesSize - 1))?.removeTTSFocus()
        getEpubFragment((index2 + 2).coerceAtMost(epubViewerViewModel.pagesSize - 1))?.removeTTSFocus()
        // The alarm icon returns to the normal style, on or off by isVisibleAlert.
        changeAlertButton(isVisibleAlert(), false)

        // 경고 팝업 초기화.
        bind {
            // The listening-mode inquiry notice is replaced by the first normal alert item, and
            // the new-notice and FAQ rows come back.
            imageViewAlarmButton.isVisible = !epubViewerViewModel.isPreview
            constraintLayoutNoticeParent.isVisible = isVisibleAlert()
            noticeAlertView.update {
                alertItems[0]
            }
            linearLayoutNewNotice.isVisible = true
            constraintLayoutViewerFaq.isVisible = true

            // Sends both focus events so a screen reader lands on the focus view once the
            // listening layout is gone.
            accessibilityFocusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            accessibilityFocusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }

        // Tells the media service that listening ended, through a broadcast carrying the exit
        // title.
        requireContext().sendBroadcast(
            Intent(MediaService.action)
                .putExtra(MediaService.title, MediaService.exit)
        )

        epubViewerViewModel.setTTSActivate(false)
        // The next-series bar shows when 96 percent or more has been read and the checks in
        // showNextSeries pass.
        showNextSeries(epubViewerViewModel.totalPercent >= 96.0)

    }

    // TTS 설정 버튼 클릭시, 설정 다이얼로그 표시.
    private fun showTTSListeningSetting(view: View) {
        // Logs and opens the TTS settings dialog.
        sendEventToFireBase("Viewer_TTS_settings")
        EpubTTSListeningSettingDialogFragment().show(parentFragmentManager, "dialog_tts_setting")
    }

    private fun bindTTSPlayController() {
        // Each TTS button uses a 450 ms one-click guard and restarts the bars' hide timer.
        val ttsManager = epubViewerViewModel.ttsManager

        _binding?.imageViewTtsPrev?.let { button ->
            BindingUtils.setOneClickListener(button, 450L) {
                releaseBarVisibleJob()
                startBarVisibleJob()
                sendEventToFireBase("Viewer_TTS_prev")
                // Previous: at the first sentence with speech index 0 the index is reset to 0.
                // While playing, playback pauses and either restarts at the first sentence or
                // moves back and keeps playing; while paused it moves back unless already at the
                // very first sentence, then moves the focus.
                val isFirst = ttsManager.firstSpeechText()
                val isFirstIndex = isFirst && epubViewerViewModel.ttsManager.speechIndex().value == 0
                val isPlaying = epubViewerViewModel.ttsManager.isPlaying()

                if (isFirstIndex) {
                    epubViewerViewModel.ttsManager.setSpeechIndex(0)
                }

                if (isPlaying) {
                    ttsManager.pause()
                    if(isFirst)
                        ttsManager.play()
                    else
                        epubViewerViewModel.ttsManager.movePrevious(isPlaying)
                } else {
                    if (!isFirstIndex)
                        ttsManager.movePrevious(isPlaying)
                    ttsManager.updateFocus()
                }
            }
        }

        _binding?.imageViewTtsPlay?.let { button ->
            BindingUtils.setOneClickListener(button, 450L) {
                releaseBarVisibleJob()
                startBarVisibleJob()
                // The sleep timer is toggled with playback only when the timer state's code is
                // outside 0..4: a code of 3 leaves the timer alone, while 600 starts it if TTS is
                // paused or stops it if playing.
                val remainSec = epubViewerViewModel.sleepTimer.timerState().value.code()

                // 남은 시간이 0 ~ 4 사이가 아닐 때만 타이머 시작/정지.
                if (remainSec !in 0L..4L) {
                    if (ttsManager.isPlaying().not()) {
                        epubViewerViewModel.sleepTimer.start()
                    } else {
                        epubViewerViewModel.sleepTimer.stop()
                    }
                }

                // Play toggles TTS, and the logged name follows the state before the toggle.
                val eventName = if (ttsManager.isPlaying().not()) {
                    ttsManager.play()
                    "Viewer_TTS_play"
                } else {
                    ttsManager.pause()
                    "Viewer_TTS_pause"
                }
                sendEventToFireBase(eventName)
            }
        }

        _binding?.imageViewTtsNext?.let { button ->
            BindingUtils.setOneClickListener(button, 450L) {
                releaseBarVisibleJob()
                startBarVisibleJob()
                sendEventToFireBase("Viewer_TTS_next")
                val pageNum = epubViewerViewModel.currentPageIndex.value.toInt()
                val pageSize = epubViewerViewModel.pagesSize
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val isDarkMode = context?.isDarkMode()?: false

                // Next stops with a last-page snackbar when the page number equals pageSize, or
                // when the last speech of the last page is reached: with pageSize 10, page 9 at
                // its last sentence gives the snackbar.
                if (pageNum == pageSize) {
                    WelaaaSnackBar
                        .make(R.string.ttsLastPage)
                        .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode )
                    return@setOneClickListener Unit
                }

                if ((pageNum + 1) >= pageSize && epubViewerViewModel.ttsManager.isLastSpeech(pageNum)) {
                    WelaaaSnackBar
                        .make(R.string.ttsLastPage)
                        .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode )
                    return@setOneClickListener Unit
                }

                // Otherwise TTS moves on one sentence; when playing, pause then play restarts
                // speech at the new sentence, and when paused only the focus moves.
                ttsManager.moveNext()
                if (epubViewerViewModel.ttsManager.isPlaying()) {
                    ttsManager.pause()
                    ttsManager.play()
                } else {
                    ttsManager.updateFocus()
                }
            }
        }
    }

    private fun bindTTSSleepTimer() {
        // Sleep timer button: a spoken description and a dialog that opens on tap.
        bind {
            imageViewSleepTimer.contentDescription = "${getString(R.string.sleepTimer)}, ${getString(R.string.button)}"
            imageViewSleepTimer.setOnClickListener {
                sendEventToFireBase("Viewer_TTS_sleeptimer")
                (activity as? WelaaaBaseActivity)?.applyDarkMode()

                EpubTTSSleepTimerDialogFragment().show(parentFragmentManager, "dialog_tts_sleep_timer")
            }
        }
    }

    private fun bindTTSVoiceRecyclerView() {
        // Configures the horizontal voice list: empty-area taps, layout, animations off, spacing
        // and bar timing.
        _binding?.recyclerViewTts?.run {
            setOnTouchListener { v, event ->
                // 빈 영역 터치시 탭클릭.
                if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return@setOnTouchListener false
                val xx = event.x
                val yy = event.y

                for (index in 0 until childCount) {
                    Rect().run {
                        getChildAt(index).getHitRect(this)

                        if (this.contains(xx.toInt(), yy.toInt())) return@setOnTouchListener false
                    }
                }

                onClickHtml()

                return@setOnTouchListener true
            }

            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )

            adapter = ttsBoxAdapter
            // No state animator and no item animator, so selection changes redraw without
            // animation.
            stateListAnimator = null
            itemAnimator = null
            val dpi = DPIUtil.shared.widthPixels
            val systemBarHeight = getSystemBarHeight()
            val statusBarHeight = getStatusBarHeight()
            // Bottom spacing: 20 px turned into dp on tablets. On phones the width in pixels, plus
            // the system bar (and on Android 11+ the status bar) in landscape, is turned into dp,
            // minus 246; a portrait width of 1080 px at 3x density gives 360 - 246 = 114.
            addItemDecoration(
                SpaceDecoration(
                    bottom = when (Common.isTablet(requireContext())) {
                        true -> DPIUtil.shared.px2dp(20f)
                        false -> {
                            var height: Float
                            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                // 가로일땐, 아래바와 상단바의 영향만 받음.
                                height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    DPIUtil.shared.px2dp(dpi.toFloat() + systemBarHeight + statusBarHeight)
                                } else {
                                    DPIUtil.shared.px2dp(dpi.toFloat() + systemBarHeight)
                                }
                            } else {
                                height = DPIUtil.shared.px2dp(
                                    // 세로일땐, 아래바가 없음.
                                    DPIUtil.shared.widthPixels.toFloat()
                                )
                            }

                            // 높이 빼기
                            height - 246f
                        }
                    },
                    end = 20f,
                    topSelected = 8f,
                    bottomSelected = 8f
                )
            )
            // Settling flings set the list's animate flag. An idle list restarts the bars' hide
            // timer, while dragging or settling cancels it so bars stay while the list moves.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    (recyclerView as EpubRecyclerView).setIsAnimate(newState == RecyclerView.SCROLL_STATE_SETTLING)

                    // 스크롤 상태시, 바 사라짐.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        releaseBarVisibleJob()
                        startBarVisibleJob()
                    } else {
                        releaseBarVisibleJob()
                    }

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                }
            })
        }
    }

    /**
     * @param progress : 진행율 0 ~ 100%
     */
    internal fun bindTextProgress(progress: Int, fromUser: Boolean = false) = bind {
        // Sets the bottom progress from a percentage, clamped to 0..100 so 130 gives 100 and -5
        // gives 0, and always 0 while the current page index is 0. The thumb is made fully opaque
        // first.
        tspb.thumb.mutate().alpha = 255

        tspb.progress = when (epubViewerViewModel.currentPageIndex.value.toInt()) {
            // 시작페이지일 경우 진행율 표시 안함.
            0 -> 0
            else -> progress.let {when {
                    it > 100 -> 100
                    it < 0 -> 0
                    else -> it
                }
            }
        }
    }

    internal fun changeTTSPlayButton(isPlaying: Boolean) {
        // The TTS play button's icon and spoken description are chosen together from isPlaying.
        val description =
            when (isPlaying) {
                true -> getString(R.string.tts_playing_description)
                false -> getString(R.string.tts_idle_description)
            }
        bind {
            ttsPlayButton.contentDescription = description
            ttsPlayButton.setImageResource(
                when (isPlaying) {
                    true -> R.drawable.ic_tts_playing
                    false -> R.drawable.ic_tts_idle
                },
            )
        }
    }

    /**
     * Opens the TTS error report web page. Offline it shows the offline snackbar and stops;
     * otherwise it logs, builds the query from title, voice and read percent, shows the system bar
     * and pushes a web view.
     */
    private fun goToTTSReportPage(baseUrl: String) {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDarkMode = context?.isDarkMode() ?: false
        if (Utils.isOffLineMode()) {
            bind { showOffLineMode(this@EpubMainFragment, isDarkMode, this) }
            return
        }
        TrackingLogic.logAnalyticsLogEvent(
            "Viewer_TTS_error_report_click",
            getProperties(epubViewerViewModel.contentItem),
        )
        val contentTitle = epubViewerViewModel.contentItem.title
        // The percent keeps the Double's text form: 42.5 becomes "42.5%".
        val percent = epubViewerViewModel.totalPercent.toString() + "%"
        // Without a selected voice type there is nothing to report
        val voice =
            when (val voiceType = epubViewerViewModel.selectedVoice?.type ?: return) {
                is TTSType.WelaaaAITTS -> voiceType.voiceType?.name
                is TTSType.CommonTTS -> voiceType.voice?.toKorean()
            }

        (activity as? WelaaaBaseActivity)?.showSystemBar()

        // Header colors: in dark mode a primary background with the dark button color, in light
        // mode a transparent background with the primary button color.
        val (firstColor, secondColor) = when (isDarkMode) {
            true -> R.color.report_header_primary to R.color.report_header_button_dark
            false -> android.R.color.transparent to R.color.report_header_primary
        }

        pushFragment(
            WebViewFragment().apply {
                setHeaderViewBackground(firstColor)
                setHeaderViewButtonColor(secondColor)
                // The title and voice are encoded; the percent is appended as it is.
                setOriginUrl(
                    "$baseUrl?qnatype=16&show_tab=false" +
                        "&content_title=${Uri.encode(contentTitle)}" +
                        "&tts_voice_actor=${Uri.encode(voice ?: "")}" +
                        "&tts_error_point=$percent",
                )
                setTitle("")
            },
        )
    }


    internal fun changeViewPagerOrientation(orientation: ViewerPageTurningMethod) {
        bind {
            // The index is read before the rebuild and set after the new pager's next layout,
            // without animation, so the reader stays on the same page.
            val currentIndex: Int = epubViewerViewModel.currentPageIndex.value
            bindEpubViewPager(epubViewerViewModel.pagesSize, orientation)

            // Restore the page once the rebuilt pager has been laid out
            viewPager.apply {
                doOnNextLayout { setCurrentItem(currentIndex, false) }
            }
        }
    }

    /**
     * Updates the percent label from a page index: ceil(index * 100 / max), capped at 100, and 0
     * for index 0. With max 120, index 37 gives ceil(30.83) = 31.
     */
    private fun bindTextProgress(index: Int, isDirectMove: Boolean, isSeeking: Boolean) {
        bind {
            val originalText: CharSequence = percentText.text
            val newText =
                when (index) {
                    0 -> 0
                    else -> ceil(index * 100 / pageSeekBar.max.toDouble())
                        .toInt()
                        .coerceAtMost(100)
                }

            if (originalText.isNotEmpty()) {
                // Only the digits of the old label are compared; "31%" gives 31, and an equal
                // value leaves label and view model untouched.
                val digits = originalText.replace(Regex("\\D"), "").toInt()
                if (digits == newText) return@bind
            }

            epubViewerViewModel.setTotalPercent(newText)
            percentText.text = "$newText%"
            epubViewerViewModel.setPercentLabel("$newText%")

            // Direct moves skip the next-series check; other moves show it at 96 percent or more
            // with the bottom menu visible and TTS not playing.
            if (!isDirectMove) {
                showNextSeries(
                    (newText >= 96) &&
                        (_binding?.bottomMenu?.visibility == View.VISIBLE) &&
                        !epubViewerViewModel.ttsManager.isPlaying(),
                )
            }
        }
    }

    private fun bindTopNavigation() {
        // ACTION_DOWN triggers performClick for accessibility and still returns false, so the
        // touch continues to the views below.
        val listener =
            View.OnTouchListener { view, event ->
                when (event.action) {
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
     * Searches page files from position onward and returns one batch. It stops at the first page
     * after which 20 or more results are gathered, so a batch can be larger: pages giving 8, 9 and
     * 6 results return 23. searchPagePosition is left at the next page to search.
     */
    internal suspend fun buildSearchContentList(
        search: String,
        position: Int,
    ): List<EpubSearchResult> {
        val searchList = arrayListOf<EpubSearchResult>()

        if (searchList.size >= 20) {
            epubViewerViewModel.searchPagePosition = position
            return ArrayList(searchList)
        }

        // Collect results page by page until 20 are found or the pages run out
        var index = position
        while (index < epubViewerViewModel.pagesSize) {
            // Each page's extracted text is searched by its file name; a null result counts as no
            // matches.
            val fileName = "epub_page_$index"
            val list = pageExtractor.search(search, fileName)
            searchList.addAll(list ?: arrayListOf())
            // The first result of the batch is flagged isFirst; only a flag that is false is
            // changed.
            if (searchList.isNotEmpty() && (searchList[0].isFirst == false)) {
                searchList[0] = searchList[0].copy(isFirst = true)
            }
            index++
            if (searchList.size >= 20) {
                epubViewerViewModel.searchPagePosition = index
                return ArrayList(searchList)
            }
        }
        // Reaching the last page flags the batch's last result isLast, and searchPagePosition
        // becomes pagesSize.
        if (searchList.isNotEmpty()) {
            searchList[searchList.size - 1] = searchList[searchList.size - 1].copy(isLast = true)
        }
        epubViewerViewModel.searchPagePosition = index
        return ArrayList(searchList)
    }

    /**
     * Picks the alarm icon: status true shows the on icon for the current color set; false shows
     * the listen-mode icon when isListenMode, else the off icon for the color set.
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
                                is White -> R.drawable.ic_alert_on_white
                                is Chalk -> R.drawable.ic_alert_on_chalk
                                is Black -> R.drawable.ic_alert_on_black
                                is Beige -> R.drawable.ic_alert_on_beige
                            }
                        }

                        false -> {
                            when (isListenMode) {
                                true -> R.drawable.ic_alert_listen_mode
                                false ->
                                    when (colorEnum) {
                                        is White -> R.drawable.ic_alert_off_white
                                        is Chalk -> R.drawable.ic_alert_off_chalk
                                        is Black -> R.drawable.ic_alert_off_black
                                        is Beige -> R.drawable.ic_alert_off_beige
                                    }
                            }
                        }
                    },
                )
                // The tint is cleared first so a listen-mode tint does not stay on the other
                // icons; it is applied only to the listen-mode off icon.
                imageTintList = null
                if (isListenMode && !status) {
                    imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.alert_listen_mode_tint))
                }
            }
        }
    }

    internal fun changeEpubGestureListenerOrientation(orientation: ViewerPageTurningMethod) {
        // A new detector is built for the new page-turning method, replacing the one the pager's
        // touch interception asks.
        val listener = EpubGestureListener(orientation)
        gestureDetector = null
        gestureDetector = GestureDetector(requireContext(), listener)
    }

    /**
     * Android 13 and later need no write-storage permission for the capture, so it counts as
     * granted; older versions return the result of requestPermission.
     */
    private fun checkPermission(): Boolean =
        when (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true ->
                requestPermission(true, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0, requireActivity())
            else -> true
        }

    /**
     * Screen rotation from the context's display on Android 11+ (0 when there is none), from the
     * window manager's default display before that. 0 is the display's natural rotation; onReview
     * and onRecord show the system bar only then.
     */
    private val rotation: Int
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireContext().display?.rotation ?: 0
            } else {
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.rotation
            }

    internal suspend fun getEpubLatestHistory(): EpubLatestHistory? = epubViewerViewModel.getEpubLatestHistory()

    private fun getEpubTableOfContent() {
        epubViewerViewModel.getTableOfContents()
    }

    /**
     * The read flag comes from the inquiry notice when the inquiry layout is visible, otherwise
     * from the viewer notice.
     */
    internal val haveRead: Boolean
        get() =
            when (_binding?.inquiryLayout?.visibility == View.VISIBLE) {
                true -> epubViewerViewModel.inquiryHaveRead
                false -> epubViewerViewModel.viewerHaveRead
            }

    /**
     * Opens the notice's baseUrl in an outside app in a new task and logs the tap.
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
                // Titles longer than 50 characters are logged cut to their first 50.
                put("notice_title", if (notice.title.length > 50) notice.title.slice(0 until 50) else notice.title)
                put("file", "epub")
            },
        )
    }

    /**
     * Builds the detector for the page-turning method in the current CSS setting.
     */
    private fun initializeGestureDetector() {
        val gesturelistener = EpubGestureListener(epubViewerViewModel.cssSetting.value.method)
        gestureDetector = GestureDetector(requireContext(), gesturelistener)
    }

    private fun initializeSamePlay() {
        // The same-play icon is chosen only from isSamePlay at view creation.
        val imageResId = when (PlaybackManager.instance.isSamePlay()) {
            true -> R.drawable.no_same_s
            false -> R.drawable.same_s
        }
        _binding?.sameImg?.setImageResource(imageResId)
    }

    fun initializeTTSView() {
        // First switch into the TTS layout: bottom navigation hidden, TTS bar shown, page control
        // disabled, exit label shown and swiping turned off.
        bind {
            /* 최초 TTS view 설정 */
            bottomNavigationView.visibility = View.GONE
            bottomTtsView.visibility = View.VISIBLE
            pageControlView.isEnabled = false
            textViewTtsExit.visibility = View.VISIBLE
            epubViewerViewPager.isUserInputEnabled = false
        }
    }

    private fun observeBottomInfoType() {
        // While STARTED, each non-null bottom info type rebinds the bottom progress labels.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubViewerViewModel.bottomMenuInfoType.collect { bottomType ->
                    _binding?.let {
                        if (bottomType != null) {
                            bindBottomPagePercent()
                        }
                    }
                }
            }
        }
    }

    private fun observePageCountExtract() {
        // The import alias makes this call reach the package-level observePageCountExtract rather
        // than this member of the same name; it runs while the view is STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The page list and scroll combined into the page count label
                // (ObservePageCountExtractCoroutine).
                collectPageCountExtract()
            }
        }
    }

    private fun observeSearchQuery() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the other collectors, search query observation repeats from CREATED, so it
            // keeps running while the view is only created.
            observeSearchQueryRepeat(Lifecycle.State.CREATED)
        }
    }

    /** Starts the reader's view observers (the Observe*.kt collectors of this package). */
    private fun observeViewLifecycle() {
        // Each collector gets its own child coroutine, since a collect suspends until cancelled
        // and would block the ones after it; leaving STARTED cancels all of them and returning
        // restarts them.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeBrightness(this) }
                launch { observeColorSet(this) }
                launch { observeKeepScreenOn(this) }
                launch { observeScroll(this) }
                launch { observeCssSetting() }
                launch { observeDifferentPosition() }
                launch { observeReadParentheses() }
                launch { observePagePosition() }
                launch { observeTtsList() }
                launch { observeTtsPlayState() }
                launch { observeCurrentLink(this@EpubMainFragment) }
                launch { observeSelectLink(this@EpubMainFragment) }
                launch { observeSleepTimer(this@EpubMainFragment) }
            }
        }
        // Capture mode is observed in its own coroutine with STARTED passed in.
        viewLifecycleOwner.lifecycleScope.launch {
            observeCaptureMode(this@EpubMainFragment, Lifecycle.State.STARTED)
        }
    }

    fun internalViewerBrightnessChange(brightness: ViewerBrightness) {
        // Maps brightness to an overlay alpha: (255 - b) / 255, kept within 0..0.9. Brightness 51
        // gives 0.8 and 255 gives 0, while 0 would give 1.0 but stops at 0.9, so the page never
        // goes fully dark.
        val darkValue = (255 - brightness.brightness) / 255.0f

        val brightnessAlpha = darkValue.coerceIn(0.0f, 0.9f)
        _binding?.bgForBrightnessLayout?.alpha = brightnessAlpha
    }


    /**
     * Overload that only shows the report error snackbar in the given appearance, anchored to the
     * snackbar view's root.
     */
    private fun goToTTSReportPage(inverseAppearance: Boolean, binding: EpubMainBinding) {
        WelaaaSnackBar.make(
            getString(R.string.tts_empty_report_error),
            binding.snackbarAnchorView.rootView
        ).show(if (inverseAppearance) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    /**
     * Two-page layout only when the setting is on, the screen is landscape and pages turn by page
     * rather than scroll.
     */
    fun isBothSide(): Boolean {
        return epubViewerViewModel.settingManager.bothSide.value && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && epubViewerViewModel.settingManager.pageTuringMethod.value is ViewerPageTurningMethod.Page
    }

    fun isVisibleAlert(): Boolean {
        // The notice shows only while unread, while its item is visible and outside preview;
        // during listening it is also hidden for content of the restricted age type.
        if (!haveRead && _binding?.noticeAlertItem?.isVisible == true && !epubViewerViewModel.isPreview) {
            // 19금 확인
            if (_binding?.textViewTtsExit?.isVisible == true) {
                val permissionData: EpubPermissionData? = EpubCheckManager.getContentItem()
                if (permissionData?.content_age_restrict_type == "restricted_19") {
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun moveToPageIncludeContent(uiState: EpubChildRecordUiState) {
        // Rebuilds the pager, stores the selected record for the page fragment, then jumps to its
        // page without animation.
        bindEpubViewPager(epubViewerViewModel.pagesSize)

        epubViewerViewModel.setSelectPositionData(uiState)
        _binding?.epubViewerViewPager?.setCurrentItem(
            uiState.page,
            false
        )/* 읽기 기록 선택 시 해당 페이지로 이동 */
    }

    /**
     * Search from the top bar. On tablets a dialog activity opens on the search tab with the
     * keyword; on phones an open notice is closed first, and the search screen is pushed between
     * showing the status and system bars.
     */
    fun onClickEpubSearch(text: String) {
        /* Epub view 상단 검색 버튼 클릭 */
        textBoxHide()
        if(!Utils.isOffLineMode()){
            TrackingLogic.logAnalyticsLogEvent("Viewer_search_open", TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem))
        }
        if (Common.isTablet(requireContext())) {
            manager.launch(EpubTabletDialogActivity::class.java) {
                putExtra(
                    "key_bottom_tab",
                    Common.EpubViewerTab.Search
                )
                putExtra("key_search_keyword", text)
            }
        } else {
            _binding?.let { bin ->
                if (bin.noticeAlertItem.visibility == View.VISIBLE) {
                    onClickHtml()
                }
            }
            (activity as? WelaaaBaseActivity)?.run {
                showStatusBar()
                pushUpFragment(EpubSearchContainerFragment(text))
                showSystemBar()
            }
        }
    }

    fun onClickHtml() {
        /* 알림 메시지 종료 클릭 */
        bind {
            // The reading index is saved at once; the notice and page reload are posted to the
            // main looper, so they run after the current event finishes.
            saveIndex()
            Handler(Looper.getMainLooper()).post {
                noticeAlertItem.visibility = View.GONE
                epubViewerViewModel.linkAddressText = ""
                // The default font reloads the page with setHtmlText, any other font with
                // setHtmlDirectText.
                if (epubViewerViewModel.currentFontStyle == EpubSettingFontFamily.Default) {
                    getEpubFragment(epubViewPager.currentItem)?.setHtmlText()
                } else {
                    if (epubViewerViewModel.isGoToSettingChange) {
                        epubViewerViewModel.changeCurrentSettingCSSApply
                    }
                    getEpubFragment(epubViewPager.currentItem)?.setHtmlDirectText()
                }
            }
        }
    }

    /**
     * HTML 클릭 시 상단/하단 컨트롤의 표시 여부를 토글한다.
     */
    private fun updateHtmlClickViews(binding: EpubMainBinding, fragment: EpubMainFragment) {
        // Toggles bars from the top bar state: visible bars hide and hidden bars show, with the
        // bottom bar kept hidden in preview. The controller card also needs same-time play, no TTS
        // bar and no screen reader; the voice list needs the bottom bar and listening mode; next
        // series needs 96 percent and no TTS playing.
        val isConstraintLayoutTopBarVisible = binding.constraintLayoutTopBar.visibility == View.VISIBLE

        if (fragment.epubViewerViewModel.isPreview) {
            binding.linearLayoutBottom.visibility = View.GONE
        } else {
            binding.linearLayoutBottom.visibility = getVisibility(!isConstraintLayoutTopBarVisible)
        }
        fragment.unHighlightSentence()
        binding.constraintLayoutTopBar.visibility = getVisibility(!isConstraintLayoutTopBarVisible)
        binding.cardViewController.visibility = getVisibility(
            !isConstraintLayoutTopBarVisible && fragment.epubViewerViewModel.isSameTimePlay && binding.bottomTtsView.visibility == View.GONE && !fragment.acManager.isTouchExplorationEnabled
        )
        binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())
        fragment.showNextSeries((!isConstraintLayoutTopBarVisible && fragment.epubViewerViewModel.totalPercent >= 96.0 && !fragment.epubViewerViewModel.ttsManager.isPlaying()))
        binding.recyclerViewTtsVoice.visibility =
            getVisibility(binding.linearLayoutBottom.visibility == View.VISIBLE && fragment._binding?.textViewTtsExit?.visibility == View.VISIBLE)
    }

    /**
     * 현재 페이지 로드 완료 시 호출되는 함수
     */
    internal fun onCurrentPageLoaded() {
        // Posting to the page view runs the update after pending work on that view; it does
        // nothing outside same-time play.
        _binding?.viewerPage?.post {
            bindIfSameTimePlay(this)
        }
    }

    private fun bindIfSameTimePlay(fragment: EpubMainFragment) {
        if (!fragment.epubViewerViewModel.isSameTimePlay) return
        fragment.bind { binding ->
            updateCurrentPageViews(fragment, binding)
        }
    }

    /**
     * 현재 페이지 UI 초기 상태 바인딩
     */
    private fun updateCurrentPageViews(
        fragment: EpubMainFragment,
        binding: EpubMainBinding
    ) {
        // Shows the bars for a loaded page in same-time play: bottom bar unless preview,
        // controller unless a screen reader runs, and next series when the bottom bar shows at 96
        // percent or more.
        binding.constraintLayoutTopBar.visibility = View.VISIBLE
        binding.linearLayoutBottom.visibility = getVisibility(!fragment.epubViewerViewModel.isPreview)
        binding.cardViewController.visibility = getVisibility(!fragment.acManager.isTouchExplorationEnabled)
        binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())
        fragment.showNextSeries(binding.linearLayoutBottom.visibility == View.VISIBLE && fragment.epubViewerViewModel.totalPercent >= 96)
    }

    internal fun onGoToHotHighlight(state: EpubHotHighlightUiState) {
        // Opens the record screen on its hot highlight tab with the chosen highlight.
        onRecord(anchorTab = "hotHighlight", highlight = state.highlight)
    }

    private fun showListeningSnackBar(fragment: EpubMainFragment, isDarkMode: Boolean, binding: EpubMainBinding) {
        // The notice shown when listening is asked for while outside audio plays.
        WelaaaSnackBar.make(
            fragment.getString(R.string.listen_mode_message),
            binding.viewerPage.rootView
        ).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    // The offline notice, shown in place of an action that needs the network.
    private fun showOffLineMode(fragment: EpubMainFragment, isDarkMode: Boolean, binding: EpubMainBinding) {
        WelaaaSnackBar.make(
            fragment.getString(R.string.epub_snack_msg_offline_mode_message),
            binding.viewerPage.rootView
        ).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    private fun setupListeningLayout(binding: EpubMainBinding) {
        // Switches the layout to listening: TTS bar and exit label shown, right arrow, controller
        // and search icon hidden, seek thumb made transparent, voice list and listening bookmark
        // shown, and the bottom menu kept from screen readers.
        binding.bottomNavigationView.visibility = View.GONE
        binding.bottomTtsView.visibility = View.VISIBLE
        binding.textViewTtsExit.visibility = View.VISIBLE
        binding.imageViewArrowRight.visibility = View.GONE
        binding.seekBar.thumb?.mutate()?.alpha = 0

        binding.bottomMenuView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.cardViewController.visibility = View.GONE
        binding.recyclerViewTtsVoice.visibility = View.VISIBLE
        binding.searchIcon.visibility = View.GONE
        binding.imageViewBookMarkForListeningMode.visibility = View.VISIBLE
    }

    private fun updateListeningControls(fragment: EpubMainFragment, binding: EpubMainBinding) {
        // In listening, the alarm button hides for the restricted age type and in preview, the
        // notice becomes the inquiry notice in the current colors, and the new-notice and FAQ rows
        // are hidden.
        binding.imageViewAlarmButton.visibility = getVisibility(
            EpubCheckManager.getPermissionData()?.content_age_restrict_type != "restricted_19" && !fragment.epubViewerViewModel.isPreview
        )
        binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())

        val colorSet = ViewerColorSetUiState.convertColorSetToColorUiState(
            fragment.epubViewerViewModel.settingManager.colorSet.value
        )
        binding.noticeAlertView.update { state ->
            inquiryAlertState(fragment, colorSet, state)
        }
        binding.linearLayoutNewNotice.visibility = View.GONE
        binding.constraintLayoutViewerFaq.visibility = View.GONE
        fragment.unHighlightSentence()
    }

    private fun inquiryAlertState(fragment: EpubMainFragment, state: ViewerColorSetUiState, it: AlertState): AlertState {
        // Copies the alert into the inquiry form: inquiry strings and icon, text, arrow and
        // background colors from the color set, smaller top padding and the cs/qna address under
        // Common.WEB_URL.
        return it.copy(
            type = AlertType.Inquiry,
            title = fragment.requireContext().getString(R.string.inquiry_alert_title),
            titleColor = state.vText200,
            content = fragment.requireContext().getString(R.string.inquiry_alert_button),
            contentColor = state.vText300,
            imageResId = R.drawable.ic_inquiry_alert,
            paddingValue = PaddingValue(2f, 2f, 12f, 12f),
            baseUrl = "${Common.WEB_URL}cs/qna",
            arrowColor = state.vText300,
            background = state.vbgModal
        )
    }

    /**
     * 듣기 모드로 전환한다.
     */
    internal fun onListenMode() {
        // On the main dispatcher: closes the notice, enters listening through onListen, then after
        // 100 ms calls stop on the TTS manager.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            onClickHtml()
            onListen()
            delay(100)
            epubViewerViewModel.ttsManager.stop()
        }
    }

    /**
     * 롱클릭 시 컨트롤을 숨긴다.
     */
    internal fun onLongClick() {
        // A long click hides both bars, the controller and the voice list, keeps the notice as
        // isVisibleAlert says, and clears the search highlight.
        bind { binding -> bindLongClick(this@EpubMainFragment, binding) }
    }

    private fun bindLongClick(fragment: EpubMainFragment, binding: EpubMainBinding) {
        hideControlsForLongClick(fragment, binding)
    }

    private fun hideControlsForLongClick(fragment: EpubMainFragment, binding: EpubMainBinding) {
        binding.linearLayoutBottom.visibility = View.GONE
        binding.constraintLayoutTopBar.visibility = View.GONE
        binding.cardViewController.visibility = View.GONE
        binding.recyclerViewTtsVoice.visibility = View.GONE
        binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())
        fragment.unHighlightSentence()
    }

    private fun requestPageFocus(fragment: EpubMainFragment) {
        fragment._binding?.viewerPage?.requestFocus()
    }

    /**
     * 추가 리스트 가져올때 호출
     */
    internal fun onMore(position: Int) {
        // Loads the next batch of search results from position; an empty query or unfinished page
        // extraction adds nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            val query = epubViewerViewModel.searchQuery.value
            if (query.isEmpty()) return@launch
            if (!pageExtractor.pageExtractStatus.value) return@launch

            val results = buildSearchContentList(query, position)
            epubViewerViewModel.setSearchResults(results)
        }
    }

    /**
     * Fills the tablet record intent; with no highlight the highlight id extra is an empty string,
     * otherwise the serialized highlight.
     */
    private fun buildRecordIntent(fragment: EpubMainFragment, state: EpubHighlight?, key: String, it: Intent) {
        it.putExtra("key_bottom_tab", Common.EpubViewerTab.Record)
        it.putExtra("key_content_id", fragment.epubViewerViewModel.contentId)
        it.putExtra(
            "key_highlight_id",
            if (state == null) "" else EpubHighlightManager.highlightSerialize(state)
        )
        it.putExtra("key_anchor_tab", key)
    }

    private fun reloadRecordContents(fragment: EpubMainFragment) {
        fragment.reloadAllContents()
    }

    private fun moveRecordToPage(fragment: EpubMainFragment, it: EpubChildRecordUiState) {
        fragment.moveToPageIncludeContent(it)
    }

    /**
     * 스크롤 시 컨트롤을 숨긴다.
     */
    internal fun onScroll() {
        // Scrolling hides the bars unless they are already hidden or listening mode is on; the
        // hiding is posted to the main looper, and the info layout goes too.
        bind { binding -> bindScroll(this@EpubMainFragment, binding) }
    }

    private fun bindScroll(fragment: EpubMainFragment, binding: EpubMainBinding) {
        hideAfterScroll(fragment, binding)
    }

    private fun hideAfterScroll(fragment: EpubMainFragment, binding: EpubMainBinding) {
        val isBottomNavVisible = binding.linearLayoutBottom.visibility == View.VISIBLE
        val isTopBarVisible = binding.constraintLayoutTopBar.visibility == View.VISIBLE
        val hasVisibleExit = fragment._binding?.textViewTtsExit?.visibility == View.VISIBLE

        if (!isBottomNavVisible && !isTopBarVisible) return
        if (hasVisibleExit) return

        // 메인 스레드에서 컨트롤을 숨긴다.
        Handler(Looper.getMainLooper()).post {
            binding.linearLayoutBottom.visibility = View.GONE
            binding.constraintLayoutTopBar.visibility = View.GONE
            binding.cardViewController.visibility = View.GONE
            binding.recyclerViewTtsVoice.visibility = View.GONE
            binding.infoLayout.visibility = View.GONE
            binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())
        }
    }

    internal fun onSearchContent(query: String) {
        // In-book sentence search from the menu box. The keyword is logged when online; fewer than
        // 2 characters shows a snackbar, so "a" is refused and "ab" searched. The view model's
        // search is reset with an empty string before the sheet opens.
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
        if (query.length < 2) {
            WelaaaSnackBar.make(getString(R.string.searchKeywordTooShort))
                .show(
                    mode = when (isDarkModeState) {
                        true -> Common.Mode.DarkMode
                        else -> Common.Mode.LightMode
                    }
                )
            return
        }
        epubViewerViewModel.search("")
        val dialog = EpubSearchContentBottomSheetDialogFragment(
            "entry_sentence",
            query,
            { uiState: EpubSearchContentResultUiState ->
                openSearchResult(this, uiState)
            },
            ::onMore
        )
        dialog.show(childFragmentManager, "dialog_search_content")
    }

    internal fun onShareByImage(highlight: EpubHighlight) {
        // Each run of line breaks becomes one blank line, so two CRLF pairs between paragraphs
        // become two newlines, and the text is cut to 1000 characters.
        var shareText = highlight.content
            .replace(Regex("""(\R)+"""), "\n\n")
        shareText = if (shareText.length >= 1000) shareText.slice(0 until 1000)
        else shareText

        // event analytics
        if (!Utils.isOffLineMode()) {
            val properties = TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem).apply {
                put("location", "viewer")
            }
            TrackingLogic.logAnalyticsLogEvent("Highlight_image_share_click", properties)
        }

        // Tablets share through the dialog activity, with the text, chapter title, percent and
        // content item in the intent.
        if (Common.isTablet(requireContext())) {
            manager.launch(EpubTabletDialogActivity::class.java) {
                fillShareIntent(shareText, this@EpubMainFragment, this)
            }
            return
        }
        // Portrait pushes the share screen and locks portrait; its back action frees orientation
        // and clears the stored one.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 현재 화면 방향이 portrait(세로) 일 때
            Logger.log("onShareByImage")
            pushUpFragment(
                ShareByImageFragment(shareText,
                    contentTitle = epubViewerViewModel.currentLink.value.title ?: "",
                    percentText = epubViewerViewModel.totalPercent,
                    contentItem = epubViewerViewModel.contentItem,
                    referrer = "share_highlight",
                    onBackPressed = { restoreOrientation(this) },
                )
            )
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        // 현재 화면 방향이 landscape(가로) 일 때
        Logger.log("out")
        // Landscape only locks portrait and stores the text and orientation; the rotation
        // recreates the view, and setOrientation in onViewCreated then pushes the share screen.
        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and Configuration.ORIENTATION_PORTRAIT both
        // equal 1, so its check matches the stored value.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        epubViewerViewModel.shareText = shareText
        epubViewerViewModel.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Adds touch interception to the pager's RecyclerView.
     */
    private fun overrideTouchEvent(rv: RecyclerView, size: Int) {
        rv.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    // The gesture detector sees each event first, and a gesture it consumes is
                    // taken at once. Otherwise ACTION_DOWN is not taken, so the pages still
                    // receive the start of a gesture; later events are taken while the touch block
                    // view is visible or isStopTouch is true.
                    if (gestureDetector?.onTouchEvent(e) == true)
                        return true
                    if (e.action != MotionEvent.ACTION_MOVE)
                        isStopTouch = false
                    return when (e.action) {
                        MotionEvent.ACTION_DOWN -> false // down event.
                        else -> {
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

    /**
     * Deep links from the launch intent open the record screen on the highlight, popular highlight
     * or bookmark tab after 800 ms; the extra is then removed so a recreated view does not open it
     * again.
     */
    private fun parseDeepLink() {
        activity
            ?.intent
            ?.getStringExtra("key_deep_link")?.let { dp ->
                when (dp) {
                    "epub_highlight" -> {
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(800)
                            onRecord(anchorTab = "highlight")
                            activity?.intent?.removeExtra("key_deep_link")
                        }
                    }
                    "epub_popular_highlight" -> {
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(800)
                            onRecord(anchorTab = "hot_highlight")
                            activity?.intent?.removeExtra("key_deep_link")
                        }
                    }
                    "epub_bookmark" -> {
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(800)
                            onRecord(anchorTab = "bookmark")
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
     * Cancels the pending hide and forgets it; with none pending it only sets null.
     */
    internal fun releaseBarVisibleJob() {
        barVisibleJob?.cancel()
        barVisibleJob = null
    }

    private fun reloadAllContents() {
        bind { reloadVisibleContents(this@EpubMainFragment, this) }
    }

    private fun reloadBookmarks(indexes: List<Int>) {
        // Pages without a live fragment are skipped.
        for (index in indexes) {
            getEpubFragment(index)?.getBookmarks()
        }
    }

    private fun reloadHighlights(indexes: List<Int>) {
        for (index in indexes) {
            getEpubFragment(index)?.getHighlights()
        }
    }

    /**
     * Helpers that take the fragment explicitly.
     */
    internal companion object {
        private fun openSearchResult(
            fragment: EpubMainFragment,
            it: EpubSearchContentResultUiState
        ) = fragment.moveToPageIncludeContent(it)

        /**
         * Share extras for the tablet dialog activity; the content item travels as JSON.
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
            // Clears the stored orientation and frees the activity's orientation again.
            fragment.epubViewerViewModel.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            (fragment.requireActivity() as WelaaaBaseActivity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        private fun requestFocusOnViewer(fragment: EpubMainFragment) {
            fragment._binding?.focusView?.requestFocus()
        }

        private fun createPageExtractor(fragment: EpubMainFragment): EpubPageExtractor {
            // The extractor renders into the activity's content view and uses the shared EPUB,
            // HTML, check and CSS setting managers.
            return EpubPageExtractor(
                root = fragment.requireActivity().findViewById(android.R.id.content),
                epubManager = EpubManager.Companion.getInstance(),
                epubHtmlManager = EpubHtmlManager,
                epubCheckManager = EpubCheckManager,
                cssSettingManager = EpubSettingManager.Companion.getInstance(),
            )
        }

        // Reloads the current page and its neighbours.
        private fun reloadVisibleContents(fragment: EpubMainFragment, binding: EpubMainBinding) {
            // Reloads highlights and bookmarks on the previous, current and next page,
            // deduplicated by the set, so current 0 gives 0 and 1. The next index is capped at
            // pagesSize, so on the last of 10 pages index 10 is tried and finds no fragment.
            val currentPageIndex = binding.viewPager.currentItem
            val prevPageIndex = (currentPageIndex - 1).coerceAtLeast(0)
            val nextPageIndex =
                (currentPageIndex + 1).coerceAtMost(fragment.epubViewerViewModel.pagesSize)
            val visibleIndexes = HashSet<Int>().apply {
                add(prevPageIndex)
                add(currentPageIndex)
                add(nextPageIndex)
            }.toList()
            fragment.reloadHighlights(visibleIndexes)
            fragment.reloadBookmarks(visibleIndexes)
        }

        private fun saveHistoryIndex(fragment: EpubMainFragment, binding: EpubMainBinding) {
            // Stores the pager's current item as the history page.
            val currentPageIndex = binding.viewPager.currentItem
            fragment.epubViewerViewModel.setHistoryPageIndex(currentPageIndex)
        }
    }

    /**
     * 동일시간 player 로그 전송
     */
    private fun sendSameTimeEvent(action: String) {
        // Logs a same-time player action with the audio item's class, title, code, id and
        // categories; nothing is sent without current contents, and missing categories log as an
        // empty list.
        val contentData = PlaybackManager.instance.getContentsInfo()
        val contentsData = EpubCheckManager.getCurrentContents() ?: return

        val properties = TrackingLogic.getContentsProperties(contentsData)
        properties["audio_con_class"] = contentData.con_class
        properties["audio_content_title"] = contentData.title
        properties["audio_content_code"] = contentData.code
        properties["audio_content_id"] = contentData.id
        properties["audio_category_id_list"] =
            contentData.category_codes ?: arrayListOf<String>()
        properties["player"] = action
        TrackingLogic.logAnalyticsLogEvent(
            "Same_time_player", properties
        )
    }

    /**
     * Logs through TrackingLogic with the content properties by default; isEnableBraze is off
     * unless a caller sets it.
     */
    private fun sendEventToAmplitude(
        event: String,
        properties: Map<String, Any?> = TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem),
        isEnableBraze: Boolean = false,
    ) {
        TrackingLogic.logAnalyticsLogEvent(
            event,
            properties,
            isEnableBraze
        )
    }

    private fun sendEventToFireBase(
        event: String,
        properties: Map<String, Any> = emptyMap()
    ) {
        // Firebase event with no properties by default.
        TrackingLogic.sendFirebaseEvent(requireContext(), event, properties)
    }

    private fun setOrientation() {
        // After a landscape-to-portrait switch for sharing, onShareByImage left the text and
        // portrait in the view model; the share screen is pushed and portrait kept, and its back
        // action frees orientation again.
        if (epubViewerViewModel.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val text = epubViewerViewModel.shareText
            val contentTitle = epubViewerViewModel.currentLink.value.title ?: ""
            pushUpFragment(
                ShareByImageFragment(
                    shareText = text,
                    contentTitle = contentTitle,
                    percentText = epubViewerViewModel.totalPercent,
                    contentItem = epubViewerViewModel.contentItem,
                    referrer = "share_highlight"
                ) {
                    epubViewerViewModel.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    (requireActivity() as WelaaaBaseActivity).requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            )

            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun setTabletBottomLayout() {
        // Only tablets get the wide bottom layout.
        val tablet = Common.isTablet(requireContext())
        when (tablet) {
            true -> bind { setTabletBottomLayoutBinding() }
            false -> {}
        }
    }
    private fun EpubMainBinding.setTabletBottomLayoutBinding() {
        // Tablet bottom bar: one horizontal row 80dp high.
        linearLayoutBottomBar.apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = DPIUtil.shared.dp2px(80f).toInt()
            }
        }

        constraintLayoutBottom.apply {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                // Width 0 with weight 1 on both parts splits the row's width equally between them.
                width = 0
                weight = 1f
            }
        }

        frameLayoutBottom.apply {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                width = 0
                weight = 1f
            }
        }

        // 12dp padding on three sides, none at the bottom.
        layoutBottomContent.setPadding(
            DPIUtil.shared.dp2px(12f).toInt(),
            DPIUtil.shared.dp2px(12f).toInt(),
            DPIUtil.shared.dp2px(12f).toInt(),
            0
        )

        imageViewSleepTimer.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = 0
                topMargin = 0
            }
        }

        textViewCurrentPercent.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = DPIUtil.shared.dp2px(15f).toInt()
            }
        }

        textViewPage.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                marginEnd = DPIUtil.shared.dp2px(15f).toInt()
            }
        }

        epubSeekBarProgress.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DPIUtil.shared.dp2px(0f).toInt()
                marginStart = DPIUtil.shared.dp2px(10f).toInt()
                marginEnd = DPIUtil.shared.dp2px(10f).toInt()
            }
        }
    }

    private fun setVisibleTopBar(){
        // The top bar's visibility drives the rest: showing it restarts the hide timer and shows
        // the status bar, plus the system bar when a record, review or hot highlight list is on
        // top; hiding it cancels the timer and hides the system bar only when this fragment is on
        // top. The accessibility hint and play-now bar follow too.
        _binding?.constraintLayoutTopBar?.run {
            setOnVisibilityChangedListener { visibility ->
                Logger.debug("visibility: $visibility")

                if (visibility == View.VISIBLE) {
                    // open bar
                    releaseBarVisibleJob()
                    startBarVisibleJob()

                    (activity as? WelaaaBaseActivity)?.showStatusBar()

                    // 최상단 화면이 기록/리뷰/핫하이라이트 목록이면 시스템 바 노출
                    val top = (activity as? WelaaaBaseActivity)?.getTopFragment()
                    if (top is EpubRecordFragment || top is DetailReviewListFragment || top is EpubHotHighlightListFragment) {
                        (activity as? WelaaaBaseActivity)?.showSystemBar()
                    }
                } else {
                    releaseBarVisibleJob()

                    if ((activity as? WelaaaBaseActivity)?.getTopFragment() is EpubMainFragment) {
                        (activity as? WelaaaBaseActivity)?.hideSystemBar()
                    }
                }
                // 접근성
                bindAccessibilityNavigationText(visibility == View.VISIBLE)
                // 접근성 바로듣기
                bindEbookPlayNow(visibility == View.VISIBLE)
            }
        }
    }

    internal fun settingStatusBar(){
        // Only on Android 15 and later: light color sets get dark status bar icons (light
        // appearance true) and dark sets get light icons.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            val view = requireActivity().window
            when(epubViewerViewModel.settingManager.colorSet.value) {
                /**
                 * ## statusBar 아이콘 light mode로 설정
                 */
                is ViewerColorSet.White, is ViewerColorSet.Beige -> {
                    WindowInsetsControllerCompat(view, view.decorView).isAppearanceLightStatusBars = true
                }
                /**
                 * ## statusBar 아이콘 dark mode로 설정
                 */
                is ViewerColorSet.Black, is ViewerColorSet.Chalk -> {
                    WindowInsetsControllerCompat(view, view.decorView).isAppearanceLightStatusBars = false
                }
            }
        }
    }

    internal fun showCoachPopup(isDiff: Boolean) {
        // Three coach pages. Tablets and portrait phones use the bottom sheet starting at page 0,
        // landscape phones the horizontal sheet; each listener shows the different-position popup
        // on dismissal when isDiff is set. The coach version is set to 1 once shown.
        val coachList = listOf(
            CoachGuideUiState.Image(
                title = getString(R.string.coachEpubFirstTitle),
                subTitle = getString(R.string.coachEpubFirstContents),
                resId = R.drawable.coachEpubFirst
            ),
            CoachGuideUiState.Image(
                title = getString(R.string.coachEpubSecondTitle),
                subTitle = getString(R.string.coachEpubSecondContents),
                resId = R.drawable.coachEpubSecond
            ),
            CoachGuideUiState.Image(
                title = getString(R.string.coachEpubThirdTitle),
                subTitle = getString(R.string.coachEpubThirdContents),
                resId = R.drawable.coachEpubThird
            )
        )

        val tablet = Common.isTablet(requireContext())
        val modal = when (tablet) {
            true -> CoachGuideBottomSheetDialog(coachList, 0).apply {
                setCoachBottomSheetDialogListener(CoachBottomSheetTabletListener(isDiff, this@EpubMainFragment))
            }
            false -> when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> CoachGuideHorizontalBottomSheetDialog(coachList).apply {
                    setCoachHorizontalBottomSheetDialogListener(CoachHorizontalListener(isDiff, this@EpubMainFragment))
                }
                else -> CoachGuideBottomSheetDialog(
                    coachList,
                    0,
                ).apply {
                    setCoachBottomSheetDialogListener(
                        CoachBottomSheetPhoneListener(
                            isDiff,
                            this@EpubMainFragment
                        )
                    )
                }
            }
        }
        modal.show(parentFragmentManager, "coach_epub")
        Pref.epubCoachVersion = 1
    }

    internal fun screenViewCapture(): Bitmap? {
        // Renders the page area to a bitmap with a watermark. The watermark text is the Base64 of
        // the user id, clip code and current time joined by commas, and the watermark is visible
        // only while frameLayout2 draws; no binding gives null.
        _binding?.let { mainBinding ->
            val encodedString = "${Pref.welaaaUserId},${epubViewerViewModel.clipCode},${SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(System.currentTimeMillis())}"
                .toByteArray(Charsets.UTF_8)
            val secString =
                Base64.encodeToString(encodedString, Base64.DEFAULT)

            mainBinding.viewWatermark.setLogoBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.watermarkLogo
                )
            )
            mainBinding.viewWatermark.isVisible = true
            mainBinding.viewWatermark.run {
                setWatermarkText(secString)
            }

            // An ARGB_8888 bitmap the size of frameLayout2 receives its drawing.
            val bitmap = Bitmap.createBitmap(mainBinding.frameLayout2.width, mainBinding.frameLayout2.height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                mainBinding.frameLayout2.draw(this)
            }

            mainBinding.viewWatermark.isVisible = false
            return bitmap
        }
        return null
    }

    // Hides the bars again after 10 seconds unless a screen reader is active
    private fun startBarVisibleJob() {
        // With a screen reader on, no countdown starts and the bars stay until hidden another way.
        if (acManager.isTouchExplorationEnabled) {
            return
        }

        barVisibleJob = viewLifecycleOwner.lifecycleScope.launch {
            // After 10 seconds the container of the current theme hides. Its audio controller
            // hides while audio plays and otherwise shows only when a TTS event is present; the
            // FAQ row follows showViewerGuide, false when unset.
            delay(10000L)
            withContext(Dispatchers.Main) {
                bind {
                    if (requireContext().isDarkMode()) {
                        containerDarkMode.setVisible(false, true)
                        if (epubViewerViewModel.isAudioPlaying()) {
                            containerAudioControllerDark.setVisible(false, true)
                        } else {
                            containerAudioControllerDark.setVisible(epubViewerViewModel.eventTTS.value != null, true)
                        }
                    } else {
                        containerLightMode.setVisible(false, true)
                        if (epubViewerViewModel.isAudioPlaying()) {
                            containerAudioControllerLight.setVisible(false, true)
                        } else {
                            containerAudioControllerLight.setVisible(epubViewerViewModel.eventTTS.value != null, true)
                        }
                    }
                    bottomFaq.setVisible(epubViewerViewModel.showViewerGuide.value ?: false, true)
                }
            }
        }
    }

    fun showDiffPopup() {
        // Asks whether to jump to the position saved on the server; nothing is shown when there is
        // none.
        val serverProgressData = epubViewerViewModel.serverProgressData ?: return
        val date = BindingUtils.toConvertDateFormat(serverProgressData.updated_at, null, "yyyy-MM-dd")
        val positionText = getString(R.string.diff_popup_title)
        // The percent rounds up: progress 0.423 gives 42.3 and then 43%.
        val popupTitle = getString(
            R.string.diff_popup_message,
            date,
            "${ceil(serverProgressData.progress * 100).toInt()}%"
        )
        val confirm = getString(R.string.diff_popup_confirm)
        val cancel = getString(R.string.diff_popup_cancel)

        (activity as? WelaaaBaseActivity)?.applyDarkMode()

        val isDarkMode = context?.isDarkMode() ?: false

        // The title is padded with spaces on screen while each part's spoken description has the
        // plain text; the dialog cannot be cancelled.
        TotalDialogUtil(activity).twoButtonTitleTextDialog(
            mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = "  $positionText  ",
            message = popupTitle,
            okTitle = confirm,
            cancelTitle = cancel,
            titleViewBlock = {
                contentDescription = positionText
            },
            contentViewBlock = {
                contentDescription = popupTitle
            },
            okButtonBlock = {
                contentDescription = confirm
            },
            cancelButtonBlock = {
                contentDescription = cancel
            },
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun cancelClick() {
                    // Staying here: screen-reader users go straight into listening; otherwise the
                    // START progress is sent.
                    if (acManager.isTouchExplorationEnabled) {
                        onListenMode()
                    } else {
                        epubViewerViewModel.sendEpubProgress(ViewerProgressType.START)
                    }
                }

                override fun okClick() {
                    // Jumping: the view model takes the server page and tag indexes (inner index 0
                    // when missing) and stores the progress as latest history, the pager is
                    // rebuilt and moved there, START is sent, and screen-reader users go into
                    // listening.
                    epubViewerViewModel.apply {
                        setCurrentPageIndex(serverProgressData.page)
                        setCurrentTagIndex(serverProgressData.tag_index, serverProgressData.tag_inner_index ?: 0)
                        insertEpubLatestHistory(serverProgressData.progress)
                    }
                    bindEpubViewPager(epubViewerViewModel.pagesSize)
                    _binding?.viewPager?.setCurrentItem(serverProgressData.page, false)
                    epubViewerViewModel.sendEpubProgress(ViewerProgressType.START)

                    if (acManager.isTouchExplorationEnabled) {
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            onListenMode()
                        }
                    }
                }
            }
        ).show(isCancelable = false, callback = {
            (activity as? WelaaaBaseActivity)?.onDismissBottomDialog()
        })
    }

    fun getViewPager2(): ViewPager2? {
        // The binding's viewPager, or null once the view is gone.
        return _binding?.viewPager
    }

    fun showNextSeries(show: Boolean) {
        // Besides the caller's condition, next series needs a first next-book entry and no
        // preview.
        _binding?.nextSeries?.visibility = if (
            show
                    && epubViewerViewModel.nextBookInfo.value.getOrNull(0) != null
                    && !epubViewerViewModel.isPreview
        ) View.VISIBLE else View.GONE
    }

    private fun showTooltip() {
        // The TTS tooltip shows once, since the preference is cleared after showing: above-left of
        // the exit label for 3 seconds, and closing it dismisses the adapter.
        if (!Pref.isEpubTTSTooltip) return
        val tooltip = WelaaaTooltip.Builder(requireContext())
            .setText(getString(R.string.tts_tooltip_text))
            .setOnWelaaaTooltipCloseListener {
                tooltipAdapter.dismiss()
            }
            .build()

        bind {
            tooltipAdapter.show(
                tooltip,
                textViewTtsExit,
                WelaaaTooltipAdapter.Gravity.TOP_LEFT,
                xOffsetDp = 10f,
                yOffsetDp = 4f,
                duration = 3000L
            )
            Pref.isEpubTTSTooltip = false
        }
    }

    private fun unHighlightSentence() {
        bind {
            // Removes the search-sentence highlight on the current page only.
            getEpubFragment(viewPager.currentItem)?.unHighlightSearchSentence()
        }
    }

    fun getEpubFragment(position: Int): EpubFragment? {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which
        // equals the position by default; a page that is not built gives null.
        return childFragmentManager.findFragmentByTag("f$position") as? EpubFragment
    }

    private fun textBoxHide() {
        // Only while attached: ends the current page's action mode and clears its text selection.
        if (isAdded) {
            val currentPageIndex = epubViewerViewModel.currentPageIndex.value
            getEpubFragment(currentPageIndex)?.let {
                it.onDestroyActionMode()
                it.clearTextSelection()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back finishes the viewer and returns false.
        requireActivity().finish()
        return false
    }

    private fun updateHaveRead(isRead: Boolean) {
        // During listening (exit label shown) the inquiry flag is set, otherwise the viewer flag.
        // Only true is written to Pref, so marking unread changes the session value but not the
        // stored one.
        when (if (_binding?.textViewTtsExit?.visibility == View.VISIBLE) 1 else 0) {
            1 -> {
                epubViewerViewModel.inquiryHaveRead = isRead
                if (isRead) {
                    Pref.inquiryHaveRead = isRead
                }
            }
            0 -> {
                epubViewerViewModel.viewerHaveRead = isRead
                if (isRead) {
                    Pref.viewerHaveRead = isRead
                }
            }
            else -> {}
        }
    }

    /**
     * Continuing after the timer: the sleep timer is cancelled and keep-screen-on forced on.
     */
    override fun onContinue() {
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        epubViewerViewModel.sleepTimer.cancel()
        epubViewerViewModel.settingManager.setKeepScreenOn(true)
    }

    override fun onClick(data: TTSBoxUiState.EpubTTSBoxUiState) {
        // Logs the voice detail event: common voices with the actor name lowercased, AI voices as
        // given.
        val (name, option) = when (data.type) {
            is TTSType.CommonTTS -> listOf("Viewer_TTS_voice_detail_TTS_click", data.type.actorName.lowercase())
            is TTSType.WelaaaAITTS -> listOf("Viewer_TTS_voice_detail_AITTS_click", data.type.actorName)
        }

        if (!Utils.isOffLineMode()) {
            TrackingLogic.logAnalyticsLogEvent(
                event = name,
                properties = TrackingLogic
                    .getContentsProperties(epubViewerViewModel.contentItem)
                    .also { it["option"] = option }
            )
        }

        epubViewerViewModel.selectTTS(data)

        releaseBarVisibleJob()
        startBarVisibleJob()

        // Switching to a different voice while speaking stops and releases the TTS manager.
        if (!epubViewerViewModel.isSameVoice(data) && epubViewerViewModel.ttsManager.isSpeaking) {
            epubViewerViewModel.ttsManager.stop()
            epubViewerViewModel.ttsManager.release()
        }

        // Scrolls the voice list back to its start 10 ms later.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(10L)
            _binding?.recyclerViewTts?.smoothScrollToPosition(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Observers added here are removed in onDestroy; the extractor is added only outside
        // preview, matching its removal there.
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(tooltipAdapter)
        lifecycle.addObserver(manager.apply { setOnActivityResultListener(this@EpubMainFragment) })

        if (!epubViewerViewModel.isPreview) {
            lifecycle.addObserver(pageExtractor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with data binding; setContentView hands the root to the base fragment before it
        // is returned.
        val binding = DataBindingUtil.inflate<EpubMainBinding>(inflater, R.layout.fragment_epub_main, container, false)
        _binding = binding
        setContentView(layoutInflater, binding.root)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Real teardown only, not rotation: speaking TTS sends END and stops, the view model
        // releases, and any exception there is ignored. When no audio plays, the media service
        // gets the TTS command broadcast.
        if (activity?.isChangingConfigurations == false) {
            try {
                if (epubViewerViewModel.ttsManager.isSpeaking()) {
                    epubViewerViewModel.sendEpubProgress(ViewerProgressType.END)
                    epubViewerViewModel.ttsManager.stop()
                }
                epubViewerViewModel.release()
            } catch (e: Exception) {
                // Failures while releasing the viewer are ignored.
            }

            if (!PlaybackManager.instance.isPlaying()) {
                requireContext().sendBroadcast(
                    Intent(MediaService.commandAction).apply {
                        putExtra(MediaService.commandKey, MediaService.ttsCommand)
                    },
                )
            }
        }

        // Observers and the playback listener are removed even on configuration changes.
        if (!epubViewerViewModel.isPreview) {
            lifecycle.removeObserver(pageExtractor)
        }
        lifecycle.removeObserver(tooltipAdapter)
        lifecycle.removeObserver(manager.apply { setOnActivityResultListener(null) })
        PlaybackManager.instance.removeListener(playbackListener)
    }

    override fun onDestroyView() {
        // Pager callback, adapter, bottom menu listener, permission callback and accessibility
        // listener are detached before the binding is nulled, and super runs last.
        _binding?.viewPager?.unregisterOnPageChangeCallback(callback)
        _binding?.viewPager?.adapter = null
        _binding?.viewerBottomMenuLayout?.setViewerBottomMenuListener(null)
        removePermissionCallback(this)
        accessibilityListener?.let { acManager.removeAccessibilityStateChangeListener(it) }
        accessibilityListener = null
        _binding = null

        super.onDestroyView()
    }

    override fun onFinish() {
        // Sleep timer finished: TTS stops and clears, a notice shows on the first activity in
        // ActivityManager's list, and the viewer closes through onBackPressed.
        epubViewerViewModel.ttsManager.stop()
        epubViewerViewModel.ttsManager.clear()
        val isDarkMode = context?.isDarkMode() ?: false
        TotalDialogUtil(ActivityManager.shared.activityList[0] as Activity).oneButtonTitleTextDialog(
            when (isDarkMode) {
                true -> Common.Mode.DarkMode
                false -> Common.Mode.LightMode
            },
            title = getString(R.string.epub_timer_finish_title),
            message = getString(R.string.epub_timer_finish_message),
            okTitle = getString(R.string.dialog_confirm),
            listener = null,
        ).show(true)
        onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys are ignored while paused or listening; returning false leaves them to other
        // handlers.
        if (_isPaused) return false
        if (_binding?.textViewTtsExit?.visibility == View.VISIBLE) return false

        // Arrow keys and space always turn the page; volume keys only when enabled in the settings.
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_SPACE) {
            // Volume keys need the setting; down moves forward and up back, and any other key
            // returns false.
            if (!epubViewerViewModel.settingManager.volumeToPageMove.value) return false
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false

            getEpubFragment(epubViewerViewModel.currentPageIndex.value)?.moveScroll(
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) 1 else -1,
                epubViewerViewModel.settingManager.pageTuringMethod.value,
            )
            saveIndex()
            return true
        }

        // Right arrow and space move forward, left moves back; after any move the reading index is
        // saved.
        getEpubFragment(epubViewerViewModel.currentPageIndex.value)?.moveScroll(
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SPACE) 1 else -1,
            epubViewerViewModel.settingManager.pageTuringMethod.value,
        )
        saveIndex()
        return true
    }

    /**
     * Enters listening mode after guards in order: a TTS module error offers the voice download;
     * preview with a screen reader gets a notice; outside audio playing without a screen reader
     * gets a snackbar; content without TTS gets a notice or snackbar.
     */
    override fun onListen() {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDarkMode = context?.isDarkMode() ?: false
        if (epubViewerViewModel.ttsModuleException != null) {
            TotalDialogUtil(activity).twoButtonTitleTextDialog(
                when (isDarkMode) {
                    true -> Common.Mode.DarkMode
                    false -> Common.Mode.LightMode
                },
                getString(R.string.tts_download_title),
                getString(R.string.tts_download_message),
                getString(R.string.tts_download_cancel),
                getString(R.string.tts_download_confirm),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun cancelClick() {
                        (activity as? WelaaaBaseActivity)?.hideSystemBar()
                    }

                    override fun okClick() {
                        (activity as? WelaaaBaseActivity)?.hideSystemBar()

                        bind {
                            // Download accepted: the overlay covers the screen, bars and
                            // controller hide, and the download starts.
                            frameLayoutDownloadBackground.isVisible = true
                            constraintLayoutTopBar.isVisible = false
                            linearLayoutBottom.isVisible = false
                            cardViewController.isVisible = false
                            constraintLayoutNoticeParent.isVisible = isVisibleAlert()
                            recyclerViewTtsVoice.isVisible = linearLayoutBottom.isVisible && textViewTtsExit.isVisible
                        }

                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_TTS_download_click",
                            TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem),
                        )
                        epubViewerViewModel.ttsFileDownload()
                    }
                },
            ).show(false)
            return
        }

        if (acManager.isTouchExplorationEnabled &&
            epubViewerViewModel.isPreview
        ) {
            TotalDialogUtil(activity).oneButtonTitleTextDialog(
                when (isDarkMode) {
                    true -> Common.Mode.DarkMode
                    false -> Common.Mode.LightMode
                },
                title = getString(R.string.tts_accessibility_title),
                message = getString(R.string.tts_accessibility_preview_message),
                okTitle = getString(R.string.dialog_confirm),
                listener = null,
            ).show(true)
            return
        } else if (!acManager.isTouchExplorationEnabled) {
            if (PlaybackManager.instance.isPlaying()) {
                bind {
                    showListeningSnackBar(this@EpubMainFragment, isDarkMode, this)
                }
                return
            }
        }

        if (EpubCheckManager.getContents()?.tts_enabled != true) {
            if (acManager.isTouchExplorationEnabled) {
                TotalDialogUtil(activity).oneButtonTitleTextDialog(
                    when (isDarkMode) {
                        true -> Common.Mode.DarkMode
                        false -> Common.Mode.LightMode
                    },
                    title = getString(R.string.tts_accessibility_title),
                    message = getString(R.string.tts_accessibility_unsupported_message),
                    okTitle = getString(R.string.dialog_confirm),
                    listener = null,
                ).show(true)
            } else {
                WelaaaSnackBar.make(
                    R.string.tts_unsupported,
                ).show(
                    when (isDarkMode) {
                        true -> Common.Mode.DarkMode
                        false -> Common.Mode.LightMode
                    },
                )
            }
            return
        }

        // For the restricted age type an AI voice is refused with a snackbar and entry 1 of the
        // TTS list is selected instead.
        if (EpubCheckManager.getPermissionData()?.content_age_restrict_type == "restricted_19") {
            val ttsType = epubViewerViewModel.getTTSType()
            if (ttsType is TTSType.WelaaaAITTS && ttsType.voiceType != null) {
                WelaaaSnackBar.make(
                    String.format(
                        getString(R.string.tts_voice_age_restricted),
                        ttsType.voiceType.name,
                    ),
                ).show(
                    when (isDarkMode) {
                        true -> Common.Mode.DarkMode
                        false -> Common.Mode.LightMode
                    },
                )
                val common = epubViewerViewModel.ttsList.value[1] as TTSBoxUiState.EpubTTSBoxUiState
                epubViewerViewModel.selectTTS(common)
            }
        }

        TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem).also {
            it["play_type"] = when (val ttsType = epubViewerViewModel.getTTSType()) {
                is TTSType.CommonTTS -> ttsType.actorName.lowercase()
                is TTSType.WelaaaAITTS -> ttsType.actorName
            }
            it["play_speed"] = Pref.ttsSpeedRate
            sendEventToAmplitude("Viewer_TTS_click", it)
        }

        // Setup: bars hide except the bottom, outside playback stops, swiping stops, and the speed
        // from Pref is capped at 3 ("2.5" gives 2.5, "4" gives 3, unreadable text gives 1); then
        // selection clears, the sleep timer finishes, the screen stays on, orientation locks and
        // the media service starts in the foreground with init set.
        bind {
            frameLayoutDownloadBackground.isVisible = false
            constraintLayoutTopBar.isVisible = false
            linearLayoutBottom.isVisible = true
            cardViewController.isVisible = false
        }

        PlaybackManager.instance.stopPlayback()

        _binding?.viewPager?.isUserInputEnabled = false
        epubViewerViewModel.setSpeedRate(Pref.ttsSpeedRate.toFloatOrNull()?.coerceAtMost(3F) ?: 1F)

        textBoxHide()

        epubViewerViewModel.sleepTimer.finish()
        (requireActivity() as? WelaaaBaseActivity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        showTooltip()
        epubViewerViewModel.ttsManager.setPageCount(epubViewerViewModel.pagesSize)
        ContextCompat.startForegroundService(
            requireContext(),
            Intent(requireContext(), MediaService::class.java).apply {
                putExtra(MediaService.commandKey, MediaService.ttsCommand)
                putExtra("init", true)
            },
        )
        // The alarm takes its listen-mode style, TTS is marked active, next series hides, hot
        // highlight history resets, and TTS starts last.
        changeAlertButton(isVisibleAlert(), true)
        epubViewerViewModel.setTTSActivate(true)
        bind {
            textViewTtsExit.isVisible = true
            constraintLayoutNoticeParent.isVisible = isVisibleAlert()
        }

        showNextSeries(false)
        epubViewerViewModel.resetHotHighlightHistory()
        epubViewerViewModel.startTTS()
    }

    /**
     * Saves the index and opens look settings; on close the bars hide, swiping is allowed and
     * pages rebuild at the current page.
     */
    override fun onLookSetting() {
        saveIndex()
        unHighlightSentence()
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val dialog = EpubSettingDialogFragment(this) {
            onLookSettingDialogClose()
            controlScroll(false)
            reInflateView()
        }
        sendEventToAmplitude("Viewer_style_settings_click")
        textBoxHide()
        dialog.show(childFragmentManager, "dialog_epub_look_align")
    }

    override fun onPauseFragment() {
        // 뷰페이저에 페이지가 없으면 pause 처리를 하지 않는다.
        _binding?.epubViewPager?.adapter?.also {
            if (it.itemCount != 0) {
                _isPaused = true
            } else {
                return
            }
        } ?: return
        super.onPauseFragment()
        // Looks up an entry of the activity's fragment list through lastOrNull; when the activity is not a
        // WelaaaBaseActivity this is null, which counts as "not the search screen".
        val fragment: WelaaaBaseFragment? = (activity as? WelaaaBaseActivity)?.fragmentList?.lastOrNull()

        // 검색 화면이 열려 있으면 종료 진행률을 보내지 않는다.
        if (fragment !is EpubSearchContainerFragment && !TtsManager.isPlaying()) epubViewerViewModel.sendEpubProgress(ViewerProgressType.END)
    }

    /**
     * Reviews need the network. Tablets open the dialog activity on the review tab; phones push
     * the review list, showing the system bar first at natural rotation.
     */
    override fun onReview() {
        textBoxHide()
        unHighlightSentence()
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDark = context?.isDarkMode() ?: false

        if (Utils.isOffLineMode()) {
            WelaaaSnackBar.make(R.string.offline_mode_unavailable).show(if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode)
            return
        }

        sendEventToAmplitude("Viewer_review_click")

        if (Common.isTablet(requireContext())) {
            val intent = Intent(requireContext(), EpubTabletDialogActivity::class.java)
            intent.putExtra("key_bottom_tab", Common.EpubViewerTab.Review)
            intent.putExtra("key_content_id", epubViewerViewModel.contentId)
            startActivity(intent)
        } else {
            if (rotation == 0) {
                (activity as? WelaaaBaseActivity)?.showSystemBar()
            }

            pushUpFragment(
                DetailReviewListFragment(
                    epubViewerViewModel.contentId.toLong(),
                    true,
                    EpubCheckManager.getCurrentContents()
                )
            )
        }
    }

    /**
     * Opens the record screen. Tablets launch the dialog activity and get the result in onResult;
     * phones push a fragment whose close reloads records and whose chosen record moves the viewer,
     * with or without animation by isAnim.
     */
    override fun onRecord(isAnim: Boolean, anchorTab: String, highlight: EpubHighlight?) {
        sendEventToAmplitude("Viewer_notes_click")
        textBoxHide()
        unHighlightSentence()
        if (Common.isTablet(requireContext())) {
            manager.launch(EpubTabletDialogActivity::class.java) {
                recordIntentResult(highlight, anchorTab, this)
            }
        } else {
            if (rotation == 0) {
                (activity as? WelaaaBaseActivity)?.showSystemBar()
            }
            val fragment =
                EpubRecordFragment(
                    anchorTab, highlight?.let {
                        EpubHighlightManager.highlightSerialize(it)
                    } ?: "", { onRecordDismissed() },
                    {
                        recordResult(it)
                    }
                )

            if (isAnim) {
                pushUpFragment(fragment)
            } else {
                noAnimationFragment(fragment)
            }
        }
    }

    override fun onReturn() {
        // Back on top: unpaused, focus returns to the focus layout, and the system bars match the
        // top bar.
        super.onReturn()
        _isPaused = false
        _binding?.focusLayout?.requestFocus()
        if (_binding?.topBarLayout?.let { it.visibility != View.VISIBLE } == true) {
            (activity as? WelaaaBaseActivity)?.hideSystemBar()
        } else {
            (activity as? WelaaaBaseActivity)?.showStatusBar()
        }
    }

    /**
     * Wires the view in order: system bar, permission callback and binding lifecycle first, then
     * tablet layout, page callback and gesture detector, every click binding, and finally the
     * collectors that push view model state into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        addPermissionCallback(this)
        _binding?.lifecycleOwner = viewLifecycleOwner
        setTabletBottomLayout()
        registerViewPagerCallback()
        initializeGestureDetector()
        initializeSamePlay()
        bindTopNavigation()
        bindBottomNavigation()
        setVisibleTopBar()
        bindContents()
        bindBookMark()
        bindClose()
        bindNextBookInfo()
        bindTTSListening()
        bindTTSSleepTimer()
        bindTTSPlayController()
        bindTTSVoiceRecyclerView()
        bindAccessibilityNavigationController()
        bindTTSDownload()
        bindAlertView()
        bindAlertButton()
        bindPreview()
        bindCaptureMode()
        bindFaq()
        bindSearchContent()
        bindEbookPlayNow()
        observeViewLifecycle()
        observeBottomInfoType()
        observePageCountExtract()
        observeSearchQuery()
        // Top bar and alert layout are padded by the status bar height.
        _binding?.alertLayout?.setPadding(0, statusBarHeight, 0, 0)
        _binding?.topBarLayout?.setPadding(0, statusBarHeight, 0, 0)
        PlaybackManager.instance.addListener(playbackListener)
        // After the first layout the pager's size is pinned to its measured pixels, so later
        // layout changes do not resize the pages.
        _binding?.epubViewPager?.doOnLayout {
            it.updateLayoutParams {
                width = it.width
                height = it.height
            }
        }
        // A share screen pending from a rotation and deep links are handled last, once the view is
        // wired.
        setOrientation()
        parseDeepLink()
    }

    fun saveIndex() {
        // Saves the TTS index, then the page's reading index: the view tagged with the current
        // item is found and its first child's tag is saved when it is an Int.
        bind { binding ->
            epubViewerViewModel.tts.saveIndex()
            val saveIndex = binding.epubViewPager
                .findViewWithTag<ViewGroup?>(binding.epubViewPager.currentItem)
                ?.getChildAt(0)?.tag

            if (saveIndex is Int) {
                epubViewerViewModel.saveIndex(saveIndex)
            }
        }
    }

    override fun onViewerSetting() {
        // Opens viewer settings after saving the index; closing them hides the system bars.
        saveIndex()
        sendEventToAmplitude("Viewer_viewer_settings_click")
        unHighlightSentence()
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val fragment: WelaaaExpandTabletDialogFragment<EpubViewerSettingBinding> =
            EpubViewerSettingDialogFragment(this) { onViewerSettingClosed() }
        textBoxHide()
        fragment.show(parentFragmentManager, "dialog_epub_viewer")
    }

    override fun onPermissionSuccess() {

        // The capture is saved under a name made from the encrypt result of the current time plus
        // the thread's CPU time.
        viewLifecycleOwner.lifecycleScope.launch {
            screenViewCapture()?.also { bitmap ->
                InstaShareManager(this@EpubMainFragment).saveImage(
                    Utils.encrypt(System.currentTimeMillis().toString()) + SystemClock.currentThreadTimeMillis(),
                    bitmap
                )
            }
        }

        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDark = context?.isDarkMode() ?: false
        WelaaaSnackBar.make(R.string.capture_saved).show(if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    override fun onPermissionFail() {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDark = context?.isDarkMode() ?: false
        TotalDialogUtil(activity).twoButtonTitleTextDialog(
            if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.permission_fail_title),
            getString(R.string.permission_fail_message),
            getString(R.string.go_to_settings),
            getString(R.string.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    // Go to settings opens this app's details page in system settings.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                }

                override fun cancelClick() {
                }
            }
        ).show(true)
    }

    override fun onResult(intent: Intent?) {
        // No record in the result, including a null intent, reloads the visible pages; a record
        // moves to its page.
        intent?.getParcelableExtra<EpubChildRecordUiState?>("key_result").also {
            if (it == null) {
                reloadAllContents()
            } else {
                moveToPageIncludeContent(it)
            }
        }
    }

    private fun moveToPageIncludeContent(uiState: EpubSearchContentResultUiState) {
        // Same as the record overload but jumps to the search result's anchor page.
        bindEpubViewPager(epubViewerViewModel.pagesSize)
        epubViewerViewModel.setSelectSearchedContent(uiState)
        _binding?.epubViewPager?.setCurrentItem(uiState.anchorPage, false)
    }

    override fun setContent() {}

    override fun onClick(state: AlertState) {
        // Tapping the notice marks it read, hides it and switches its icon off, in listen-mode
        // style for the inquiry type. An Alert opens its web page; an Inquiry opens the TTS report
        // page.
        updateHaveRead(true)
        _binding?.alertLayout?.visibility = View.GONE
        val isMenuVisible = when (state.type) {
            AlertType.Alert -> false
            AlertType.Inquiry -> true
        }
        changeAlertButton(false, isMenuVisible)
        when (state.type) {
            AlertType.Alert -> goToNaverBlogWeb(state)
            AlertType.Inquiry -> goToTTSReportPage(state.baseUrl)
        }
    }

    override fun onCancel() {}

    override fun onTimerDialogCancel() {
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        epubViewerViewModel.sleepTimer.cancel()
    }

    /** Rebuilds the pages after a look setting changed, staying on the page shown. */
    fun reInflateView() = rebindPagerKeepingPosition()

    /** Fills the tablet record screen's intent: the record tab, opened on [anchorTab] at [highlight]. */
    private fun recordIntentResult(highlight: EpubHighlight?, anchorTab: String, intent: Intent) =
        buildRecordIntent(this, highlight, anchorTab, intent)

    /** The phone record screen closed: its records may have changed, so the contents are read again. */
    private fun onRecordDismissed() = reloadRecordContents(this)

    /** A record was chosen on the phone record screen: the viewer moves to its page. */
    private fun recordResult(result: Any?) {
        (result as? EpubChildRecordUiState)?.let { moveRecordToPage(this, it) }
    }

    /** Shows the bottom progress labels for the chosen bottom-info type. */
    private fun bindBottomPagePercent() = bindBottomProgress(epubViewerViewModel.bottomProgress.value)

    /** The look settings closed: the viewer returns to full screen, as after the timer dialog. */
    private fun onLookSettingDialogClose() {
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
    }

    /** Taps on the download overlay stop there, so the viewer behind it takes none while the voice data downloads. */
    private fun onTTSDownloadBackgroundClick(view: View) = Unit

    /** The viewer settings closed: the viewer returns to full screen. */
    private fun onViewerSettingClosed() {
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
    }

    /** A tap on the read-aloud tooltip's place shows the tooltip (once, as [showTooltip] allows). */
    private fun onTTSTooltipClick(view: View) = showTooltip()

    /** Locks (true) or frees (false) the reader's page swiping. */
    private fun controlScroll(lock: Boolean) {
        // Swiping follows lock inverted, so controlScroll(false) allows it.
        _binding?.viewPager?.isUserInputEnabled = !lock
    }
}


/**
 * Coach sheet listener for tablets; only dismissal acts.
 */
private class CoachBottomSheetTabletListener(
    private val isDiff: Boolean,
    private val fragment: EpubMainFragment
) : CoachGuideBottomSheetDialog.CoachBottomSheetDialogListener {
    override fun onButtonCancel() {}

    override fun onButtonOk() {}

    override fun onDismiss() {
        // Only when the coach guide closes with isDiff set does the different-position popup follow.
        if (isDiff) fragment.showDiffPopup()
    }
}

/**
 * Coach sheet listener for phones in portrait; only dismissal acts.
 */
private class CoachBottomSheetPhoneListener(
    private val isDiff: Boolean,
    private val fragment: EpubMainFragment
) : CoachGuideBottomSheetDialog.CoachBottomSheetDialogListener {
    override fun onButtonCancel() {}

    override fun onButtonOk() {}

    override fun onDismiss() {
        // Same rule as the tablet listener: only isDiff leads on to the different-position popup.
        if (isDiff) fragment.showDiffPopup()
    }
}

/**
 * Coach listener for the horizontal sheet on landscape phones.
 */
private class CoachHorizontalListener(
    private val isDiff: Boolean,
    private val fragment: EpubMainFragment
) : CoachGuideHorizontalBottomSheetDialog.CoachHorizontalBottomSheetDialogListener {
    override fun onDismiss() {
        // Same rule for the horizontal sheet: only isDiff leads on to the different-position
        // popup.
        if (isDiff) fragment.showDiffPopup()
    }
}
