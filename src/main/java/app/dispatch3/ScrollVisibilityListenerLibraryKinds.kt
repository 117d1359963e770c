/*
 * On every scroll, decides from A_2's ranges and sizes whether the vertical flag t and the
 * horizontal flag u hold, and derives l and k, or o and n, from the scroll offsets. It then calls
 * i(1) or i(0) according to those flags and the current v.
 */
package app.dispatch3

import androidx.recyclerview.widget.A_2
import androidx.recyclerview.widget.RecyclerView

/**
 * The library kind of ScrollVisibilityListener (kind 6: RecyclerView's fast scroller updating its
 * thumbs on scroll; the library registers its own listener), moved out so the app kinds compile.
 */
class ScrollVisibilityListenerLibraryKinds(private val target: Any, private val type: Int): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only type 6 does anything; any other type ignores the scroll.
        when (type) {
            6 -> {
                val scrollX = recyclerView.computeHorizontalScrollOffset()
                val scrollY = recyclerView.computeVerticalScrollOffset()
                (target as A_2).let {
                    val verticalScrollRange: Int = it.s.computeVerticalScrollRange()
                    // t holds only when the range exceeds r and r is at least a; u applies the
                    // same test to q against the horizontal range.
                    it.t = verticalScrollRange - it.r > 0 && it.r >= it.a
                    val horizontalScrollRange: Int = it.s.computeHorizontalScrollRange()
                    it.u = horizontalScrollRange - it.q > 0 && it.q >= it.a
                    if (it.t || it.u) {
                        if (it.t) {
                            // Example: r 1000, range 4000 and offset 600 give l =
                            // 1000*(600+500)/4000 = 275, and k = min(1000, 1000000/4000) = 250; k
                            // uses integer division.
                            it.l = (it.r.toFloat() * (scrollY.toFloat() + it.r.toFloat() / 2) / verticalScrollRange).toInt()
                            it.k = Math.min(it.r, it.r * it.r / verticalScrollRange)
                        }
                        if (it.u) {
                            it.o = (it.q.toFloat() * (scrollX.toFloat() + it.q.toFloat() / 2) / horizontalScrollRange).toInt()
                            it.n = Math.min(it.q, it.q * it.q / horizontalScrollRange)
                        }
                        // i(1) is called only while v is 0 or 1, and i(0) only when v is not
                        // already 0, so repeated scrolls don't repeat the same call.
                        if (it.v == 0 || it.v == 1) {
                            it.i(1)
                        }
                    } else {
                        if (it.v != 0) {
                            it.i(0)
                        }
                    }
                }
            }
        }
    }
}
