/*
 * Cycles banner views by handing each swap to the adapter's layout transition, and keeps the shown
 * position in a caller-held IntRef so the caller can read it or resume from it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

// Rotates through the reading banners every 3 seconds while the scope is active.
internal suspend fun CoroutineScope.animateReadingBanners(
    adapter: ContentAdapter,
    currentIndex: Ref.IntRef,
    readingBannerViews: List<View>
) {
    if (!isActive) return
    delay(3000L)
    while (true) {
        // The modulo wraps the last banner back to the first (with 3 views, index 2 becomes 0), so
        // the list must not be empty.
        val nextIndex = (currentIndex.element + 1) % readingBannerViews.size
        val currentView = readingBannerViews[currentIndex.element]
        val nextView = readingBannerViews[nextIndex]
        adapter.animateLayoutTransition(currentView, nextView)
        currentIndex.element = nextIndex
        if (!isActive) return
        delay(3000L)
    }
}
