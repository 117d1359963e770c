/*
 * Runs a PDF reading screen: a ViewPager2 shows pages from the shared PdfViewerViewModel, with top
 * and bottom bars, a seek bar, a notice alert, simultaneous-play audio controls, screen capture
 * and several dialogs. onViewCreated binds every view in a fixed sequence and asks the view model
 * to read the file and its table of contents. Page changes come back through `callback`, which
 * turns a pager position into a page index (doubled in two-page mode). bindCurrent then turns that
 * position into the percent label and seek-bar progress, and the view model records progress.
 * `_binding` is set in onCreateView and nulled at the end of onDestroyView, so almost every access
 * is null-safe and late callbacks do nothing. When the top bar becomes visible it starts
 * `barVisibleJob`, which hides both bars after ten seconds unless cancelled first.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.databinding.EpubViewerBinding3 as PdfMainBinding
import java.text.SimpleDateFormat
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayoutUiState
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideHorizontalBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideUiState
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Beige
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Black
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Chalk
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.dialog.PdfContentsDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.dialog.PdfLookSettingDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.dialog.PdfViewerSettingDialogFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel
import epubcheck.EpubCheckManager
import viewer.TtsManager
import player.PlayerListener
import kr.co.quasanex.youngkangapp.R
class PdfMainFragment: WelaaaBaseFragment(), PdfFragment.OnPdfFragmentListener,
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener, NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener, PermissionCallback {

    /**
     * Assigned in onCreateView and cleared last in onDestroyView; code reaches views through ?. so
     * work posted or scheduled after the view is gone becomes a no-op.
     */
    var _binding: PdfMainBinding? = null
    /** The pager of the PDF pages, as the page fragments reach it. */
    @get:JvmName("viewPager2Value")
    val viewPager2: ViewPager2? get() = _binding?.viewPager
    /**
     * True from onPauseFragment until onReturn; while set, onKeyDown consumes nothing and hiding
     * the top bar does not hide the system bars.
     */
    private var _isPause = false

    /**
     * Scoped to the activity, so dialogs and page fragments that also use activityViewModels see
     * this same instance and its settings.
     */
    internal val pdfViewerViewModel: PdfViewerViewModel by activityViewModels()
    /**
     * Supplied from outside this class; bindViewPager attaches whatever instance this holds at the
     * moment it runs.
     */
    internal var pdfViewAdapter: PdfViewAdapter? = null

    /**
     * Countdown that hides the bars; started when the top bar turns visible, cancelled on any
     * visibility change, at the start of a seek-bar drag and in onDestroyView.
     */
    private var barVisibleJob: Job? = null
    /**
     * Wait for book info started by loading(); a new call cancels the previous wait so only one
     * can finish and call loaded().
     */
    private var loadingJob: Job? = null

    /**
     * One notice entry; bindAlertView shows index 0. Lazy so requireContext runs on first use,
     * after the fragment is attached, not at construction.
     */
    private val alertItems: List<AlertState> by lazy {
        listOf(
            AlertState(
                type = AlertType.Alert,
                title = requireContext().getString(R.string.notice_label),
                titleColor = R.color.notice_text,
                content = requireContext().getString(R.string.notice_title),
                contentColor = R.color.notice_text,
                imageResId = R.drawable.ic_notice,
                baseUrl = requireContext().getString(R.string.notice_link),
                paddingValue = PaddingValue(12f, 11f, 12f, 12f),
                arrowColor = R.color.notice_text,
                backgroundColor = R.color.notice_background
                )
        )
    }
    /**
     * Created once on first use and wired back to this fragment, so its continue, cancel and
     * finish events arrive in onContinue, onTimerDialogCancel and onFinish.
     */
    internal val timerDialog: EpubTimerDialogFragment by lazy { EpubTimerDialogFragment().apply { setOnEpubTimerDialogFragmentListener(this@PdfMainFragment) } }

    /**
     * Touch exploration state read from this decides whether bars auto-hide, whether the audio
     * card shows and whether shared playback is destroyed on start.
     */
    internal val acManager: AccessibilityManager by lazy { requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    /**
     * Kept so onDestroyView can remove the exact listener instance that was added.
     */
    private var accessibilityListener: AccessibilityManager.AccessibilityStateChangeListener? = null

    /**
     * Shows a bar toggle button only while touch exploration is on, orders it before
     * viewNavigationTarget for screen-reader traversal, and routes its click through onClick(),
     * the same path a tap on the bars takes.
     */
    private fun bindAccessibilityNavigationController() {
        _binding?.apply {
            textViewNavigationVisibility.bringToFront()
            // Brought to front so the pager and overlays laid out later cannot cover it.
            textViewNavigationVisibility.visibility = if(acManager.isTouchExplorationEnabled) View.VISIBLE else View.GONE
            textViewNavigationVisibility.setAccessibilityTraversalBefore(viewNavigationTarget.id)
            bindAccessibilityNavigationText(constraintLayoutTopBar.isVisible)

            // On an accessibility state change the button shows only when the new state is on and
            // the top bar is currently visible.
            val listener = AccessibilityManager.AccessibilityStateChangeListener {
                textViewNavigationVisibility.visibility = if(it && constraintLayoutTopBar.isVisible) View.VISIBLE else View.GONE
            }
            accessibilityListener = listener
            acManager.addAccessibilityStateChangeListener(listener)
            textViewNavigationVisibility.setOnClickListener {
                onClick()
            }
        }
    }

    /**
     * Label reads "hide" while the bars are visible and "show" otherwise; goneTopMargin applies
     * only when the view it is constrained to is gone.
     */
    private fun bindAccessibilityNavigationText(isVisibleTopBar: Boolean) {
        _binding?.textViewNavigationVisibility?.text = if(isVisibleTopBar) getString(R.string.navigation_hide) else getString(R.string.navigation_show)

        val btn = _binding?.textViewNavigationVisibility
        btn?.let {
            val param = it.layoutParams as ConstraintLayout.LayoutParams
            // Example: bars visible gives an 8 dp gone margin, bars hidden gives 24 dp, converted
            // to pixels and truncated to Int.
            param.goneTopMargin = DPIUtil.shared.dp2px(if (isVisibleTopBar) 8f else 24f).toInt()
            it.layoutParams = param
        }
    }

    /**
     * The notice panel shows only when isVisibleAlert() holds; it takes half the screen width
     * pushed to the end edge in landscape or on tablets, and full constrained width on phones in
     * portrait.
     */
    private fun bindAlertView() {
        _binding?.apply {
            val isTablet = Common.isTablet(requireContext())
            constraintLayoutNoticeParent.visibility = if (isVisibleAlert()) View.VISIBLE else View.GONE

            val param = constraintLayoutNoticeParent.layoutParams as ConstraintLayout.LayoutParams
            // 태블릿 처리
            if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: a 1080 px wide screen gives a 540 px panel; bias 1 places it against
                // the end constraint.
                param.width = DPIUtil.shared.widthPixels / 2
                param.horizontalBias = 1f
            } else {
                //태블릿
                if(isTablet) {
                    param.width = DPIUtil.shared.widthPixels / 2
                    param.horizontalBias = 1f
                } else {
                    // A width of 0 in ConstraintLayout means match constraints, so the panel
                    // stretches between its constraints; bias 0 has no visible effect then.
                    param.width = 0
                    param.horizontalBias = 0f
                }
            }
            constraintLayoutNoticeParent.layoutParams = param

            // The alert view reports clicks to this fragment through onClick(state).
            noticeAlertView.state = alertItems[0]
            noticeAlertView.setOnClickListener(this@PdfMainFragment)
        }
    }

    /**
     * Hides the bell in preview mode, then picks the "on" icon for an unread notice and the "off"
     * icon once read, in the variant for the current color set; each when covers all four color
     * states.
     */
    private fun bindAlertButton() {
        _binding?.apply {
            imageViewAlarmButton.visibility = if (pdfViewerViewModel.isPreview()) View.GONE else View.VISIBLE

            val state = ViewerColorSetUiState.convertColorSetToColorUiState(pdfViewerViewModel.settingManager.colorSet.value)
            imageViewAlarmButton.setImageResource(if (!getHaveRead()){
                when(state) {
                    is White -> R.drawable.ic_alarm_on_white
                    is Chalk -> R.drawable.ic_alarm_on_chalk
                    is Black -> R.drawable.ic_alarm_on_black
                    is Beige -> R.drawable.ic_alarm_on_beige
                }
            } else {
                when(state) {
                    is White -> R.drawable.ic_alarm_off_white
                    is Chalk -> R.drawable.ic_alarm_off_chalk
                    is Black -> R.drawable.ic_alarm_off_black
                    is Beige -> R.drawable.ic_alarm_off_beige
                }
            })

            // Description is chosen from the panel visibility at bind time, so it matches what a
            // tap will do next.
            imageViewAlarmButton.contentDescription = if (constraintLayoutNoticeParent.isVisible) getString(R.string.notice_close) else getString(R.string.notice_open)

            // Adds a labelled click action so screen readers announce what activating the alert
            // does instead of a bare "double-tap".
            noticeAlertView.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfo.ACTION_CLICK,
                            getString(R.string.notice_detail)
                        )
                    )
                }
            }

            // Each tap flips the panel from the current read flag. Example: read=false hides the
            // panel, shows the "off" icon and sets the flag to true; the next tap sees true, shows
            // the panel and the "on" icon and sets the flag to false. Pref.viewerHaveRead is
            // written true on every tap.
            imageViewAlarmButton.setOnClickListener {
                val read = getHaveRead()
                val state = ViewerColorSetUiState.convertColorSetToColorUiState(pdfViewerViewModel.settingManager.colorSet.value)

                // alert가 invisible 일때 눌렀을때 visible
                constraintLayoutNoticeParent.visibility = if (read) View.VISIBLE else View.GONE
                imageViewAlarmButton.setImageResource(if (read){
                    when(state) {
                        is White -> R.drawable.ic_alarm_on_white
                        is Chalk -> R.drawable.ic_alarm_on_chalk
                        is Black -> R.drawable.ic_alarm_on_black
                        is Beige -> R.drawable.ic_alarm_on_beige
                    }
                } else {
                    when(state) {
                        is White -> R.drawable.ic_alarm_off_white
                        is Chalk -> R.drawable.ic_alarm_off_chalk
                        is Black -> R.drawable.ic_alarm_off_black
                        is Beige -> R.drawable.ic_alarm_off_beige
                    }
                })

                // Read after the visibility change above, so it describes the new state.
                imageViewAlarmButton.contentDescription = if (constraintLayoutNoticeParent.isVisible) getString(R.string.notice_close) else getString(R.string.notice_open)

                Pref.viewerHaveRead = true
                updateHaveRead(!read)
            }
        }
    }

    /**
     * Re-picks only the bell icon for a new color set, keeping the read state; the panel and the
     * click handling are left as they are.
     */
    internal fun bindAlertButton(colorSet: ViewerColorSet) {
        val state = ViewerColorSetUiState.convertColorSetToColorUiState(colorSet)
        val read = !getHaveRead()
        _binding?.imageViewAlarmButton?.setImageResource(if (read){
            when(state) {
                is White -> R.drawable.ic_alarm_on_white
                is Chalk -> R.drawable.ic_alarm_on_chalk
                is Black -> R.drawable.ic_alarm_on_black
                is Beige -> R.drawable.ic_alarm_on_beige
            }
        } else {
            when(state) {
                is White -> R.drawable.ic_alarm_off_white
                is Chalk -> R.drawable.ic_alarm_off_chalk
                is Black -> R.drawable.ic_alarm_off_black
                is Beige -> R.drawable.ic_alarm_off_beige
            }
        })
    }

    /**
     * Wires rewind and play/pause to the shared playback controller; mediaControls may be null, in
     * which case the ?. calls are skipped but the tracking events are still sent.
     */
    internal fun bindAudioController(){
        _binding?.apply {
            imageViewAudioPrev.setOneClickListener {
                PlaybackManager.instance.mediaControls?.rewind()
                sendSameTimeEvent("15sec")
            }

            // isPlaying() is queried again after the toggle, so the description and the tracked
            // "play"/"pause" action reflect whatever state the controller reports at that point.
            constraintLayoutPlay.setOneClickListener {
                if(PlaybackManager.instance.isPlaying()) {
                    PlaybackManager.instance.mediaControls?.pause()
                } else {
                    PlaybackManager.instance.mediaControls?.play()
                }

                constraintLayoutPlay.contentDescription = getString(
                    when (PlaybackManager.instance.isPlaying()) {
                        true -> R.string.same_time_pause
                        false -> R.string.same_time_play
                    }
                )

                sendSameTimeEvent(if(PlaybackManager.instance.isPlaying()) "pause" else "play")
            }
        }
    }

    /**
     * Capture button: below Android 13 it goes through the storage permission request; when
     * checkPermission returns true it shows the saved snackbar and, online, logs a click event
     * with the current percent.
     */
    private fun bindCaptureMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        _binding?.buttonCapture?.setOnClickListener {
            // The image itself is produced in onPermissionSuccess, which the base class calls
            // through the PermissionCallback registered in onViewCreated.
            if (checkPermission()) {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()

                val isDarkMode = context?.isDarkMode() ?: false

                viewLifecycleOwner.lifecycleScope.launch {
                }

                WelaaaSnackBar.make(R.string.capture_saved).show(if(isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)

                if(!Utils.isOffLineMode()) {
                    // The percent is parsed back from the label: "42%" gives 42; a missing or
                    // unparsable label gives 0.
                    val percentage = _binding?.textViewCurrentPercent?.text?.removeSuffix("%")?.toString()?.toIntOrNull() ?: 0

                    val parameters = TrackingLogic.getContentsProperties(pdfViewerViewModel.contentItem).apply {
                        put("text_index", percentage)
                    }

                    TrackingLogic.logAnalyticsLogEvent("Viewer_capture_button_click", parameters)
                }
            }
        }
    }

    /**
     * Applies a color set to the whole binding and rebuilds the bottom menu state with the same
     * colors; executePendingBindings applies the change now rather than on the next frame.
     */
    internal fun bindBackgroundColor(colorSet: ViewerColorSet){
        _binding?.colorSetUiState = ViewerColorSetUiState.convertColorSetToColorUiState(colorSet)
        _binding?.bottomMenu?.setViewerBottomMenuLayoutUiState(
            ViewerBottomMenuLayoutUiState(View.GONE, View.GONE, colorSetUiState = ViewerColorSetUiState.convertColorSetToColorUiState(colorSet))
        )
        _binding?.executePendingBindings()
    }

    /**
     * Routes bottom menu actions. The settings dialogs get this fragment and a dismiss block that
     * moves focus back to the root layout.
     */
    private fun bindBottomMenu(){
        _binding?.bottomMenu?.setViewerBottomMenuLayoutUiState(ViewerBottomMenuLayoutUiState(View.GONE, View.GONE))
        _binding?.bottomMenu?.setViewerBottomMenuListener(object : ViewerBottomMenuLayout.ViewerBottomMenuListener {
            override fun onViewerSetting() {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()

                PdfViewerSettingDialogFragment(this@PdfMainFragment) {
                    _binding?.constraintLayoutRoot?.requestFocus()
                }.apply {
                    // The apply block runs before show, so the click event is logged before the
                    // dialog appears.
                    sendEventToAmplitude("Viewer_viewer_settings_click")
                }.show(parentFragmentManager, "dialog_pdf_viewer_setting")
            }

            override fun onLookSetting() {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()

                PdfLookSettingDialogFragment(this@PdfMainFragment) {
                    _binding?.constraintLayoutRoot?.requestFocus()
                }.apply {
                    sendEventToAmplitude("Viewer_style_settings_click")
                }.show(parentFragmentManager, "dialog_pdf_look_setting")
            }

            override fun onRecord(isAnim: Boolean, anchorTab: String, highlight: EpubHighlight?) {
                TODO("Not yet implemented")
            }

            override fun onListen() {
                TODO("Not yet implemented")
            }

            // Review: offline mode shows a snackbar and stops; tablets open the review tab in a
            // separate activity with the content id; phones push DetailReviewListFragment onto the
            // stack.
            override fun onReview() {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val isDarkMode = context?.isDarkMode() ?: false

                if (Utils.isOffLineMode()) {
                    WelaaaSnackBar.make(R.string.offline_mode_message).show(if(isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
                    return
                }

                (requireActivity() as? WelaaaBaseActivity)?.showSystemBar()

                sendEventToAmplitude("Viewer_review_click")

                if(Common.isTablet(requireContext())) {
                    val intent = Intent(requireContext(), EpubTabletDialogActivity::class.java)
                    intent.putExtra("key_bottom_tab", Common.EpubViewerTab.Review)
                    intent.putExtra("key_content_id", pdfViewerViewModel.contentId)
                    startActivity(intent)

                    return
                }

                pushUpFragment(
                    DetailReviewListFragment(
                        pdfViewerViewModel.contentId.toLong(),
                        true,
                        EpubCheckManager.contents)
                )
            }
        })
    }

    private fun bindBottomNavigationBar() {
        // Consume touches on the bottom bar so they don't reach the pages below
        _binding?.linearLayoutBottom?.setOnTouchListener { _: View?, _: MotionEvent? -> true }
    }

    /**
     * One listener on both bars, so a click on either toggles both through
     * changeNavigationBarVisibility.
     */
    private fun bindClick() {
        val l = View.OnClickListener {
            changeNavigationBarVisibility()
        }

        _binding?.constraintLayoutTopBar?.setOnClickListener(l)
        _binding?.linearLayoutBottom?.setOnClickListener(l)
    }

    /**
     * Closing ends the whole host activity, not only this fragment.
     */
    private fun bindClose() {
        _binding?.closeIcon?.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Turns a pager position into a percent. count is spreads in two-page mode, ceil(pages / 2),
     * otherwise pages; percent = ceil((position + 1) / (count - 1) * 100) capped at 100. Example:
     * 10 single pages, position 4 gives ceil(5 / 9 * 100) = 56%; position 9 gives 112, capped to
     * 100.
     */
    private fun bindCurrent(progress: Int, fromUserOrLastPage: Boolean = false) {
        // Without a renderer the label, seek bar and view model are left untouched.
        val renderer = pdfViewerViewModel.renderer.value ?: return

        val count = if (isBothSide()) {
            ceil(renderer.pageCount.toDouble() / 2).toInt()
        } else {
            renderer.pageCount
        }

        val p = progress + 1

        // With a single page count - 1 is 0; the Double division gives infinity, toInt clamps it
        // to Int.MAX_VALUE and min yields 100.
        val percent = min(ceil(p.toDouble() / (count - 1) * 100).toInt(), 100)

        _binding?.textViewCurrentPercent?.text = "$percent%"
        _binding?.viewerSeekBarProgress?.progress = progress

        // Spread index to page index for the TOC lookup: spread 3 becomes page 6.
        val updatedProgress = if (isBothSide()) progress * 2 else progress

        // Skipped for drag updates; onStopTrackingTouch recomputes the next-series button after
        // the drag ends.
        if (!fromUserOrLastPage) {
            showNextSeries(percent >= 96f && _binding?.linearLayoutBottom?.isVisible == true)
        }

        pdfViewerViewModel.setPercentLabel("$percent%")
        // Example: 56% is passed as 0.56 with the chapter title for the page, or the content title
        // when the TOC has no entry for it.
        pdfViewerViewModel.onProgressChange(percent / 100f, pdfViewerViewModel.getTocTitle(updatedProgress) ?: pdfViewerViewModel.contentItem.title)
    }

    /**
     * The "play now" panel shows only in preview mode while the bars are visible; when shown, the
     * audio card's bottom is re-anchored to the panel's top so the two stack instead of
     * overlapping.
     */
    private fun bindEbookPlayNow(isVisibleNavigationBar: Boolean = false) {
        _binding?.apply {
            constraintLayoutEbookPlayNow.isVisible = pdfViewerViewModel.previewMode.value && isVisibleNavigationBar
            if (constraintLayoutEbookPlayNow.isVisible) {
                // ebook 보러가기 constraint
                val set = ConstraintSet()
                set.clone(constraintLayoutRoot)
                set.clear(cardViewController.id, ConstraintSet.BOTTOM)
                set.connect(cardViewController.id, ConstraintSet.BOTTOM, constraintLayoutEbookPlayNow.id, ConstraintSet.TOP)
                set.applyTo(constraintLayoutRoot)
            }
            // Leaves the viewer: finishes the activity and then tells EpubCheckManager to finish
            // its viewer.
            buttonEbookPlayNow.setOnClickListener {
                requireActivity().finish()
                EpubCheckManager.finishEpubViewer()
            }
        }
    }

    /**
     * FAQ button marks the notice read, hides its panel, opens the FAQ address in an external
     * viewer and logs the notice title with file type "pdf".
     */
    private fun bindFaq() {
        _binding?.apply {
            buttonFaq.setOnClickListener {
                updateHaveRead(true)
                _binding?.constraintLayoutNoticeParent?.visibility = View.GONE

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faq_url)))
                // NEW_TASK lets the external viewer start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

                getProperties(pdfViewerViewModel.contentItem).apply {
                    put("notice_title", textViewNoticeTitle.text)
                    put("file", "pdf")
                    TrackingLogic.logAnalyticsLogEvent("Viewer_notification_detail_click", this)
                }
            }
        }
    }

    /**
     * Both the title text and the button open the same contents dialog; preview mode ignores the
     * taps. The dialog lives in childFragmentManager, unlike the settings dialogs, which use
     * parentFragmentManager.
     */
    private fun bindTableOfContents(){
        _binding?.textViewTocTitle?.setOnClickListener{
            if (pdfViewerViewModel.isPreview()) return@setOnClickListener

            (activity as? WelaaaBaseActivity)?.applyDarkMode()

            PdfContentsDialogFragment().apply {
                sendEventToAmplitude("Viewer_chapter_click")
            }.show(childFragmentManager, "dialog_pdf_contents")
        }
        _binding?.buttonTableOfContents?.setOnClickListener{
            if (pdfViewerViewModel.isPreview()) return@setOnClickListener

            (activity as? WelaaaBaseActivity)?.applyDarkMode()

            PdfContentsDialogFragment().apply {
                sendEventToAmplitude("Viewer_chapter_click")
            }.show(childFragmentManager, "dialog_pdf_contents")
        }
    }

    /**
     * Tapping the next-series row asks for confirmation; OK moves the host activity to its home
     * fragment and cancel does nothing.
     */
    private fun bindNextBookInfo(){
        _binding?.layoutNextSeries?.setOnClickListener {
            val isDarkMode = context?.isDarkMode() ?: false

            TotalDialogUtil(activity).twoButtonTextVerticalDialog(
                mode = if(isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                title = getString(R.string.next_series_title),
                message = getString(R.string.next_series_unit),
                okTitle = getString(R.string.next_series_right),
                cancelTitle = getString(R.string.next_series_left),
                object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        (activity as? WelaaaBaseActivity)?.moveHomeFragment()
                    }
                    override fun cancelClick() {
                    }
                }
            ).show(false)
        }
    }

    /**
     * Builds an oval filled with the color state's vText100 color and sizes the circle 32 dp
     * square.
     */
    internal fun bindPlayCircleView() {
        val drawable = GradientDrawable()
        val borderColor= ContextCompat.getColor(requireContext(), _binding?.colorSetUiState?.vText100 ?: 0)
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(borderColor)

        val circle = _binding?.viewPlayCircle
        circle?.layoutParams = ViewGroup.LayoutParams(DPIUtil.shared.dp2px(32f).toInt(), DPIUtil.shared.dp2px(32f).toInt())
        circle?.background = drawable
    }

    /**
     * preview 버튼 visible
     */
    private fun bindPreviewVisible() {
        // Preview mode removes the contents button and the whole bottom bar.
        if (pdfViewerViewModel.isPreview()) {
            _binding?.buttonTableOfContents?.visibility = View.GONE
            _binding?.linearLayoutBottom?.visibility = View.GONE
        }

        // The audio card exists only for simultaneous-play content.
        _binding?.cardViewController?.visibility = if(pdfViewerViewModel.isSameTimePlay) View.VISIBLE else View.GONE
        _binding?.textViewTocTitle?.text = if(pdfViewerViewModel.isPreview()) getString(R.string.preview) else getString(R.string.table_of_contents)

        // In preview with touch exploration on, a one-button dialog announces the preview.
        showTalkbackPopup(acManager.isTouchExplorationEnabled && pdfViewerViewModel.isPreview(), message = getString(R.string.talkback_preview))
    }

    /**
     * Detaches the listener before resetting progress so the reset does not run bindCurrent. max =
     * count - 1 makes each seek position match one pager item; without a renderer it returns with
     * the listener still detached.
     */
    internal fun bindProgress() {
        _binding?.viewerSeekBarProgress?.apply {
            setOnSeekBarChangeListener(null)

            contentDescription = getString(R.string.progress_description) + ", " + getString(R.string.progress_hint)

            progress = 0

            val renderer = pdfViewerViewModel.renderer.value ?: return@apply

            val count = if (isBothSide()) {
                ceil(renderer.pageCount.toDouble() / 2).toInt()
            } else {
                renderer.pageCount
            }

            max = count - 1

            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    bindCurrent(progress, fromUser)
                }

                // Cancels the auto-hide so the bars stay while the user drags.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    releaseBarVisibleJob()
                }

                // On release: jumps the pager without animation, reads back the percent
                // bindCurrent wrote during the drag, hides the bars, saves history with the page
                // index and updates the TOC title and selection.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (seekBar != null) {
                        val currentProgress = seekBar.progress

                        _binding?.viewPager?.setCurrentItem(currentProgress, false)
                        val p = _binding?.textViewCurrentPercent?.text?.removeSuffix("%")?.toString()?.toIntOrNull() ?: 0
                        // Example: a "56%" label gives 0.56.
                        val percent = 0.01f * p

                        hideTopBottomNavigationBar()

                        // Spread to page index: position 3 in two-page mode saves page 6.
                        val updatedProgressIndex = if(isBothSide()) currentProgress * 2 else currentProgress

                        pdfViewerViewModel.insertPdfLatestHistory(updatedProgressIndex, percent)
                        bindTocTitle(updatedProgressIndex)

                        showNextSeries(percent >= 0.96f && _binding?.linearLayoutBottom?.isVisible == true)

                        pdfViewerViewModel.selectTableOfContentRelatedToPage(updatedProgressIndex)
                    }
                }

            })
        }
    }

    /**
     * For simultaneous-play content, shows the audio tooltip while Pref.isSameTimeTooltip is set,
     * then clears the flag; the tooltip fades from alpha 1 to 0 over one second after a
     * five-second delay.
     */
    internal fun bindSameTimeTooltip() {
        if(pdfViewerViewModel.isSameTimePlay) {
            val pref = Pref
            if(pref.isSameTimeTooltip) {
                _binding?.layoutSameTimeTooltip?.visibility = View.VISIBLE

                val fadeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                    addUpdateListener {
                        // The animator can outlive the view; without this check it would write to
                        // a destroyed binding.
                        if (_binding == null) return@addUpdateListener
                        _binding?.layoutSameTimeTooltip?.alpha = it.animatedValue as Float

                        doOnEnd {
                            _binding?.layoutSameTimeTooltip?.visibility = View.GONE
                        }
                    }

                    duration = 1000L
                    startDelay = 5000L
                }
                fadeAnimator.start()

                // Each layout of the audio card repositions the tooltip arrow while the tooltip is
                // showing.
                _binding?.cardViewController?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    val direction = DPIUtil.shared.px2dp(left.toFloat()).toInt()

                    if (_binding?.layoutSameTimeTooltip?.visibility == View.VISIBLE) {
                        // A card whose left edge converts to exactly 16 dp counts as the left
                        // side: left arrow and bias 0; any other offset uses the right arrow and
                        // bias 1.
                        if (direction == 16) {
                            // 왼쪽
                            _binding?.viewTooltipArrowLeft?.visibility = View.VISIBLE
                            _binding?.viewTooltipArrowRight?.visibility = View.GONE
                        } else {
                            // 오른쪽
                            _binding?.viewTooltipArrowLeft?.visibility = View.GONE
                            _binding?.viewTooltipArrowRight?.visibility = View.VISIBLE
                        }

                        _binding?.layoutSameTimeTooltip?.let {
                            val paramTooltip = it.layoutParams as ConstraintLayout.LayoutParams
                            paramTooltip.horizontalBias = if (direction == 16) 0f else 1f
                            it.layoutParams = paramTooltip
                        }
                    }
                }

                // Cleared right after starting, so later binds skip the tooltip until the
                // preference is set again.
                pref.isSameTimeTooltip = false
            }
        }
    }

    /**
     * Shows the preview label in preview mode; otherwise the TOC title for that page index,
     * falling back to the content title.
     */
    internal fun bindTocTitle(currentItem: Int){
        _binding?.textViewTocTitle?.text = if (pdfViewerViewModel.isPreview()) getString(R.string.preview) else pdfViewerViewModel.getTocTitle(currentItem) ?: pdfViewerViewModel.contentItem.title
    }

    private fun bindTopNavigationBar() {
        // Consume touches on the top bar so they don't reach the pages below
        _binding?.constraintLayoutTopBar?.setOnTouchListener { _: View?, _: MotionEvent? -> true }
    }

    /**
     * Clearing and then re-setting the adapter makes the pager drop and rebuild its pages even
     * when pdfViewAdapter is the same instance. The off-screen limit is 7 in two-page mode and 2
     * otherwise.
     */
    internal fun bindViewPager() {
        _binding?.viewPager?.apply {
            adapter = null

            adapter = pdfViewAdapter

            val count = if(isBothSide()) 7 else 2

            offscreenPageLimit = count

            // Runs on every rebuild, so the callback is removed before it is registered again.
            unregisterOnPageChangeCallback(callback)
            registerOnPageChangeCallback(callback)
        }
    }

    /**
     * Flips both bars from the top bar's current state. The bottom bar stays gone in preview;
     * next-series shows when the bars appear at 96% or more; the audio card shows when the bars
     * appear for simultaneous-play content without touch exploration.
     */
    private fun changeNavigationBarVisibility() {
        val isVisibleTopBar = _binding?.constraintLayoutTopBar?.isVisible == true

        if(pdfViewerViewModel.isPreview()) {
            _binding?.linearLayoutBottom?.visibility = View.GONE
        } else {
            _binding?.linearLayoutBottom?.visibility = if(isVisibleTopBar) View.GONE else View.VISIBLE
        }
        _binding?.constraintLayoutTopBar?.visibility = if(isVisibleTopBar) View.GONE else View.VISIBLE

        val progress = _binding?.textViewCurrentPercent?.text?.removeSuffix("%")?.toString()?.toIntOrNull() ?: 0

        showNextSeries(!isVisibleTopBar && progress >= 96)
        _binding?.cardViewController?.visibility = if (!isVisibleTopBar && pdfViewerViewModel.isSameTimePlay && !acManager.isTouchExplorationEnabled) View.VISIBLE else View.GONE

        // isVisibleAlert reads the top bar just updated above, so hiding the bars also hides the
        // notice.
        _binding?.constraintLayoutNoticeParent?.visibility = if (!isVisibleAlert()) View.GONE else View.VISIBLE
    }

    /**
     * Page turning swipes horizontally; scroll mode pages vertically.
     */
    internal fun changeViewPagerOrientation(method: ViewerPageTurningMethod){
        _binding?.viewPager?.orientation = when (method) {
            is ViewerPageTurningMethod.Page -> ViewPager2.ORIENTATION_HORIZONTAL
            is ViewerPageTurningMethod.Scroll -> ViewPager2.ORIENTATION_VERTICAL
        }
    }

    private fun checkDiffPosition() {
        pdfViewerViewModel.checkPdfDifferentPosition()
    }

    /**
     * Below Android 13 the storage write permission is requested through the base class and its
     * result decides the capture path; from 13 on no runtime permission is asked and capture goes
     * ahead.
     */
    private fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermission(true, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0, requireActivity())
        } else {
            true
        }
    }

    /**
     * Reads the view model's flag, not Pref, so it reflects updateHaveRead calls from this screen.
     */
    private fun getHaveRead(): Boolean = pdfViewerViewModel.viewerHaveRead

    /**
     * Passes a height to the TOC load: 60 on tablets and on phones in landscape, 220 on phones in
     * portrait.
     */
    private fun getPdfToc() {
        val height = if(Common.isTablet(requireContext())) 60f else if(activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) 60f else 220f

        pdfViewerViewModel.getPdfToc(height)
    }

    /**
     * Hides bars, audio card and notice together; the top bar's visibility listener then cancels
     * auto-hide and hides system bars unless paused.
     */
    private fun hideTopBottomNavigationBar(){
        _binding?.apply {
            linearLayoutBottom.visibility = View.GONE
            constraintLayoutTopBar.visibility = View.GONE
            cardViewController.visibility = View.GONE
            constraintLayoutNoticeParent.visibility = View.GONE
        }
    }

    /**
     * Sets the icon from the current playback state; later changes arrive through
     * playbackListener.
     */
    private fun initializeSamePlay(){
        val image = if(PlaybackManager.instance.isPlaying()) R.drawable.ic_same_time_pause else R.drawable.ic_same_time_play

        _binding?.imageViewPlay?.setImageResource(image)
    }

    /**
     * Overlay alpha is (255 - brightness) / 255 clamped to 0..0.9. Example: 255 gives 0, 51 gives
     * 0.8, and 0 gives 1.0, clamped to 0.9 so the overlay never becomes fully opaque.
     */
    internal fun internalViewerBrightnessChange(brightness: ViewerBrightness){
        val alpha = (255f - brightness.brightness) / 255f
        _binding?.viewBrightness?.alpha = alpha.coerceIn(0f, 0.9f)
    }

    /**
     * Two-page spreads need all three: the setting on, landscape orientation and page-turning
     * mode; portrait or scroll always uses single pages.
     */
    internal fun isBothSide(): Boolean {
        return (pdfViewerViewModel.settingManager.bothSide.value && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && pdfViewerViewModel.settingManager.method.value is ViewerPageTurningMethod.Page)
    }

    /**
     * The notice shows only if it is unread, the top bar is visible and the content is not a
     * preview.
     */
    private fun isVisibleAlert(): Boolean {
        return !getHaveRead() && _binding?.constraintLayoutTopBar?.isVisible == true && !pdfViewerViewModel.isPreview()
    }

    /**
     * Runs only while the view model reports loading. The loading overlay stays if epubInfoUseCase
     * returns null; otherwise loaded() hides it.
     */
    private fun loading() {
        if (!pdfViewerViewModel.isLoading()) return

        loadingJob?.cancel()

        loadingJob = viewLifecycleOwner.lifecycleScope.launch {
            val epubInfo = EpubCheckManager.epubInfoUseCase.invoke(pdfViewerViewModel.bookId) ?: return@launch

            // lifecycleScope already runs on the main dispatcher, so this keeps loaded() on the UI
            // thread either way.
            withContext(Dispatchers.Main) {
                loaded()
            }
        }
    }

    private fun observeBottomInfoType() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    private fun observePageLabel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            this@PdfMainFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            }
        }
    }

    /**
     * Posted to the root so it runs after the current layout pass; it acts only for
     * simultaneous-play content, showing the bars, the bottom bar outside preview and the audio
     * card unless touch exploration is on.
     */
    fun onLoaded(){
        _binding?.constraintLayoutRoot?.post{
            val binding = _binding
            if(binding != null && pdfViewerViewModel.isSameTimePlay) {
                binding.constraintLayoutTopBar.visibility = View.VISIBLE
                binding.linearLayoutBottom.visibility = if (!pdfViewerViewModel.isPreview()) View.VISIBLE else View.GONE
                binding.cardViewController.visibility = if (!acManager.isTouchExplorationEnabled) View.VISIBLE else View.GONE

                val progress = _binding?.textViewCurrentPercent?.text?.removeSuffix("%")?.toString()?.toIntOrNull() ?: 0
                showNextSeries(progress >= 96 && binding.linearLayoutBottom.isVisible)

                binding.constraintLayoutNoticeParent.visibility = if (!isVisibleAlert()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Needs the content code from EpubCheckManager as book id; without it nothing is read. The
     * file and TOC are read before the book id is set and the TOC list is requested.
     */
    private fun readFile() {
        val filePath = pdfViewerViewModel.filePath
        val bookId = EpubCheckManager.contents?.code ?: return

        readPdfFile(bookId, filePath)
        readToc(bookId, filePath)

        setBookId(bookId)

        getPdfToc()
    }

    private fun readPdfFile(bookId: String, filePath: String) {
        pdfViewerViewModel.readPdfFile(bookId, filePath)
    }

    private fun readToc(bookId: String, filePath: String) {
        pdfViewerViewModel.readToc(bookId, filePath)
    }

    /**
     * Cancels and drops the job so a later start creates a fresh countdown.
     */
    private fun releaseBarVisibleJob() {
        barVisibleJob?.cancel()
        barVisibleJob = null
    }

    /**
     * Forwards to TrackingLogic; the default properties are built from the current content item on
     * each call.
     */
    private fun sendEventToAmplitude(
        event: String,
        properties: Map<String, Any?> = TrackingLogic.getContentsProperties(pdfViewerViewModel.contentItem),
        isEnableBraze: Boolean = false
    ) {
        TrackingLogic.logAnalyticsLogEvent(event, properties, isEnableBraze)
    }

    /**
     * Merges the content's properties with the playing audio item's class, title, code, id and
     * category codes plus the action; nothing is sent when EpubCheckManager.contents is null.
     */
    private fun sendSameTimeEvent(action: String) {
        val data = PlaybackManager.instance.mediaInfo

        val parameters = TrackingLogic.getContentsProperties(EpubCheckManager.contents ?: return).apply {
            put("audio_con_class", data.con_class)
            put("audio_content_title", data.title)
            put("audio_content_code", data.code)
            put("audio_content_id", data.id)
            // A null category list is logged as an empty list.
            put("audio_category_id_list", data.category_codes ?: arrayListOf<String>())
            put("player", action)
        }

        TrackingLogic.logAnalyticsLogEvent("Same_time_player", parameters)
    }

    private fun setBookId(bookId: String) {
        pdfViewerViewModel.setBookId(bookId)
    } 

    /**
     * Loading overlay text, colors and animation follow the current color set. Its touch listener
     * turns pager swiping off while a finger is down and back on at UP or CANCEL; returning false
     * lets the touch carry on to other handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    internal fun setLoadingView(isPreview: Boolean) {
        _binding?.textViewLoading?.text = getString(if(isPreview) R.string.loading_preview else R.string.loading)

        val state = ViewerColorSetUiState.convertColorSetToColorUiState(pdfViewerViewModel.settingManager.colorSet.value)

        _binding?.linearLayoutLoading?.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(state.loadingBackgroundColor))
        _binding?.textViewLoading?.setTextColor(requireContext().getColor(state.vText100))

        _binding?.loadingAnimation?.setAnimation(state.loadingLottieForPdf)
        _binding?.loadingAnimation?.playAnimation()
        _binding?.linearLayoutLoading?.setOnTouchListener { _: View?, event: MotionEvent? ->
            _binding?.viewPager?.setUserInputEnabled(event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL)

            false
        }
    }

    /**
     * Tablets only: the bottom bar becomes a horizontal 80 dp row split 73% progress area and 27%
     * menu by weight, with width 0 so the weights decide the widths.
     */
    private fun setTabletBottomLayout() {
        if(Common.isTablet(requireContext())) {
            _binding?.apply {
                linearLayoutBottom.orientation = LinearLayout.HORIZONTAL

                linearLayoutBottom.layoutParams = (linearLayoutBottom.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = DPIUtil.shared.dp2px(80f).toInt()
                }

                constraintLayoutBottom.layoutParams = (constraintLayoutBottom.layoutParams as LinearLayout.LayoutParams).apply {
                    width = 0
                    weight = 0.73f
                }

                frameLayoutBottom.layoutParams = (frameLayoutBottom.layoutParams as LinearLayout.LayoutParams).apply {
                    width = 0
                    weight = 0.27f
                }

                viewerBottomMenuLayout.setPadding(DPIUtil.shared.dp2px(12f).toInt(), DPIUtil.shared.dp2px(12f).toInt(), DPIUtil.shared.dp2px(12f).toInt(), 0)

                textViewCurrentPercent.layoutParams = (textViewCurrentPercent.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = DPIUtil.shared.dp2px(12.5f).toInt()
                }
                textViewTotalPercent.layoutParams = (textViewTotalPercent.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = DPIUtil.shared.dp2px(12.5f).toInt()
                }
                viewerSeekBarProgress.layoutParams = (viewerSeekBarProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DPIUtil.shared.dp2px(0f).toInt()
                    marginStart = DPIUtil.shared.dp2px(10f).toInt()
                    marginEnd = DPIUtil.shared.dp2px(10f).toInt()
                }
            }
        }
    }

    /**
     * The top bar's visibility drives auto-hide and system bars: visible restarts the ten-second
     * countdown and shows the status bar; hidden cancels it and hides the system bars unless
     * paused. Both cases refresh the accessibility label and the play-now panel.
     */
    private fun setVisibleTopBar() {
        _binding?.constraintLayoutTopBar?.apply {
            setOnVisibilityChangedListener { visibility ->
                if (visibility == View.VISIBLE) {
                    // Releasing first keeps only one countdown running.
                    releaseBarVisibleJob()
                    startBarVisibleJob()

                    (activity as? WelaaaBaseActivity)?.showStatusBar()
                } else {
                    releaseBarVisibleJob()
                    if (!_isPause) (activity as? WelaaaBaseActivity)?.hideSystemBar()
                }

                bindAccessibilityNavigationText(visibility == View.VISIBLE)
                bindEbookPlayNow(visibility == View.VISIBLE)
            }
        }
    }

    /**
     * Runs only on API 35 and later. Light colour sets (White, Beige) ask for light status bar
     * appearance, which uses dark icons; Black and Chalk turn it off.
     */
    internal fun settingStatusBar(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return

        val window = requireActivity().window
        val controller = WindowInsetsControllerCompat(window, window.decorView)

        when (pdfViewerViewModel.settingManager.colorSet.value) {
            is ViewerColorSet.White, is ViewerColorSet.Beige -> {
                controller.isAppearanceLightStatusBars = true
            }
            is ViewerColorSet.Black, is ViewerColorSet.Chalk -> {
                controller.isAppearanceLightStatusBars = false
            }
        }
    }

    /**
     * Shows a three-slide guide: tablets and phones in portrait get the vertical sheet, phones in
     * landscape the horizontal one, each with its own listener class that receives isDiff. The
     * coach version is written as 1 after showing.
     */
    internal fun showCoachPopup(isDiff: Boolean){
        val list : List<CoachGuideUiState.Image> = listOf(
            CoachGuideUiState.Image(
                title = getString(R.string.coach_title_first),
                subTitle = getString(R.string.coach_content_first),
                resId = R.drawable.img_coach_first),
            CoachGuideUiState.Image(
                title = getString(R.string.coach_title_second),
                subTitle = getString(R.string.coach_content_second),
                resId = R.drawable.img_coach_second),
            CoachGuideUiState.Image(
                title = getString(R.string.coach_title_third),
                subTitle = getString(R.string.coach_content_third),
                resId = R.drawable.img_coach_third)
        )

        val dialog = if (Common.isTablet(requireContext())) {
            CoachGuideBottomSheetDialog(list, 0).apply {
                setCoachBottomSheetDialogListener(CoachBottomSheetListener(isDiff, this@PdfMainFragment, this))
            }
        } else {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                CoachGuideHorizontalBottomSheetDialog(list).apply {
                    setCoachHorizontalBottomSheetDialogListener(CoachHorizontalBottomSheetListener(isDiff, this@PdfMainFragment, this))

                }
            } else {
                CoachGuideBottomSheetDialog(list, 0).apply {
                    setCoachBottomSheetDialogListener(CoachBottomSheetAlternateListener(isDiff, this@PdfMainFragment, this))

                }
            }
        }

        dialog.show(parentFragmentManager, "coach_epub")

        Pref.epubCoachVersion = 1
    }

    /**
     * Needs server progress; without it no dialog shows. Example: progress 0.423 shows as
     * ceil(42.3) = "43%" next to the server date. OK jumps to the server page, saves it as the
     * latest history and sends START; cancel goes to page 0 and sends START.
     */
    internal fun showDiffPopup(){
        val unwrappedProgressData = pdfViewerViewModel.getServerProgressData() ?: return

        val title = getString(R.string.diff_position_title)
        val content = getString(
            R.string.diff_position_content,
            BindingUtils.toConvertDateFormat(unwrappedProgressData.updated_at, format = "yyyy-MM-dd"),
            ceil(unwrappedProgressData.progress * 100).toFloat().toInt().toString() + "%"
        )
        val leftBtn = getString(R.string.diff_position_left)
        val rightBtn = getString(R.string.diff_position_right)

        val isDarkMode = context?.isDarkMode() ?: false

        // The visible title is padded with spaces while the content descriptions use the plain
        // strings, so screen readers read them unpadded.
        TotalDialogUtil(activity).twoButtonTitleTextDialog(
            if(isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            " $title ",
            content,
            leftBtn,
            rightBtn,
            titleViewBlock = { contentDescription = title },
            contentViewBlock = { contentDescription = content },
            okButtonBlock = { contentDescription = leftBtn },
            cancelButtonBlock = { contentDescription = rightBtn },
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    // showTalkbackPopup's default predicate means this dialog appears only with
                    // touch exploration on.
                    showTalkbackPopup(message = getString(R.string.talkback_diff_position))
                    (activity as? WelaaaBaseActivity)?.moveHomeFragment()
                    pdfViewerViewModel.setCurrentPage(unwrappedProgressData.page, isAnim = false)
                    pdfViewerViewModel.insertPdfLatestHistory(unwrappedProgressData.page, unwrappedProgressData.progress)
                    pdfViewerViewModel.sendPdfProgress(ViewerProgressType.START)
                }
                override fun cancelClick() {
                    showTalkbackPopup(message = getString(R.string.talkback_diff_position))
                    pdfViewerViewModel.setCurrentPage(0, isAnim = false)
                    pdfViewerViewModel.sendPdfProgress(ViewerProgressType.START)
                }
            }
        ).show(false) {
            (activity as? WelaaaBaseActivity)?.onDismissBottomDialog()
        }
    }

    /**
     * The next-series row shows only when the caller asks, the view model has a first next-book
     * entry, and the content is not a preview.
     */
    internal fun showNextSeries(isVisibleNextSeriesButton: Boolean){
        _binding?.layoutNextSeries?.apply {
            visibility = if(isVisibleNextSeriesButton && pdfViewerViewModel.getNextBookInfo().value.getOrNull(0) != null && !pdfViewerViewModel.isPreview()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Default arguments are evaluated at each call, so the predicate is the touch exploration
     * state at that moment; a false predicate shows nothing.
     */
    fun showTalkbackPopup(
        predicate: Boolean = acManager.isTouchExplorationEnabled,
        title: String = getString(R.string.talkback_title),
        message: String,
        okMessage: String = getString(R.string.confirm)
    ){
        val isDarkMode = context?.isDarkMode() ?: false

        if(predicate) {
            TotalDialogUtil(activity).oneButtonTitleTextDialog(
                mode = if(isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                title = title,
                message = message,
                okTitle = okMessage,
                listener = null
            ).show(true)
        }
    }

    /**
     * With touch exploration on the bars never auto-hide; otherwise they hide after 10 000 ms
     * unless the job is cancelled first.
     */
    private fun startBarVisibleJob() {
        if (acManager.isTouchExplorationEnabled) return

        barVisibleJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(10000)

            withContext(Dispatchers.Main) {
                hideTopBottomNavigationBar()
            }
        }
    }

    private fun startTimer() {
        pdfViewerViewModel.startTimer()
    }

    private fun updateHaveRead(read: Boolean) {
        pdfViewerViewModel.viewerHaveRead = read
    }

    /**
     * Registered by bindViewPager and removed in onDestroyView. onPageSelected converts the
     * position to a page index, moves the anchor page, updates percent and seek bar, and sets the
     * page label.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            val updatedProgress = if (isBothSide()) position * 2 else position

            // When the sleep timer's state id is 5, each page turn restarts the timer.
            if (pdfViewerViewModel.sleepTimer.state.value.id == 5L) pdfViewerViewModel.sleepTimer.timerStart()

            pdfViewerViewModel.setCurrentAnchoringPage(updatedProgress)

            bindCurrent(position)

            // Example: in two-page mode position 3 is page 6; the label is "7" when
            // isFirstVisiblePage is set and "8" otherwise, capped at the renderer's page count. In
            // single mode position 4 shows "5"; with no renderer the cap is 0 and the label reads
            // "0".
            val pageCount = if (isBothSide()) {
                if (pdfViewerViewModel.settingManager.isFirstVisiblePage.value) 1 else 2
            } else 1

            pdfViewerViewModel.setPageLabel((updatedProgress + pageCount).coerceAtMost(pdfViewerViewModel.rendering.value.renderer?.pageCount ?: 0).toString())
        }
    }

    /**
     * Keeps the play icon in step with the shared player: pause icon while playing, play icon on
     * pause, stop or completion. Added in onViewCreated only without touch exploration and removed
     * in onDestroyView.
     */
    private val playbackListener = object : PlayerListener {
        override fun onDataChanged(metadata: MediaMetadataCompat) {}

        override fun onComplete() {
            _binding?.imageViewPlay?.setImageResource(R.drawable.ic_same_time_play)
        }

        override fun onPlay() {
            _binding?.imageViewPlay?.setImageResource(R.drawable.ic_same_time_pause)
        }

        override fun onPause() {
            _binding?.imageViewPlay?.setImageResource(R.drawable.ic_same_time_play)
        }

        override fun onReady(reset: Boolean) {}

        override fun onStop() {
            _binding?.imageViewPlay?.setImageResource(R.drawable.ic_same_time_play)
        }

        override fun onTick(position: Long) {}
    }

    fun getViewPager2(): ViewPager2? = _binding?.viewPager

    /**
     * Draws frameLayout2 into an ARGB_8888 bitmap with the watermark made visible only for that
     * draw. The watermark text is Base64 of user id, clip code and time joined by commas; the time
     * uses a 12-hour hour field. Returns null once the view is gone.
     */
    internal fun screenViewCapture(): Bitmap? {
        return if (_binding != null) {
            val authKey = Pref.welaaaUserId.toByteArray()
            val copyrightKey = pdfViewerViewModel.getClipCode().toByteArray()
            val timeKey = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(System.currentTimeMillis()).toByteArray()
            val key = Base64.encodeToString(String(authKey).plus(",").plus(String(copyrightKey)).plus(",").plus(String(timeKey)).toByteArray(), Base64.DEFAULT)

            _binding?.apply {
                viewWatermark.setLogoBitmap(BitmapFactory.decodeResource(resources, R.drawable.ic_watermark_logo))
                viewWatermark.isVisible = true

                viewWatermark.setWatermarkText(key)
                val bitmap = Bitmap.createBitmap(frameLayout2.width, frameLayout2.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                frameLayout2.draw(canvas)

                viewWatermark.isVisible = false
                return bitmap
            }
            null
        } else null
    }

    /**
     * Hides the loading overlay and clears the view model's loading flag; does nothing after the
     * view is destroyed.
     */
    fun loaded() {
        _binding?.let {
            it.linearLayoutLoading.visibility = View.GONE
            pdfViewerViewModel.isLoading(false)
        }
    }

    /**
     * Finishes the host activity and returns false.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return false
    }

    /**
     * Same toggle the bars and the accessibility button use.
     */
    override fun onClick() {
        changeNavigationBarVisibility()
    }

    /**
     * Only Alert entries act: the notice is marked read and hidden, the bell shows the read icon,
     * the address opens outside the app and the click is logged; other types are ignored.
     */
    override fun onClick(state: AlertState) {
        when(state.type) {
            AlertType.Alert -> {
                updateHaveRead(true)
                _binding?.constraintLayoutNoticeParent?.visibility = View.GONE

                _binding?.imageViewAlarmButton?.setImageResource(R.drawable.ic_alarm_read)

                getBaseActivity()?.parseDeepLink("out_browser", state.baseUrl)

                getProperties(pdfViewerViewModel.contentItem).apply {
                    // Titles longer than 50 characters are cut to their first 50.
                    put("notice_title", if(state.title.length > 50) state.title.substring(0, 50) else state.title)
                    put("file", "pdf")
                    TrackingLogic.logAnalyticsLogEvent("Viewer_notification_detail_click", this)
                }
            }
            else -> {}
        }
    }

    /**
     * Continue from the timer dialog: hides the system bars, restarts the sleep timer and keeps
     * the screen on.
     */
    override fun onContinue() {
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        pdfViewerViewModel.sleepTimer.timerStart()
        pdfViewerViewModel.settingManager.setKeepScreenOn(true)
    }

    /**
     * Inflates the data-binding layout; its root ConstraintLayout is the fragment's view, so
     * _binding is non-null from here until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_main, container, false)
        return _binding!!.constraintLayoutRoot
    }

    /**
     * Tears down while the binding still exists: page callback, adapter, both jobs and the
     * accessibility listener go first, then the binding is nulled and the playback listener
     * removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        removePermissionCallback(this)

        _binding?.viewPager?.unregisterOnPageChangeCallback(callback)
        _binding?.viewPager?.adapter = null
        barVisibleJob?.cancel()
        loadingJob?.cancel()
        barVisibleJob = null
        loadingJob = null
        accessibilityListener?.let { acManager.removeAccessibilityStateChangeListener(it) }
        accessibilityListener = null
        _binding = null

        PlaybackManager.instance.removeListener(playbackListener)
    }

    /**
     * Sleep timer ended: the dialog is shown on the first activity in ActivityManager's list, then
     * onBackPressed finishes this activity.
     */
    override fun onFinish() {
        val isDarkMode = context?.isDarkMode() ?: false

        TotalDialogUtil(ActivityManager.shared.activityList[0]).oneButtonTitleTextDialog(
            mode = if(isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = getString(R.string.timer_finish_title),
            message = getString(R.string.timer_finish_message),
            okTitle = getString(R.string.confirm),
            listener = null
        ).show(true)

        onBackPressed()
    }

    /**
     * Ignored while paused. D-pad right or space moves forward and d-pad left back, clamped to
     * 0..totalPageSize-1, so left on item 0 stays at 0. Volume keys page only when that setting is
     * on: up back, down forward. Consumed keys return true; volume keys with the setting off
     * return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(_isPause) return false

        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SPACE) {
            val currentItem = _binding?.viewPager?.currentItem ?: return false

            val movePos = if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SPACE) {
                (currentItem + 1).coerceAtMost(pdfViewerViewModel.getTotalPageSize() - 1)
            } else {
                (currentItem - 1).coerceAtLeast(0)
            }

            // History is saved before the animated move, from the target position and the current
            // label's percent.
            saveLatestPage(movePos)

            _binding?.viewPager?.setCurrentItem(movePos, true)

            return true
        } else if(pdfViewerViewModel.settingManager.volumeToPageMove.value) {
            val currentItem = _binding?.viewPager?.currentItem ?: return false

            if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                val movePos = (currentItem - 1).coerceAtLeast(0)

                saveLatestPage(movePos)

                _binding?.viewPager?.setCurrentItem(movePos, true)

                return true
            } else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                val movePos = (currentItem + 1).coerceAtMost(pdfViewerViewModel.getTotalPageSize() - 1)

                saveLatestPage(movePos)

                _binding?.viewPager?.setCurrentItem(movePos, true)

                return true
            }
        }

        return false
    }

    /**
     * Page request from a page or dialog: hides the bars, then moves with animation when the
     * page-over animation setting is on or in scroll mode.
     */
    override fun onPage(page: Int) {
        hideTopBottomNavigationBar()
        val shouldMove = pdfViewerViewModel.settingManager.pageOverAnimation.value or (pdfViewerViewModel.settingManager.method.value is ViewerPageTurningMethod.Scroll)

        pdfViewerViewModel.setCurrentPage(page, isAnim = shouldMove)
    }

    /**
     * Does nothing while the pager has no adapter or no items. Otherwise it marks the screen
     * paused and sends END progress unless text-to-speech is playing.
     */
    override fun onPauseFragment() {
        if (_binding?.viewPager?.adapter == null) {
            return
        }

        if (_binding?.viewPager?.adapter?.itemCount == 0) {
            return
        }

        super.onPauseFragment()

        _isPause = true

        if (TtsManager.isPlaying()) {
            return
        }

        pdfViewerViewModel.sendPdfProgress(ViewerProgressType.END)
    }

    /**
     * Permission refused: OK opens this app's details page in system settings; cancel does
     * nothing.
     */
    override fun onPermissionFail() {
        val isDarkMode = context?.isDarkMode() ?: false

        TotalDialogUtil(activity).twoButtonTitleTextDialog(
            if(isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(R.string.permission_title),
            getString(R.string.permission_message),
            getString(R.string.permission_dialog_left),
            getString(R.string.permission_dialog_right),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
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

    /**
     * Captures the screen in a coroutine and saves it under a name built from the encrypted
     * current time plus the thread's CPU time; the saved snackbar is shown after the launch call.
     */
    override fun onPermissionSuccess() {
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = screenViewCapture() ?: return@launch

            InstaShareManager(this@PdfMainFragment).saveImage(
                Utils.encrypt(System.currentTimeMillis().toString()) + SystemClock.currentThreadTimeMillis(), bitmap)
        }

        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDarkMode = context?.isDarkMode() ?: false

        WelaaaSnackBar.make(R.string.capture_saved).show(if(isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    /**
     * Clears the pause flag, takes focus back to the root, and matches the system bars to the top
     * bar: hidden bars hide them, otherwise the status bar shows.
     */
    override fun onReturn() {
        super.onReturn()
        _isPause = false
        _binding?.constraintLayoutRoot?.requestFocus()

        val topBar = _binding?.constraintLayoutTopBar
        if (topBar != null && topBar.visibility != View.VISIBLE) (activity as? WelaaaBaseActivity)?.hideSystemBar()
        else (activity as? WelaaaBaseActivity)?.showStatusBar()
    }

    /**
     * Cancel from the timer dialog hides the system bars and restarts the sleep timer.
     */
    override fun onTimerDialogCancel() {
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        pdfViewerViewModel.sleepTimer.timerStart()
    }

    /**
     * Setup order matters: listeners and bars are bound before readFile starts reading;
     * setVisibleTopBar registers its listener before later steps change bar visibility; loading()
     * runs after the read has been requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        addPermissionCallback(this)

        _binding?.lifecycleOwner = viewLifecycleOwner

        setTabletBottomLayout()
        initializeSamePlay()
        bindBottomMenu()
        bindTopNavigationBar()
        bindBottomNavigationBar()
        bindClick()
        bindClose()
        bindPreviewVisible()
        bindTableOfContents()
        bindNextBookInfo()
        readFile()
        checkDiffPosition()
        startTimer()
        setVisibleTopBar()
        bindAccessibilityNavigationController()
        bindAlertView()
        bindAlertButton()
        bindCaptureMode()
        bindFaq()
        bindEbookPlayNow()
        loading()

        // Top padding equal to the status bar height keeps the notice and the top bar content
        // below the status bar.
        _binding?.constraintLayoutNoticeParent?.setPadding(0, getStatusBarHeight(), 0, 0)
        _binding?.constraintLayoutTopBar?.setPadding(0, getStatusBarHeight(), 0, 0)

        observeViewLifecycle()
        observeBottomInfoType()
        observePageLabel()

        // With touch exploration on the shared playback is destroyed; otherwise this screen
        // listens to it for the play icon.
        if(acManager.isTouchExplorationEnabled) {
            PlaybackManager.instance.destroy()
        } else {
            PlaybackManager.instance.addListener(playbackListener)
        }
    }

    /**
     * Converts a pager position to a page index (doubled in two-page mode) and saves it with the
     * percent from the label: "56%" is saved as 0.56.
     */
    override fun saveLatestPage(page: Int) {
        val offsetPage = if (isBothSide()) page * 2 else page

        pdfViewerViewModel.insertPdfLatestHistory(offsetPage, (_binding?.textViewCurrentPercent?.text?.removeSuffix("%")?.toString()?.toIntOrNull() ?: 0) * 0.01f)
    }

    override fun setContent() {
    }
}
