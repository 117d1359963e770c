/*
 * Closes the owning ImageZoomDialog on a single tap and leaves every other gesture unhandled,
 * returning false so the image view still gets those touches.
 */
package app.imagescale

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * [ImageZoomDialog]에 등록되는 [GestureDetector.OnGestureListener] 구현체.
 * 단순 탭 시 [ImageZoomDialog]를 닫는다.
 */
class ImageScaleGestureListener(private val dialog: ImageZoomDialog) : GestureDetector.OnGestureListener {
  override fun onDown(e: MotionEvent): Boolean {
    return false
  }

  override fun onShowPress(e: MotionEvent) = Unit

  // 단순 탭할 경우 다이얼로그 dismiss.
  override fun onSingleTapUp(e: MotionEvent): Boolean {
    dialog.dismiss()
    // The dialog's touch listener returns this result, so false leaves the tap for the image
    // view's own handling.
    return false
  }

  override fun onLongPress(e: MotionEvent) = Unit

  override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) = false

  override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = false
}
