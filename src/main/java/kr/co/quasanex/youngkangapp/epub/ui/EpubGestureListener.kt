/*
 * Decides whether a fling is taken as handled, depending on the page-turning mode given at
 * construction. It returns true only for a slow vertical fling in scroll mode. Every other
 * callback does nothing and reports the event as not handled.
 */
package kr.co.quasanex.youngkangapp.epub.ui

import android.view.GestureDetector
import android.view.MotionEvent
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kotlin.math.abs

class EpubGestureListener(private val orientation: ViewerPageTurningMethod): GestureDetector.OnGestureListener {
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Velocity is in pixels per second. In Scroll mode, velocityY -2500 gives true and 3500
        // gives false. In Page mode the result is always false.
        return orientation is ViewerPageTurningMethod.Scroll && abs(velocityY) < 3000
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    private fun getCurrentFocus(orientation: ViewerPageTurningMethod, event: MotionEvent): Float {
        // The when has no else branch, so the compiler requires Scroll and Page to cover every
        // kind of ViewerPageTurningMethod.
        return when (orientation) {
            is ViewerPageTurningMethod.Scroll -> event.y
            is ViewerPageTurningMethod.Page -> event.x
        }
    }
}
