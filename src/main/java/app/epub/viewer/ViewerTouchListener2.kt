/*
 * Routes touch events for several viewer views through one listener, choosing a branch by the
 * integer type given at construction and casting binding and fragment to whatever that branch
 * needs. Type 0 treats a tap on an idle list that hits no child as a save-page tap. Type 1
 * consumes touches and shows a notice while the seek view is visible. Type 2 turns taps, swipes
 * and vertical flings on an unzoomed PDF page into page changes or brightness changes, and type 3
 * hands off to a pressed-alpha helper. Any other type hides the keyboard and drops focus on touch
 * down. The PDF gesture state (down coordinates, drag and fling flags, velocity tracker) lives on
 * the PdfPageFragment, so every event of one gesture must reach the same listener.
 */
package app.epub.viewer

import android.annotation.SuppressLint
import android.graphics.Rect
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BaseFragment
import app.viewer.PdfPageFragment
import app.viewer.PdfViewerFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubRecyclerView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Touch listener shared by several viewer screens; [type] selects the behaviour.
 */
class ViewerTouchListener2 : View.OnTouchListener {
    /**
     * Selects the branch in onTouch: 0 to 3 have their own handling, and any other value takes the
     * focus-clearing path at the end.
     */
    val type: Int
    /**
     * Untyped so one class can serve every branch, and each branch casts it: to EpubRecyclerView
     * for 0, ViewerSeekBar for 1, PdfPageFragment for 2, and View for 3 and the default path. A
     * mismatched type throws ClassCastException.
     */
    val binding: Any?
    val fragment: Any?

    constructor(type: Int, binding: Any?, fragment: Any?) {
        // The caller must pair type with binding and fragment objects of the types that branch
        // casts to.
        this.type = type
        this.binding = binding
        this.fragment = fragment
    }

    /**
     * Shortcut for the seek-bar branch that fixes type to 1.
     */
    constructor(fragment: EpubViewerFragment, binding: ViewerSeekBar) {
        type = 1
        this.fragment = fragment
        this.binding = binding
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Types 0 to 3 all return from inside this when, so only other values fall through to the
        // keyboard handling below.
        when (type) {
            0 -> {
                // Acts only on finger lift and only while the list is idle, so the lift that ends
                // a scroll or fling is not taken as a tap.
                if (event.action == MotionEvent.ACTION_UP) {
                    val touch = binding as EpubRecyclerView
                    if (touch.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val x = event.x
                        val y = event.y
                        var hitChild = false
                        for (i in 0 until touch.childCount) {
                            val child = touch.getChildAt(i)
                            // getHitRect gives the child's bounds in the parent's coordinates.
                            // These match the event's x and y when this listener is attached to
                            // the recycler view itself.
                            val childRct = Rect()
                            child.getHitRect(childRct)
                            if (childRct.contains(x.toInt(), y.toInt())) {
                                hitChild = true
                                break
                            }
                        }
                        // A tap that lands on no child is consumed here
                        if (!hitChild) {
                            (fragment as EpubViewerFragment).saveCurrentPage()
                            return true
                        }
                    }
                }
                // Every other case returns false, so the recycler view still handles the event
                // itself.
                return false
            }
            1 -> {
                // Here fragment must be an EpubViewerFragment, and its binding decides whether the
                // seek view is showing.
                val epubFragment = fragment as EpubViewerFragment
                if (event.action == MotionEvent.ACTION_UP) {
                    if (epubFragment.binding?.seekView?.isVisible == true) {
                        // Chooses dark or light styling for the notice from the seek bar's
                        // context.
                        var dark = if ((binding as ViewerSeekBar).context?.isDarkMode() == true) true else false
                        WelaaaSnackBar.make(R.string.seekbar_dis).show(if (dark) Common.Mode.DarkMode else Common.Mode.LightMode)
                    }
                }
                // Returning true consumes every event while the seek view is visible, so the
                // touched view's own handling is skipped. Once the seek view is hidden, false lets
                // it run normally.
                return epubFragment.binding?.seekView?.isVisible == true
            }
            2 -> {
                // Two or more pointers, as in a pinch, go straight to the view for zooming and
                // skip the paging logic.
                if (event.pointerCount > 1) {
                    view!!.onTouchEvent(event)
                    return true
                }

                val pdfFragment = binding as PdfPageFragment
                // Pager input is turned off so this listener, not the pager's own swipe, decides
                // page changes.
                pdfFragment.viewPager?.isUserInputEnabled = false
                // The view and the GestureDetector held in fragment both see every single-pointer
                // event before the paging logic runs.
                view!!.onTouchEvent(event)

                (fragment as GestureDetector).onTouchEvent(event)
                val engine = pdfFragment.binding!!.zoomLayout.engine
                val scaleFactor = engine.zoom
                // Paging applies only while the zoom stays within this narrow band, about 1.0 to
                // 1.01. Any greater zoom goes to the else branch, which re-enables panning.
                if (scaleFactor >= 0.99999993 && scaleFactor <= 1.0100002) {
                    // Panning is locked at normal zoom, so drags are left to the swipe handling
                    // below.
                    pdfFragment.binding!!.zoomLayout.setHorizontalPanEnabled(false)
                    pdfFragment.binding!!.zoomLayout.setVerticalPanEnabled(false)
                    val currentSetting = pdfFragment.settingViewModel.viewerSettings
                    val brightness = currentSetting.brightness.value
                    val brightnessEnabled = currentSetting.brightnessEnabled.value
                    val pageTurningType = currentSetting.pageTurningMethod.value
                    val colorSet = currentSetting.colorSet.value
                    val viewerTurnBook = currentSetting.viewerTurnBook.value
                    val viewerTurnOption = currentSetting.viewerTurnOption.value
                    val showOriginPage = currentSetting.showOriginPage.value
                    val viewerTwoPage = currentSetting.viewerTwoPage.value
                    val viewerOrientationMode = currentSetting.orientationMode.value
                    val viewerOrientationModeChange = currentSetting.orientationModeChange.value
                    val showOutSideHotspot = currentSetting.showOutSideHotspot.value
                    val bookSetting = currentSetting.bookSetting.value
                    val bottomInfoType = currentSetting.bottomInfoType.value
                    var scrollPle2 = false
                    // Scroll page turning uses vertical gestures, and every other method uses the
                    // horizontal tap and swipe logic in the else branch.
                    if (pageTurningType is ViewerPageTurningMethod.Scroll) {
                        scrollPle2 = true
                    }

                    val value: Float = 0.0F
                    // page is read once here, so the labels below report the index as it was when
                    // this event started.
                    var page = pdfFragment.pageIndex
                    var viewerFragment = pdfFragment.viewerFragment
                    if (scrollPle2) {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // In scroll mode only the down y is recorded, and move events are
                                // ignored.
                                pdfFragment.downY = event.y
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                var offset = event.y - pdfFragment.downY
                                // Vertical travel under 30 dp counts as a tap: the controls are
                                // toggled and the label is refreshed with the unchanged page.
                                if (abs(offset) < DPIUtil.shared.dp2px(30F)) {
                                    (viewerFragment as PdfViewerFragment?)?.updateControlsVisibility()
                                    (viewerFragment as PdfViewerFragment?)?.updateCurrentPageLabel(page)
                                } else {
                                    // A longer drag picks the neighbouring page. Moving up
                                    // (negative offset) goes forward, capped at maxPageIndex.
                                    // Moving down goes back, floored at 0, so a downward swipe on
                                    // page 0 gives max(-1, 0) = 0.
                                    var newPage = if (offset < 0) min(
                                        page + 1,
                                        pdfFragment.pdfViewModel.maxPageIndex
                                    ) else max(page - 1, 0)
                                    (viewerFragment as PdfViewerFragment?)?.updateCurrentPageLabel(newPage)
                                    (viewerFragment as PdfViewerFragment?)?.onPageChanged(newPage)
                                }
                            }
                        }
                    } else {

                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // A new gesture resets the drag and fling flags and stores its
                                // start point for the move and up handling.
                                pdfFragment.isDragging = false
                                pdfFragment.downX = event.x
                                pdfFragment.downY = event.y
                                System.currentTimeMillis()
                                pdfFragment.isFlinging = false
                                // An existing velocity tracker is cleared and reused; otherwise a
                                // new one is obtained. The up handling recycles it.
                                pdfFragment.velocityTracker?.run {
                                    clear()
                                } ?: run {
                                    pdfFragment.velocityTracker = VelocityTracker.obtain()
                                }
                                pdfFragment.velocityTracker?.addMovement(event)
                                // Returning true on down keeps the following move and up events
                                // coming to this listener.
                                return true
                            }
                            MotionEvent.ACTION_MOVE -> {
                                var yDiff = abs(event.y - pdfFragment.downY)
                                // A fast vertical fling adjusts the brightness
                                if (!pdfFragment.isFlinging && pdfFragment.pdfViewModel.viewerSettings.pageTurnState.value is ViewerPageTurningMethod.Page && yDiff >= DPIUtil.shared.dp2px(90F)) {
                                    pdfFragment.velocityTracker?.addMovement(event)
                                    // computeCurrentVelocity(1000) yields pixels per second, so
                                    // the threshold below means 1000 px/s. A missing tracker gives
                                    // 0, which is too slow to change anything.
                                    pdfFragment.velocityTracker?.computeCurrentVelocity(1000)
                                    var yVelocity = pdfFragment.velocityTracker?.yVelocity ?: value
                                    var fastFling = abs(yVelocity) >= 1000f
                                    if (fastFling) {
                                        if (pdfFragment.pdfViewModel.viewerSettings.pageTurnState.value is ViewerPageTurningMethod.Page) {
                                            // The fling changes brightness only when the
                                            // bookSettings value is true.
                                            if (pdfFragment.pdfViewModel.viewerSettings.bookSettings.value as Boolean) {
                                                var changeValue = yVelocity.toInt()
                                                val brightness2 = pdfFragment.pdfViewModel.viewerSettings.brightnessState
                                                // Starts from the system brightness when
                                                // device-brightness mode is on, otherwise from the
                                                // viewer's own brightness value.
                                                val currentBrightness = if (brightness2.value.isDeviceBright)
                                                    pdfFragment.pdfViewModel.viewerSettings.brightnessState.value.systemBrightness
                                                else
                                                    pdfFragment.pdfViewModel.viewerSettings.brightnessState.value.brightness

                                                // Each qualifying move event shifts brightness by 2,
                                                // clamped to 0..255. Downward velocity (positive)
                                                // dims and upward velocity brightens: 128 with a
                                                // downward fling becomes 126, and 1 becomes 0.
                                                val newBrightness = (currentBrightness + when {
                                                    changeValue > 0 -> -2
                                                    else -> 2
                                                }).coerceIn(0..255)
                                                if (pdfFragment.pdfViewModel.viewerSettings.brightnessState.value.isDeviceBright) {
                                                    // In device mode the system brightness setting is
                                                    // written through Settings.System, and the current
                                                    // window is then updated to match.
                                                    Settings.System.putInt(
                                                        pdfFragment.requireContext().contentResolver,
                                                        "screen_brightness",
                                                        newBrightness
                                                    )

                                                    val activity = ActivityManager.shared.currentActivity
                                                    val window = activity?.window
                                                    window?.let {
                                                        val layoutParams = it.attributes
                                                        // Window brightness takes a 0..1 fraction, so the
                                                        // 0..255 value is divided by 255: 255 gives 1.0 and
                                                        // 128 about 0.5.
                                                        layoutParams?.screenBrightness =
                                                            newBrightness / 255f
                                                        window.attributes = layoutParams
                                                    }
                                                }
                                                // The viewer setting is stored in both modes.
                                                // Setting isDragging makes the coming up event end
                                                // the gesture without a page turn.
                                                pdfFragment.pdfViewModel.viewerSettings.setBrightness(newBrightness)
                                                pdfFragment.isDragging = true
                                            }
                                        }
                                    }
                                }
                                // Move events are always consumed in this mode, whether or not
                                // brightness changed.
                                return true
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // Up and cancel release the velocity tracker and clear its
                                // reference before any page decision.
                                if (!pdfFragment.isFlinging) {
                                    pdfFragment.velocityTracker?.recycle()
                                    pdfFragment.velocityTracker = null

                                    // A gesture that already changed brightness stops here, so it
                                    // cannot also turn a page.
                                    if (pdfFragment.isDragging) {
                                        return true
                                    }
                                    var offset = event.x - pdfFragment.downX
                                    val offsetAbs = abs(offset)

                                    // Horizontal travel under 30 dp is a tap, judged by where x
                                    // lands on the screen rather than by its direction.
                                    if (offsetAbs < DPIUtil.shared.dp2px(30F)) {
                                        // Tap zones are the outer fifths of the width: on a 1080
                                        // px screen, x <= 216 is the left zone and x >= 864 the
                                        // right zone.
                                        var screenOffset = DPIUtil.shared.widthPixels / 5f
                                        when {
                                            event.x <= screenOffset -> {
                                                // A left-zone tap passes isLeftSide() to
                                                // turnPageIndex and sends the returned index to the
                                                // viewer as the new page.
                                                var newPage = pdfFragment.turnPageIndex(pdfFragment.isLeftSide())
                                                (viewerFragment as PdfViewerFragment?)?.onPageChanged(newPage)
                                                (viewerFragment as PdfViewerFragment?)?.updateCurrentPageLabel(newPage)
                                            }
                                            event.x >= DPIUtil.shared.widthPixels * 0.8f -> {
                                                // The right zone passes the opposite flag, so the
                                                // two edges step in opposite directions.
                                                var newPage = pdfFragment.turnPageIndex(!pdfFragment.isLeftSide())
                                                (viewerFragment as PdfViewerFragment?)?.onPageChanged(newPage)
                                                (viewerFragment as PdfViewerFragment?)?.updateCurrentPageLabel(newPage)
                                            }
                                            // A middle-zone tap toggles the controls only on a
                                            // real up, so a cancelled gesture in the middle does
                                            // nothing.
                                            event.action == MotionEvent.ACTION_UP -> {
                                                (viewerFragment as PdfViewerFragment?)?.updateControlsVisibility()
                                                (viewerFragment as PdfViewerFragment?)?.updateCurrentPageLabel(page)
                                            }
                                        }
                                    } else if (event.action == MotionEvent.ACTION_UP) {
                                        // A swipe of 30 dp or more on up takes its direction flag
                                        // from the offset's sign. With isLeftSide() true, a
                                        // rightward swipe (positive offset) gives true; otherwise
                                        // a leftward one does.
                                        var turnPageOk = if (pdfFragment.isLeftSide()) offset > 0 else offset < 0
                                        var newPage = pdfFragment.turnPageIndex(turnPageOk)
                                        (viewerFragment as PdfViewerFragment?)?.updateCurrentPageLabel(newPage)
                                        (viewerFragment as PdfViewerFragment?)?.onPageChanged(newPage)
                                    }
                                }
                            }
                        }
                    }
                    // At normal zoom, any event that no branch above returned for leaves here
                    // unconsumed.
                    return false
                } else {
                    // When zoomed in, panning is re-enabled and the event is consumed, so the page
                    // can be moved around instead of turned.
                    pdfFragment.binding!!.zoomLayout.setHorizontalPanEnabled(true)
                    pdfFragment.binding!!.zoomLayout.setVerticalPanEnabled(true)
                }

                return true
            }
            3 -> {

                // Pressed-alpha feedback is handed to BindingUtils with binding and fragment as
                // the two views, and its result is returned.
                return BindingUtils.onPressedAlphaTouchOuter(binding as View, fragment as View, view!!, event)

            }
        }
        // Reached only for types outside 0..3. A touch down makes the binding view focusable,
        // hides the keyboard through the BaseFragment and clears focus below the touched view.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val target = binding as View
            target.isFocusable = true
            target.isFocusableInTouchMode = true
            (fragment as BaseFragment).hideKeyBoard()

            view?.findFocus()?.clearFocus()
        }
        // Returning false lets the touched view still process the event normally.
        return false
    }

}
