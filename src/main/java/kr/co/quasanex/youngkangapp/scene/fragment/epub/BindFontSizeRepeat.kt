/*
 * Runs bindFontSizeBlock each time the fragment reaches the given lifecycle state and cancels it
 * when the fragment drops below that state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun bindFontSizeRepeat(
    fragment: Fragment,
    state: Lifecycle.State,
    shareFragment: ShareByImageFragment
) {
    fragment.repeatOnLifecycle(state) {
        bindFontSizeBlock(shareFragment)
    }
}
