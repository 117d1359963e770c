package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The page list of the EPUB reader (inside its ViewPager2). The reader marks it animating while a
 * page turn settles; until the turn ends, a touch goes to the list itself and not to the page
 * under it, so a tap during a turn does not act on a page that is still moving.
 */
class EpubRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var isAnimate = false

    fun setIsAnimate(isAnimate: Boolean) {
        this.isAnimate = isAnimate
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = isAnimate || super.onInterceptTouchEvent(e)
}
