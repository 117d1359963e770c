/*
 * Refreshes the selection box from a highlight string under lifecycle control: repeatOnLifecycle
 * reruns the updater each time the fragment re-enters the given state and keeps run() suspended
 * until the fragment is destroyed.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal class EpubFragmentHighlightLifecycle(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val rangy: String,
    private val epubFragment: EpubFragment,
    private val rect: Rect
) {
    internal suspend fun run() {
        fragment.repeatOnLifecycle(state) {
            launch {
                EpubFragmentHighlightUpdater(
                    epubFragment = epubFragment,
                    rangy = rangy,
                    rect = rect
                ).run()
            }
        }
    }
}
