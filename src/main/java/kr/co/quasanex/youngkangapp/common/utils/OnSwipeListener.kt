/*
 * Turns touches on a view into at most one left or right swipe callback per gesture. Each touch
 * event goes to a gesture detector; its inner listener clears a flag on touch-down and, on the
 * first scroll that moves more sideways than up or down, sets the flag and calls onSwipeRight or
 * onSwipeLeft, which subclasses override.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeListener(context: Context): View.OnTouchListener {
    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        return try {
            gestureDetector.onTouchEvent(motionEvent ?: return false)
        } catch (e: Exception) {
            false
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private var swipeHandled = false

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            try {
                val diffY = e2.y - (e1?.y ?: 0f)
                val diffX = e2.x - (e1?.x ?: 0f)
                // e1: 스크롤 시작 지점 , e2 스크롤 후 최종 지점
                if (swipeHandled) return true
                // For example, diffX -40 and diffY 10 calls onSwipeLeft once, while a mostly
                // vertical scroll returns false and leaves the flag clear for later scrolls.
                if (abs(diffX) > abs(diffY)) {
                    swipeHandled = true
                    if (diffX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }
                    return true // 이벤트가 처리되었음을 나타냅니다.
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            swipeHandled = false
            return true
        }
    }

    open fun onSwipeRight() {

    }

    open fun onSwipeLeft() {

    }
}
