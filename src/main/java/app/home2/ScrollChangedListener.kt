/*
 * Watches scrolling of the tab layout and, only when its content is wider than the view, tracks
 * whether the right end has been reached. The shared BooleanRef holds the last result, so the tab
 * bar coroutine starts only when that result flips, 50 ms later, with the new value.
 */
package app.home2

import app.databinding.TabPagerLayoutBinding as MainBinding

import android.view.ViewTreeObserver

import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kotlin.jvm.internal.Ref

class ScrollChangedListener(binding: MainBinding, scrollState: Ref.BooleanRef) :
    ViewTreeObserver.OnScrollChangedListener {
    
    val binding: MainBinding = binding
    val scrollState: Ref.BooleanRef = scrollState
    
    override fun onScrollChanged() {
        val binding = binding
        val scrollState = scrollState
        val tabLayout = binding.tabLayout
        val width = tabLayout.getChildAt(0).getWidth()
        val tabLayout2 = binding.tabLayout
        // When every tab fits inside the layout, scrolling changes nothing.
        if (width > tabLayout2.getWidth()) {
            // In range while scrollX is below the maximum scroll. With content 900 and view
            // 600 the maximum is 300, so scrollX 300 counts as out of range.
            val isInScrollRange =
                tabLayout2.getScrollX() < tabLayout2.getChildAt(0).getWidth() - tabLayout2.getWidth()
            // Comparing with the stored state avoids starting a coroutine on every scroll event.
            if (isInScrollRange != scrollState.element) {
                scrollState.element = isInScrollRange
                WelaaaScope.onMainSuspendDelay(50L) { TabBarVisibilityCoroutine(binding, isInScrollRange) }
            }
        }
    }
}
