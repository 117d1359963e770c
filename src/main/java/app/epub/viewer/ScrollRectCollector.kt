package app.epub.viewer

import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.S_2

class ScrollRectCollector(
    private val fragment: Fragment,
    private val text: String,
    private val target: EpubViewerFragment2,
    private val bounds: Rect
) {

    suspend fun invoke() {
        // The block captures the text and bounds passed in at construction, not values read later.
        val block = ScrollRectBlock(
            target = target,
            bounds = bounds,
            text = text
        )
        // Collection runs only while the fragment is at least STARTED.
        S_2.i(fragment, Lifecycle.State.STARTED, block)
    }
}
