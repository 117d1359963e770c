/*
 * Shows one EPUB page inside a ViewPager2 as a WebView, with calls going both ways between Kotlin
 * and the page script: Kotlin calls named script functions through evaluateJavascript, and the
 * script calls back into the @JavascriptInterface methods registered under the name EpubWebView.
 * For each gesture, touch handling decides whether the WebView scrolls itself, turnPage moves one
 * column, the swipe goes to the ViewPager2, or a fast vertical swipe changes brightness. The
 * geometry that settingSize reports (pageWidth, screenSize) and the current cssSetting drive the
 * scroll metrics passed on by every listener?.onPageScrolled call. Script callbacks arrive on the
 * WebView's background bridge thread. Several handlers, onTouchEvent's release path among them,
 * cast listener to EpubViewerFragment2, so a listener of any other type makes those casts throw.
 */
package epub.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.Rect
import android.provider.Settings
import android.view.ActionMode
import android.view.ContextMenu
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.badge.HighlightSaveDialog
import app.epub.viewer.EpubViewerFragment2
import app.review.util.GestureListener
import app.search.web.ReaderWebViewClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.regex.Pattern
import kotlin.math.round
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.ActivityManager as AppActivityManager
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import logging.Logger
import org.json.JSONObject

/**
 * Each instance holds its own pageIndex, the ViewPager2 item it sits in; turnPage uses it to work
 * out the neighbouring item when a turn runs past the first or last column.
 */
class EpubWebView(private val pageIndex: Int,context: Context) : WebView(context, null) {
    /**
     * Page-turn animation started by turnPage, kept so that the next turn or destroy() can cancel
     * it before it finishes.
     */
    private var scrollAnimator: ValueAnimator? = null
    var listener: EpubViewerListener? = null
    @JvmField var viewPager: ViewPager2? = null
    /**
     * When true, a release after a long press still runs the tap and swipe path in onTouchEvent.
     */
    var touchBlock: Boolean = false
        private set
    /**
     * Obtained on ACTION_DOWN, fed moves during a vertical swipe, and recycled on UP or CANCEL; it
     * is null between gestures.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Full horizontal content width in px as reported by settingSize. It stays 0 until the script
     * reports, and until then Page-mode scrollRange is 0.
     */
    private var pageWidth = 0f
    /**
     * Viewport length in px, taken from settingSize's second argument. turnPage steps by it, and
     * findFirstElementIndexInViewport sends it as the extent.
     */
    var screenSize = 0f
        private set
    /**
     * Touch-down position. It is -1 only before the first ACTION_DOWN; moves and releases measure
     * their deltas from it.
     */
    private var startX = -1f
    private var startY = -1f
    @JvmField var ttsActive: Boolean = false
    /**
     * True from construction until the script calls scrollTo; destroy() sets it back to true.
     */
    var loading: Boolean = true
    /**
     * Turns on brightness change for a fast vertical swipe in Page mode.
     */
    private var upDownGesture: Boolean = false
    /**
     * Reset on every ACTION_DOWN and set by the script through setLongPressed. While it is set, a
     * release turns no page unless touchBlock is on.
     */
    @JvmField var longPressed: Boolean = false
    /**
     * Extra px added to both the left and the right padding in applyMargin.
     */
    private val padding = 20

    /**
     * Chooses between an animated 300 ms move and an instant move in turnPage, and is passed to
     * ViewPager2.setCurrentItem as its smoothScroll flag.
     */
    private var pageOverAnimation = true
    /**
     * Action-mode callback that startActionMode puts in place of the callback the system supplies;
     * destroy() releases it.
     */
    private val scrollHelper = ActionModeCallback()
    @JvmField var cssSetting = CssSetting()

    val setting: CssSetting
        get() = cssSetting

    /**
     * Range, extent and offset follow the current mode. Scroll mode uses the vertical scroll
     * metrics; Page mode uses pageWidth as the range and the horizontal extent and offset.
     */
    val scrollRange: Int
        get() = getRange(cssSetting.method)

    val scrollExtent: Int
        get() = getExtent(cssSetting.method)

    val scrollOffset: Int
        get() = getOffset(cssSetting.method)

    private val gestureDetector: GestureDetector

    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER

        setLayerType(LAYER_TYPE_HARDWARE, null)

        // The call is static, so remote debugging of WebView content is off for the whole process,
        // not just this view.
        WebView.setWebContentsDebuggingEnabled(false)
        settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            defaultTextEncodingName = "utf-8"

            textZoom = 100
        }

        // The client gets a back reference to this view.
        webViewClient = ReaderWebViewClient().apply { this.owner = this@EpubWebView }
        webChromeClient = ReaderWebChromeClient()
        // Exposes every @JavascriptInterface method of this class to the page under one global
        // name, EpubWebView; destroy() removes it.
        addJavascriptInterface(this, "EpubWebView")

        getMemorySize()

        gestureDetector = GestureDetector(context, GestureListener(this, 2))
    }

    private fun getMemorySize() {
        if (context == null) return
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(ActivityManager.MemoryInfo())
    }

    /**
     * Floor for the top and bottom margin in dp: the status-bar height converted from px to dp,
     * plus 5.
     */
    private fun getMinMargin() : Int {
        return DPIUtil.shared.px2dp(DPIUtil.shared.getStatusBarHeight(context).toFloat()).toInt() + 5
    }
    /**
     * Margin units per EpubMargin step: 15 on tablets and 5 otherwise; applyMargin multiplies by
     * it.
     */
    private fun getStep () : Int {
        return if(Common.isTablet(context)) 15 else 5
    }

    /**
     * The order is range, offset, extent. onOverScrolled reads the list by index, so this order
     * must not change.
     */
    private val scrollSet: List<Int>
        get() = listOf(scrollRange, scrollOffset, scrollExtent)

    fun getRange(method: ViewerPageTurningMethod): Int {
        return when (method) {
            is ViewerPageTurningMethod.Scroll -> {
                computeVerticalScrollRange()
            }
            is ViewerPageTurningMethod.Page -> {
                pageWidth.toInt()
            }
        }
    }

    fun getOffset(method: ViewerPageTurningMethod): Int {
        return when (method) {
            is ViewerPageTurningMethod.Scroll -> {
                computeVerticalScrollOffset()
            }
            is ViewerPageTurningMethod.Page -> {
                computeHorizontalScrollOffset()
            }
        }
    }

    fun getExtent(method: ViewerPageTurningMethod): Int {
        return when (method) {
            is ViewerPageTurningMethod.Scroll -> {
                computeVerticalScrollExtent()
            }
            is ViewerPageTurningMethod.Page -> {
                computeHorizontalScrollExtent()
            }
        }
    }

    override fun destroy() {
        listener?.dismissPopup()
        listener = null
        viewPager = null
        setOnLongClickListener(null)
        setOnFocusChangeListener(null)
        // The page-turn animator is cancelled so that its update listener stops calling scrollTo
        // on a destroyed view.
        scrollAnimator?.cancel()
        scrollAnimator = null
        webChromeClient = null
        removeAllViews()
        removeJavascriptInterface("EpubWebView")
        removeJavascriptInterface("onChangeSelection")
        removeJavascriptInterface("onContextMenu")
        removeJavascriptInterface("settingSize")
        removeJavascriptInterface("deleteThisHighlight")
        removeJavascriptInterface("onReceiveHighlights")
        removeJavascriptInterface("getUpdatedHighlightId")
        removeJavascriptInterface("onClickHighlight")
        removeJavascriptInterface("scrollTo")
        removeJavascriptInterface("setLongPressed")
        removeJavascriptInterface("onClickBody")

        loading = true
        velocityTracker = null
        listener?.dismissPopup()
        scrollHelper.destroy()

        // References and listeners are released before super.destroy(). The popup is dismissed
        // before listener is cleared.
        super.destroy()
    }

    /**
     * Every action mode gets scrollHelper, and the callback passed in is ignored.
     */
    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode {
        return super.startActionMode(scrollHelper, type)
    }

    fun setSelectionEnable(b: Boolean) {
        // The flag is inserted into the script as a quoted string, so setSelectionEnable receives
        // the text true or false, not a boolean; the result is ignored.
        evaluateJavascript("javascript:setSelectionEnable('$b')") { _ -> }
    }

    /**
     * The old long-click listener is cleared before a NegatedLongClickListener built from enabled
     * is set, and the page script is sent the same flag.
     */
    fun setUserSelect(enabled: Boolean) {
        setOnLongClickListener(null)
        setOnLongClickListener(NegatedLongClickListener(enabled))
        setSelectionEnable(enabled)
    }

    /**
     * Only image hits do anything extra: the URL from hitTestResult goes to the fragment's
     * downloadBitmap, or an empty string when that URL is null.
     */
    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
        val result = hitTestResult
        val url = result.extra

        if (result.type == HitTestResult.IMAGE_TYPE) {
            listener?.let {
                (it as EpubViewerFragment2).viewerViewModel.downloadBitmap(url ?: "")
            }
        }
    }

    /**
     * scrollY is applied first. Metrics reach the listener only when the offset does not exceed
     * the range; for example, a range of 0 (pageWidth not reported yet) with offset 500 sends
     * nothing. In Page mode super.onOverScrolled is skipped, so the scrollX handed in is not
     * applied here.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        val set = scrollSet
        val scrollRange = set[0]
        val scrollOffset = set[1]
        val scrollExtent = set[2]

        setScrollY(scrollY)

        if (scrollRange < scrollOffset) return

        listener?.onPageScrolled(scrollRange, scrollOffset, scrollExtent)

        if (cssSetting.method is ViewerPageTurningMethod.Page) {
            return
        }

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        // super has already seen the event. Because && binds tighter than ||, the guard reads as
        // "Scroll and settling" OR "Scroll and dragging and not CANCEL". While the pager moves in
        // Scroll mode, the event is consumed and the detector and state below are skipped.
        if ((cssSetting.method is ViewerPageTurningMethod.Scroll).and(viewPager?.scrollState == ViewPager2.SCROLL_STATE_SETTLING)
            || (cssSetting.method is ViewerPageTurningMethod.Scroll).and(viewPager?.scrollState == ViewPager2.SCROLL_STATE_DRAGGING)
            && event?.action != MotionEvent.ACTION_CANCEL
        ) {
            return true
        }
        // The detector sees every event that gets past the guard.
        event?.let { gestureDetector.onTouchEvent(it) }
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            longPressed = false
            startX = event.x
            startY = event.y
            val pressedTime = System.currentTimeMillis()
            // The pager is disabled on every touch-down, so the WebView owns the gesture until a
            // move or a release decides otherwise.
            viewPager?.isUserInputEnabled = false
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            } else {
                velocityTracker!!.clear()
            }
            velocityTracker?.addMovement(event)

            return true
        } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {

            // offset is the finger's travel along the mode's axis, positive when it moved left or
            // up. takeIf yields null outside Page mode, so the elvis falls back to the vertical
            // delta.
            val offset = (startX - event.x).takeIf { cssSetting.method is ViewerPageTurningMethod.Page } ?: (startY - event.y)
            val isLeft = offset < 0
            // In Scroll mode this is true when the finger pulls past an edge: at the top (offset
            // <= 0) with a downward drag, or at the bottom (offset + extent >= range) with an
            // upward drag. The pager then gets input so it can reach the neighbouring page. Page
            // mode never hands moves to the pager here.
            val canScrollHorizontalAsMuch = if (cssSetting.method is ViewerPageTurningMethod.Page) false else (scrollOffset <= 0 && isLeft).or(scrollOffset + scrollExtent >= scrollRange && !isLeft)

            val distance = Math.abs(event.y - startY)

            // The brightness path needs Page mode, no long press, no TTS and at least 90 dp of
            // vertical travel; such a move returns false whether or not the brightness changes.
            return if (!longPressed && !ttsActive && cssSetting.method is ViewerPageTurningMethod.Page
                && distance >= DPIUtil.shared.dp2px(90f)
            ) {
                velocityTracker?.addMovement(event)
                // A units value of 1000 gives px per second. The swipe needs at least 1000 px/s in
                // either direction, and upDownGesture must be set, before the brightness changes.
                velocityTracker?.computeCurrentVelocity(1000)
                val upDownSpeed = velocityTracker?.yVelocity ?: 0f
                if (Math.abs(upDownSpeed) >= 1000 && cssSetting.method is ViewerPageTurningMethod.Page && upDownGesture) {
                    listener?.let {
                        val fragment = it as EpubViewerFragment2
                        val velocity = upDownSpeed.toInt()
                        // Starts from the system brightness when the setting follows the device,
                        // and from the app's own value otherwise.
                        val currentBrightness =
                            fragment.viewerViewModel.epubSettingManager.brightness.value
                                .let { b -> if(b.isDeviceBright) b.systemBrightness else b.brightness }
                        // swiping down darkens, swiping up brightens
                        val delta = if (velocity > 0) -2 else 2
                        // Example: brightness 100 with a downward swipe (positive velocity)
                        // becomes 98. 1 goes to 0, and 254 swiped up goes to 255 because of the
                        // clamp.
                        val newBrightness = (currentBrightness + delta).coerceIn(0, 255)
                        // When the setting follows the device, the system setting and the current
                        // window's screenBrightness are written (98 gives 98/255 ≈ 0.38). The new
                        // value is stored in the setting manager either way.
                        if(fragment.viewerViewModel.epubSettingManager.brightness.value.isDeviceBright) {
                            Settings.System.putInt(
                                fragment.requireContext().contentResolver,
                                Settings.System.SCREEN_BRIGHTNESS, newBrightness
                            )
                            val window = AppActivityManager.shared.currentActivity?.window
                            val layoutParams = window?.attributes?.apply {
                                screenBrightness = newBrightness / 255.0f
                            }
                            window?.attributes = layoutParams
                        }
                        fragment.viewerViewModel.epubSettingManager.setBrightness(newBrightness)
                    }
                }
                false
            } else if (!ttsActive) {
                viewPager?.isUserInputEnabled =
                    canScrollHorizontalAsMuch
                true
            } else false
        } else if (event != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            // On release or cancel, the sleep timer is reset when its state id equals 5, and this
            // fragment's page index is selected in the book view model.
            listener?.also {
                val fragment = it as EpubViewerFragment2
                val state = fragment.bookViewModel.sleepTimer.state.value
                if (state.id == 5L) {
                    fragment.bookViewModel.sleepTimer.reset()
                }
            }
            listener?.also {
                val fragment = it as EpubViewerFragment2
                fragment.bookViewModel.pageSelector.select(fragment.pageIndex)
            }
            // The tracker is recycled and dropped, so the next ACTION_DOWN obtains a fresh one.
            velocityTracker?.recycle()
            velocityTracker = null
            // A release after a long press returns false unless touchBlock is on.
            if (!longPressed || touchBlock) {
                if (cssSetting.method is ViewerPageTurningMethod.Page) {
                    val scrollX = scrollX
                    val sub = event.x - startX
                    val subY = event.y - startY

                    // A turn needs more than 50 dp of horizontal travel, less than 90 dp of
                    // vertical travel, and a real ACTION_UP rather than CANCEL. A finger moving
                    // left (sub < 0) gives delta 1, the next column, and moving right gives -1.
                    // With TTS active the release returns false before any turn.
                    if (Math.abs(sub) > DPIUtil.shared.dp2px(50f) && Math.abs(subY) < DPIUtil.shared.dp2px(90f) && event.action == MotionEvent.ACTION_UP) {
                        if (ttsActive) return false
                        turnPage(if (sub < 0) 1 else -1, scrollX)
                    }
                    // Page mode keeps the pager disabled after a release, because turnPage calls
                    // setCurrentItem itself; Scroll mode enables it again.
                    viewPager?.isUserInputEnabled = false
                }
                else viewPager?.isUserInputEnabled = true
                return true
            }
            return false
        }

        // Any other action enables pager input again and is consumed.
        viewPager?.isUserInputEnabled = true
        return true
    }

    /**
     * Focus is cleared and requested again on every overscroll step. With TTS active both deltas
     * become 0 and nothing moves. Otherwise deltaY is clamped to ±200 px per call, so a step of
     * 350 moves 200.
     */
    override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int,
        scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int,
        maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean {
        if(isFocused) clearFocus()
        requestFocus(View.FOCUS_DOWN)
        return super.overScrollBy(
            if(ttsActive) 0 else deltaX, if(ttsActive) 0 else deltaY.coerceIn(-200,200), scrollX, scrollY,
            scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent
        )
    }

    /**
     * delta is a number of columns, ±1 from onTouchEvent, and scrollX is the current horizontal
     * position in px.
     */
    fun turnPage(delta: Int, scrollX: Int) {
        val currentPage = pageIndex

        // A backward turn near the left edge (scrollX <= 10), or a forward turn whose screen plus
        // 30 px of slack reaches pageWidth, moves the pager item instead. For example, pageWidth
        // 5000, screenSize 1000 and scrollX 3990 give 5020 >= 5000, so item pageIndex + 1 is
        // shown.
        if (delta < 0 && scrollX <= 10) {
            viewPager?.setCurrentItem(currentPage + delta, pageOverAnimation)
            return
        } else if (delta > 0 && scrollX + screenSize + 30 >= pageWidth) {
            viewPager?.setCurrentItem(currentPage + delta, pageOverAnimation)
            return
        }

        // Snaps to the nearest column and then steps: screenSize 1000, scrollX 2010 and delta 1
        // give round(2.01) = 2, plus 1 = 3, so newX is 3000. The rounding corrects positions that
        // are off the grid.
        val newX = ((round(scrollX.toDouble() / screenSize).toInt() + delta) * screenSize).toInt()

        // Stops a still-running animator and drops the reference before a new animator is built.
        scrollAnimator?.removeAllListeners()
        // cancel() fires onAnimationEnd on any listener still attached. Removing the listeners
        // first means the old end handler cannot snap back to its own target.
        scrollAnimator?.cancel()
        scrollAnimator = null
        // The script's checkSize runs on every turn with mode 'page' and the tablet flag; its
        // result is not awaited.
        evaluateJavascript("javascript:checkSize('page','${Common.isTablet(context)}')") { _ -> }
        if (pageOverAnimation) {
            scrollAnimator = ValueAnimator.ofInt(scrollX, newX).apply {
                duration = 300
                interpolator = FastOutSlowInInterpolator()
                // Each frame scrolls horizontally with y fixed at 0 and reports the animated x as
                // the offset, so listeners follow the motion.
                addUpdateListener {
                    val x = (it.animatedValue as Int)
                    scrollTo(x, 0)
                    listener?.onPageScrolled(scrollRange, x, scrollExtent)
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // At the end the view snaps exactly to newX and then reports the measured
                        // metrics.
                        scrollTo(newX, 0)
                        listener?.onPageScrolled(scrollRange, scrollOffset, scrollExtent)
                    }
                })
            }

            scrollAnimator!!.start()
        } else {
            // Without animation the column is set at once and newX is reported as the offset.
            setScrollX(newX)
            listener?.onPageScrolled(scrollRange, newX, scrollExtent)
        }
    }

    @JavascriptInterface
    fun setLongPressed(pressed: Boolean) {
        this@EpubWebView.longPressed = pressed
    }

    @JavascriptInterface
    fun onChangeSelection() {
        listener?.dismissPopup()
    }

    @JavascriptInterface
    fun onClickBody(x: Int, y: Int) {
        // Posted to the main thread because bridge calls arrive on a background thread.
        post { listener?.onClickBody(x, y) }
    }

    fun setListenMode(active: Boolean) {}

    fun setTTSActivate(active: Boolean) {
        ttsActive = active
    }

    fun setTouchableBlock(block: Boolean) {
        touchBlock = block
    }

    fun setUpDownGesture(enabled: Boolean) {
        upDownGesture = enabled
    }

    fun setPageOverAnimation(animated: Boolean) {
        pageOverAnimation = animated
    }

    fun setCssSetting(setting: CssSetting) {
        cssSetting = setting
    }

    @JavascriptInterface
    fun scrollTo(orientation: String, x: Int, y: Int) {
        // y becomes the total scroll length scrollEx in px, and x becomes the wanted offset,
        // clamped to [0, scrollEx - extent]. With x at 3000, scrollEx 5000 and extent 1800, the
        // offset stays 3000. When scrollEx is smaller than the extent the bound is negative and
        // the result is 0.
        val scrollEx = DPIUtil.shared.dp2px(y.toFloat()).toInt()
        val convert = ViewerPageTurningMethod.convert(orientation)
        val extent = getExtent(convert)
        val offset = Math.max(0, Math.min(DPIUtil.shared.dp2px(x.toFloat()).toInt(), scrollEx - extent))
        // The scroll is posted to the main thread. The axis follows the orientation string, not
        // cssSetting.
        when (convert) {
            is ViewerPageTurningMethod.Scroll -> post { scrollTo(0, offset) }
            is ViewerPageTurningMethod.Page -> post { scrollTo(offset, 0) }
        }

        // The lines below run at once on the bridge thread, before the posted scroll takes effect.
        loading = false

        listener?.onPageLoaded()

        listener?.also {
            val fragment = it as EpubViewerFragment2
            val index = fragment.pageIndex
            // Progress and the saved scroll are updated only when this fragment's page is the
            // current one.
            if (fragment.isCurrentPage(index)) {
                fragment.bookViewModel.updateProgress(fragment.calculateProgress(offset, extent))
                fragment.bookViewModel.updateScroll(EpubScroll(index, scrollEx, offset, extent))
            }
        }
    }

    @JavascriptInterface
    fun deleteThisHighlight(id: String) {
        // An empty id does nothing.
        if (id.isEmpty()) return
        listener?.let {
            val fragment = it as EpubViewerFragment2
            val darkMode = fragment.context?.isDarkMode() ?: false
            // The id parsed from the script's string is deleted for this page, then the popup is
            // closed and a snackbar is shown in the matching theme.
            fragment.viewerViewModel.deleteHighlight(EpubHighlightManager.getHighlightId(id), fragment.pageIndex)
            fragment.dismissPopup()
            WelaaaSnackBar.make(R.string.toast_delete_memo)
                .show(if (darkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
        }
    }

    @JavascriptInterface
    fun onClickHighlight(rangy: String, text: String, left: Int, top: Int, right: Int, bottom: Int) {
        // During TTS a tap on a highlight acts as a back press and nothing more.
        if(ttsActive) {
            listener?.handleBackPress()
            return
        }
        // In Page mode the left margin, turned from px to dp and made absolute, is subtracted from
        // left and right before they go back to px. A margin that px2dp turns into 20 makes a left
        // of 150 into 130. Scroll mode keeps the script's values.
        val leftDp: Number = if (cssSetting.method is ViewerPageTurningMethod.Page) left.toFloat() - kotlin.math.abs(DPIUtil.shared.px2dp(((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0).toFloat())) else left
        val rightDp: Number = if (cssSetting.method is ViewerPageTurningMethod.Page) right.toFloat() - kotlin.math.abs(DPIUtil.shared.px2dp(((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0).toFloat())) else right
        val rect = Rect()
        rect.left = DPIUtil.shared.dp2px(leftDp.toFloat()).toInt()
        rect.right = DPIUtil.shared.dp2px(rightDp.toFloat()).toInt()
        rect.bottom = DPIUtil.shared.dp2px(bottom.toFloat()).toInt()
        rect.top = DPIUtil.shared.dp2px(top.toFloat()).toInt()
        selectRects = listOf(EpubSelectionRect(rect))  // the tapped highlight is the popup's anchor

        listener?.also {

            // Read before any popup work. It is true while a turnPage animation runs, and in that
            // case the popup shown below is dismissed right away.
            val animated = scrollAnimator?.takeIf { v -> v.isRunning } != null
            val fragment = it as EpubViewerFragment2

            // A selection lock in the tracking info stops the handling here, although selectRects
            // has already been updated.
            if (fragment.bookViewModel.trackingInfo.isSelectionLocked) return@also

            // The rangy string picks the branch after the selection is cleared: BrightGreen
            // ignores the tap, Dotted may open the saved-highlight dialog, and every other type
            // opens the annotation popup.
            val highlightType = EpubHighlightManager.getHighlightType(rangy)
            fragment.clearSelection()
            when (highlightType) {
                is EpubHighlightType.BrightGreen -> {}
                is EpubHighlightType.Dotted -> {
                    // This checks the touchBlock of the fragment's web view, not necessarily this
                    // instance's.
                    if(fragment.webView?.touchBlock == true) { fragment.handleBackPress() }
                    else {
                        val highlightId = EpubHighlightManager.getHighlightId(rangy)
                        Logger.d("highlightId: $highlightId")
                        val highlight = fragment.bookViewModel.highlightSaveStateView.value.find { dot -> dot.highlight.highlightId == highlightId }

                        // The dialog opens only if the id matches an entry in
                        // highlightSaveStateView, no fragment with the tag dialog_hot_highlight is
                        // attached yet, and the current activity is not EpubTabletDialogActivity.
                        if(highlight != null && fragment.childFragmentManager.findFragmentByTag("dialog_hot_highlight") == null
                            && AppActivityManager.shared.currentActivity !is EpubTabletDialogActivity
                        ) {
                            val props = fragment.getProperties(fragment.bookViewModel.content)
                            // A leading phrase matched by the pattern, with any whitespace after
                            // it, is removed from the text before it is logged.
                            val plainSubjects = Pattern.compile("^(?:\\d+명이 하이라이트했어요|10명 미만의 독자가 하이라이트했어요)\\s*").matcher(text).replaceAll("")
                            props["text_index"] = fragment.bookViewModel.textIndex.toString()
                            // Up to 50 characters are logged.
                            props["text"] = if (plainSubjects.length > 50) plainSubjects.substring(0, 50) else plainSubjects
                            TrackingLogic.logAnalyticsLogEvent("Viewer_popular_highlight_click",props)
                            val dialog = HighlightSaveDialog(highlight)
                            dialog.listener = fragment
                            dialog.show(fragment.childFragmentManager, "dialog_hot_highlight")
                        }
                    }
                }
                else -> {
                    // The popup is anchored at rect with a maximum width of 320 dp. The annotation
                    // popup runs in the fragment's view-lifecycle scope, so it stops if that view
                    // is destroyed.
                    fragment.webView?.also { view ->
                        val callback = fragment.textSelectionLargeBox
                        val maxWidth = DPIUtil.shared.dp2px(320f).toInt()
                        fragment.popupPresenter.show(view, callback, maxWidth, rect)
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.showAnnotationPopup(rangy, text, rect)
                        }
                        if(animated) { fragment.dismissPopup() }
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun onContextMenu(text: String, top: Int, left: Int, bottom: Int, right: Int) {
        // The argument order here is top, left, bottom, right, unlike onClickHighlight. The
        // coordinates get the same Page-mode margin shift, then become a px Rect stored as the
        // only selection rect before the listener shows the menu; without a listener nothing is
        // stored.
        val leftDp: Number = if (cssSetting.method is ViewerPageTurningMethod.Page) left.toFloat() - kotlin.math.abs(DPIUtil.shared.px2dp(((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0).toFloat())) else left
        val rightDp: Number = if (cssSetting.method is ViewerPageTurningMethod.Page) right.toFloat() - kotlin.math.abs(DPIUtil.shared.px2dp(((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0).toFloat())) else right

        listener?.also {
            val rect = Rect(
                DPIUtil.shared.dp2px(leftDp.toFloat()).toInt(),
                DPIUtil.shared.dp2px(top.toFloat()).toInt(),
                DPIUtil.shared.dp2px(rightDp.toFloat()).toInt(),
                DPIUtil.shared.dp2px(bottom.toFloat()).toInt()
            )
            selectRects = listOf(EpubSelectionRect(rect))
            it.showTextSelectionMenu(text, rect)
        }
    }

    /**
     * SETTING WEB VIEW SIZE INFO
     */
    @JavascriptInterface
    fun settingSize(width: Float, height: Float, x: Int) {
        // Both values arrive in dp and are stored in px. pageWidth feeds the Page-mode scrollRange
        // and turnPage's last-column test; screenSize is the column step.
        pageWidth = DPIUtil.shared.dp2px(width)
        screenSize = DPIUtil.shared.dp2px(height)
    }

    @JavascriptInterface
    fun getUpdatedHighlightId(id:String, content: String, style: String) {
        // id needs at least five fields separated by '$' once one leading and one trailing '$' are
        // trimmed, or parts[4] throws. For example, "$a$b$c$d$e$" gives [a, b, c, d, e] and
        // highlightId "e".
        val parts = id.removePrefix("$").removeSuffix("$").split("$")
        val flipId = parts[0]
        val resultValue = parts[1]
        val bp = parts[2]
        val highlightId = parts[4]

        listener?.also {
            val fragment = it as EpubViewerFragment2
            fragment.dismissPopup()
            // The new style becomes the default highlight type for the settings and for TTS, and
            // the stored highlight is updated for this page.
            val changedHighlightType = EpubHighlightType.convertStringToEpubHighlightType(style)
            fragment.viewerViewModel.epubSettingManager.setHighlightType(changedHighlightType)
            fragment.viewerViewModel.ttsController.setHighlightType(changedHighlightType.name)
            fragment.viewerViewModel.updateHighlightType(highlightId, changedHighlightType, fragment.pageIndex)
        }
    }

    fun setOnEpubWebViewListener(listener: EpubViewerListener) {
        this.listener = listener
    }

    fun setViewPager2(viewPager2: ViewPager2) {
        viewPager = viewPager2
    }

    @JavascriptInterface
    fun onReceiveHighlights(s: String) {

        // s must be a JSON object with the string keys content and rangy; otherwise JSONObject or
        // getString throws JSONException.
        val json = JSONObject(s)
        val selectedText = json.getString("content")
        val rangyData = json.getString("rangy")

        listener?.also {
            val fragment = it as EpubViewerFragment2
            val viewerViewModel = fragment.viewerViewModel
            // Without a current link nothing is saved. chapterIndex is the link's position in
            // links (-1 if it is absent), and a null title becomes an empty string.
            val currentLink = viewerViewModel.currentLink() ?: return@also
            val chapterIndex = viewerViewModel.links.indexOf(currentLink)
            val highlight = fragment.createHighlight(
                    chapterIndex,
                    fragment.pageIndex,
                    rangyData,
                    selectedText,
                    currentLink.title ?: ""
            )

            viewerViewModel.saveHighlight(highlight, fragment.pageIndex)
        }
    }

    /**
     * Top and bottom are margin steps plus the status-bar floor; left and right are steps plus
     * padding. On a phone, topBottom 2, leftRight 3 and a floor of 29 give top and bottom 39, and
     * left and right 15 + 20 = 35. The call suspends until the script answers through
     * JsResultCallback.
     */
    suspend fun applyMargin(margin: EpubMargin) {
        val top = margin.topBottom * getStep() + getMinMargin()
        val bottom = margin.topBottom * getStep() + getMinMargin()

        val left = margin.leftRight * getStep()
        val right = margin.leftRight * getStep() + padding
        suspendCancellableCoroutine { cont ->
            evaluateJavascript(
                "javascript:setPadding('$top','$right','$bottom','${left + padding}')",
                JsResultCallback(cont))
        }
    }

    fun setMarginLeft(left: Int) {
        // Sets scrollX to left directly, without reporting to the listener.
        setScrollX(left)
    }

    /**
     * Suspends until JsResultCallback resumes with the script's answer for the fragment id in the
     * current mode.
     */
    suspend fun getFragmentIdOffset(id: String): Any? =
        suspendCancellableCoroutine { cont ->
            evaluateJavascript(
                "javascript:getFragmentIdOffset('${cssSetting.method.name}', '${id}')",
                JsResultCallback(cont))
        }

    suspend fun getLastSeenAnchorOffset(index: Int, innerIndex: Int): Any? =
        suspendCancellableCoroutine { cont ->
            val method = cssSetting.method.name
            // Resumes through CheckedChangeListener, which is given index and innerIndex along
            // with the continuation.
            evaluateJavascript(
                "javascript:getLastSeenAnchorOffsetWithInnerIndex('${index}', '${innerIndex}', '${method}')",
                CheckedChangeListener(cont, index, innerIndex))
        }

    /**
     * Index of the inner element at the top of the viewport inside page element [index]; a null
     * or negative answer gives 0. The scroll offset goes to the script in dp (CSS pixels).
     */
    suspend fun findElementInnerIndexInViewport(index: Int): Int =
        suspendCancellableCoroutine { cont ->
            val offset = DPIUtil.shared.px2dp(scrollOffset.toFloat())
            // evaluateJavascript returns the result in JSON form, so a number arrives as digits
            // and parses; anything else becomes 0.
            evaluateJavascript("javascript:findElementInnerIndexInViewport('${cssSetting.method.name}', '$index', '$offset')") { result ->
                val found = result?.toIntOrNull() ?: 0
                cont.resume(if (found < 0) 0 else found)
            }
        }

    /** Index of the first page element in the viewport; -1 when the page gives no number. */
    suspend fun findFirstElementIndexInViewport(): Int =
        suspendCancellableCoroutine { cont ->
            val offset = DPIUtil.shared.px2dp(scrollOffset.toFloat())
            // The offset and screenSize both go to the script in dp.
            val extent = DPIUtil.shared.px2dp(screenSize)
            evaluateJavascript("javascript:findFirstElementIndexInViewport('${cssSetting.method.name}', '$offset', '$extent')") { result ->
                cont.resume(result?.toIntOrNull() ?: -1)
            }
        }

    /** Index of the last page element in the viewport; 0 when the page gives none. */
    suspend fun findLastElementIndexInViewport(): Int =
        suspendCancellableCoroutine { cont ->
            evaluateJavascript("javascript:findLastElementIndexInViewport('${cssSetting.method.name}')") { result ->
                cont.resume(result?.toIntOrNull() ?: 0)
            }
        }

    /** Text of inner element [innerIndex] of page element [index]; empty when there is none. */
    suspend fun getElementInnerText(index: Int, innerIndex: Int): String =
        suspendCancellableCoroutine { cont ->
            evaluateJavascript("javascript:getElementInnerText('$index', '$innerIndex')") { result ->
                cont.resume(if (result == null || result == "null" || result == "\n") "" else result)
            }
        }


    companion object {
        const val defaultValue = 0
    }

    /** The rects of the last text selection or tapped highlight (onContextMenu, onClickHighlight); the popup anchors to the last one. */
    var selectRects: List<EpubSelectionRect> = emptyList()
    /** Scroll mode page turn: scrolls one screen height up (direction < 0) or down from [fromY] over 300 ms. */
    fun smoothScrollPage(direction: Int, fromY: Int) {
        // Moves by one view height: fromY 1200, height 800 and direction -1 give 400. The target
        // is not clamped to the content, and this animator is not stored in scrollAnimator, so
        // turnPage and destroy() do not cancel it.
        ValueAnimator.ofInt(fromY, fromY + direction * height).apply {
            duration = 300
            addUpdateListener { scrollTo(scrollX, it.animatedValue as Int) }
        }.start()
    }
}
