/*
 * A LinkMovementMethod that, on finger-up, maps the touch to a character offset and calls
 * onMoreText when a ClickableSpan lies there, or onTextClick otherwise. It consumes that event, so
 * the span's own onClick is not run by this method. Other touch actions, and any touch on a widget
 * without a layout, fall through to LinkMovementMethod.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class MoreTextLinkMovementMethod(
    private val onMoreText: () -> Unit = {}, private val onTextClick: () -> Unit = {}
) : LinkMovementMethod() {
  override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
    if (null != event && event.action == MotionEvent.ACTION_UP) {
      // Converts view coordinates into layout coordinates; a touch at x=120 with 20px left padding
      // and no scroll maps to 100.
      val x = event.x.toInt() - (widget?.totalPaddingLeft ?: 0) + (widget?.scrollX ?: 0)
      val y = event.y.toInt() - (widget?.totalPaddingTop ?: 0) + (widget?.scrollY ?: 0)

      widget?.layout?.let { layout ->
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        // A span is found only if its range covers the exact offset under the touch.
        val links = buffer?.getSpans(off, off, ClickableSpan::class.java)

        when (links.isNullOrEmpty()) {
          true -> {
            this.onTextClick()
          }
          else -> {
            onMoreText()
          }
        }
        // Returning true marks the up event as handled, so super is not called for it.
        return true
      }
    }

    return super.onTouchEvent(widget, buffer, event)
  }

  companion object {
    /** The default of [onMoreText], which does nothing (MovementMethodProvider kind 0). */
    @JvmStatic
    fun emptyMoreText() {
    }

    /** The default of [onTextClick], which does nothing (MovementMethodProvider's other kinds). */
    @JvmStatic
    fun linkMoreText() {
    }
  }
}
