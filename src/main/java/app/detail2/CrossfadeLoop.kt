/*
 * Crossfades the shown view into the next one every three seconds for as long as the coroutine is
 * active; indexRef carries the shown position from one round to the next.
 */
package app.detail2

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.crossfadeLoop(indexRef: Ref.IntRef, views: List<View>, host: ContentDetailAdapter2) {
    while (isActive) {
        delay(3000)
        val index = indexRef.element
        // This wraps past the end, so with 3 views index 2 goes to 0. The list of views must not
        // be empty, or the modulo throws.
        val nextIndex = (index + 1) % views.size
        val currentView = views[index]
        val nextView = views[nextIndex]

        currentView.visibility = View.VISIBLE
        with(nextView) {
            visibility = View.VISIBLE
            alpha    = 0f
        }

        currentView.animate()
            .alpha(0f)
            .setDuration(500)
            .withEndAction {
                currentView.visibility = View.GONE
            }
            .start()

        nextView.animate()
            .alpha(1f)
            .setDuration(500)
            .start()

        indexRef.element = nextIndex
    }
}
