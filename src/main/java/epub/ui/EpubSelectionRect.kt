package epub.ui

import android.graphics.Rect

/** One rect of the current text selection in the web view, in px; y is its top edge. */
data class EpubSelectionRect(val left: Float, val top: Float, val right: Float, val height: Float) {
    val y: Float get() = top

    constructor(rect: Rect) : this(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.height().toFloat())
}
