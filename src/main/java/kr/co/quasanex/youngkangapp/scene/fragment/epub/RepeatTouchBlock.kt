/*
 * Runs the touch-block observer each time the given fragment's lifecycle reaches state, and
 * cancels it when the lifecycle drops below.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun EpubFragment.repeatTouchBlock(fragment: Fragment, state: Lifecycle.State) {
    fragment.repeatOnLifecycle(state) {
        // The fragment passed on is the receiver, not the one whose lifecycle is watched.
        startTouchBlockObserver(this@repeatTouchBlock)
    }
}
