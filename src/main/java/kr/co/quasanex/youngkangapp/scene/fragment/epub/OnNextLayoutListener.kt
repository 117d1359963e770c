/*
 * Acts once: on the first layout change of the view it is added to, it sets the pager to the
 * stored page without animation.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class OnNextLayoutListener(private val pager: ViewPager2, private val prev: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so later layouts do not reset the page again.
        v.removeOnLayoutChangeListener(this)
        pager.setCurrentItem(prev, false)
    }

}
