/*
 * Runs every view lifecycle observer each time the given fragment's lifecycle reaches state, and
 * cancels them when it drops below.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun EpubFragment.repeatViewLifecycle(fragment: Fragment, state: Lifecycle.State) {
    fragment.repeatOnLifecycle(state) {
        // Each new run launches all fourteen again, because the last run's coroutines were
        // cancelled.
        launchViewLifecycleObservers(this@repeatViewLifecycle)
    }
}
