/*
 * Runs the e-book reader screen: a pager of page fragments looked up by tag, a horizontal
 * page-thumbnail list, top and bottom bars, and read-aloud controls, all fed by the
 * activity-scoped EpubViewerViewModel. onCreate registers lifecycle observers, onCreateView
 * inflates the binding, and onViewCreated wires the click listeners and launches the coroutines
 * that copy view-model state into the views. onDestroyView and onDestroy undo these registrations.
 * The binding is the state every method shares, and it is null outside the view's lifetime, so
 * most methods reach it through a null-safe call or withBinding and do nothing without it. Jumps
 * to a search result, a note or a popular highlight first apply the page-turn setting for the full
 * page count, then set the pager item without a smooth scroll. onListen checks a series of
 * conditions before starting read-aloud, and starting it brings up the media service in the
 * foreground and locks the orientation.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import app.epub.viewer.TtsControlAction as TtsControlClickAction

import app.epub.viewer.EpubViewerFragment2 as EpubPageFragment
import app.epub.viewer.PageChangeCallback as ViewerPageChangeCallback
import app.epub.viewer.MediaPlaybackCallback
import app.epub.viewer.TooltipVisibilityListener
import app.epub.viewer.PlaySpeedTouchListener
import app.epub.viewer.LayoutChangeSwitch
import app.epub.viewer.InstaShareCollector as SaveCaptureCoroutine
import app.epub.viewer.ViewerTouchListener2 as RecyclerTouchListener
import app.epub.viewer.ViewerVisibilityUpdater
import app.epub.viewer.ViewBindingAction

import actions.TtsBlockedCallback
import app.popular.TtsBoxAdapter as PageAdapter
import anim.TooltipFadeListener
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import app.navigation.BaseDialogFragment
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import app.navigation.PermissionCallback
import callbacks.ContinueReadingCallback
import callbacks.PermissionSettingCallback
import app.ui.actions.MainClickListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthGroupUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import dialog.BindingPresets
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout.ViewerBottomMenuListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.requestedOrientation
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltip
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltipAdapter
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.TwoDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.epub.ui.EpubGestureListener
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubSearchResult
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState as EpubContentsTitleUiState
import epub.ui.state.EpubHotHighlightUiState as EpubHighlightUiState
import epub.ui.state.EpubChildRecordUiState
import epub.ui.state.EpubSearchContentResultUiState as EpubSearchUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import app.dispatch3.ScrollVisibilityListener as ViewerScrollListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener
import app.badge.HighlightBookmarkFragment
import app.search.web.SearchScreen
import page.NoteIntentBuilder
import app.detail.ViewBinder
import playback.PlaybackController
import review.ui.DetailReviewFragment
import viewer.TtsManager
import app.playback.EpubSession
import app.reader.settings.ViewerSettingsDialog
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout.ViewerBottomMenuListener as ViewerStateListener
import app.viewer.dialog.ViewerSettingsDialogFragment as LookAlignDialogFragment
import theme.BeigeColorSet as BeigeColorTheme
import theme.BlackColorSet as BlackColorTheme
import theme.ChalkColorSet as ChalkColorTheme
import theme.WhiteColorSet as WhiteColorTheme
import app.util.AppUtil
import app.epub.annotation.EpubViewerViewModel
import app.epub.viewer.ViewerBindLambda as BindingActions
import app.epub.viewer.ReaderLazyProvider
import app.epub.viewer.ViewerFragment
import app.epub.viewer.ViewerBindingClickListener as BindingClickListener
import app.webview.PopupData
import app.dispatch2.DispatchTask
import java.text.SimpleDateFormat

class EpubViewerFragment : BaseFragment(), OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener,
    NoticeAlertView.OnNoticeAlertViewListener, ViewerStateListener, PermissionCallback, OnKeyDownListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; null whenever the fragment has no view.
     */
    var binding: ViewerLayoutBinding? = null
    /**
     * The job started by startSearchJob; cancelSearchJob cancels it and drops the reference, so at
     * most one is kept.
     */
    var menuHideJob: Job? = null
    /**
     * Built in onViewCreated from the page-turn method the css setting held at that moment.
     */
    var gestureDetector: GestureDetector? = null
    var isAnimating = false
    /**
     * True between onFragmentPause and onFragmentResume; while it is set, onKeyDown consumes no
     * keys.
     */
    var isPaused = false

    /**
     * Computed on first access from the provider, then cached for the fragment's life.
     */
    val contentsLazy = lazy(ReaderLazyProvider(this, 8) as () -> List<AlertState>)

    // Adapter of the page thumbnail list
    val pageAdapter = PageAdapter(AsyncDifferConfig.Builder(PageAdapter.DIFF_CALLBACK as DiffUtil.ItemCallback<TTSBoxUiState>).build()).apply { listener = this@EpubViewerFragment }

    /**
     * Shared with the host activity, so its state outlives this fragment's view and survives
     * recreation of the fragment.
     */
    val viewModel by activityViewModels<EpubViewerViewModel>()

    val bottomSheetPageAdapter by lazy(ReaderLazyProvider(this, 9))

    val tooltipAdapter by lazy { WelaaaTooltipAdapter() }

    val activityResultManager by lazy { ActivityResultManager(this) }

    /**
     * Its touch-exploration flag changes several paths: onListen's checks, startSearchJob and a
     * message shown on open for previews.
     */
    val accessibilityManager by lazy { (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager) }
    /** The accessibility listener the view's binding added, removed again with the view. */
    var accessibilityListener: AccessibilityVisibilityListener? = null

    /**
     * Observes the fragment lifecycle only for books that are not previews (see onCreate and
     * onDestroy); searchPages uses it to search each page.
     */
    val pageExtractor by lazy { ReaderLazyProvider(this, 1)() as EpubPageExtractor }

    /**
     * The same instances are registered in onViewCreated and removed in onDestroyView and
     * onDestroy, so they must stay the same objects.
     */
    private val pageChangeCallback = ViewerPageChangeCallback(this)
    private val viewerCallback = MediaPlaybackCallback(this)

    /**
     * The default properties are built from the view model's content data each time the default is
     * used, not once.
     */
    fun logTrackingEvent(
        eventName: String,
        properties: HashMap<String, Any?> = TrackingLogic.getContentsProperties(viewModel.contentData)
    ) {
        TrackingLogic.logAnalyticsLogEvent(eventName, properties, false)
    }

    fun sendFirebaseEvent(eventName: String) {
        TrackingLogic.sendFirebaseEvent(requireContext(), eventName, emptyMap())
    }

    /**
     * Logs that an audio item plays while the book is open, merging the audio item's class, title,
     * code, id and categories into the book's properties.
     */
    fun logSameTimePlayer(player: String) {
        val data = PlaybackController.instance.contentsInfo
        // With no book contents in the session, nothing is logged.
        val contents = EpubSession.contents ?: return
        val contentsProperties = TrackingLogic.getContentsProperties(contents)
        contentsProperties["audio_con_class"] = data.con_class
        contentsProperties["audio_content_title"] = data.title
        contentsProperties["audio_content_code"] = data.code
        contentsProperties["audio_content_id"] = data.id
        // A null category list is logged as an empty list rather than a null value.
        contentsProperties["audio_category_id_list"] = data.category_codes ?: ArrayList<String>()
        contentsProperties["player"] = player
        TrackingLogic.logAnalyticsLogEvent("Same_time_player", contentsProperties)
    }

    /**
     * Shows the simultaneous-play tooltip at most once: both conditions must hold, and the
     * preference is then cleared so the tooltip never shows again.
     */
    fun showSameTimeTooltip() {
        if (viewModel.isSameTimePlaying) {
            if (Pref.isSameTimeTooltip) {
                binding?.linearLayoutSameTooltip?.visibility = View.VISIBLE
                // Animates from 1 to 0 for 1 second after a 5-second delay; the update listener
                // receives the animator and drives the fade.
                val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
                animator.addUpdateListener(TooltipFadeListener(2, this, animator))
                animator.duration = 1000L
                animator.startDelay = 5000L
                animator.start()
                binding?.viewSameTimeAnchor?.addOnLayoutChangeListener(LayoutChangeSwitch(this, 0))
                // Cleared right after the fade is scheduled, not when the tooltip actually
                // disappears.
                Pref.isSameTimeTooltip = false
            }
        }
    }

    // Collects up to 20 results from the given page on and marks the first and the last one.
    suspend fun searchPages(keyword: String, startPage: Int): List<EpubSearchResult> {
        // Walks forward from startPage; the page reached is stored so the next call can carry on
        // from there.
        var page = startPage
        val results = buildList<EpubSearchResult> {
            // A whole page's results are added at once, so the list can end above 20: with 8 hits
            // on each of pages 3, 4 and 5 it holds 24 and page becomes 6.
            while (size < 20) {
                // Past the last page: isLast is set on the final result, and only here, so a list
                // cut off by the count limit has no isLast entry.
                if (page >= viewModel.epubDocument.getPagesSize()) {
                    if (isNotEmpty()) {
                        set(lastIndex, get(lastIndex).copy(isLast = true))
                    }
                    break
                }
                // Each page is searched under the id "epub_page_" plus its index; a null result
                // counts as no hits.
                val pageResults = pageExtractor.search(keyword, "epub_page_$page")
                addAll(pageResults ?: emptyList())
                // Marks the first result found in this call as isFirst; once it is marked, later
                // passes leave it alone.
                if (isNotEmpty() && !get(0).isFirst) {
                    set(0, get(0).copy(isFirst = true))
                }
                page++
            }
        }
        // Saved even when no results were found, so a later call does not search the same pages
        // again.
        viewModel.searchPage = page
        return results
    }

    /**
     * Sets the dim overlay's alpha from the brightness value, on a 0 to 255 scale.
     */
    fun applyBrightness(brightness: ViewerBrightness) {
        // Brightness 51 gives 204/255 = 0.8; brightness 0 gives 1.0, which is clamped to 0.9 so
        // the page never goes fully dark; 255 gives 0.
        val alpha = ((255 - brightness.brightness) / 255.0f).coerceIn(0.0f, 0.9f)
        binding?.brightnessIcon?.alpha = alpha
    }

    /**
     * Runs the refresh coroutine on the main thread inside the view's lifecycle scope, so it is
     * cancelled when the view is destroyed.
     */
    fun refreshOnMain() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main, block = MainRefreshCoroutine(this, null))
    }

    /**
     * Draws the page area into a bitmap with a watermark holding the user id, session code and
     * time, Base64-encoded; returns null when there is no view.
     */
    fun captureWithWatermark(): Bitmap? {
        val binding = binding ?: return null
        val welaaaUserId = Pref.welaaaUserId
        // The timestamp is formatted at capture time in the device's default time zone.
        val text = welaaaUserId + "," + viewModel.epubSession.getSessionCode() + "," +
                SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(System.currentTimeMillis())
        // Base64.DEFAULT adds line breaks to long output, and the encoded text is drawn as it is.
        val watermarkText = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        val logo = BitmapFactory.decodeResource(resources, 2131232450)
        val watermarkView = binding.viewWatermark
        watermarkView.setLogoBitmap(logo)
        watermarkView.visibility = View.VISIBLE
        watermarkView.setWatermarkText(watermarkText)
        val view = binding.frameLayout2
        // The bitmap matches the page container's current size, so the container must already be
        // laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The watermark is visible only while the view draws into the bitmap and is hidden again
        // straight after.
        watermarkView.visibility = View.GONE
        return bitmap
    }

    /**
     * Asks whether to go on from the saved reading position, showing the date and percent from the
     * session's stored progress.
     */
    fun showContinueReadingDialog() {
        if (!isAdded) return  // the coach marks dismissed as the reader closes: nothing to ask
        // With no stored progress there is nothing to offer, and no dialog is shown.
        val data = viewModel.epubSession.viewerProgress ?: return
        val date = with(BindingUtils) { data.updated_at.toConvertDateFormat(toDateFormat = "yyyy-MM-dd") }
        val title = getString(2131886400)
        // Progress is a fraction rounded up to a whole percent: 0.423 becomes 42.3, which is
        // rounded up to "43%".
        val progress = "${ceil(data.progress * 100).toInt()}%"
        val message = getString(2131886344, date, progress)
        val positiveText = getString(2131887276)
        val negativeText = getString(2131886873)
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(activity)
        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        // The title is padded with two spaces on each side; ContinueReadingCallback receives the
        // stored progress so it can act on the answer.
        dialog.showDetailedDialog(
            mode,
            "  $title  ",
            message,
            positiveText,
            negativeText,
            titleStyle = { title },
            msgStyle = { message },
            btnOkStyle = { positiveText },
            btnCancelStyle = { negativeText },
            onDialogCallback = ContinueReadingCallback(this, data)
        )
        // The dismiss handler is installed after the dialog is set up.
        dialog.showDialogOnDismiss(false, ReaderLazyProvider(this, 3))
    }

    /**
     * Applies the current page-turn method for the given page count through ViewBinder; does
     * nothing while there is no view.
     */
    fun applyPageTurning(pageCount: Int) {
        val method = viewModel.cssSetting.value.method
        withBinding(ViewBinder(method, this, pageCount, 2))
    }

    /**
     * The selected result is stored before the pager moves, then the pager jumps straight to its
     * anchor page.
     */
    fun moveToSearchResult(result: EpubSearchUiState) {
        applyPageTurning(viewModel.epubDocument.getPagesSize())
        viewModel.selectedSearchResult = result
        binding?.viewPager?.setCurrentItem(result.anchorPage, false)
    }

    /**
     * Opens reviews: on tablets a separate dialog activity, on phones a pushed review fragment;
     * offline, it shows only a snackbar.
     */
    override fun onReview() {
        clearPageSelection()
        hideCurrentPageMenu()
        val isDarkMode = context?.isDarkMode() ?: false
        // The page selection and text menu are cleared before the offline check, so they go away
        // even when nothing opens.
        if (AppUtil.isOffline()) {
            val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
            WelaaaSnackBar.make(2131886742).show(mode)
            return
        }
        logTrackingEvent("Viewer_review_click")
        // On tablets the method returns here, so the review fragment is pushed only on phones.
        if (Common.isTablet(requireContext())) {
            val intent = Intent(requireContext(), EpubTabletDialogActivity::class.java)
            intent.putExtra("key_bottom_tab", Common.EpubViewerTab.Review)
            intent.putExtra("key_content_id", viewModel.contentId)
            startActivity(intent)
            return
        }
        // Immersive mode is left only at the natural rotation; getRotation returns 0 both for that
        // rotation and when the display is unknown.
        if (getRotation() == 0) {
            (activity as? FragmentStackActivity)?.exitImmersiveMode()
        }
        pushFragment(DetailReviewFragment(viewModel.contentId.toLong(), true, EpubSession.contents))
    }

    /**
     * Saves the pager's current item, then posts the bar-visibility update to the main looper so
     * it runs after the current work.
     */
    fun saveCurrentPage() {
        val binding = binding ?: return
        this.binding?.let { viewModel.saveCurrentPage(it.viewPager.currentItem) }
        // The view update is queued rather than run now, so it happens after the current event has
        // been handled.
        Handler(Looper.getMainLooper()).post(ViewerVisibilityUpdater(0, this, binding))
    }

    /**
     * Cancels any pending job from startSearchJob; safe to call when none is running.
     */
    fun cancelSearchJob() {
        menuHideJob?.cancel()
        menuHideJob = null
    }

    /**
     * The page is saved before the dialog opens, so a settings change can restore the reading
     * position.
     */
    override fun onViewerSetting() {
        binding?.let { viewModel.saveCurrentPage(it.viewPager.currentItem) }
        logTrackingEvent("Viewer_viewer_settings_click")
        hideCurrentPageMenu()
        val dialog: BaseDialogFragment<*> = ViewerSettingsDialog(this, ReaderLazyProvider(this, 4))
        clearPageSelection()
        // Shown on the parent fragment manager, whereas the look dialog in onLookSetting uses the
        // child manager.
        dialog.show(parentFragmentManager, "dialog_epub_viewer")
    }

    /**
     * Starts reading aloud after a chain of checks; each check that fails shows a message and
     * returns without starting anything.
     */
    override fun onListen() {
        val isDarkMode = context?.isDarkMode() ?: false
        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        // A recorded TTS block takes priority over every other check and shows the blocked dialog.
        if (viewModel.ttsBlockState != null) {
            val dialog = CommonDialog(activity)
            val title = getString(2131887866)
            val message = getString(2131886763)
            val negativeText = getString(2131886163)
            val positiveText = getString(2131887320)
            dialog.showDetailedDialog(mode, title, message, positiveText, negativeText, onDialogCallback = TtsBlockedCallback(this, 13))
            dialog.show(false)
            return
        }
        // With a screen reader on, a preview cannot be read aloud, so an explanation is shown
        // instead.
        if (accessibilityManager.isTouchExplorationEnabled && viewModel.isPreview()) {
            val dialog = CommonDialog(activity)
            dialog.showGravityMessage(
                mode,
                title = getString(2131886431),
                message = getString(2131886720),
                btnText = getString(2131886888)
            )
            dialog.show(true)
            return
        }
        // Without a screen reader, audio playback in progress blocks read-aloud, and a snackbar
        // says so.
        if (!accessibilityManager.isTouchExplorationEnabled && PlaybackController.instance.isPlaying()) {
            val binding = binding ?: return
            WelaaaSnackBar.make(getString(2131886756), binding.root.rootView).show(mode)
            return
        }
        // Anything other than tts_enabled == true, including missing contents, counts as disabled;
        // screen-reader users get a dialog and others a snackbar.
        if (EpubSession.contents?.tts_enabled != true) {
            if (accessibilityManager.isTouchExplorationEnabled) {
                val dialog = CommonDialog(activity)
                dialog.showGravityMessage(
                    mode,
                    title = getString(2131886431),
                    message = getString(2131886718),
                    btnText = getString(2131886888)
                )
                dialog.show(true)
                return
            }
            WelaaaSnackBar.make(2131886653).show(mode)
            return
        }
        // For "restricted_19" content the selected AI voice is reported and replaced by the voice
        // box at index 1, but only when that voice has a type; the method then goes on.
        if (EpubSession.epubPermission?.content_age_restrict_type == "restricted_19") {
            val previousType = viewModel.currentTtsType()
            if (previousType is TTSType.WelaaaAITTS) {
                val voiceType = previousType.voiceType
                if (voiceType != null) {
                    WelaaaSnackBar.make(String.format(getString(2131886716), voiceType.name)).show(mode)
                    // Assumes the box list has at least two entries and that the second is an
                    // EpubTTSBoxUiState.
                    val defaultWelaaa = viewModel.ttsBoxUiStates.value[1] as TTSBoxUiState.EpubTTSBoxUiState
                    viewModel.selectTtsBox(defaultWelaaa)
                }
            }
        }

        // The play type is the actor name, lowercased only for the common TTS type.
        val properties = TrackingLogic.getContentsProperties(viewModel.contentData)
        val playType = when (val ttsType = viewModel.currentTtsType()) {
            is TTSType.CommonTTS -> ttsType.actorName.lowercase()
            is TTSType.WelaaaAITTS -> ttsType.actorName
        }
        properties["play_type"] = playType
        properties["play_speed"] = Pref.ttsSpeedRate
        logTrackingEvent("Viewer_TTS_click", properties)
        withBinding(BindingPresets(11))
        // Other audio is stopped, and the pager stops taking swipes while reading aloud.
        PlaybackController.instance.stopPlayback()
        binding?.viewPager?.isUserInputEnabled = false
        // The stored rate is capped at 3.0, and unparsable text falls back to 1.0: "2.5" stays
        // 2.5, "4" becomes 3.0 and "x" becomes 1.0. There is no lower bound.
        val speechRate = Pref.ttsSpeedRate.toFloatOrNull()?.let { if (it > 3.0f) 3.0f else it } ?: 1.0f
        viewModel.aiTtsModule?.setSpeechRate(speechRate)
        viewModel.commonTtsModule?.setSpeechRate(speechRate)
        // the chosen voice's engine reads (as a voice choice hands it on; nothing else gives the reader one)
        viewModel.ttsManager.setTtsModule(when (val type = viewModel.currentTtsType()) {
            is TTSType.CommonTTS -> viewModel.commonTtsModule?.apply { setGender(type.voice) }
            is TTSType.WelaaaAITTS -> viewModel.aiTtsModule?.apply { setVoiceType(type.voiceType) }
        })
        // The sleep timer restarts each time reading aloud begins.
        clearPageSelection()
        viewModel.sleepTimer.reset()
        (requireActivity() as? FragmentStackActivity)?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Orientation is locked and the screen is kept on for the whole read-aloud session.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        // The read-aloud tooltip shows only once; the flag is cleared only when a view exists to
        // show it on.
        if (Pref.isEpubTTSTooltip) {
            val tooltip = WelaaaTooltip.Builder(requireContext())
                .setText(getString(2131887974))
                .setOnWelaaaTooltipCloseListener(TooltipVisibilityListener(this))
                .build()
            binding?.let {
                tooltipAdapter.show(
                    tooltip,
                    it.textViewTtsExit,
                    WelaaaTooltipAdapter.Gravity.TOP_LEFT,
                    10.0f,
                    4.0f,
                    3000L
                )
                Pref.isEpubTTSTooltip = false
            }
        }
        // The manager receives the current page count before the service starts.
        viewModel.ttsManager.setPageCount(viewModel.epubDocument.getPagesSize())

        // The media service is started in the foreground with the TTS helper type and an init
        // flag.
        val intent = Intent(requireContext(), MediaService::class.java)
        intent.putExtra("key_helper_type", "key_helper_tts")
        intent.putExtra("init", true)
        ContextCompat.startForegroundService(requireContext(), intent)
        // Whether playback may start comes from canPlayTts; the change is always animated here.
        updatePlaybackState(canPlayTts(), true)

        // The view-model flags change only after the service has been started, and the start event
        // is emitted last.
        viewModel.isTtsMode.update { true }
        viewModel.ttsManager.setActivate(true)
        withBinding(BindingActions(this, 5))
        updateTtsResumeButton(false)
        // Every highlight state is rebuilt with its third argument false, keeping its highlight
        // and save count.
        viewModel.highlightUiStates.update { states ->
            states.map { EpubHighlightUiState(it.highlight, it.saveCount, false) }
        }
        viewModel.ttsStartEvent.tryEmit(true)
    }

    /**
     * Shows the next-series button only when asked for, a next book exists and the book is not a
     * preview.
     */
    fun updateTtsResumeButton(visible: Boolean) {
        binding?.nextSeries?.visibility = if (visible) {
            if (viewModel.nextSeries.state.value.getOrNull(0) == null || viewModel.isPreview()) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun startSearchJob() {
        if (accessibilityManager.isTouchExplorationEnabled) return
        // Skipped while a screen reader is on; the job runs in the view's lifecycle scope and is
        // stored so cancelSearchJob can stop it.
        menuHideJob = viewLifecycleOwner.lifecycleScope.launch { delayedViewerCoroutine(this@EpubViewerFragment) }
    }

    /**
     * The isAdded check comes first because the child fragment manager can only be used while the
     * fragment is attached.
     */
    fun clearPageSelection() {
        if (!isAdded) return
        val page = findPageFragment(viewModel.currentPage) ?: return
        page.clearSelection()
        // Focus is dropped and then requested again downward, so the web view gives up its text
        // selection.
        page.webView?.let {
            if (it.isFocused) {
                it.clearFocus()
            }
            it.requestFocus(View.FOCUS_DOWN)
        }
    }

    fun hideCurrentPageMenu() {
        binding?.let { findPageFragment(it.viewPager.currentItem)?.hideTextMenu() }
    }

    /**
     * Takes the search mark (the BrightGreen class) off the sentence found on the page shown; with
     * no search result selected there is nothing to clear.
     */
    fun pauseCurrentFragment() {
        // Returns without doing anything when no search result is selected.
        if (viewModel.selectedSearchResult == null) return
        val binding = binding ?: return
        val webView = findPageFragment(binding.viewPager.currentItem)?.webView ?: return
        // The script runs after the view's queued work, and the typeof guard makes it do nothing
        // on a page without the reader script.
        webView.post {
            webView.evaluateJavascript(
                "javascript:if(typeof ssReader !== \"undefined\"){ssReader.unHighlightByClass('${EpubHighlightType.BrightGreen.name}');}",
                null
            )
        }
    }

    /**
     * The next-series prompt shows only when asked for, a next book exists and the book is not a
     * preview; otherwise it is gone.
     */
    fun updateHighlightVisibility(show: Boolean) {
        binding?.nextSeries?.visibility = if (
            show && viewModel.nextSeries.state.value.getOrNull(0) != null && !viewModel.isPreview()
        ) View.VISIBLE else View.GONE
    }

    /**
     * The flag written depends on read-aloud mode, shown by the exit button's visibility; a true
     * value is also saved to preferences, a false one is not.
     */
    fun setHaveReadState(read: Boolean) {
        if (binding?.textViewTtsExit?.visibility == View.VISIBLE) {
            viewModel.inquiryHaveRead = read
            if (read) {
                Pref.inquiryHaveRead = true
            }
        } else {
            viewModel.viewerHaveRead = read
            if (read) {
                Pref.viewerHaveRead = true
            }
        }
    }

    /**
     * Finishes the whole host activity instead of popping this fragment.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return false
    }

    /**
     * Records the pause and reports the end of reading progress, unless the pager is empty or
     * unset.
     */
    override fun onFragmentPause() {
        // With no adapter, or an adapter with no items, isPaused stays false.
        if (binding?.viewPager?.adapter == null) return
        if (binding?.viewPager?.adapter?.itemCount == 0) return
        isPaused = true
        val topFragment = (activity as? FragmentStackActivity)?.fragmentStack?.lastOrNull()
        // No end is reported while the search screen is on top or read-aloud is active.
        if (topFragment !is SearchScreen) {
            if (!TtsManager.isActive()) {
                viewModel.sendProgress(ViewerProgressType.END)
            }
        }
    }

    /**
     * Clears the pause, takes focus back for key events and hides the keyboard.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        isPaused = false
        binding?.root?.requestFocus()
        hideKeyBoard()
        val menuLayout = binding?.constraintLayoutTopBar
        // Hidden top bar means immersive mode; otherwise the system bars are shown.
        if (menuLayout != null && menuLayout.visibility != View.VISIBLE) {
            (activity as? FragmentStackActivity)?.enterImmersiveMode()
            return
        }
        (activity as? FragmentStackActivity)?.showSystemBars()
    }

    /**
     * Called when the sleep timer ends: stops read-aloud, shows a notice and closes the reader.
     */
    override fun onFinish() {
        viewModel.ttsManager.stop()
        viewModel.ttsManager.release()
        val isDarkMode = context?.isDarkMode() ?: false
        // The dialog is attached to the first activity in the shared list, not to this fragment's
        // activity, which onBackPressed finishes straight after.
        val dialog = CommonDialog(ActivityManager.shared.activityList[0] as Activity)
        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        val positiveText = getString(2131886888)
        val title = getString(2131887365)
        val message = getString(2131886662)
        dialog.showGravityMessage(mode, title = title, message = message, btnText = positiveText)
        dialog.show(true)
        onBackPressed()
    }

    /**
     * The user chose to continue, so the timer is cancelled and the screen is kept on again.
     */
    override fun onContinue() {
        (activity as? FragmentStackActivity)?.enterImmersiveMode()
        viewModel.sleepTimer.cancel()
        viewModel.viewerSetting.setKeepScreenOn(true)
    }

    override fun onSetupView() {}

    /**
     * Saves the page, then opens the style and align settings as a child dialog of this fragment.
     */
    override fun onLookSetting() {
        binding?.let { viewModel.saveCurrentPage(it.viewPager.currentItem) }
        hideCurrentPageMenu()
        val dialog: BaseDialogFragment<*> = LookAlignDialogFragment(this, ReaderLazyProvider(this, 5))
        logTrackingEvent("Viewer_style_settings_click")
        clearPageSelection()
        dialog.show(childFragmentManager, "dialog_epub_look_align")
    }

    /**
     * Runs the block only while a binding exists; its result is discarded.
     */
    fun withBinding(block: (ViewerLayoutBinding) -> Any?) {
        binding?.let { block(it) }
    }

    // the same, for the callers that hand over the binding as the block's receiver
    fun runWithBinding(block: ViewerLayoutBinding.() -> Any?) {
        binding?.let { block(it) }
    }

    /**
     * Switches the navigation label text and its gone-top margin, 8dp when the flag is true and
     * 24dp otherwise.
     */
    fun updateTitleMargin(flag: Boolean) {
        binding?.textViewNavigationVisibility?.text = if (flag) getString(2131887537) else getString(2131887538)
        val view = binding?.textViewNavigationVisibility ?: return
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // goneTopMargin applies only when the view its top is constrained to is GONE.
        layoutParams.goneTopMargin = DPIUtil.shared.dp2px(if (flag) 8.0f else 24.0f).toInt()
        view.layoutParams = layoutParams
    }

    /**
     * Opens notes and bookmarks, optionally at a highlight: on tablets in an activity whose result
     * comes back through onResult.
     */
    override fun onRecord(isAnim: Boolean, anchorTab: String, highlight: EpubHighlight?) {
        logTrackingEvent("Viewer_notes_click")
        clearPageSelection()
        hideCurrentPageMenu()
        if (Common.isTablet(requireContext())) {
            activityResultManager.launch(
                EpubTabletDialogActivity::class.java,
                NoteIntentBuilder(this, highlight, anchorTab, 2)
            )
            return
        }
        if (getRotation() == 0) {
            (activity as? FragmentStackActivity)?.exitImmersiveMode()
        }
        // With no highlight an empty string is passed, otherwise the serialized highlight.
        val serializedHighlight = if (highlight == null) "" else EpubHighlightManager.highlightSerialize(highlight)
        pushFragment(HighlightBookmarkFragment(anchorTab, serializedHighlight, ReaderLazyProvider(this, 2), BindingActions(this, 2)))
    }

    override fun onCancel() {}

    /**
     * Handles a tap on the notice banner: marks it as read, hides it, and updates playback,
     * animated only for inquiries.
     */
    override fun onClick(state: AlertState) {
        setHaveReadState(true)
        binding?.noticeAlertView?.visibility = View.GONE
        val shouldAnimate = when (state.type) {
            AlertType.Alert -> false
            AlertType.Inquiry -> true
        }
        updatePlaybackState(false, shouldAnimate)

        // Alert opens the notice URL outside the app and logs the click; Inquiry opens an in-app
        // error-report page.
        when (state.type) {
            AlertType.Alert -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(state.baseUrl))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                val properties = getProperties(viewModel.contentData)
                // Titles longer than 50 characters are logged with their first 50.
                val noticeTitle = if (state.title.length > 50) {
                    state.title.substring(0, 50)
                } else {
                    state.title
                }
                properties["notice_title"] = noticeTitle
                properties["file"] = "epub"
                TrackingLogic.logAnalyticsLogEvent("Viewer_notification_detail_click", properties)
            }

            AlertType.Inquiry -> {
                val baseUrl = state.baseUrl
                var isDarkMode = false
                context?.let { isDarkMode = it.isDarkMode() }
                if (AppUtil.isOffline()) {
                    val binding = binding ?: return
                    val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
                    WelaaaSnackBar.make(getString(2131886765), binding.root.rootView).show(mode)
                    return
                }
                TrackingLogic.logAnalyticsLogEvent(
                    "Viewer_TTS_error_report_click",
                    getProperties(viewModel.contentData)
                )
                val contentTitle = viewModel.contentData.title
                // Progress 37 gives "37%"; the title and the voice name are URL-encoded, and a
                // missing voice becomes an empty string.
                val errorPoint = "${viewModel.progressPercent}%"
                val boxStates = viewModel.selectedTtsBoxUiStates.value.map {
                    it as TTSBoxUiState.EpubTTSBoxUiState
                }
                // The voice comes from the selected box, or from the current TTS type when no box
                // is selected.
                val selected = boxStates.filter { it.selected }.firstOrNull()
                val ttsType = selected?.type ?: viewModel.currentTtsType()
                val voiceActor = when (ttsType) {
                    is TTSType.WelaaaAITTS -> ttsType.voiceType?.name
                    is TTSType.CommonTTS -> ttsType.voice?.toKorean()
                }
                (activity as? FragmentStackActivity)?.exitImmersiveMode()
                val backgroundColor = if (isDarkMode) 2131099682 else android.R.color.transparent
                val statusBarColor = if (isDarkMode) 2131100194 else 2131099682
                val popupData = PopupData()
                popupData.backgroundColorResId = backgroundColor
                popupData.statusBarColor = statusBarColor
                // Built by string concatenation onto the notice's base URL, with qnatype=16 and
                // the tab hidden.
                popupData.setUrl(
                    baseUrl + "?qnatype=16&show_tab=false&content_title=" + Uri.encode(contentTitle) +
                            "&tts_voice_actor=" + Uri.encode(voiceActor ?: "") + "&tts_error_point=" + errorPoint
                )
                popupData.title = ""
                addFragment(popupData)
            }
        }
    }

    /**
     * The registrations here are removed again in onDestroy, including the condition on
     * pageExtractor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(tooltipAdapter)
        activityResultManager.setOnActivityResultListener(this)
        lifecycle.addObserver(activityResultManager)
        // Previews do not register the page extractor.
        if (!viewModel.isPreview()) {
            lifecycle.addObserver(pageExtractor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout through data binding and keeps the binding before setupView runs, so
        // setupView can use it.
        val binding = DataBindingUtil.inflate<ViewerLayoutBinding>(inflater, 2131558725, container, false)
        this.binding = binding
        setupView(layoutInflater, binding.root)
        return binding.root
    }

    /**
     * Read-aloud shutdown and release happen only when the activity is really going away, not when
     * it is recreated after a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        val activity = activity
        // A null activity skips the release block entirely.
        if (activity != null && !activity.isChangingConfigurations) {
            // Any exception from stopping or releasing is swallowed so the rest of onDestroy still
            // runs.
            try {
                if (viewModel.ttsManager.isActive()) {
                    viewModel.sendProgress(ViewerProgressType.END)
                    viewModel.ttsManager.stop()
                }
                viewModel.release()
            } catch (_: Exception) {
            }
            // The stop broadcast for the TTS helper is sent only when no other audio is playing.
            if (!PlaybackController.instance.isPlaying()) {
                val context = requireContext()
                val intent = Intent("media_service_stop_action")
                intent.putExtra("key_helper_type", "key_helper_tts")
                context.sendBroadcast(intent)
            }
        }
        // Matches onCreate: the extractor was never registered for previews.
        if (!viewModel.isPreview()) {
            lifecycle.removeObserver(pageExtractor)
        }
        lifecycle.removeObserver(tooltipAdapter)
        activityResultManager.setOnActivityResultListener(null)
        lifecycle.removeObserver(activityResultManager)
        PlaybackController.instance.removeListener(viewerCallback)
    }

    /**
     * Callbacks and listeners are detached while the binding still exists; the binding is set to
     * null last, before the superclass call.
     */
    override fun onDestroyView() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding?.viewPager?.adapter = null
        binding?.viewerBottomMenuLayout?.setViewerBottomMenuListener(null)
        unregisterKeyListener(this)
        accessibilityListener?.let { accessibilityManager.removeAccessibilityStateChangeListener(it) }
        accessibilityListener = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Turns pages from the keyboard and volume keys; returns true when the key was used.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While paused or reading aloud, keys are left to other handlers.
        if (isPaused) return false
        if (binding?.textViewTtsExit?.visibility == View.VISIBLE) {
            return false
        }
        // Left, right and space always turn pages: right and space go forward, left goes back.
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_SPACE) {
            // Volume keys turn pages only when the setting is on; any other key returns false.
            if (!viewModel.viewerSetting.volumeToPageMove.value ||
                keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
            ) {
                return false
            }
            // Volume down goes forward one page and volume up goes back one.
            findPageFragment(viewModel.currentPage)?.movePage(
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) 1 else -1,
                viewModel.viewerSetting.pageTuringMethod.value
            )
            binding?.let {
                viewModel.saveCurrentPage(it.viewPager.currentItem)
                return true
            }
        } else {
            // The move goes through the page fragment, using the page-turn method from the
            // settings, before the position is saved.
            findPageFragment(viewModel.currentPage)?.movePage(
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SPACE) 1 else -1,
                viewModel.viewerSetting.pageTuringMethod.value
            )
            binding?.let { viewModel.saveCurrentPage(it.viewPager.currentItem) }
        }
        // Also reached when there is no binding, so the key still counts as handled.
        return true
    }

    /**
     * Shown when a permission is refused; the callback handles the choice to go to settings.
     */
    override fun onPermissionFail() {
        val isDarkMode = context?.isDarkMode() ?: false
        val dialog = CommonDialog(activity)
        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        val title = getString(2131887183)
        val message = getString(2131886740)
        val positiveText = getString(2131886931)
        val negativeText = getString(2131887318)
        dialog.showDetailedDialog(mode, title, message, positiveText, negativeText, onDialogCallback = PermissionSettingCallback(this))
        dialog.show(true)
    }

    /**
     * Starts saving the capture in the view's scope and shows the snackbar at once, before the
     * save has finished.
     */
    override fun onPermissionSuccess() {
        viewLifecycleOwner.lifecycleScope.launch(block = SaveCaptureCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        val isDarkMode = context?.isDarkMode() ?: false
        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
        WelaaaSnackBar.make(2131886676).show(mode)
    }

    /**
     * No result record means the plain return action runs; otherwise the pager moves to the
     * record's page.
     */
    override fun onResult(intent: Intent?) {
        val result = intent?.getParcelableExtra<EpubChildRecordUiState>("key_result")
        if (result == null) {
            withBinding(BindingActions(this, 4))
            return
        }
        moveToResult(result)
    }

    /**
     * Wires the view: key handling, buttons, the page list and the state collectors, and then
     * handles any pending share or deep link.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? FragmentStackActivity)?.enterImmersiveMode()
        // Added here and removed in onDestroyView through unregisterKeyListener.
        keyListeners.add(this)
        binding?.lifecycleOwner = viewLifecycleOwner
        if (Common.isTablet(requireContext())) {
            withBinding(BindingPresets(10))
        }
        binding?.viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        val method = viewModel.cssSetting.value.method
        gestureDetector = GestureDetector(requireContext(), EpubGestureListener(method))

        val playbackController = PlaybackController.instance
        // The audio play icon shows whether playback is running at the time the view is created.
        val playIcon = if (playbackController.isPlaying()) 2131232379 else 2131232380
        binding?.imageViewAudioPlay?.setImageResource(playIcon)
        binding?.constraintLayoutTopBar?.setOnTouchListener(PlaySpeedTouchListener(0))
        binding?.bottomNavigationView?.setOnTouchListener(PlaySpeedTouchListener(0))
        binding?.viewerBottomMenuLayout?.setViewerBottomMenuListener(this)
        binding?.constraintLayoutTopBar?.setOnVisibilityChangedListener(TooltipVisibilityListener(this))
        binding?.let {
            it.contentsButton.setOnClickListener(ViewerClickListener(this, 6))
            val isPreview = viewModel.isPreview()
            val arrowRight = it.imageViewArrowRight
            if (isPreview) {
                arrowRight.visibility = View.GONE
            }
            arrowRight.setOnClickListener(ViewerClickListener(this, 7))
        }
        if (viewModel.isPreview()) {
            binding?.bookmarkButton?.visibility = View.GONE
        } else {
            binding?.bookmarkButton?.contentDescription = getString(2131887214)
            binding?.bookmarkButton?.setOnClickListener(ViewerClickListener(this, 4))
            binding?.bookmarkLabel?.setOnClickListener(ViewerClickListener(this, 5))
        }
        binding?.closeButton?.setOnClickListener(ViewerClickListener(this, 0))
        binding?.nextSeries?.setOnClickListener(ViewerClickListener(this, 3))
        binding?.textViewTtsExit?.contentDescription = getString(2131887131) + ", " + getString(2131887125)
        binding?.textViewTtsExit?.setOnClickListener(ViewerClickListener(this, 1))
        binding?.viewTTSListening?.contentDescription = getString(2131887126) + ", " + getString(2131887120)
        binding?.viewTTSListening?.setOnClickListener(ViewerClickListener(this, 2))
        binding?.let {
            val description = getString(kr.co.quasanex.youngkangapp.R.string.sleepTimer) + ", " + getString(2131887129)
            it.imageViewSleepTimer.contentDescription = description
            it.imageViewSleepTimer.setOnClickListener(ViewerClickListener(this, 10))
        }
        val ttsManager = viewModel.ttsManager
        with(BindingUtils) {
            // The previous, play and next controls ignore repeat taps within 450 ms.
            binding?.imageViewTtsPrev?.setOneClickListener(450L, TtsControlClickAction(this@EpubViewerFragment, ttsManager, 0))
            binding?.ttsPlayButton?.setOneClickListener(450L, TtsControlClickAction(this@EpubViewerFragment, ttsManager, 1))
            binding?.imageViewTtsNext?.setOneClickListener(450L, TtsControlClickAction(this@EpubViewerFragment, ttsManager, 2))
        }
        // A horizontal page list with no item animations; the leading padding is chosen so that
        // items can line up at the start.
        binding?.pageRecyclerView?.let { recyclerView ->
            recyclerView.setOnTouchListener(RecyclerTouchListener(0, recyclerView, this))
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = pageAdapter
            recyclerView.stateListAnimator = null
            recyclerView.itemAnimator = null
            // Widths are read once, when the view is created.
            val widthPixels = DPIUtil.shared.widthPixels
            val systemBarHeight = DPIUtil.shared.getSystemBarHeight(requireActivity())
            val statusBarHeight = statusBarHeight
            // Horizontal padding of the page list, in dp
            val sidePadding = if (Common.isTablet(requireContext())) {
                DPIUtil.shared.px2dp(20.0f)
            } else {
                // In landscape the system bar width, and on API 30+ the status bar height too, are
                // added to the reported width before converting to dp.
                val screenWidth = if (recyclerView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        DPIUtil.shared.px2dp(widthPixels.toFloat() + systemBarHeight + statusBarHeight)
                    } else {
                        DPIUtil.shared.px2dp(widthPixels.toFloat() + systemBarHeight)
                    }
                } else {
                    DPIUtil.shared.px2dp(DPIUtil.shared.widthPixels.toFloat())
                }
                // The phone padding is the screen width in dp minus 246: a 360dp screen gives
                // 114dp.
                screenWidth - 246.0f
            }
            // SpaceDecoration receives the computed side padding together with fixed spacing
            // values.
            recyclerView.addItemDecoration(SpaceDecoration(0.0f, sidePadding, 0.0f, 0.0f, 20.0f, 8.0f, 0.0f))
            recyclerView.addOnScrollListener(ViewerScrollListener(this, 5))
        }
        withBinding(BindingActions(this, 1))
        binding?.let {
            it.playerButton.setOnClickListener(BindingClickListener(0, this, it))
            it.playerBackground.setOnClickListener(MainClickListener(5))
        }
        withBinding(BindingActions(this, 0))
        withBinding(BindingActions(this, 3))
        // On opening a preview with a screen reader on, the same message as in onListen is shown.
        if (accessibilityManager.isTouchExplorationEnabled && viewModel.isPreview()) {
            val isDarkMode = context?.isDarkMode() ?: false
            val dialog = CommonDialog(activity)
            val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
            dialog.showGravityMessage(
                mode,
                title = getString(2131886431),
                message = getString(2131886720),
                btnText = getString(2131886888)
            )
            dialog.show(true)
        }
        // Each collector runs in the view's lifecycle scope and stops when the view is destroyed;
        // only the one launched in the fragment's lifecycleScope lives longer.
        viewLifecycleOwner.lifecycleScope.launch(block = TtsStateCollector(this, null, this))
        // the bottom bar's labels, as the bottom-info setting chooses them
        viewLifecycleOwner.lifecycleScope.launch { viewModel.bottomInfoState.collect { withBinding(kr.co.quasanex.youngkangapp.scene.fragment.epub.BottomProgressBinder(it.first, it.second)) } }
        // collectLatest drops unfinished work on an older list when a newer list arrives.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.ttsBoxUiStates.collectLatest(ListUpdateCollector2(this@EpubViewerFragment, null) as suspend (List<TTSBoxUiState>) -> Unit) }
        binding?.let {
            with(BindingUtils) {
                it.imageViewCapture.setOneClickListener(action = BindingActions(this@EpubViewerFragment, 7))
            }
        }
        binding?.let {
            it.menuActionButton.setOnClickListener(BindingClickListener(1, this, it))
        }
        binding?.let {
            val isPreview = viewModel.isPreview()
            val searchButton = it.imageViewSearchContent
            if (isPreview) {
                searchButton.visibility = View.GONE
            }
            with(BindingUtils) {
                searchButton.setOneClickListener(action = BindingActions(this@EpubViewerFragment, 6))
            }
        }
        // The bookmark icon is set from the current value at once, before the collector starts
        // sending updates.
        val isBookmarked = viewModel.bookmarkState.value
        withBinding(BookmarkStateApplier(isBookmarked, false, this))
        viewLifecycleOwner.lifecycleScope.launch(block = PageStateCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = SettingStateCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = HighlightStateCollector(this, null))
        lifecycleScope.launch { LifecycleStateCollector3(this@EpubViewerFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { SearchStateCollector() }
        viewLifecycleOwner.lifecycleScope.launch(block = ContentsStateCollector(this, null, this))
        viewLifecycleOwner.lifecycleScope.launch(block = BookmarkStateCollector(this, null, this))
        binding?.noticeAlertView?.setPadding(0, statusBarHeight, 0, 0)
        binding?.constraintLayoutTopBar?.setPadding(0, statusBarHeight, 0, 0)
        // The listener is removed in onDestroy, not in onDestroyView.
        playbackController.addListener(viewerCallback)
        // Fix the pager to its first measured size
        binding?.viewPager?.doOnLayout { pager ->
            pager.updateLayoutParams {
                // After the first layout, later layout passes keep the pager at the size it
                // measured then.
                width = pager.width
                height = pager.height
            }
        }
        // A pending share action of 1 pushes the highlight-share screen and switches the activity
        // to portrait.
        if (viewModel.pendingShareAction == 1) {
            val highlight = viewModel.pendingShareText
            val title = viewModel.currentLink.value.title ?: ""
            val progressPercent = viewModel.progressPercent
            val contentData = viewModel.contentData
            pushFragment(
                ViewerFragment(
                    highlight,
                    chapterTitle = title,
                    contentType = progressPercent,
                    contentData = contentData,
                    label = "share_highlight",
                    onDismiss = ReaderLazyProvider(this, 7)
                )
            )
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Only these three deep-link keys start a coroutine; any other value, or none, does
        // nothing.
        when (activity?.intent?.getStringExtra("key_deep_link")) {
            "epub_highlight" -> {
                viewLifecycleOwner.lifecycleScope.launch(block = HighlightDeepLinkCoroutine(this, null))
            }

            "epub_popular_highlight" -> {
                viewLifecycleOwner.lifecycleScope.launch(block = PopularHighlightDeepLinkCoroutine(this, null))
            }

            "epub_bookmark" -> {
                viewLifecycleOwner.lifecycleScope.launch(block = BookmarkDeepLinkCoroutine(this, null))
            }
        }
    }

    /**
     * Maps the color set to its theme and applies the play state with it; the when lists all four
     * color sets.
     */
    fun updatePlaybackState(shouldPlay: Boolean, animated: Boolean) {
        val colorTheme = when (viewModel.viewerSetting.colorSet.value) {
            is ViewerColorSet.White -> WhiteColorTheme
            is ViewerColorSet.Beige -> BeigeColorTheme
            is ViewerColorSet.Chalk -> ChalkColorTheme
            is ViewerColorSet.Black -> BlackColorTheme
        }
        withBinding(ViewBindingAction(shouldPlay, colorTheme, animated, this))
    }

    /**
     * Updates the icon, the description and the text label together.
     */
    fun updateTtsPlayButton(isPlaying: Boolean) {
        val description = if (isPlaying) getString(2131887642) else getString(2131887046)
        binding?.let {
            val button = it.ttsPlayButton
            button.contentDescription = description
            button.setImageResource(if (isPlaying) 2131232313 else 2131232314)
            it.root.findViewById<android.widget.TextView>(kr.co.quasanex.youngkangapp.R.id.text_tts_play)?.text = description
        }
    }

    /**
     * Returns null when no child has the tag "f" plus the position, or when that child is not a
     * page fragment.
     */
    fun findPageFragment(position: Int): EpubPageFragment? =
        childFragmentManager.findFragmentByTag("f$position") as? EpubPageFragment

    /**
     * Rebuilds the contents list from scratch: the header with title and cover first, then one
     * entry for each table-of-contents item.
     */
    fun buildContentsList() {
        val viewModel = viewModel
        viewModel.contentsItems.update { items ->
            val list = items.toMutableList()
            // Previous items are discarded; the header is added even when the title and cover are
            // missing, as empty strings.
            list.clear()
            val title = viewModel.epubSession.contents?.title ?: ""
            val coverImageUrl = viewModel.epubSession.contents?.cover_image_url ?: ""
            list.add(ViewerContentsDepthHeaderUiState(title, coverImageUrl))
            val tableOfContents = viewModel.epubDocument.getTableOfContents()
            // An empty table of contents leaves just the header.
            val contentsItems = if (tableOfContents.isEmpty()) {
                emptyList()
            } else {
                // Groups become groups of one-depth entries with their titles and links; two-depth
                // items keep their title and link, and the view model converts their children.
                tableOfContents.mapIndexed { _, depth ->
                    when (depth) {
                        is OneDepthGroup -> ViewerContentsOneDepthGroupUiState(
                            depth.children.mapIndexed { _, child ->
                                ViewerContentsOneDepthUiState(EpubContentsTitleUiState(text = child.title), child.href)
                            }
                        )

                        is TwoDepth -> ViewerContentsTwoDepthUiState(
                            EpubContentsTitleUiState(text = depth.title),
                            depth.href,
                            viewModel.toContentsChildren(depth.children)
                        )
                    }
                }
            }
            list.addAll(contentsItems)
            list
        }
    }

    /**
     * Reads the flag that setHaveReadState writes, in read-aloud or normal mode.
     */
    fun hasRead(): Boolean =
        if (binding?.textViewTtsExit?.visibility == View.VISIBLE) {
            viewModel.inquiryHaveRead
        } else {
            viewModel.viewerHaveRead
        }

    /**
     * Returns the display rotation; 0 is the natural orientation, and on API 30+ a missing display
     * also gives 0.
     */
    fun getRotation(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return requireContext().display?.rotation ?: 0
        }
        return requireActivity().windowManager.defaultDisplay.rotation
    }

    /**
     * Cancelling the timer dialog goes back to immersive mode and stops the timer.
     */
    override fun onTimerDialogCancel() {
        (activity as? FragmentStackActivity)?.enterImmersiveMode()
        viewModel.sleepTimer.cancel()
    }

    /**
     * Playback may start only if the notice is unread, the notice item exists and is visible, the
     * book is not a preview, and, in read-aloud mode, the content is not "restricted_19".
     */
    fun canPlayTts(): Boolean {
        if (hasRead()) return false
        val menuLayout = binding?.noticeAlertItem
        if (menuLayout == null || menuLayout.visibility != View.VISIBLE || viewModel.isPreview()) {
            return false
        }
        if (binding?.textViewTtsExit?.visibility == View.VISIBLE &&
            EpubSession.epubPermission?.content_age_restrict_type == "restricted_19"
        ) {
            return false
        }
        return true
    }

    /**
     * The record is stored before the pager jumps to its page without a smooth scroll.
     */
    fun moveToResult(result: EpubChildRecordUiState) {
        applyPageTurning(viewModel.epubDocument.getPagesSize())
        viewModel.childRecord = result
        binding?.viewPager?.setCurrentItem(result.page, false)
    }

    // True only when every permission in the list is already granted to the activity.
    fun allPermissionGranted(permissions: Array<String>, activity: Activity): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == android.content.pm.PackageManager.PERMISSION_GRANTED }

    /** The settings sheet's sub-setting button opens the look (style) settings. */
    fun openSubtitleSetting() = onLookSetting()
    /** Loads the search results from page [position] on, for the search sheet's next page. */
    fun onMore(position: Int) {
        // Runs in the view's scope, so it is cancelled if the view goes away.
        viewLifecycleOwner.lifecycleScope.launch { PageUpdater(this@EpubViewerFragment, position).invoke() }
    }

    /** Opens the e-book search for [query] (its body is ViewerActionDispatcher's kind 6). */
    fun onClickEpubSearch(query: String) {
        ViewerActionDispatcher(1, this, EpubViewerFragment::class.java, "onClickEpubSearch", "onClickEpubSearch(Ljava/lang/String;)V", 0, 6).invoke(query)
    }

    /** Shares [highlight] as an image (ViewerActionDispatcher's kind 7). */
    fun onShareByImage(highlight: EpubHighlight) {
        ViewerActionDispatcher(1, this, EpubViewerFragment::class.java, "onShareByImage", "onShareByImage(Lkr/co/quasanex/youngkangapp/epub/domain/model/highlight/EpubHighlight;)V", 0, 7).invoke(highlight)
    }

    /** Searches the book's contents for [query] (ViewerActionDispatcher's kind 9). */
    fun onSearchContent(query: String) {
        ViewerActionDispatcher(1, this, EpubViewerFragment::class.java, "onSearchContent", "onSearchContent(Ljava/lang/String;)V", 0, 9).invoke(query)
    }

    /** A tap on the page's text: saves the page and toggles the viewer bars. */
    fun onClickHtml() = saveCurrentPage()

    /** The page scrolled: hides the viewer bars (BindingActions' kind 12). */
    fun onScroll() = runWithBinding(BindingActions(this, 12))

    /** A long press on the page: hides the viewer bars (BindingActions' hiding branch). */
    fun onLongClick() = runWithBinding(BindingActions(this, 18))

    /** The shown page finished loading: the bars come back once the viewer is ready (DispatchTask's kind 12). */
    fun onCurrentPageLoaded() {
        binding?.viewPager?.post(DispatchTask(this, 12))
    }

    /** Turns to the page holding the popular highlight at [percent] (0 to 100) of the book. */
    fun onGoToHotHighlight(percent: Float) {
        applyPageTurning(viewModel.epubDocument.getPagesSize())
        // The percentage is turned into a fraction first: 25 becomes 0.25, and the document maps
        // that to a page index.
        binding?.viewPager?.setCurrentItem(viewModel.epubDocument.getPageToFraction(percent / 100.0), false)
    }
}
