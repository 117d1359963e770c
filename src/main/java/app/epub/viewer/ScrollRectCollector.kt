/*
 * Runs a ScrollRectBlock built from target, bounds and text while fragment is at least STARTED,
 * starting it again after each stop; invoke returns only when the lifecycle is destroyed.
 */
package app.epub.viewer

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
class ScrollRectCollector(
    private val fragment: Fragment,
    private val text: String,
    private val target: EpubViewerFragment2,
    private val bounds: Rect
) {

    suspend fun invoke() {
        val block = ScrollRectBlock(
            target = target,
            bounds = bounds,
            text = text
        )
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, block as suspend CoroutineScope.() -> Unit)
    }
}
