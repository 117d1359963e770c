package app.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view a popup is anchored to; adjustView lays it out again for the popup's new size. */
class PopupAnchorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun adjustView() {
        requestLayout()
    }
}
