/*
 * Sends GestureDetector callbacks to one of three owners, chosen by kind: 0 for a rating bar, 1
 * for a PDF page, 2 for an EPUB web view. Each override casts target according to kind, so a
 * target of the wrong type throws ClassCastException. Any kind without its own branch falls back
 * to the default SimpleOnGestureListener result.
 */
package app.review.util

import android.view.GestureDetector
import android.view.MotionEvent
import app.viewer.PdfPageFragment
import epub.ui.EpubWebView
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar

class GestureListener(val target: Any, val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                (target as WelaaaRatingBar).apply {
                    // ViewTouchListener kind 0 stores starCount from the touched star's view id
                    // before it feeds the event to the detector, so this reports and redraws that
                    // count.
                    ratingClickListener?.invoke(starCount)
                    updateStars(starCount)
                }
                return true
            }
            else -> {
                super.onSingleTapConfirmed(event)
            }
        }
    }

    override fun onLongPress(event: MotionEvent) {
        when (kind) {
            1 -> {
                super.onLongPress(event)

                (target as PdfPageFragment).isFlinging = true
            }
            2 -> {
                super.onLongPress(event)

                (target as EpubWebView).longPressed = true
            }
            else -> {
                super.onLongPress(event)
            }
        }
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                // A double tap notifies the listener first and then clears the rating to zero
                // stars.
                val starNo = 0
                (target as WelaaaRatingBar).apply {
                    doubleTabListener?.invoke()
                    starCount = starNo
                    updateStars(starNo)
                }
                return true
            }
            1 -> {
                val binding = (target as PdfPageFragment).binding!!
                // Multiplying by 1f leaves the current zoom unchanged, so zoomTo reapplies the
                // same level without animation. Returning false leaves the double tap unconsumed.
                val scale = binding.zoomLayout.engine.zoom * 1f
                binding.zoomLayout.zoomTo(scale, false)
                return false
            }
            else -> {
                super.onDoubleTap(event)
            }
        }
    }
}
