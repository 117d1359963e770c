package app.review.util

import android.view.MotionEvent
import android.view.View
import com.braze.ui.BrazeFeedFragment

/**
 * The library kind of ViewTouchListener (10: the Braze feed fragment's own touch handler), moved
 * out: the Braze SDK runs its own copy and nothing in the app builds a kind-10 listener.
 */
class ViewTouchListenerLibraryKinds(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean =
        when (kind) {
            10 -> {
                BrazeFeedFragment.V(target as BrazeFeedFragment, view, event)
            }
            else -> false
        }
}
