/*
 * Hosts a paged PDF viewer whose pager, top bar, bottom menu, notice panel and
 * simultaneous-playback controller card are driven through a data-binding object and an
 * activity-scoped PdfViewerViewModel that holds settings, page count, notice state and loaders.
 * onCreateView inflates the binding, onViewCreated adapts the layout, wires click, accessibility
 * and playback listeners and launches loaders and state collectors, and onDestroyView undoes that
 * registration and drops the binding. Page positions flow from the pager and key presses into
 * progress percentages, chapter titles and view-model updates, and the percentage label text is
 * read back to decide when the next button appears. The fragment also captures a watermarked
 * bitmap of the page area and sends analytics events for notices and playback.
 */
package app.viewer

import kotlinx.coroutines.CoroutineScope
import review.ui.ViewAccessibilityDelegate
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import app.navigation.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener
import app.databinding.EpubViewerBinding3 as EpubViewerLayoutBinding
import app.dialog.CommonDialog
import app.dialog.PageCallbacks
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import java.text.SimpleDateFormat
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import app.epub.viewer.AccessibilityVisibilityListener
import app.epub.viewer.LayoutChangeSwitch
import app.epub.viewer.PlaySpeedTouchListener
import epub.viewer2.BottomMenuUiState
import app.epub.pdf.EpubLicenseLoader
import app.epub.pdf.TocLoader
import playback.PlaybackController
import popup.ViewerPopup
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel
import viewer.TtsManager
import app.playback.EpubSession
import app.viewer.ViewerButtonListener
import app.viewer.ViewerSettingsProvider as ViewerFunction
import theme.BeigeColorSet as BeigeTheme
import theme.BlackColorSet as BlackTheme
import theme.ChalkColorSet as ChalkTheme
import theme.WhiteColorSet as WhiteTheme

/**
 * Besides the viewer host role, it receives timer dialog cancels, notice alert clicks, forwarded
 * key presses and permission results.
 */
class PdfViewerFragment : BaseFragment(),
    ViewerLifecycleHost, OnEpubTimerDialogFragmentListener, NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener, PermissionCallback {
    /**
     * Non-null only between onCreateView and onDestroyView; every access goes through a safe call,
     * so calls that arrive after the view is gone do nothing.
     */
    var binding: EpubViewerLayoutBinding? = null
    var popup: ViewerPopup? = null
    /**
     * Raised by onFragmentPause and cleared by onWindowShown; while it is true, onKeyDown returns
     * false for every key, so no page turns happen during the exit.
     */
    var backPressed = false

    /**
     * Acts only when the pager has an adapter with at least one item, so pausing before content
     * loads sends nothing.
     */
    override fun onFragmentPause() {
        binding?.run {
            if (viewPager.adapter != null && viewPager.adapter?.itemCount != 0) {
                backPressed = true
                val isStartPlayer: Boolean = TtsManager.isPlaying()
                // An END progress report is skipped while TTS is playing.
                if (isStartPlayer.not())
                    getViewModel().sendProgress(ViewerProgressType.END)

            }
        }
    }

    /**
     * Clears the back flag and mirrors the top bar into the system UI: a hidden bar means
     * immersive mode and a shown bar means visible system bars.
     */
    override fun onWindowShown() {
        super.onWindowShown()
        backPressed = false
        binding?.let {
            it.bookmarkLayout.requestFocus()
        }

        // With a null binding the comparison yields null, not false, so the else branch runs and
        // the system bars are shown.
        if (binding?.constraintLayoutTopBar?.isVisible == false)
            (activity as? FragmentStackActivity)?.enterImmersiveMode()
        else
            (activity as? FragmentStackActivity)?.showSystemBars()
    }

    /**
     * The dialog is attached to the first activity in ActivityManager's list rather than this
     * fragment's activity, and onBackPressed then finishes the host activity right after the
     * dialog is shown.
     */
    override fun onFinish() {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(ActivityManager.shared.activityList[0] as Activity)
        val mode: Common.Mode = if (isDarkMode)
            Common.Mode.DarkMode
        else
            Common.Mode.LightMode

        val confirm = getString(R.string.viewer_popup_button_common_confirm)
        val title = getString(R.string.viewer_popup_msg_back_to_main)
        val message = getString(R.string.viewer_popup_button_go_main)
        dialog.showGravityMessage(mode, title = title, message = message, btnText = confirm)
        dialog.show(true)
        onBackPressed()
    }

    override fun onContinue() {
        (activity as? FragmentStackActivity)?.enterImmersiveMode()
        // The sleep timer is started again each time the viewer regains control, after creation,
        // exit requests and popup dismissal.
        getViewModel().sleepTimer.timerStart()
        // The settings are marked as applied before saveSettings runs.
        getViewModel().settings.settingsApplied.update { true }
        getViewModel().settings.saveSettings()
    }

    /**
     * Finishes the host activity outright and reports the event as not consumed.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return false
    }

    override fun onPageLoadComplete() {

    }

    /**
     * A true argument means the top bar is showing. The method is called once during setup and
     * again by the top bar's visibility listener, so the label text and margin always follow the
     * bar.
     */
    fun updateBookmarkLabel(visible: Boolean) {
        binding?.progressText?.text = if (visible) getString(R.string.viewer_hide_control_bookmark_label)
        else getString(R.string.viewer_show_control_bookmark_label)
        binding?.progressText?.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The label's gone top margin is 8dp while the top bar shows and 24dp while it is hidden.
            params.goneTopMargin = DPIUtil.shared.dp2px(if (visible) 8f else 24f).toInt()
            layoutParams = params
        }
    }

    /**
     * Turns a pager position into a percentage over the last page index. In two-page mode the page
     * count is halved and rounded up, so 9 pages give 5 spreads and a last index of 4. Position 1
     * then gives 2 / 4 * 100 = 50%. With 101 single pages, position 49 gives 50 / 100 = 50%, and
     * position 99 already reaches 100%. The final position would give 101%, which is capped at
     * 100.
     */
    fun updatePageProgress(currentPage: Int, fromSlider: Boolean) {
        val renderer = getViewModel().renderer.value ?: return
        val actualPages = if (isTwoPageMode()) ceil(renderer.pageCount.toDouble() / 2).toInt()
        else renderer.pageCount
        val total = actualPages - 1
        val between = (currentPage + 1).toDouble() / total * 100
        val progress = ceil(between).toInt().coerceAtMost(100)

        binding?.textViewCurrentPercent?.text = "$progress%"
        // The seek bar takes the raw pager position, which is a spread index in two-page mode.
        binding?.viewerSeekBarProgress?.progress = currentPage
        // Converts a spread index back to its first page for the chapter lookup; spread 3 maps to
        // page 6.
        val mappedPage = if (isTwoPageMode()) currentPage * 2 else currentPage

        // Slider drags leave the next button unchanged. Otherwise it is requested from 96% up, but
        // only while the bottom bar is showing, and setNextButtonVisible adds its own alert and
        // text-only checks.
        if (!fromSlider) {
            val shouldShow = progress >= 96.0f
                    && binding?.linearLayoutBottom?.visibility == View.VISIBLE

            setNextButtonVisible(shouldShow)
        }

        getViewModel().progressText.update { "$progress%" }

        // 50% becomes 0.5. When the mapped page has no chapter title, the content's own title is
        // used instead.
        val fraction = progress / 100f
        val title = getViewModel().chapterTitle(mappedPage) ?: getViewModel().currentContent().title

        getViewModel().onProgressChange(fraction, title)
    }

    /**
     * The play-now bar is shown only when previewMode is true and the caller passes true.
     */
    fun updateNowPlayingButton(visible: Boolean) {
        val noticeEnabled = getViewModel().previewMode.value
        binding?.constraintLayoutEbookPlayNow?.run {
            visibility = if (noticeEnabled && visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding?.run {
            // When the bar is hidden, the controller card's constraints are not changed here.
            if (constraintLayoutEbookPlayNow.isVisible) {
                ConstraintSet().apply {
                    // Anchor the controller card above the play-now bar
                    clone(bookmarkLayout)
                    clear(cardViewController.id, ConstraintSet.BOTTOM)
                    connect(cardViewController.id, ConstraintSet.BOTTOM, constraintLayoutEbookPlayNow.id, ConstraintSet.TOP)
                    applyTo(bookmarkLayout)
                }
            }
        }

        // The click listener is set again on each call.
        binding?.buttonEbookPlayNow?.setOnClickListener(ViewerButtonListener(this@PdfViewerFragment, 5))
    }

    /**
     * Flips the controls based on the top bar's state before the change. A shown bar hides both
     * the top and bottom bars, and a hidden bar shows them, except that the bottom bar stays gone
     * in text-only mode.
     */
    fun updateControlsVisibility() {
        val isVisible = binding?.constraintLayoutTopBar?.visibility == View.VISIBLE

        if (getViewModel().isTextOnly()) {
            binding?.linearLayoutBottom?.visibility = View.GONE
        } else {
            binding?.linearLayoutBottom?.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
        binding?.constraintLayoutTopBar?.visibility = if (isVisible) View.GONE else View.VISIBLE
        // Parses the percentage label back to a number, so "87%" gives 87; missing or unparsable
        // text gives 0.
        val currentPercent = binding?.textViewCurrentPercent?.text?.trim()?.toString()
            ?.removeSuffix("%")?.toIntOrNull() ?: 0

        // The next button can appear only when the controls are being shown, not while they are
        // being hidden.
        val shouldShow = !isVisible && currentPercent >= 96
        setNextButtonVisible(shouldShow)

        // The controller card is hidden when the controls are being hidden, when simultaneous
        // playback is off, or when touch exploration is on.
        binding?.cardViewController?.visibility = if (isVisible ||
            !getViewModel().isSameTime ||
            getAccessibilityManager().isTouchExplorationEnabled)  View.GONE
            else View.VISIBLE
        // This must come after the top bar has been toggled, because isNoticeVisible reads the
        // bar's current visibility.
        binding?.constraintLayoutNoticeParent?.visibility = if (isNoticeVisible()) View.VISIBLE else View.GONE
    }

    /**
     * Only Alert clicks are handled. Setting noticeDismissed makes isNoticeVisible false from then
     * on, and the panel, icon and accessibility text are collapsed before the alert's URL is
     * opened externally and the click is logged.
     */
    override fun onClick(state: AlertState) {
        when (state.type) {
            AlertType.Alert -> {
                getViewModel().noticeDismissed = true
                binding?.constraintLayoutNoticeParent?.visibility = View.GONE
                binding?.imageViewAlarmButton?.setImageResource(R.drawable.icon_viewer_notification_close)
                binding?.root?.findViewById<TextView>(R.id.text_notice)?.setText(R.string.a11y_noti_container_collapsed)

                baseActivity?.openDeepLink("out_browser", state.baseUrl)

                val props = getProperties(getViewModel().currentContent())
                // Titles longer than 50 characters are sent with their first 50.
                val noticeTitle = if (state.title.length > 50) state.title.substring(0, 50) else state.title
                props["notice_title"] = noticeTitle
                props["file"] = "pdf"
                TrackingLogic.logAnalyticsLogEvent("Viewer_notification_detail_click", props)
            }
            else -> {}
        }
    }

    /**
     * The bookmarkLayout view from the binding becomes the fragment's view; if inflation yields no
     * binding, null is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_main, container, false)
        return binding?.run {

            bookmarkLayout

        }

    }

    /**
     * Reverses the registrations made in onViewCreated: the permission callback, pager callback
     * and adapter, running jobs, the accessibility listener and the playback listener. The binding
     * is nulled before the playback listener is removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removePermissionCallback(this)

        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding?.viewPager?.adapter = null

        exitJob?.cancel()
        noticeJob?.cancel()
        exitJob = null
        noticeJob = null
        // The listener instance stored in onViewCreated is removed, which is why that field is
        // kept.
        accessibilityListener?.let { getAccessibilityManager().removeAccessibilityStateChangeListener(it) }
        accessibilityListener = null
        binding = null

        PlaybackController.instance.removeListener(sessionListener)
    }

    /**
     * Returns true only when a page turn was issued. Volume keys turn pages only if the
     * volumeKeyPageTurn setting is on; otherwise they return false so the system handles volume.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (backPressed) return false

        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (!getViewModel().settings.volumeKeyPageTurn.value)
                    return false
                // The target is clamped to the last index: on the last of 10 pages, index 9 stays
                // 9.
                binding?.viewPager?.let { pager ->
                    val next = minOf(pager.currentItem + 1, getViewModel().pageCount - 1)
                    // The page label and progress are updated for the target before the pager
                    // starts moving.
                    updateCurrentPageLabel(next)
                    pager.setCurrentItem(next, true)
                    true
                } ?: false
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (!getViewModel().settings.volumeKeyPageTurn.value)
                    return false
                binding?.viewPager?.let { pager ->
                    val prev = maxOf(pager.currentItem - 1, 0)
                    updateCurrentPageLabel(prev)
                    pager.setCurrentItem(prev, true)
                    true
                } ?: false
            }

            KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_LEFT,
            KeyEvent.KEYCODE_SPACE -> {
                // When pageTurnActive is true, the D-pad directions swap: right goes back and left
                // goes forward. Space always goes forward.
                val pageTurnEnabled = getViewModel().pageTurnActive.value == true
                val isForward = when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> !pageTurnEnabled
                    KeyEvent.KEYCODE_DPAD_LEFT -> pageTurnEnabled
                    else -> true
                }

                binding?.viewPager?.let { pager ->
                    val currentIndex = pager.currentItem
                    val nextIndex = if (isForward) {
                        minOf(currentIndex + 1, getViewModel().pageCount - 1)
                    } else {
                        maxOf(currentIndex - 1, 0)
                    }

                    updateCurrentPageLabel(nextIndex)
                    pager.setCurrentItem(nextIndex, true)
                    true
                } ?: false
            }

            else -> false
        }
    }

    /**
     * Shows an OK/cancel permission dialog whose buttons are handled by RequestCallback with code
     * 20.
     */
    override fun onPermissionFail() {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(activity)
        val mode: Common.Mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode

        dialog.showDetailedDialog(mode, getString(R.string.common_popup_title_permission),
            getString(R.string.common_popup_msg_need_permission),
            getString(R.string.common_button_ok),
            getString(R.string.common_old_cancel),
            onDialogCallback = RequestCallback(this@PdfViewerFragment, 20))
        dialog.show(true)
    }

    /**
     * The content collector is launched again in the view lifecycle scope before the confirmation
     * snackbar is shown.
     */
    override fun onPermissionSuccess() {
        viewLifecycleOwner.lifecycleScope.launch(block = ViewerContentCollector(this@PdfViewerFragment, null) as suspend CoroutineScope.() -> Unit)
        val isDarkMode = context?.isDarkMode() ?: false
        WelaaaSnackBar.make(R.string.common_apply_permission).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    /**
     * noticeJob holds the secondary-info load started in onViewCreated and is cancelled before
     * each relaunch. Both jobs are cancelled and cleared in onDestroyView.
     */
    var exitJob: Job? = null
    var noticeJob: Job? = null
    /**
     * Kept so that onDestroyView can remove the same listener instance that was added.
     */
    private var accessibilityListener: AccessibilityVisibilityListener? = null
    /** The pager's adapter for the current page layout; rebuilt by viewerPagerSetupJob. */
    var pagerAdapter: kr.co.quasanex.youngkangapp.scene.fragment.pdf.PdfViewAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? FragmentStackActivity)?.enterImmersiveMode()
        permissionCallbacks.add(this)

        binding?.setLifecycleOwner(viewLifecycleOwner)
        // On tablets the bottom bar becomes a horizontal 80dp row. Zero widths with weights 0.73
        // and 0.27 split it between the progress controls and the menu frame, with tighter margins
        // around the percent labels and seek bar.
        if (Common.isTablet(requireContext())) {
                binding?.run {
                linearLayoutBottom.run {
                    orientation = LinearLayout.HORIZONTAL
                    val layoutParam = this.layoutParams
                    (layoutParam as ConstraintLayout.LayoutParams).height = DPIUtil.shared.dp2px(80f).toInt()
                    this.layoutParams = layoutParam
                }
                constraintLayoutBottom.run {
                    val layoutParam = this.layoutParams
                    (layoutParam as LinearLayout.LayoutParams).width = 0
                    layoutParam.weight = 0.73f
                    this.layoutParams = layoutParam
                }
                frameLayoutBottom.run {
                    val layoutParam = this.layoutParams
                    (layoutParam as LinearLayout.LayoutParams).width = 0
                    layoutParam.weight = 0.27f
                    this.layoutParams = layoutParam
                }
                bottomMenu.setPadding(DPIUtil.shared.dp2px(12f).toInt(), DPIUtil.shared.dp2px(12f).toInt(), DPIUtil.shared.dp2px(12f).toInt(), 0)
                textViewCurrentPercent.run {
                    val layoutParam = this.layoutParams
                    (layoutParam as ConstraintLayout.LayoutParams).marginStart = DPIUtil.shared.dp2px(12.5f).toInt()
                    this.layoutParams = layoutParam
                }
                textViewTotalPercent.run {
                    val layoutParam = this.layoutParams
                    (layoutParam as ConstraintLayout.LayoutParams).marginEnd = DPIUtil.shared.dp2px(12.5f).toInt()
                    this.layoutParams = layoutParam
                }
                viewerSeekBarProgress.run {
                    val layoutParam = this.layoutParams
                    (layoutParam as ConstraintLayout.LayoutParams).topMargin = DPIUtil.shared.dp2px(0f).toInt()
                    layoutParam.marginStart = DPIUtil.shared.dp2px(10f).toInt()
                    layoutParam.marginEnd = DPIUtil.shared.dp2px(10f).toInt()
                    this.layoutParams = layoutParam
                }
            }
        }

        // The settings icon shows whether playback was already running when the view was created.
        val isAutoScrollOnView = PlaybackController.instance.isPlaying()
        binding?.settingsIcon?.setImageResource(if (isAutoScrollOnView) R.drawable.icon_viewer_menu_settings_on else R.drawable.icon_viewer_menu_settings_off)
        binding?.bottomMenu?.setViewerBottomMenuLayoutUiState(BottomMenuUiState())
        binding?.bottomMenu?.setViewerBottomMenuListener(ViewerActionHandler(this))
        binding?.constraintLayoutTopBar?.setOnTouchListener(PlaySpeedTouchListener(0))
        binding?.linearLayoutBottom?.setOnTouchListener(PlaySpeedTouchListener(0))
        // The top bar and bottom bar share one click listener.
        val action = ViewerButtonListener(this@PdfViewerFragment, 4)
        binding?.constraintLayoutTopBar?.setOnClickListener(action)
        binding?.linearLayoutBottom?.setOnClickListener(action)
        binding?.shareIcon?.setOnClickListener(ViewerButtonListener(this, 0))
        val isTextOnly = getViewModel().isTextOnly()
        // In text-only mode the zoom icon and bottom bar start hidden, and
        // updateControlsVisibility keeps the bottom bar hidden.
        if (isTextOnly) {
            binding?.zoomOutIcon?.visibility = View.GONE
            binding?.linearLayoutBottom?.visibility = View.GONE
        }
        binding?.cardViewController?.visibility = if (getViewModel().isSameTime) View.VISIBLE else View.GONE
        binding?.fontNameText?.text = if (isTextOnly) { getString(R.string.viewer_pdf_text_only_title) } else { getString(R.string.viewer_pdf_sub_title) }
        // The unsupported-content dialog appears only when touch exploration is on and the PDF is
        // text-only.
        showTouchExplorationDialog(getAccessibilityManager().isTouchExplorationEnabled && isTextOnly, getString(R.string.popup_msg_not_support_pdf))
        binding?.fontNameText?.setOnClickListener(ViewerButtonListener(this, 1))
        binding?.zoomOutIcon?.setOnClickListener(ViewerButtonListener(this, 2))
        binding?.nextIcon?.setOnClickListener(ViewerButtonListener(this, 7))

        val filePath = getViewModel().filePath

        // Loading runs only when the session has current content.
        EpubSession.currentContent?.code?.let { code ->
            if (code != getViewModel().pdfLoader.loadedCode) {
                with (getViewModel().pdfLoader) {
                    licenseJob?.cancel()
                    licenseJob = scope.launch(
                        Dispatchers.IO,
                        block = EpubLicenseLoader(filePath, this, null),
                    )
                }
            }

            if (code != getViewModel().pdfLoader.loadedCode) {
                with (getViewModel().pdfLoader) {
                    tocJob?.cancel()
                    tocJob = scope.launch(
                        Dispatchers.IO,
                        block = TocLoader(filePath, this, null),
                    )
                }
            }

            getViewModel().pdfLoader.loadedCode = code

            // The top offset is 60 on tablets and on phones in landscape, and 220 on phones in
            // portrait.
            val isTablet = Common.isTablet(requireContext())
            var topOffset = 60f
            if (!isTablet) {
                // Phones in portrait get the larger offset
                if (activity?.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    topOffset = 220f
                }
            }

            getViewModel().run {
                // Any earlier offset job is cancelled before the new one replaces it.
                offsetJob?.cancel()
                offsetJob = null
                offsetJob = viewModelScope.launch(block = OffsetUpdater(this, topOffset, null))
            }
        }

        getViewModel().run {
            viewModelScope.launch(block = ProgressLoader(this, null))
        }

        // The sleep timer starts with the view; onContinue and onTimerDialogCancel start it again
        // later.
        getViewModel().sleepTimer.timerStart()

        binding?.constraintLayoutTopBar?.setOnVisibilityChangedListener { visible ->
            updateBookmarkLabel(visible == View.VISIBLE)
        }

        binding?.run {
            progressText.run {
                bringToFront()
                // The progress label is only visible under touch exploration, and screen readers
                // reach it before the title layout.
                visibility = if (getAccessibilityManager().isTouchExplorationEnabled) View.VISIBLE else View.GONE
                accessibilityTraversalBefore = titleLayout.id
            }

            updateBookmarkLabel(constraintLayoutTopBar.isVisible)

            val listener = AccessibilityVisibilityListener(this, 1)
            accessibilityListener = listener
            getAccessibilityManager().addAccessibilityStateChangeListener(listener)

            progressText.setOnClickListener(ViewerButtonListener(this@PdfViewerFragment, 3))
        }

        binding?.run {
            val isTablet = Common.isTablet(requireContext())
            // In landscape, or on a tablet, the notice panel is half the screen width (540px on a
            // 1080px screen) and sits at the end edge. On a phone in portrait, width 0 lets the
            // constraints size it, with the bias at the start.
            constraintLayoutNoticeParent.run {
                isVisible = isNoticeVisible()
                val orientation = this@PdfViewerFragment.resources.configuration.orientation
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        DPIUtil.shared.widthPixels / 2
                    } else {
                        if (isTablet) {
                            DPIUtil.shared.widthPixels / 2 // tablet
                        } else {
                            0 // phone
                        }
                    }
                    horizontalBias = if (orientation != Configuration.ORIENTATION_LANDSCAPE && isTablet.not()) {
                        0f // phone
                    } else {
                        1f // tablet || landscape
                    }
                }
            }
            // The first alert state from the lazily built list drives the notice view.
            val alertState = (alertStates as List<*>)[0] as AlertState

            noticeAlert.run {
                state = alertState
                setOnClickListener(this@PdfViewerFragment)
            }

        }

        binding?.run {
                imageViewAlarmButton.visibility = if (getViewModel().isTextOnly()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // The color set chosen in settings selects one of four themes. The icon then depends
            // on both the theme and whether the notice has been dismissed.
            val colorSet = when (getViewModel().settings.colorSet.value) {
                is ViewerColorSet.White -> WhiteTheme
                is ViewerColorSet.Beige -> BeigeTheme
                is ViewerColorSet.Chalk -> ChalkTheme
                is ViewerColorSet.Black -> BlackTheme
            }

            val icon = when (getViewModel().noticeDismissed) {
                false -> when (colorSet) {
                    is WhiteTheme -> R.drawable.icon_viewer_end_notification
                    is ChalkTheme -> R.drawable.icon_viewer_end_notification_green
                    is BlackTheme -> R.drawable.icon_viewer_end_notification_light
                    is BeigeTheme -> R.drawable.icon_viewer_end_notification_dark
                }

                true -> when (colorSet) {
                    is WhiteTheme -> R.drawable.icon_viewer_notification_close_gray
                    is ChalkTheme -> R.drawable.icon_viewer_notification_close_green
                    is BlackTheme -> R.drawable.icon_viewer_notification_close_light
                    is BeigeTheme -> R.drawable.icon_viewer_notification_close_white
                }
            }

            // Reflects the panel visibility set earlier from isNoticeVisible, so the description
            // matches what is on screen.
            val contentDescription = if (constraintLayoutNoticeParent.visibility == View.VISIBLE) {
                getString(R.string.a11y_noti_container_expanded)
            } else {
                getString(R.string.a11y_noti_container_collapsed)
            }
            imageViewAlarmButton.run {
                setImageResource(icon)
                noticeAlert.accessibilityDelegate = ViewAccessibilityDelegate(this@PdfViewerFragment, 3)
                this.contentDescription = contentDescription
                setOnClickListener(ViewerNoticeClickListener(0, this@PdfViewerFragment, binding!!))
            }
            root.findViewById<TextView>(R.id.text_notice).text = contentDescription
        }

        // Collectors launched in the view lifecycle scope are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ViewerStateCollector(this@PdfViewerFragment).collect() }

        binding?.buttonCapture?.setOnClickListener(ViewerButtonListener(this@PdfViewerFragment, 6))
        binding?.run {
            progressLayout.setOnClickListener(ViewerNoticeClickListener(1, this@PdfViewerFragment, this))
        }

        updateNowPlayingButton(false)
        // The secondary-info load replaces any running one through noticeJob.
        if (getViewModel().hasSecondaryLoad) {
            noticeJob?.cancel()
            noticeJob = viewLifecycleOwner.lifecycleScope.launch {
                EpubInfoLoader2(this@PdfViewerFragment)() }
        }
        binding?.run {
            // Top padding equal to the status bar height keeps the notice panel and top bar clear
            // of the status bar.
            constraintLayoutNoticeParent.setPadding(0, statusBarHeight, 0, 0)
            constraintLayoutTopBar.setPadding(0, statusBarHeight, 0, 0)
        }

        viewLifecycleOwner.lifecycleScope.launch { ViewerStartedUiCollector(this@PdfViewerFragment, this@PdfViewerFragment).collect() }

        viewLifecycleOwner.lifecycleScope.launch { lifecycleStartedJob() }

        viewLifecycleOwner.lifecycleScope.launch { ViewerCreatedLifecycleCollector(this@PdfViewerFragment, this@PdfViewerFragment).collect() }

        viewLifecycleOwner.lifecycleScope.launch { ViewerLifecycleCollector(this@PdfViewerFragment, this@PdfViewerFragment)() }

        viewLifecycleOwner.lifecycleScope.launch { ViewerStartedLifecycleCollector(this@PdfViewerFragment, this@PdfViewerFragment).collect() }

        // Under touch exploration, playback is stopped and the session listener is never added.
        // onDestroyView still calls removeListener in both cases.
        if (getAccessibilityManager().isTouchExplorationEnabled) {
            PlaybackController.instance.stopPlayback()
        } else {
            sessionListener.let {
                PlaybackController.instance.addListener(it)
            }
        }
    }

    /**
     * Casts the lazily created accessibilityManager value on every call.
     */
    fun getAccessibilityManager() = accessibilityManager as AccessibilityManager

    /**
     * Returns without a dialog when there is no server progress. The stored fraction is rounded
     * up, so 0.423 is shown as 43%, next to the update date formatted as yyyy-MM-dd.
     */
    fun showProgressInfo() {
        val data = getViewModel().getServerProgressData() ?: return
        val updatedDate = with(BindingUtils) { data.updated_at.toConvertDateFormat(toDateFormat = "yyyy-MM-dd") }
        val first = getString(R.string.viewer_bottom_close)
        val message = getString(R.string.viewer_bottom_progress_description_msg, updatedDate, (ceil(data.progress * 100).toInt()).toString() + "%")
        val third = getString(R.string.viewer_bottom_progress_reload)
        val fourth = getString(R.string.common_button_cancel)

        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(activity)
        val mode: Common.Mode = if (isDarkMode)
            Common.Mode.DarkMode
        else
            Common.Mode.LightMode

        dialog.showDetailedDialog(mode, " $first ", message, third, fourth,
            { first },
            { message },
            { third },
            { fourth },
            ProgressReloadAction(9, this@PdfViewerFragment, data))
        dialog.showDialogOnDismiss(false, ViewerFunction(this@PdfViewerFragment, 0))
    }

    /**
     * Higher brightness gives lower alpha: 255 gives 0, 128 gives about 0.5, and 0 would give 1
     * but is capped at 0.9.
     */
    fun applyBrightness(brightness: ViewerBrightness) {
        val alpha = ((255 - brightness.brightness) / 255f).coerceIn(0f, 0.9f)
        binding?.searchLayout?.alpha = alpha
    }

    /**
     * Both values are computed by ViewerFunction initializers on first access; alertStates is
     * first read in onViewCreated.
     */
    private val alertStates by lazy(ViewerFunction(this, 1))
    val secondaryValue by lazy(ViewerFunction(this, 2))

    /**
     * Builds the text from the Pref user id, clip code and time, and Base64-encodes it. The
     * watermark is made visible before frameLayout2 is drawn so it appears in the bitmap, and
     * hidden right after so it never stays on screen. The frame must already be laid out, because
     * Bitmap.createBitmap throws on a zero width or height. Returns null when there is no binding.
     */
    fun captureWatermarkedPage(): Bitmap? {
        val binding = binding ?: return null
        val welaaaUserId = Pref.welaaaUserId
        val contentCode = getViewModel().getClipCode()
        val timestamp = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(System.currentTimeMillis())
        val watermarkText = "$welaaaUserId,$contentCode,$timestamp"
        val base64WaterMarkText = Base64.encodeToString(watermarkText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

        val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.img_viewer_watermark_logo)

        binding.watermark.setLogoBitmap(logoBitmap)
        binding.watermark.visibility = View.VISIBLE
        binding.watermark.setWatermarkText(base64WaterMarkText)

        val bitmap = Bitmap.createBitmap(
            binding.frameLayout2.width,
            binding.frameLayout2.height,
            Bitmap.Config.ARGB_8888
        )
        binding.frameLayout2.draw(Canvas(bitmap))
        binding.watermark.visibility = View.GONE
        return bitmap
    }

    /**
     * Shared with the host activity. The JVM getter is renamed because the default getViewModel
     * would clash with the explicit getViewModel function.
     */
    @get:JvmName("viewModelValue") val viewModel by activityViewModels<PdfViewerViewModel>()

    fun getViewModel(): PdfViewerViewModel = viewModel

    /**
     * Logs nothing when the session has no current content; a missing category list is sent as an
     * empty list.
     */
    fun logSameTimePlayer(player: String) {
        val data = PlaybackController.instance.getContentsInfo()
        val content = EpubSession.currentContent ?: return
        val properties = TrackingLogic.getContentsProperties(content)
        properties["audio_con_class"] = data.con_class
        properties["audio_content_title"] = data.title
        properties["audio_content_code"] = data.code
        properties["audio_content_id"] = data.id
        properties["audio_category_id_list"] = data.category_codes ?: arrayListOf<String>()
        properties["player"] = player
        TrackingLogic.logAnalyticsLogEvent("Same_time_player", properties)
    }

    /**
     * Unregistered from the pager in onDestroyView. The session listener is created once per
     * fragment, so add and remove receive the same instance.
     */
    val pageChangeCallback = PageCallbacks(this, 4)
    val accessibilityManager by lazy(ViewerFunction(this, 3))
    private val sessionListener = PlaybackStateListener(this)

    fun logPlayerEvent(eventName: String) {
        val properties = TrackingLogic.getContentsProperties(getViewModel().currentContent())
        TrackingLogic.logAnalyticsLogEvent(eventName, properties, false)
    }

    /**
     * touchMode defaults to the live touch-exploration state, and the dialog is shown only when it
     * is true.
     */
    fun showTouchExplorationDialog(touchMode: Boolean = getAccessibilityManager().isTouchExplorationEnabled, msg: String) {
        val msg1 = getString(R.string.popup_msg_not_support)
        val btn1 = getString(R.string.viewer_popup_button_common_confirm)
        val isDarkMode = context?.isDarkMode() ?: false

        if (touchMode) {
            val dialog = CommonDialog(activity)
            val mode: Common.Mode = if (isDarkMode)
                Common.Mode.DarkMode
            else
                Common.Mode.LightMode

            dialog.showGravityMessage(mode, title = msg1, message = msg, btnText = btn1)
            dialog.show(true)

        }
    }

    /**
     * Runs at most once across launches, because the Pref flag is cleared afterwards. The color
     * bar stays VISIBLE and fades from alpha 1 to 0 over one second, starting after a five-second
     * delay.
     */
    fun showSameTimeTooltip() {
        if (getViewModel().isSameTime && Pref.isSameTimeTooltip) {
            binding?.colorBar?.visibility = View.VISIBLE

            val animator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
            animator.addUpdateListener { valueAnimator ->
                val progress = valueAnimator.animatedValue as Float
                binding?.colorBar?.alpha = progress
            }
            animator.duration = 1000
            animator.startDelay = 5000
            animator.start()

            binding?.cardViewController?.addOnLayoutChangeListener(LayoutChangeSwitch(this, 2))
            Pref.isSameTimeTooltip = false
        }
    }

    /**
     * Text-only PDFs always show the fixed title; other PDFs show the chapter title for the
     * position, falling back to the content title.
     */
    fun updatePageTitle(position: Int) {
        val titleText = if (getViewModel().isTextOnly()) {
            getString(R.string.viewer_pdf_text_only_title)
        } else {
            getViewModel().chapterTitle(position) ?: getViewModel().currentContent().title
        }
        binding?.fontNameText?.text = titleText
    }

    /**
     * Landscape uses its own setting, while portrait also needs a screen wide enough for two
     * pages. Either way, two-page mode applies only with the Page turning method, never with
     * Scroll.
     */
    fun isTwoPageMode(): Boolean {
        val isTwoPageMode = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getViewModel().settings.landscapeTwoPage.value
        } else {
            getViewModel().settings.portraitTwoPage.value && Common.isPortraitBothSideWidthQualified()
        }
        return isTwoPageMode && getViewModel().settings.pageTurningMethod.value is ViewerPageTurningMethod.Page
    }

    /**
     * Depends on the top bar's current visibility, so callers must set the bar first.
     */
    fun isNoticeVisible(): Boolean {
        return !getViewModel().noticeDismissed && binding?.constraintLayoutTopBar?.isVisible == true && !getViewModel().isTextOnly()
    }

    /**
     * Any page change hides the controls. The view model is told to scroll when the scroll
     * animation is enabled or the turning method is Scroll.
     */
    fun onPageChanged(position: Int) {
        hideControls()
        val isScrollAnimation = getViewModel().settings.scrollAnimation.value
        val shouldScroll = isScrollAnimation || getViewModel().settings.pageTurningMethod.value is ViewerPageTurningMethod.Scroll
        getViewModel().updatePage(position, shouldScroll)
    }

    /**
     * Converts a spread index to a page index in two-page mode, so 4 becomes 8. The percent comes
     * from whatever updatePageProgress last wrote into the label.
     */
    fun updateCurrentPageLabel(page: Int)  {
        var pageNum = page
        if (isTwoPageMode()) {
            pageNum *= 2
        }

        val percent = binding?.textViewCurrentPercent?.text?.trim()?.toString()
            ?.removeSuffix("%")?.toIntOrNull() ?: 0
        getViewModel().updateProgress(percent * 0.01f, pageNum)
    }

    /**
     * Hides the four control panels and leaves the system bars alone.
     */
    fun hideControls() {
        binding?.run {
            linearLayoutBottom.visibility = View.GONE
            constraintLayoutTopBar.visibility = View.GONE
            cardViewController.visibility = View.GONE
            constraintLayoutNoticeParent.visibility = View.GONE
        }
    }

    override fun onTimerDialogCancel() {
        (activity as? FragmentStackActivity)?.enterImmersiveMode()
        getViewModel().sleepTimer.timerStart()
    }

    /**
     * A true request shows the button only when a first alert exists and the PDF is not text-only;
     * otherwise the button is gone.
     */
    fun setNextButtonVisible(visible: Boolean) {
        binding?.nextIcon?.visibility = if (visible) {
            val hasAlert = getViewModel().alertsFlow.value.getOrNull(0) != null
            if (hasAlert && !getViewModel().isTextOnly()) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
    }



}
